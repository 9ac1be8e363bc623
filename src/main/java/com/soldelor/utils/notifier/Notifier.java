package com.soldelor.utils.notifier;

import com.soldelor.utils.notifier.domain.Message;

import java.util.List;

/**
 * T is limited to Message subtypes, and each implementation chooses its own concrete message
 * class.
 */
public interface Notifier<T extends Message> {
	
	/**
	 * <pre>
	 * 개요 : 객체 메시지 전송 메서드
	 * 상세 : 
	 * 		1) 객체 타입의 메시지를 전송한다.
	 * 		2) 전송방법은 각 구현 클래스에 따라 다르다.
	 * </pre>
	 * @param message
	 * @throws Exception
	 */
	public void send(T message) throws Exception;
	
	/**
	 * <pre>
	 * 개요 : 목록 형태로 전달받은 객체 메시지 전송 메서드
	 * 상세 : 
	 * 		1) 목록 형태로 전달 받은 객체 타입의 메시지를 다량 전송한다.
	 * 		2) 일괄 전송을 지원하지 않는 구현 클래스에서는 [@Deprecated] 처리한다.
	 * </pre>
	 * @param messages
	 * @throws Exception
	 */
	public void batchSend(List<T> messages) throws Exception;
}
