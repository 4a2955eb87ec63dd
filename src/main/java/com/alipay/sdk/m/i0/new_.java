/*
 * Pairs a value with a code and records an expiry one day (86400000 ms) after creation, and
 * toString prints all three.
 */
package com.alipay.sdk.m.i0;

public class new_ {

    public String do__3;
    public int if__3;
    public long for__3;

    public new_(String value, int code) {

        this.do__3 = value;
        this.if__3 = code;
        // 一天后过期
        this.for__3 = System.currentTimeMillis() + 86400000L;

    }

    @Override
    public String toString() {

        return "ValueData{value='" + this.do__3 + "', code=" + this.if__3 + ", expired=" + this.for__3 + "}";

    }


}
