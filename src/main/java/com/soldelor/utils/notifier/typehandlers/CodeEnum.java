package com.soldelor.utils.notifier.typehandlers;

/**
 * Implemented by every enum in this package; each one's nested TypeHandler is registered in
 * MyBatisUtil.
 */
public interface CodeEnum {
	/**
	 * 
	 * @ComponentName : getCode
	 * @component Description : db코드값조회 
	 * @return String
	 */
	public String getCode(); 
}
