/*
 * Lists six application kinds, each with a short code returned by getCode, and nests a MyBatis
 * type handler for the enum that MyBatisUtil registers.
 */
package com.soldelor.utils.notifier.typehandlers;

import org.apache.ibatis.type.MappedTypes;

public enum ServiceAppType implements CodeEnum {
    FRONT("FRT"),
    BACKOFFICE("BO"),
    CALLCENTER("CC"),
    PARTNER("PP"),
    SCM("SCM"),
    ETC("ETC");
    
    private String code;
    private ServiceAppType(String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }
    
    @MappedTypes({ ServiceAppType.class })
    public static class TypeHandler extends CodeEnumTypeHandler<ServiceAppType> {
        public TypeHandler() {
            super(ServiceAppType.class);
        }

    }
}
