/*
 * Lists the staging and production server kinds with their code strings, and nests a MyBatis type
 * handler for the enum that MyBatisUtil registers.
 */
package com.soldelor.utils.notifier.typehandlers;

import org.apache.ibatis.type.MappedTypes;

public enum ServerType implements CodeEnum {
    STG("STAGING"),
    PROD("PRODUCTION");
    
    private String code;
    private ServerType(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
    
    @MappedTypes({ ServerType.class })
    public static class TypeHandler extends CodeEnumTypeHandler<ServerType> {
        public TypeHandler() {
            super(ServerType.class);
        }

    }
}
