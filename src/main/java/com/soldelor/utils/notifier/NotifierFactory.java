package com.soldelor.utils.notifier;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * 설명 : 메세지 전송 구분 Factory 클래스 
 * </pre>
 */

public class NotifierFactory {
	
	/**
	 * The DataSource is written to the debug log through its toString.
	 */
	private Logger logger = LoggerFactory.getLogger(NotifierFactory.class);
	
	private DataSource dataSource;


	public NotifierFactory(DataSource dataSource) {
		if(dataSource == null) {
			throw new IllegalArgumentException("dataSource is required");
		}
		logger.debug("NotifierFactory DataSource:" + dataSource);
		this.dataSource = dataSource;
	}

	/**
	 * Each NotifierFactory keeps its own notifiers, bound to its own DataSource.
	 */
	private volatile KakaoTalkNotifier kakaoTalkNotifier = null;
	private volatile SmsNotifier smsNotifier = null;
	private volatile MmsNotifier mmsNotifier = null;

	/**
	 * A null notifierType throws a NullPointerException from the switch. All three current
	 * constants have a case, so the default branch is reached only by a constant added later.
	 */
	public Notifier getNotifier(NotifierType notifierType) {
		Notifier notifier;
		
		switch (notifierType) {
		// 카카오톡 인스턴스
		case KAKAOTALK:
			notifier = getKakaoTalkInstance(dataSource);
			break;
		// SMS 인스턴스
		case SMS:
			notifier = getSmsInstance(dataSource);
			break;
		// MMS 인스턴스
		case MMS:
			notifier = getMmsInstance(dataSource);
			break;
		default:
			throw new IllegalArgumentException("notifierType is required");
		}
		
		return notifier;
	}
	
	/**
	 * <pre>
	 * 개요 : 카카오톡 인스턴스 생성
	 * </pre>
	 * @param dataSource
	 * @return
	 */
	private KakaoTalkNotifier getKakaoTalkInstance(DataSource dataSource) {

		if (kakaoTalkNotifier == null) {
			// The lock is the notifier class itself, which is not the factory.
			synchronized (KakaoTalkNotifier.class) {
				if (kakaoTalkNotifier == null) {
					logger.debug("NotifierFactory getKakaoTalkInstance DataSource:" + dataSource);
					kakaoTalkNotifier = new KakaoTalkNotifier(dataSource);	
				}
			}
		}
		return kakaoTalkNotifier;
	}
	
	/**
	 * <pre>
	 * 개요 : SMS 인스턴스 생성
	 * </pre>
	 * @param dataSource
	 * @return
	 */
	private SmsNotifier getSmsInstance(DataSource dataSource) {

		if (smsNotifier == null) {
			synchronized (SmsNotifier.class) {
				if (smsNotifier == null) {
					logger.debug("NotifierFactory getSmsInstance DataSource:" + dataSource);
					smsNotifier = new SmsNotifier(dataSource);	
				}
			}
		}
		return smsNotifier;
	}
	
	/**
	 * <pre>
	 * 개요 : MMS 인스턴스 생성
	 * </pre>
	 * @param dataSource
	 * @return
	 */
	private MmsNotifier getMmsInstance(DataSource dataSource) {

		if (mmsNotifier == null) {
			synchronized (MmsNotifier.class) {
				if (mmsNotifier == null) {
					logger.debug("NotifierFactory getMmsInstance DataSource:" + dataSource);
					mmsNotifier = new MmsNotifier(dataSource);	
				}
			}
		}
		return mmsNotifier;
	}
}
