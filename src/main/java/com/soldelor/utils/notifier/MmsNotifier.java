/*
 * Sends MMS messages by passing each one to createRealTimeMessage on an SmsMessageService built
 * once from the constructor's DataSource.
 */
package com.soldelor.utils.notifier;

import com.soldelor.utils.notifier.domain.MmsMessage;
import com.soldelor.utils.notifier.services.SmsMessageService;

import java.util.List;

import javax.sql.DataSource;

/**
 * <pre>
 * 설명 : MMS 전송 클래스 
 * </pre>
 */
public class MmsNotifier implements Notifier<MmsMessage> {

	private SmsMessageService smsMessageService;
	
	public MmsNotifier(DataSource dataSource) {
		// A null DataSource is rejected before any service is built, so send never finds the
		// service unset.
		if(dataSource == null) {
			throw new IllegalArgumentException("dataSource is required.");
		}
		this.smsMessageService = new SmsMessageService(dataSource);
	}
	
	@Override
	public void send(MmsMessage message) throws Exception {
		this.smsMessageService.createRealTimeMessage(message);
	}

	// 일괄 전송은 지원하지 않는다.
	@Override
	@Deprecated
	public void batchSend(List<MmsMessage> messages) throws Exception {}
}
