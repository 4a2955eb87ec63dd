// Stands in for Aliyun one-click login's TokenResultListener (one-click login is never available here).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
