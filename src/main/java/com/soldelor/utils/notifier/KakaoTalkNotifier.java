package com.soldelor.utils.notifier;

import com.soldelor.utils.notifier.domain.KakaoTalkMessage;
import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;
import com.soldelor.utils.notifier.domain.kakaotalk.MessageTemplate;
import com.soldelor.utils.notifier.exception.KakaoTalkMsgConstructorFailException;
import com.soldelor.utils.notifier.services.KakaoTalkMessageService;
import com.soldelor.utils.notifier.services.KakaoTalkTemplatService;
import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;
import com.soldelor.utils.notifier.typehandlers.ButtonType;
import com.soldelor.utils.notifier.typehandlers.ServerType;
import com.soldelor.utils.notifier.typehandlers.ServiceAppType;
import com.soldelor.utils.notifier.utils.KakaoTalkTransferFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * <pre>
 * 설명 : 카카오톡 Notifier 클래스 
 * </pre>
 */
public class KakaoTalkNotifier implements Notifier<KakaoTalkMessage> {

	/**
	 * Both services are built from the one DataSource given to the constructor and are never
	 * replaced afterwards.
	 */
	private KakaoTalkMessageService kakaoTalkMessageService;
	private KakaoTalkTemplatService kakaoTalkTemplatService;
	
	/**
	 * A null DataSource fails here, before any service is created.
	 */
	public KakaoTalkNotifier(DataSource dataSource) {
		if(dataSource == null) {
			throw new IllegalArgumentException("dataSource is required.");
		}
		this.kakaoTalkMessageService = new KakaoTalkMessageService(dataSource);
		this.kakaoTalkTemplatService = new KakaoTalkTemplatService(dataSource);
	}
	
	@Override
	public void send(KakaoTalkMessage message) throws Exception {
		// Hands the message as-is to the real-time path of the message service. Every send
		// overload below ends here, and this method adds no checks of its own.
		this.kakaoTalkMessageService.createRealTimeMessage(message);
	}

	@Override
	public void batchSend(List<KakaoTalkMessage> messages) throws Exception {
		this.kakaoTalkMessageService.createBatchMessages(messages);
	}

	/**
	 * 카카오 알림톡 전송 MSG 생성 executer
	 * 
	 * 1) 템플릿 그룹 코드로 템플릿 정보를 조회한다.
	 * 2) 전송 데이터를 조립하여 전송을 요청한다.
	 * @param receiverNo
	 * @param senderNo
	 * @param templateGroupCode
	 * @param failCallBackUrl
	 * @param serviceChannel
	 * @param actionManagerNo
	 * @param onServerType
	 * @throws Exception
	 */
	public void send(String receiverNo, String senderNo, String templateGroupCode, String failCallBackUrl, ServiceAppType serviceChannel,
			String actionManagerNo, ServerType onServerType) throws Exception {

		// 카카오 템플릿 코드 기반 관련 데이터 일체를 조회한다.
		MessageTemplate msgTemplate = getTemplateInfo(templateGroupCode);
		// Transfer 데이터를 조립하여 생성한다.
		KakaoTalkMessage message = createTransferMessageEntity(receiverNo, senderNo, failCallBackUrl, 
				serviceChannel, null, null, msgTemplate, actionManagerNo, onServerType);
		// 조립된 정보로 전송을 요청한다.
		send(message);
	}
	
