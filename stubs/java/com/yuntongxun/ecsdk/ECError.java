/*
 * Stand-in for the IM cloud SDK (no registry serves it): the result of a call. Written from this
 * tree's callers; 200 is success.
 */
package com.yuntongxun.ecsdk;

public class ECError {
    public static final int OK = 200;
    /** The account was signed in on another device; errorMsg holds the reason. */
    public static final int KICKED_OFF = 409;

    public final int errorCode;
    public final String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
