/*
 * MyBatis mapper for batch mode. Long template content goes to insertLongMessage, and all other
 * messages go to insertMessage.
 */
package com.soldelor.utils.notifier.mappers;

import com.soldelor.utils.notifier.domain.KakaoTalkMessage;

public interface KakaoBatchMessageMapper {

    int insertMessage(KakaoTalkMessage kakaoTalkMessage);
    int insertLongMessage(KakaoTalkMessage kakaoTalkMessage);
}