	/**
	 * 카카오 알림톡 전송 MSG 생성 executer(일괄 전송 전용)
	 * 
	 * 1) 템플릿 그룹 코드로 템플릿 정보를 조회한다.
	 * 2) 수신 번호별 전송 데이터를 조립하여 일괄 전송을 요청한다.
	 * @param receiverNo
	 * @param senderNo
	 * @param templateGroupCode
	 * @param serviceChannel
	 * @param smsContentWithBatch
	 * @param smsTranTypeWithBatch
	 * @param actionManagerNo
	 * @param onServerType
	 * @throws Exception
	 */
	public void send(String[] receiverNo, String senderNo, String templateGroupCode, ServiceAppType serviceChannel, String smsContentWithBatch,
			Integer smsTranTypeWithBatch, String actionManagerNo, ServerType onServerType) throws Exception {

		// 카카오 템플릿 코드 기반 관련 데이터 일체를 조회한다.
		MessageTemplate msgTemplate = getTemplateInfo(templateGroupCode);
		// Transfer 데이터를 조립하여 생성한다.
		List<KakaoTalkMessage> messages = new ArrayList<>();
		// All messages share the one MessageTemplate instance looked up above. A template that
		// isn't found throws before any message is built. An empty array passes an empty list to
		// batchSend, and a null array throws a NullPointerException.
		for (String receiverNum : receiverNo) {
			// The batch path always passes a null failCallBackUrl, and only this path forwards the
			// SMS content and send type.
			KakaoTalkMessage message = createTransferMessageEntity(receiverNum, senderNo, null, 
					serviceChannel, smsContentWithBatch, smsTranTypeWithBatch, msgTemplate, actionManagerNo, onServerType);
			messages.add(message);
		}
		// 조립된 리스트 정보로 일괄 전송을 요청한다.  
		batchSend(messages);
	}
	
	/**
	 * <pre>
	 * 개요 : 카카오 알림톡 전송 MSG 생성 executer
	 * 상세 : 1) 필수 파라미터(템플릿 그룹 코드, 수신 번호, 요청 채널)를 확인한다.
	 * 		2) 템플릿 정보를 조회하여 본문 및 버튼 데이터를 매핑한다.
	 * 		3) 전송 데이터를 조립하여 전송을 요청한다.
	 * </pre>
	 * @param receiverNo			수신 번호 
	 * @param senderNo				발신 번호
	 * @param templateGroupCode		알림톡 템플릿 그룹 코드
	 * @param failCallBackUrl		대체문자 발송 실패 시 전달받을 URL
	 * @param serviceChannel		요청 채널
	 * @param contentDataMap		템플릿 매핑 발송 데이터
	 * @param buttonLinkDataMap		버튼 링크 매핑 발송 데이터
	 * @param actionManagerNo		요청 담당자 번호
	 * @param onServerType			서버 타입(미지정 시 STG)
	 * @throws Exception
	 */
	public void send(String receiverNo, String senderNo, String templateGroupCode, String failCallBackUrl, ServiceAppType serviceChannel,
			Map<String, String> contentDataMap,	Map<Integer, HashMap<String, String>> buttonLinkDataMap, String actionManagerNo, ServerType onServerType)
			throws Exception {
		
		// Empty strings are rejected the same as null. senderNo, failCallBackUrl and the data maps
		// are not checked here.
		if(null == templateGroupCode || 0 == templateGroupCode.length() 
				|| null == receiverNo || 0 == receiverNo.length() 
				|| null == serviceChannel) {
			throw new IllegalArgumentException("Operation necessary parameter is null.");
		}
		
		// getTemplateInfo throws KakaoTalkMsgConstructorFailException rather than returning null,
		// so a missing template surfaces as that exception.
		MessageTemplate msgTemplate = getTemplateInfo(templateGroupCode);
		if(null != msgTemplate) {
			KakaoTalkMessage message = null;
			/* 알림톡 본문 및 버튼 데이터 매핑 */
			msgTemplate = getDataMappingValByMap(msgTemplate, contentDataMap, buttonLinkDataMap);
			/* Transfer 데이터를 조립하여 생성한다. */
			message = createTransferMessageEntity(receiverNo, senderNo, failCallBackUrl, serviceChannel, null
					, null, msgTemplate, actionManagerNo, onServerType);
			/* 조립된 정보로 전송을 요청한다. */
			this.send(message);
		}
	}
	
