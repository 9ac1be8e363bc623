/*
 * Command-line demo that builds a NotifierFactory on a MariaDB DataSource. It sends, in order, one
 * SMS, one MMS and one KakaoTalk message to the same receiver and prints a line after each. The
 * first three arguments are required, and any further name=value arguments become the variable map
 * for the KakaoTalk template. The tests also use dataSource() as their connection source.
 */
package com.soldelor.utils.notifier.example;

import com.soldelor.utils.notifier.KakaoTalkNotifier;
import com.soldelor.utils.notifier.NotifierFactory;
import com.soldelor.utils.notifier.NotifierType;
import com.soldelor.utils.notifier.domain.MmsMessage;
import com.soldelor.utils.notifier.domain.SmsMessage;
import com.soldelor.utils.notifier.typehandlers.ServiceAppType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

/**
 * A caller of the library: sends an SMS, an MMS and a KakaoTalk message by template group code.
 * Arguments: receiverNo senderNo templateGroupCode [name=value ...]
 */
public class NotifierExample {

    /**
     * The local database; -Ddb.url, -Ddb.user and -Ddb.password point it elsewhere.
     */
    public static DataSource dataSource() throws SQLException {
        // A new DataSource is made on every call, so each NotifierFactory built from one is
        // separate from the others.
        MariaDbDataSource dataSource = new MariaDbDataSource(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/test"));
        dataSource.setUser(System.getProperty("db.user", "root"));
        dataSource.setPassword(System.getProperty("db.password", ""));
        return dataSource;
    }

    public static void main(String[] args) throws Exception {
        String receiverNo = args[0];
        String senderNo = args[1];
        String templateGroupCode = args[2];
        NotifierFactory factory = new NotifierFactory(dataSource());

        SmsMessage sms = new SmsMessage();
        sms.setRecipientNum(receiverNo);
        sms.setCallbackNum(senderNo);
        sms.setTranMsg("Hello from the notifier");
        factory.getNotifier(NotifierType.SMS).send(sms);
        System.out.println("SMS to " + receiverNo + ": " + sms.getTranMsg());

        MmsMessage mms = new MmsMessage();
        mms.setRecipientNum(receiverNo);
        mms.setCallbackNum(senderNo);
        mms.setTranMsg("Notifier MMS");
        mms.setMmsSubject("Notifier MMS");
        mms.setMmsBody("Hello from the notifier, by MMS");
        factory.getNotifier(NotifierType.MMS).send(mms);
        System.out.println("MMS to " + receiverNo + ": " + mms.getMmsSubject() + " (content " + mms.getMmsSeq() + ")");

        Map<String, String> contentDataMap = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            // Splitting with a limit of 2 keeps any further '=' in the value, so url=a=b maps url
            // to "a=b". An argument without '=' leaves no value and throws
            // ArrayIndexOutOfBoundsException.
            String[] nameValue = args[i].split("=", 2);
            contentDataMap.put(nameValue[0], nameValue[1]);
        }
        KakaoTalkNotifier kakaoTalkNotifier = (KakaoTalkNotifier) factory.getNotifier(NotifierType.KAKAOTALK);
        // Only the content map is filled; the fail-callback URL, the link map and the last two
        // arguments are null.
        kakaoTalkNotifier.send(receiverNo, senderNo, templateGroupCode, null, ServiceAppType.ETC, contentDataMap, null, null, null);
        System.out.println("KakaoTalk to " + receiverNo + ": template " + templateGroupCode + " with " + contentDataMap);
    }
}
