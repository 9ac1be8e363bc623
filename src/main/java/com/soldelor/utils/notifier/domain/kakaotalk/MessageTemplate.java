package com.soldelor.utils.notifier.domain.kakaotalk;

import com.soldelor.utils.notifier.typehandlers.MsgType;

import java.util.List;

/**
 * Kakao notification template, looked up by its group code, with its buttons in seq order.
 */
public class MessageTemplate {

    private String templateGrpCd;       //템플릿 그룹 코드
    private String templateCd;          //카카오 템플릿 코드
    private MsgType msgType;            //메시지 타입
    private String content;             //템플릿 본문
    private List<ButtonInfo> btnInfos;  //버튼 정보 목록

    public String getTemplateGrpCd() {
        return templateGrpCd;
    }

    public void setTemplateGrpCd(String templateGrpCd) {
        this.templateGrpCd = templateGrpCd;
    }

    public String getTemplateCd() {
        return templateCd;
    }

    public void setTemplateCd(String templateCd) {
        this.templateCd = templateCd;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ButtonInfo> getBtnInfos() {
        return btnInfos;
    }

    public void setBtnInfos(List<ButtonInfo> btnInfos) {
        this.btnInfos = btnInfos;
    }
}
