/*
 * Holds a token, a status, a signature and an expiry time in milliseconds.
 */
package com.alipay.sdk.m.i0;

public class do_ {
    public long do__3;

    public String if__3;
    public int new__3;
    public String for__3;

    public do_(String token) {

        this.for__3 = token;

    }

    public void do__3(int status){
        this.new__3 = status;
    }

    public void for__3(String signature) {
        this.if__3 = signature;
    }

    //设置过期时间
    public void if__3(long expireTime) {
        this.do__3 = expireTime;
    }

    /**
     * Uses a strict comparison, so an expiry equal to now, or the default of 0, counts as expired.
     */
    public boolean new__3() {
        return do__3 > System.currentTimeMillis();
    }



    public void try__2() {
        // Setting the expiry to 0 makes new__3 return false from then on.
        this.do__3 = 0L;
    }
    
}
