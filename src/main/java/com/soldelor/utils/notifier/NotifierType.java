package com.soldelor.utils.notifier;

/**
 * <pre>
 * 설명 : 전송 타입 구분용 ENUM 데이터 
 * </pre>
 */
public enum NotifierType {
	/**
	 * Each constant needs a matching case in NotifierFactory.getNotifier. Without one, getNotifier
	 * throws IllegalArgumentException.
	 */
	KAKAOTALK,
	SMS,
	MMS
}
