/*
 * Tests the SMS and MMS notifiers on the sms_message and mms_content tables, both emptied before
 * each test. A plain SMS send writes one sms_message row. An MMS send also writes a content row
 * and stores its mms_seq in the message row's tran_etc4, which the last test checks with a join.
 */
package com.soldelor.utils.notifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soldelor.utils.notifier.domain.MmsMessage;
import com.soldelor.utils.notifier.domain.SmsMessage;
import com.soldelor.utils.notifier.services.SmsMessageService;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SmsNotifierTest extends DatabaseTest {

    @BeforeEach
    void clearRows() throws Exception {
        execute("DELETE FROM sms_message");
        execute("DELETE FROM mms_content");
    }

    /**
     * Generic, so the same filler works for SmsMessage and MmsMessage and returns the caller's own
     * type, which lets MMS fields be set afterwards.
     */
    private static <T extends SmsMessage> T message(T message, String recipientNum) {
        message.setRecipientNum(recipientNum);
        message.setCallbackNum("0212345678");
        message.setTranMsg("hello " + recipientNum);
        return message;
    }

    @Test
    void sendWritesOneRow() throws Exception {
        // A plain SMS leaves tran_etc4 null, which shows as "null" in the row.
        factory.getNotifier(NotifierType.SMS).send(message(new SmsMessage(), "01011112222"));

        assertEquals(List.of("01011112222|0212345678|hello 01011112222|null"),
                rows("SELECT recipient_num, callback_num, tran_msg, tran_etc4 FROM sms_message"));
    }

    @Test
    void batchSendCommitsEveryChunkAndRefusesAnEmptyList() throws Exception {
        List<SmsMessage> messages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            messages.add(message(new SmsMessage(), "0101111000" + i));
        }
        // Five messages with chunk size 2 are written as chunks of 2, 2 and 1, and every row is
        // present in insertion order.
        new SmsMessageService(dataSource).creatBatchMessage(messages, 2);

        assertEquals(List.of("01011110000", "01011110001", "01011110002", "01011110003", "01011110004"),
                rows("SELECT recipient_num FROM sms_message ORDER BY id"));
        // batchSend on an empty list throws NullPointerException.
        assertThrows(NullPointerException.class, () -> factory.getNotifier(NotifierType.SMS).batchSend(new ArrayList<>()));
    }

    @Test
    void mmsSendLinksEachMessageRowToItsContentRow() throws Exception {
        for (String recipientNum : new String[] {"01011110001", "01011110002"}) {
            MmsMessage mms = message(new MmsMessage(), recipientNum);
            mms.setMmsSubject("subject " + recipientNum);
            mms.setMmsBody("body");
            // Each MMS is sent on its own, so the join must pair each recipient with the subject
            // written for that recipient.
            factory.getNotifier(NotifierType.MMS).send(mms);
        }

        // mms_seq is the key of mms_content, so two rows that join by it carry two different values.
        assertEquals(List.of("01011110001|subject 01011110001", "01011110002|subject 01011110002"),
                rows("SELECT m.recipient_num, c.mms_subject FROM sms_message m JOIN mms_content c ON c.mms_seq = m.tran_etc4 ORDER BY m.id"));
    }
}
