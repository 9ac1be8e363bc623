/*
 * MyBatis mapper that looks up KakaoTalk templates and their button lists by group code.
 * KakaoTalkTemplatService calls each method in its own session.
 */
package com.soldelor.utils.notifier.mappers;

import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;
import com.soldelor.utils.notifier.domain.kakaotalk.MessageTemplate;

import java.util.List;

public interface KakaoTalkTemplateMapper {

    MessageTemplate findTemplateByGrpCd(String grpCd);
    MessageTemplate selectTemplateWithButton(String messageGroupCode);
    List<ButtonInfo> findButtonsByCd(String grpCd);
}
