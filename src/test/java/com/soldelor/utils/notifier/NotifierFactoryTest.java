/*
 * Checks that the factory hands out the notifier class matching each NotifierType and refuses a
 * null DataSource with IllegalArgumentException. It also checks that one factory keeps a single
 * notifier per type: the same factory returns the same SMS notifier twice, while a second factory
 * built on a new DataSource returns a different one.
 */
package com.soldelor.utils.notifier;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soldelor.utils.notifier.example.NotifierExample;

import org.junit.jupiter.api.Test;

class NotifierFactoryTest extends DatabaseTest {

    @Test
    void handsOutEachNotifierAndRefusesNullDataSource() throws Exception {
        assertInstanceOf(KakaoTalkNotifier.class, factory.getNotifier(NotifierType.KAKAOTALK));
        assertInstanceOf(SmsNotifier.class, factory.getNotifier(NotifierType.SMS));
        assertInstanceOf(MmsNotifier.class, factory.getNotifier(NotifierType.MMS));
        assertThrows(IllegalArgumentException.class, () -> new NotifierFactory(null));
        assertSame(factory.getNotifier(NotifierType.SMS), factory.getNotifier(NotifierType.SMS));
        assertNotSame(factory.getNotifier(NotifierType.SMS), new NotifierFactory(NotifierExample.dataSource()).getNotifier(NotifierType.SMS));
    }
}
