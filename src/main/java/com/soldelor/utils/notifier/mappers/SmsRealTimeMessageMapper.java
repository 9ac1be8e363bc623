/*
 * Real-time SMS and MMS statements. For MMS, selectMmsSeq runs first, and its value links the
 * message row to the content row.
 */
package com.soldelor.utils.notifier.mappers;

import com.soldelor.utils.notifier.domain.MmsMessage;
import com.soldelor.utils.notifier.domain.SmsMessage;

public interface SmsRealTimeMessageMapper {
    int insertMessage(SmsMessage smsMessage);

    String selectMmsSeq();
    int insertMmsContent(MmsMessage message);
}
