/*
 * A KakaoTalk notification message. It adds template, fallback SMS, button, contact and
 * server-type settings to the recipient and callback numbers held by Message. Instances are filled
 * through the all-arguments constructor, which KakaoTalkMessageBuilder.build uses, or through the
 * setters one by one. Builder() returns a fresh builder. The message services read
 * getMessageTemplate().getContent() to choose between the normal and the long insert statement, so
 * a message needs a template before it is stored.
 */
package com.soldelor.utils.notifier.domain;

import com.soldelor.utils.notifier.domain.kakaotalk.MessageTemplate;
import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;
import com.soldelor.utils.notifier.typehandlers.ServerType;
import com.soldelor.utils.notifier.typehandlers.ServiceAppType;

import java.io.Serializable;

public class KakaoTalkMessage extends Message implements Serializable {


    /**
     * Static, so it is shared by every instance, read only through the static getProfileKey, and
     * not written when an instance is serialized.
     */
    private static final String  profileKey = "YOUR_KAKAO_PROFILE_KEY";    // 카카오톡 발신 프로파일 KEY
    /**
     * Neither the constructor nor the builder sets this, so it stays null unless setMtPr is called
     * afterwards.
     */
    private Integer mtPr;                     //전송 우선순위
    private MessageTemplate messageTemplate;  //카카오 알림톡 템플릿
    private String failCallBackUrl;           //알림톡 발신 실패 시 대체 URL(metaurl 연계)
    private ServiceAppType serviceChannel;    //서비스 채널
    private String smsContentWithBatch;       //대체메세지 문구
    private Integer smsTranTypeWithBatch;     //대체메세지 문자전송사태 두배치 타입 (0- 전송안함, 1 -동일, 2-동일+두배치)
    private BtnConstructorType kkoBtnType;    //알림톡 버튼정보 타입(kkoBtnInfo 가 ${}변수로 설정된경우)
    private String kkoBtnInfo;                //알림톡 버튼정보
    private String actionManagerNo;           //담당자연락처
    private ServerType onServerType;          //운영서버타입

    public KakaoTalkMessage() {
    }

    /**
     * The argument order matters: receiverPhoneNum is stored as the inherited recipientNum and
     * senderPhoneNum as callbackNum. Both are Strings, so swapping them still compiles. mtPr is
     * not among the arguments.
     */
    public KakaoTalkMessage(String receiverPhoneNum, String senderPhoneNum, MessageTemplate messageTemplate,
                            String failCallBackUrl, ServiceAppType serviceChannel, String smsContentWithBatch,
                            Integer smsTranTypeWithBatch, BtnConstructorType kkoBtnType, String kkoBtnInfo,
                            String actionManagerNo, ServerType onServerType) {
        super.setRecipientNum(receiverPhoneNum);
        super.setCallbackNum(senderPhoneNum);
        this.messageTemplate = messageTemplate;
        this.failCallBackUrl = failCallBackUrl;
        this.serviceChannel = serviceChannel;
        this.smsContentWithBatch = smsContentWithBatch;
        this.smsTranTypeWithBatch = smsTranTypeWithBatch;
        this.kkoBtnType = kkoBtnType;
        this.kkoBtnInfo = kkoBtnInfo;
        this.actionManagerNo = actionManagerNo;
        this.onServerType = onServerType;
    }


    /**
     * Static accessor, so it can be read without a message instance.
     */
    public static String getProfileKey() {
        return profileKey;
    }

    public Integer getMtPr() {
        return mtPr;
    }

    public void setMtPr(Integer mtPr) {
        this.mtPr = mtPr;
    }

    public MessageTemplate getMessageTemplate() {
        return messageTemplate;
    }

    public void setMessageTemplate(MessageTemplate messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public String getFailCallBackUrl() {
        return failCallBackUrl;
    }

    public void setFailCallBackUrl(String failCallBackUrl) {
        this.failCallBackUrl = failCallBackUrl;
    }

    public ServiceAppType getServiceChannel() {
        return serviceChannel;
    }

    public void setServiceChannel(ServiceAppType serviceChannel) {
        this.serviceChannel = serviceChannel;
    }

    public String getSmsContentWithBatch() {
        return smsContentWithBatch;
    }

    public void setSmsContentWithBatch(String smsContentWithBatch) {
        this.smsContentWithBatch = smsContentWithBatch;
    }

    public Integer getSmsTranTypeWithBatch() {
        return smsTranTypeWithBatch;
    }

    public void setSmsTranTypeWithBatch(Integer smsTranTypeWithBatch) {
        this.smsTranTypeWithBatch = smsTranTypeWithBatch;
    }

    public BtnConstructorType getKkoBtnType() {
        return kkoBtnType;
    }

    public void setKkoBtnType(BtnConstructorType kkoBtnType) {
        this.kkoBtnType = kkoBtnType;
    }

    public String getKkoBtnInfo() {
        return kkoBtnInfo;
    }

    public void setKkoBtnInfo(String kkoBtnInfo) {
        this.kkoBtnInfo = kkoBtnInfo;
    }

    public String getActionManagerNo() {
        return actionManagerNo;
    }

    public void setActionManagerNo(String actionManagerNo) {
        this.actionManagerNo = actionManagerNo;
    }

    public ServerType getOnServerType() {
        return onServerType;
    }

    public void setOnServerType(ServerType onServerType) {
        this.onServerType = onServerType;
    }

    /**
     * Each call creates a new, independent builder, so values set on one builder never leak into
     * another.
     */
    public static KakaoTalkMessageBuilder Builder(){
        return new KakaoTalkMessageBuilder();
    }
}