	/**
	 * <pre>
	 * 개요 : 카카오 알림톡 전송 MSG 생성 executer
	 * 상세 : 1) 필수 파라미터(템플릿 그룹 코드, 수신 번호, 요청 채널)를 확인한다.
	 * 		2) 템플릿 정보를 조회하여 본문 및 버튼 데이터를 매핑한다.
	 * 		3) 전송 데이터를 조립하여 전송을 요청한다.
	 * </pre>
	 * @param receiverNo			수신 번호 
	 * @param senderNo				발신 번호 
	 * @param templateGroupCode		알림톡 템플릿 그룹 코드
	 * @param failCallBackUrl		대체문자 발송 실패 시 전달받을 URL
	 * @param serviceChannel		요청 채널
	 * @param contentDataArray		템플릿 매핑 발송 데이터
	 * @param buttonLinkDataMap		버튼 링크 매핑 발송 데이터
	 * @param actionManagerNo		요청 담당자 번호
	 * @param onServerType			서버 타입(미지정 시 STG)
	 * @throws Exception
	 */
	public void send(String receiverNo, String senderNo, String templateGroupCode, String failCallBackUrl, ServiceAppType serviceChannel,
			String[] contentDataArray, Map<Integer, HashMap<String, String>> buttonLinkDataMap, 
			String actionManagerNo, ServerType onServerType) throws Exception {
		
		// Same required-parameter rule as the Map variant: an empty templateGroupCode or
		// receiverNo counts as missing.
		if(null == templateGroupCode || 0 == templateGroupCode.length() 
				|| null == receiverNo || 0 == receiverNo.length() 
				|| null == serviceChannel) {
			throw new IllegalArgumentException("Operation necessary parameter is null.");
		}
		
		// The template is changed in place by the mapping step below, so each call relies on a
		// freshly looked-up instance.
		MessageTemplate msgTemplate = getTemplateInfo(templateGroupCode);
		if(null != msgTemplate) {
			KakaoTalkMessage message = null;
			/* 알림톡 본문 및 버튼 데이터 매핑 */
			msgTemplate = getDataMappingValByArr(msgTemplate, contentDataArray, buttonLinkDataMap);
			/* Transfer 데이터를 조립하여 생성한다. */
			message = createTransferMessageEntity(receiverNo, senderNo, failCallBackUrl, serviceChannel, null
					, null, msgTemplate, actionManagerNo, onServerType);
			/* 조립된 정보로 전송을 요청한다. */
			this.send(message);
		}
	}
	
	/**
	 * <pre>
	 * 개요 : 카카오 알림톡 API Transfer 데이터 조립 메서드
	 * 상세 : 카카오 전송 API에서 사용하는 데이터 조립 처리한다.
	 * </pre>
	 * @param receiverNo				수신 번호
	 * @param senderNo					발신 번호
	 * @param failCallBackUrl			대체문자 발송 실패 시 전달받을 URL
	 * @param serviceChannel			요청 채널
	 * @param smsContentWithBatch		대체문자 발송시 Content 정보
	 * @param smsTranTypeWithBatch		대체문자 발송시 Send Type 정보
	 * @param msgTemplate				알림톡 템플릿 정보
	 * @param actionManagerNo			요청 담당자 번호
	 * @param onServerType				서버 타입(미지정 시 STG)
	 * @return
	 */
	public KakaoTalkMessage createTransferMessageEntity(String receiverNo, String senderNo, String failCallBackUrl, 
			ServiceAppType serviceChannel, String smsContentWithBatch, Integer smsTranTypeWithBatch,
			MessageTemplate msgTemplate, String actionManagerNo, ServerType onServerType) {
		
		// 버튼 정보 문자열(버튼이 없으면 빈 문자열)
		String kkoBtnInfo = "";

		// 버튼 정보가 존재 하는 경우 문자열 포맷의 버튼 데이터를 생성한다.
		if(msgTemplate.getBtnInfos() != null 
				&& msgTemplate.getBtnInfos().size() > 0) {
			// The string format used here must match the FORMAT_STRING passed to setKkoBtnType
			// below. In the single-send paths it renders the buttons after their links were
			// mapped. msgTemplate must be non-null, because getBtnInfos is called on it without a
			// check.
			kkoBtnInfo = KakaoTalkTransferFormatUtils.convertButtonConstructorTypeFormat(msgTemplate.getBtnInfos(), BtnConstructorType.FORMAT_STRING);
		}
		// 입력된 서버타입이 없는 경우 STG 서버타입으로 지정하여 전송요청 처리
		if(null == onServerType) {
			// Only the local parameter is replaced, so a null server type is sent as STG.
			onServerType = ServerType.STG;
		}
		// 메세지 전송을 위한 데이터 생성
		KakaoTalkMessage message = KakaoTalkMessage.Builder()
				.setReceiverPhoneNum(receiverNo)
				.setSenderPhoneNum(senderNo)
				.setMessageTemplate(msgTemplate)
				.setFailCallBackUrl(failCallBackUrl)
				.setServiceChannel(serviceChannel)
				.setSmsContentWithBatch(smsContentWithBatch)
				.setSmsTranTypeWithBatch(smsTranTypeWithBatch)
				.setKkoBtnType(BtnConstructorType.FORMAT_STRING)
				.setKkoBtnInfo(kkoBtnInfo)
				.setActionManagerNo(actionManagerNo)
				.setOnServerType(onServerType)
				.build();
		return message;
	}
	
