/*
 * A checked exception that carries only a detail message string.
 */
package com.soldelor.utils.notifier.exception;

public class KakaoTalkMsgConstructorFailException extends Exception {

    public KakaoTalkMsgConstructorFailException(String msg) {
        super(msg);
    }
}
