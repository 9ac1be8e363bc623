/*
 * Read-only lookups of KakaoTalk templates and buttons. Each method opens a session, calls one
 * mapper query, returns its result and closes the session in finally. There is no commit because
 * nothing is written. Unlike the message services, these methods do not catch exceptions: mapper
 * errors reach the caller unwrapped.
 */
package com.soldelor.utils.notifier.services;

import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;
import com.soldelor.utils.notifier.domain.kakaotalk.MessageTemplate;
import com.soldelor.utils.notifier.mappers.KakaoTalkTemplateMapper;
import com.soldelor.utils.notifier.utils.MyBatisUtil;

import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

public class KakaoTalkTemplatService {

    /**
     * Built once per service from the DataSource; every lookup opens a new session from it.
     */
    private SqlSessionFactory sqlSessionFactory = null;

    public KakaoTalkTemplatService(DataSource dataSource){
        sqlSessionFactory = MyBatisUtil.getSqlSessionFactory(dataSource);
    }

    public MessageTemplate findTemplateByGroupCd(String grpCd) throws Exception{
        SqlSession sqlSession = sqlSessionFactory.openSession();
        try {
            KakaoTalkTemplateMapper mapper = sqlSession.getMapper(KakaoTalkTemplateMapper.class);
            // The result is taken before finally closes the session, so the returned object is
            // used after its session has ended.
            return mapper.findTemplateByGrpCd(grpCd);
        } finally {
            sqlSession.close();
        }

    }

    public MessageTemplate selectTemplateWithButton(String messageGroupCode) throws Exception {

        SqlSession sqlSession = sqlSessionFactory.openSession();
        try {
            KakaoTalkTemplateMapper mapper = sqlSession.getMapper(KakaoTalkTemplateMapper.class);
            return mapper.selectTemplateWithButton(messageGroupCode);
        } finally {
            sqlSession.close();
        }
    }

    /**
     * Delegates to findButtonsByCd, so the parameter is the same group code used by the template
     * lookups.
     */
    public List<ButtonInfo> selectButtonByTemplateCd(String code) throws Exception{

        SqlSession sqlSession = sqlSessionFactory.openSession();
        try{
            KakaoTalkTemplateMapper mapper = sqlSession.getMapper(KakaoTalkTemplateMapper.class);
            return mapper.findButtonsByCd(code);
        } finally {
            sqlSession.close();
        }
    }
}
