package com.soldelor.utils.notifier;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NotifierFactoryTest extends DatabaseTest {

    @Test
    void handsOutEachNotifierAndRefusesNullDataSource() {
        assertInstanceOf(KakaoTalkNotifier.class, factory.getNotifier(NotifierType.KAKAOTALK));
        assertInstanceOf(SmsNotifier.class, factory.getNotifier(NotifierType.SMS));
        assertInstanceOf(MmsNotifier.class, factory.getNotifier(NotifierType.MMS));
        assertThrows(IllegalArgumentException.class, () -> new NotifierFactory(null));
    }
}
