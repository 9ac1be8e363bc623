/*
 * MyBatis mapper for single real-time sends, split into long-content and normal insert statements.
 */
package com.soldelor.utils.notifier.mappers;

import com.soldelor.utils.notifier.domain.KakaoTalkMessage;

public interface KakaoRealTimeMessageMapper {
    int insertMessage(KakaoTalkMessage kakaoTalkMessage);
    int insertLongMessage(KakaoTalkMessage kakaoTalkMessage);

}
