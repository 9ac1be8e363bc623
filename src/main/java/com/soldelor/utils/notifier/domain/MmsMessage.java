package com.soldelor.utils.notifier.domain;

/**
 * MMS message: an SmsMessage with a content row (subject and body) keyed by mmsSeq.
 */
public class MmsMessage extends SmsMessage {

    private String mmsSeq;      //MMS 컨텐츠 순번
    private String mmsSubject;  //MMS 제목
    private String mmsBody;     //MMS 본문

    public String getMmsSeq() {
        return mmsSeq;
    }

    public void setMmsSeq(String mmsSeq) {
        this.mmsSeq = mmsSeq;
    }

    public String getMmsSubject() {
        return mmsSubject;
    }

    public void setMmsSubject(String mmsSubject) {
        this.mmsSubject = mmsSubject;
    }

    public String getMmsBody() {
        return mmsBody;
    }

    public void setMmsBody(String mmsBody) {
        this.mmsBody = mmsBody;
    }
}
