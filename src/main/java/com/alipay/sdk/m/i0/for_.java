/*
 * Holds a key and a boolean flag that may be unset.
 */
package com.alipay.sdk.m.i0;

import android.text.TextUtils;

public class for_ {

    public String do__3;
    public Boolean if__3;

    public void do__3(boolean value) {
        this.if__3 = Boolean.valueOf(value);
    }

    public boolean for__3(String keyToMatch) {

        if (TextUtils.isEmpty(keyToMatch)) {
            return false;
        }
        // An empty argument never matches, even when the stored key is also empty.
        return TextUtils.equals(this.do__3, keyToMatch);

    }

    public boolean if__3() {
        return this.if__3 != null;
    }

    public void new__3(String key) {
        this.do__3 = key;
    }

    public boolean try__2() {

        // An unset flag reads as false, and if__3 tells an unset flag from one set to false.
        if (this.if__3 != null) {
            return this.if__3.booleanValue();
        }
        return false;

    }


}