	/**
	 * <pre>
	 * 개요 : 카카오 알림톡 템플릿 정보 조회
	 * 상세 : 전달받은 템플릿 그룹 코드를 기반으로 버튼 정보를 포함한 템플릿 정보를 조회한다.
	 * </pre>
	 * @param templateGroupCode	템플릿 그룹 코드
	 * @throws			Exception 템플릿 정보가 없는 경우
	 * @return			MessageTemplate 템플릿 정보
	 */
	public MessageTemplate getTemplateInfo(String templateGroupCode) throws Exception {
		MessageTemplate messageTemplate = null;
 
		/* 템플릿 그룹 코드를 기반으로 템플릿 정보를 취득한다. */
		messageTemplate = kakaoTalkTemplatService.selectTemplateWithButton(templateGroupCode);
		// 템플릿 정보가 없으면 처리할 수 없으므로 차단처리
		if(messageTemplate == null) {
			String errMsg = "No template code information available.";
			// Callers depend on this throw instead of a null return.
			throw new KakaoTalkMsgConstructorFailException(errMsg);
		}

		return messageTemplate;
	}
	
	/**
	 * <pre>
	 * 개요 : 본문 및 버튼 링크 치환 데이터 매핑
	 * 상세 : 전달 받은 Map 데이터를 기반으로 본문 변수와 버튼 링크를 매핑처리
	 * </pre>
	 * @param msgTemplate			알림톡 템플릿 정보
	 * @param contentDataMap		템플릿 매핑 발송 데이터
	 * @param buttonLinkDataMap		버튼 링크 매핑 발송 데이터
	 * @throws Exception
	 * @return					변환 데이터가 적용된 템플릿 정보
	 */
	public MessageTemplate getDataMappingValByMap(MessageTemplate msgTemplate, Map<String, String> contentDataMap,
			 Map<Integer, HashMap<String, String>> buttonLinkDataMap) throws Exception{
		
		// contentDataMap must be non-null, because isEmpty() is called on it without a guard. An
		// empty map skips escaping but still goes through variable conversion.
		if(null == msgTemplate) {
			throw new IllegalArgumentException("MessageTemplate is required.");
		}
		// 전달 받은 데이터의 작은따옴표를 이스케이프 처리한다.
		if(!contentDataMap.isEmpty()) {
			// Single quotes are escaped in the data values before they are put into the template
			// content. The reassignment is local to this method.
			contentDataMap = KakaoTalkTransferFormatUtils.escapeSingleQuote(contentDataMap);
		}
		// 컨텐츠 템플릿의 메세지 변수(#{}) 값을 서비스 응용에 맞는 실제 데이터 값으로 변환한다. 
		msgTemplate.setContent(KakaoTalkTransferFormatUtils.convertVariableToDataByMap(contentDataMap, msgTemplate.getContent()));
		
		// 버튼 정보가 존재하는 경우 버튼 링크 데이터를 매핑한다.
		if(msgTemplate.getBtnInfos() != null && !msgTemplate.getBtnInfos().isEmpty()) {
			// The button list is mapped in place. getDataMappingButtonList returns the same list
			// it receives.
			msgTemplate.setBtnInfos(getDataMappingButtonList(msgTemplate.getBtnInfos(), buttonLinkDataMap));
		}
		return msgTemplate;
	}
	/**
	 * <pre>
	 * 개요 : 본문 및 버튼 링크 치환 데이터 매핑
	 * 상세 : 전달 받은 배열 데이터를 기반으로 본문 변수와 버튼 링크를 매핑처리
	 * </pre>
	 * @param msgTemplate			알림톡 템플릿 정보
	 * @param contentDataArray		템플릿 매핑 발송 데이터
	 * @param buttonLinkDataMap		버튼 링크 매핑 발송 데이터
	 * @throws Exception
	 * @return			변환 데이터가 적용된 템플릿 정보
	 */
	public MessageTemplate getDataMappingValByArr(MessageTemplate msgTemplate, String[] contentDataArray,
			Map<Integer, HashMap<String, String>> buttonLinkDataMap) throws Exception{
		
		// Unlike the Map variant, a null contentDataArray is allowed. It skips escaping and is
		// passed to the array conversion as null.
		if(null == msgTemplate) {
			throw new IllegalArgumentException("MessageTemplate is required.");
		}
		// 전달 받은 데이터의 작은따옴표를 이스케이프 처리한다.
		if(null != contentDataArray) {
			// Escaping is done before substitution, matching the Map variant.
			contentDataArray = KakaoTalkTransferFormatUtils.escapeSingleQuote(contentDataArray);
		}
		// 컨텐츠 템플릿의 메세지 변수(#{}) 값을 서비스 응용에 맞는 실제 데이터 값으로 변환한다. 
		msgTemplate.setContent(KakaoTalkTransferFormatUtils.convertVariableToDataByArray(contentDataArray, msgTemplate.getContent()));
		
		// 버튼 정보가 존재하는 경우 버튼 링크 데이터를 매핑한다.
		if(msgTemplate.getBtnInfos() != null && !msgTemplate.getBtnInfos().isEmpty()) {
			// The template's own button objects are changed here.
			msgTemplate.setBtnInfos(getDataMappingButtonList(msgTemplate.getBtnInfos(), buttonLinkDataMap));
		}
		return msgTemplate;
	}
	
