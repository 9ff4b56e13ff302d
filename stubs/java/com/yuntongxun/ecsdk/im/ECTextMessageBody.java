/*
 * Stand-in for the IM cloud SDK (no registry serves it): the text of a message.
 */
package com.yuntongxun.ecsdk.im;

public class ECTextMessageBody {
    private final String message;

    public ECTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
