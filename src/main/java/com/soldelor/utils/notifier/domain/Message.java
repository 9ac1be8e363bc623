/*
 * Base holder for the two numbers shared by message types. recipientNum is the destination and
 * callbackNum is the sender number shown to the recipient.
 */
package com.soldelor.utils.notifier.domain;

public class Message {

    private String recipientNum;
    private String callbackNum;

    public String getRecipientNum() {
        return recipientNum;
    }

    public void setRecipientNum(String recipientNum) {
        this.recipientNum = recipientNum;
    }

    public String getCallbackNum() {
        return callbackNum;
    }

    public void setCallbackNum(String callbackNum) {
        this.callbackNum = callbackNum;
    }
}