	/**
	 * <pre>
	 * 개요 : 버튼 링크 치환 데이터 매핑
	 * 상세 : 전달 받은 데이터를 기반으로 WEB LINK / APP LINK 버튼의 링크 매핑처리
	 * </pre>
	 * @param buttonInfoList	버튼 정보 목록
	 * @param buttonMappingData	버튼 순번별 링크 매핑 데이터
	 * @throws Exception
	 * @return			변환 데이터가 추가된 버튼 객체
	 */
	public List<ButtonInfo> getDataMappingButtonList(List<ButtonInfo> buttonInfoList, Map<Integer, HashMap<String, String>> buttonMappingData) throws Exception {
		// isNone is true exactly when no mapping data was passed. It is given to the converter
		// together with a null btnInfo.
		boolean isNone = false;
		
		/* 1) 적용된 버튼 객체가 존재하지 않을 경우 */
		if(null == buttonInfoList) {
			throw new IllegalArgumentException("Operation necessary parameter is null.");
		}
		
		/* 2) 버튼 객체 내부에서 사용하는 메세지 변수 값을 순차적으로 조회하여 실제 값으로 변환한다. */
		for(ButtonInfo btn : buttonInfoList) {
			
			HashMap<String, String> btnInfo = null;
			// 버튼 링크 매핑 데이터가 존재하는지 확인한다.
			if(null != buttonMappingData) {
				// Lookup is keyed by the button's seq. A seq with no entry gives a null btnInfo
				// while isNone stays false.
				btnInfo = buttonMappingData.get(btn.getSeq());
			}else {
				isNone = true;
			}
			// 버튼이 WEB LINK 타입일경우 데이터 매핑처리 진행한다. 
			if(btn.getType().equals(ButtonType.WEB_LINK.getCode())) {
				btn.setMobileUrl(KakaoTalkTransferFormatUtils.convertVariableToDataByMap(btnInfo, btn.getMobileUrl(), isNone));
				btn.setPcUrl(KakaoTalkTransferFormatUtils.convertVariableToDataByMap(btnInfo, btn.getPcUrl(), isNone));
			}
			// 버튼이 APP LINK 타입일경우 데이터 매핑처리 진행한다. 
			else if(btn.getType().equals(ButtonType.APP_LINK.getCode())) {
				btn.setSchemeAndroid(KakaoTalkTransferFormatUtils.convertVariableToDataByMap(btnInfo, btn.getSchemeAndroid(), isNone));
				btn.setSchemeIos(KakaoTalkTransferFormatUtils.convertVariableToDataByMap(btnInfo, btn.getSchemeIos(), isNone));
			}
		}
		// The same list that was passed in is returned, with its buttons changed in place.
		return buttonInfoList;
	}
}
