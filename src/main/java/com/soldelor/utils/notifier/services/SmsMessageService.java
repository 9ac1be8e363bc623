/*
 * Stores SMS and MMS messages through MyBatis, opening one session per call. A real-time SMS is a
 * single insert. A real-time MMS fetches a sequence value first and then writes a message row and
 * a content row that share it, in one transaction. The batch path queues SMS inserts under the
 * BATCH executor, then flushes and commits them in chunks. Every failure rolls back uncommitted
 * work, prints the stack trace and is rethrown wrapped in a RuntimeException.
 */
package com.soldelor.utils.notifier.services;

import com.soldelor.utils.notifier.domain.MmsMessage;
import com.soldelor.utils.notifier.domain.SmsMessage;
import com.soldelor.utils.notifier.mappers.SmsBatchMessageMapper;
import com.soldelor.utils.notifier.mappers.SmsRealTimeMessageMapper;
import com.soldelor.utils.notifier.utils.MyBatisUtil;

import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.executor.BatchResult;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsMessageService {

    private Logger logger = LoggerFactory.getLogger(SmsMessageService.class);
    /**
     * Chunk size used when the caller passes null or 0.
     */
    private static final Integer BATCH_SIZE = 1000;
    private SqlSessionFactory sqlSessionFactory = null;


    public SmsMessageService(DataSource dataSource){
        sqlSessionFactory = MyBatisUtil.getSqlSessionFactory(dataSource);
    }

    public SmsMessage createRealTimeMessage(SmsMessage smsMessage) throws Exception{

        SqlSession sqlSession = sqlSessionFactory.openSession();
        try {
            SmsRealTimeMessageMapper mapper = sqlSession.getMapper(SmsRealTimeMessageMapper.class);
            mapper.insertMessage(smsMessage);
            // The session is not auto-committing, so the insert is kept only through this commit.
            sqlSession.commit();
        } catch (Exception e){
            sqlSession.rollback();
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally{
            sqlSession.close();
        }
        return smsMessage;
    }

    /**
     * MmsMessage is passed to insertMessage(SmsMessage), so it is an SmsMessage subtype. The
     * overload is chosen by the argument's compile-time type: an MmsMessage held in an SmsMessage
     * variable goes to the SMS overload, and its content row is never written.
     */
    public MmsMessage createRealTimeMessage(MmsMessage mmsMessage) throws Exception{
        SqlSession sqlSession = sqlSessionFactory.openSession();
        try {
            SmsRealTimeMessageMapper mapper = sqlSession.getMapper(SmsRealTimeMessageMapper.class);
            // The sequence must be fetched and set as tranEtc4 before insertMessage, and set as
            // mmsSeq before insertMmsContent. The same value in both rows is what links them.
            String mmsSeq = mapper.selectMmsSeq();
            mmsMessage.setTranEtc4(mmsSeq);
            mapper.insertMessage(mmsMessage);

            mmsMessage.setMmsSeq(mmsSeq);
            mapper.insertMmsContent(mmsMessage);

            // A single commit covers both inserts, so a failure in insertMmsContent also rolls
            // back the message row.
            sqlSession.commit();
        } catch (Exception e){
            sqlSession.rollback();
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally{
            sqlSession.close();
        }

        return mmsMessage;
    }

    /**
     * Uses the default chunk size of 1000.
     */
    public int creatBatchMessage(List<SmsMessage> smsMessages) throws Exception {
        return creatBatchMessage(smsMessages, BATCH_SIZE);
    }

    public int creatBatchMessage(List<SmsMessage> smsMessages, Integer batchSize) throws Exception {

        // An empty list is treated like null and rejected with a NullPointerException before any
        // session is opened.
        if(smsMessages == null || smsMessages.size() == 0){
            throw new NullPointerException("insert target list to check is null");
        }

        if(batchSize == null || batchSize == 0){
            batchSize = BATCH_SIZE;
        }

        SqlSession sqlSession = sqlSessionFactory.openSession(ExecutorType.BATCH);
        int execCount = 0;
        try{
            SmsBatchMessageMapper mapper = sqlSession.getMapper(SmsBatchMessageMapper.class);
            int totalSize = smsMessages.size();
            for(int i=0; i<totalSize; i++){
                mapper.insertMessage(smsMessages.get(i));
                // With batchSize 1000 and 1500 messages, flushes happen at i=1000 (1001
                // statements) and at i=1499 (the remaining 499). With a single message, i=0 is
                // also the last index, so it is flushed at once.
                if( (i != 0 && i%batchSize==0) || i == totalSize-1){
                    List<BatchResult> batchResults  =sqlSession.flushStatements();
                        // This is overwritten on each flush, so the returned value reflects only
                        // the final flush's BatchResult list, not the total.
                        execCount = batchResults.size();
                    // Chunks committed here stay stored even if a later chunk fails and is rolled
                    // back.
                    sqlSession.commit();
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
