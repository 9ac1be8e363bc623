/*
 * Lists two message kinds, each with a numeric code string from getCode and a Korean description
 * from getDescription.
 */
package com.soldelor.utils.notifier.typehandlers;

import org.apache.ibatis.type.MappedTypes;

public enum MsgType implements CodeEnum {
    ALIM_TALK("1008", "알림톡"),
    FRIENDS_TALK("1009", "친구톡");
    
    private String code;
    private String description;

    private MsgType(String code, String description) {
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
     * MyBatis handler for MsgType, built on CodeEnumTypeHandler and registered by MyBatisUtil.
     */
    @MappedTypes({ MsgType.class })
    public static class TypeHandler extends CodeEnumTypeHandler<MsgType> {
        public TypeHandler() {
            super(MsgType.class);
        }

    }
}
