/*
 * Lists button kinds, each with a short code and a Korean description. The WL and AL codes are the
 * type strings KakaoTalkBtnConstructorUtils tests to choose which URL or scheme fields a button
 * writes.
 */
package com.soldelor.utils.notifier.typehandlers;

import org.apache.ibatis.type.MappedTypes;

public enum ButtonType implements CodeEnum {
    DELIVERY_INQUERY("DS", "배송조회"),
    WEB_LINK("WL", "웹링크"),
    APP_LINK("AL", "앱링크"),
    BOT_KEYWORD("BK", "봇키워드"),
    MSG_TRANSFER("MD", "메시지전달");
    
    private String code;
    private String description;

    private ButtonType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String getCode() {
        return code;
    }
    public String getDescription() {
        return description;
    }
    
    /**
     * MappedTypes ties this handler to ButtonType when MyBatisUtil registers an instance.
     */
    @MappedTypes({ ButtonType.class })
    public static class TypeHandler extends CodeEnumTypeHandler<ButtonType> {
        public TypeHandler() {
            super(ButtonType.class);
        }

    }
}
