/*
 * Stores KakaoTalk messages in the database through MyBatis. Each call opens its own session from
 * a factory built from the given DataSource. The real-time path writes one message in one
 * transaction. The batch path queues inserts under the BATCH executor, then flushes and commits
 * them in chunks. Both paths send template content longer than 444 characters to the long-message
 * statement and everything else to the normal one. Any failure rolls back the uncommitted work,
 * prints the stack trace and is rethrown wrapped in a RuntimeException.
 */
package com.soldelor.utils.notifier.services;

import com.soldelor.utils.notifier.domain.KakaoTalkMessage;
import com.soldelor.utils.notifier.mappers.KakaoBatchMessageMapper;
import com.soldelor.utils.notifier.mappers.KakaoRealTimeMessageMapper;
import com.soldelor.utils.notifier.utils.MyBatisUtil;

import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.executor.BatchResult;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KakaoTalkMessageService {

    private Logger logger = LoggerFactory.getLogger(KakaoTalkMessageService.class);
    /**
     * Chunk size used when the caller passes null or 0.
     */
    private static final Integer BATCH_SIZE = 1000;
    private SqlSessionFactory sqlSessionFactory = null;

    public KakaoTalkMessageService(DataSource dataSource){
        sqlSessionFactory = MyBatisUtil.getSqlSessionFactory(dataSource);
    }

    public KakaoTalkMessage createRealTimeMessage(KakaoTalkMessage message) throws Exception{

        SqlSession sqlSession = sqlSessionFactory.openSession();
        try {
            KakaoRealTimeMessageMapper mapper = sqlSession.getMapper(KakaoRealTimeMessageMapper.class);
            // A null content or one of 444 characters or fewer takes insertMessage; 445 characters
            // take insertLongMessage. A null template throws a NullPointerException here, which
            // the catch below rolls back and wraps.
            if (message.getMessageTemplate().getContent() != null && message.getMessageTemplate().getContent().length() > 444) {
                mapper.insertLongMessage(message);
            } else {
                mapper.insertMessage(message);
            }
            // openSession() is not auto-committing, so without this commit the insert would be
            // discarded when the session closes.
            sqlSession.commit();
        } catch (Exception e){
            sqlSession.rollback();
            e.printStackTrace();
            // Callers receive a RuntimeException that wraps the original, even though the method
            // declares throws Exception.
            throw new RuntimeException(e);
        } finally{
            sqlSession.close();
        }
        return message;
    }

    public int createBatchMessages(List<KakaoTalkMessage> kakaoMessages) throws Exception {
        return createBatchMessages(kakaoMessages, BATCH_SIZE);
    }

    public int createBatchMessages(List<KakaoTalkMessage> kakaoMessages, Integer batchSize) throws Exception {

        // An empty list is treated like null and rejected with a NullPointerException, so no
        // session is opened.
        if(kakaoMessages == null || kakaoMessages.size() == 0){
            throw new NullPointerException("insert target list to check is null");
        }

        if(batchSize == null || batchSize == 0){
            batchSize = BATCH_SIZE;
        }

        // The BATCH executor queues statements and sends them only at flushStatements.
        SqlSession sqlSession = sqlSessionFactory.openSession(ExecutorType.BATCH);
        int execCount = 0;
        try{
            KakaoBatchMessageMapper mapper = sqlSession.getMapper(KakaoBatchMessageMapper.class);
            int totalSize = kakaoMessages.size();
            for(int i=0; i<totalSize; i++){
                // Uses the same 444-character rule as the real-time path, applied to each message
                // separately.
                if(kakaoMessages.get(i).getMessageTemplate().getContent() != null && kakaoMessages.get(i).getMessageTemplate().getContent().length() > 444){
                    mapper.insertLongMessage(kakaoMessages.get(i));
                } else {
                    mapper.insertMessage(kakaoMessages.get(i));
                }
                    // With batchSize 1000 and 2500 messages, flushes happen at i=1000 (indices 0
                    // to 1000, which is 1001 statements), at i=2000 (1000 statements) and at
                    // i=2499 (the last 499). The first chunk is therefore one larger than
                    // batchSize.
                    if ((i != 0 && i % batchSize == 0) || i == totalSize - 1) {
                        List<BatchResult> batchResults  = sqlSession.flushStatements();
                        // This is reassigned, not added to, so the value returned counts only the
                        // BatchResult list of the final flush.
                        execCount = batchResults.size();
                        // Each chunk is committed on its own. If a later chunk fails, the rollback
                        // undoes only the uncommitted part, and earlier chunks stay stored.
                        sqlSession.commit();
                        // Clears the session's local cache between chunks, so it does not keep
                        // growing across a long list.
                        sqlSession.clearCache();
                        logger.debug("batch insert , current commit size : {} " , execCount );
                    }
            }
        } catch (Exception e){
            sqlSession.rollback();
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            sqlSession.close();
        }
        return execCount;
    }

}
