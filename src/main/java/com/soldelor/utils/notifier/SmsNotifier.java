/*
 * Sends SMS messages through an SmsMessageService built once from the constructor's DataSource:
 * send passes one message to createRealTimeMessage, and batchSend passes the whole list to
 * creatBatchMessage.
 */
package com.soldelor.utils.notifier;

import com.soldelor.utils.notifier.domain.SmsMessage;
import com.soldelor.utils.notifier.services.SmsMessageService;

import java.util.List;

import javax.sql.DataSource;

/**
 * <pre>
 * 설명 : SMS 전송 클래스 
 * </pre>
 */
public class SmsNotifier implements Notifier<SmsMessage>{

	private SmsMessageService smsMessageService;
	
	public SmsNotifier(DataSource dataSource) {
		// A null DataSource is rejected before the service is built, so send and batchSend never
		// find it unset.
		if(dataSource == null) {
			throw new IllegalArgumentException("dataSource is required.");
		}
		this.smsMessageService = new SmsMessageService(dataSource);
		
	}
	
	@Override
	public void send(SmsMessage message) throws Exception {
		this.smsMessageService.createRealTimeMessage(message);
	}

	@Override
	public void batchSend(List<SmsMessage> messages) throws Exception {
		this.smsMessageService.creatBatchMessage(messages);
	}
}
