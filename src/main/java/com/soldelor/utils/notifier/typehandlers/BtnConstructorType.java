/*
 * Names the three output formats that KakaoTalkTransferFormatUtils chooses between for button
 * lists. Each constant carries a code string returned by getCode.
 */
package com.soldelor.utils.notifier.typehandlers;

import org.apache.ibatis.type.MappedTypes;

public enum BtnConstructorType implements CodeEnum {
    FORMAT_STRING("1"),
    JSON("2"),
    XML("3");

    private String code;

    BtnConstructorType(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * MyBatis type handler built on CodeEnumTypeHandler with this enum's class, and registered by
     * MyBatisUtil.
     */
    @MappedTypes({ BtnConstructorType.class })
    public static class TypeHandler extends CodeEnumTypeHandler<BtnConstructorType> {
        public TypeHandler() {
            super(BtnConstructorType.class);
        }

    }
}
