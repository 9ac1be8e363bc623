package com.soldelor.utils.notifier.domain;

/**
 * SMS message: the text to send. tranEtc4 links an MMS message row to its content row.
 */
public class SmsMessage extends Message {

    private String tranMsg;     //전송 문구
    private String tranEtc4;    //MMS 컨텐츠 순번

    public String getTranMsg() {
        return tranMsg;
    }

    public void setTranMsg(String tranMsg) {
        this.tranMsg = tranMsg;
    }

    public String getTranEtc4() {
        return tranEtc4;
    }

    public void setTranEtc4(String tranEtc4) {
        this.tranEtc4 = tranEtc4;
    }
}
