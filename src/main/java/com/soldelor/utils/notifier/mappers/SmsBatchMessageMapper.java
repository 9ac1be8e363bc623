/*
 * MyBatis mapper for SMS inserts, called by SmsMessageService under the BATCH executor.
 */
package com.soldelor.utils.notifier.mappers;

import com.soldelor.utils.notifier.domain.SmsMessage;

public interface SmsBatchMessageMapper {
    int insertMessage(SmsMessage smsMessage);
}
