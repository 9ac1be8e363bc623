/*
 * A fluent builder for KakaoTalkMessage. Each setter stores one value and returns this, so calls
 * can be chained in any order. build passes the stored values to the all-arguments constructor.
 * Any field that is never set arrives as null, because build checks nothing. The builder keeps its
 * values after build, so calling build again creates another message with the current values. It
 * has no setter for the send priority (mtPr), which can only be set on the built message.
 */
package com.soldelor.utils.notifier.domain;

import com.soldelor.utils.notifier.domain.kakaotalk.MessageTemplate;
import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;
import com.soldelor.utils.notifier.typehandlers.ServerType;
import com.soldelor.utils.notifier.typehandlers.ServiceAppType;

public class KakaoTalkMessageBuilder {

    /**
     * Becomes the message's recipientNum in Message.
     */
    private String receiverPhoneNum;
    /**
     * Becomes the message's callbackNum in Message.
     */
    private String senderPhoneNum;
    /**
     * The services call getContent() on this when storing the message, so a null template fails at
     * insert time, not here.
     */
    private MessageTemplate messageTemplate;
    private String failCallBackUrl;           //알림톡 발신 실패 시 대체 URL(metaurl 연계)
    private ServiceAppType serviceChannel;    //서비스 채널
    private String smsContentWithBatch;       //대체메세지 문구
    private Integer smsTranTypeWithBatch;     //대체메세지 문자전송사태 두배치 타입 (0- 전송안함, 1 -동일, 2-동일+두배치)
    private BtnConstructorType kkoBtnType;    //알림톡 버튼정보 타입(kkoBtnInfo 가 ${}변수로 설정된경우)
    private String kkoBtnInfo;                //알림톡 버튼정보
    private String actionManagerNo;           //담당자연락처
    private ServerType onServerType;          //운영서버타입

    public KakaoTalkMessageBuilder setReceiverPhoneNum(String receiverPhoneNum) {
        this.receiverPhoneNum = receiverPhoneNum;
        return this;
    }

    public KakaoTalkMessageBuilder setSenderPhoneNum(String senderPhoneNum) {
        this.senderPhoneNum = senderPhoneNum;
        return this;
    }

    public KakaoTalkMessageBuilder setMessageTemplate(MessageTemplate messageTemplate) {
        this.messageTemplate = messageTemplate;
        return this;
    }

    public KakaoTalkMessageBuilder setFailCallBackUrl(String failCallBackUrl) {
        this.failCallBackUrl = failCallBackUrl;
        return this;
    }

    public KakaoTalkMessageBuilder setServiceChannel(ServiceAppType serviceChannel) {
        this.serviceChannel = serviceChannel;
        return this;
    }

    public KakaoTalkMessageBuilder setSmsContentWithBatch(String smsContentWithBatch) {
        this.smsContentWithBatch = smsContentWithBatch;
        return this;
    }

    public KakaoTalkMessageBuilder setSmsTranTypeWithBatch(Integer smsTranTypeWithBatch) {
        this.smsTranTypeWithBatch = smsTranTypeWithBatch;
        return this;
    }

    public KakaoTalkMessageBuilder setKkoBtnType(BtnConstructorType kkoBtnType) {
        this.kkoBtnType = kkoBtnType;
        return this;
    }

    public KakaoTalkMessageBuilder setKkoBtnInfo(String kkoBtnInfo) {
        this.kkoBtnInfo = kkoBtnInfo;
        return this;
    }

    public KakaoTalkMessageBuilder setActionManagerNo(String actionManagerNo) {
        this.actionManagerNo = actionManagerNo;
        return this;
    }

    public KakaoTalkMessageBuilder setOnServerType(ServerType onServerType) {
        this.onServerType = onServerType;
        return this;
    }

    /**
     * The arguments are positional and must match the order of the constructor's parameters.
     * Several are adjacent Strings, so a reordering mistake compiles silently and puts values in
     * the wrong fields.
     */
    public KakaoTalkMessage build(){
        KakaoTalkMessage kakaoTalkMessage = new KakaoTalkMessage(
                receiverPhoneNum,
                senderPhoneNum,
                messageTemplate,
                failCallBackUrl,
                serviceChannel,
                smsContentWithBatch,
                smsTranTypeWithBatch,
                kkoBtnType,
                kkoBtnInfo,
                actionManagerNo,
                onServerType);
        return kakaoTalkMessage;
    }
}
