/*
 * Prepares the text parts of a KakaoTalk message. It renders button lists through
 * KakaoTalkBtnConstructorUtils in a chosen BtnConstructorType format and fills #{name}
 * placeholders in message content from a map or an array. It also doubles single quotes in values.
 * All methods are static and independent of each other, so nothing makes callers escape values
 * before substituting them.
 */
package com.soldelor.utils.notifier.utils;

import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;
import com.soldelor.utils.notifier.typehandlers.BtnConstructorType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KakaoTalkTransferFormatUtils {

	public static String convertButtonConstructorTypeFormat(List<ButtonInfo> btnInfos) {
		// Defaults to the caret- and pipe-delimited format.
		return convertButtonConstructorTypeFormat(btnInfos, BtnConstructorType.FORMAT_STRING);
	}

	public static String convertButtonConstructorTypeFormat(List<ButtonInfo> btnInfos, BtnConstructorType btnConstructorType) {
        // An empty list is rejected with NullPointerException, and a null list throws one from
        // isEmpty itself.
        if (btnInfos.isEmpty()) {
            throw new NullPointerException("Operation necessary parameter is null.");
        }
        
		// Convert Button Constructor Type Format
        String strButtonInfo = "";
		KakaoTalkBtnConstructorUtils constructorTypeFormatUtils = new KakaoTalkBtnConstructorUtils(btnInfos);
		// A null format matches no branch, so the result is an empty string.
		if (BtnConstructorType.FORMAT_STRING.equals(btnConstructorType)
				) {
			strButtonInfo = constructorTypeFormatUtils.toFormatString();
		} else if (BtnConstructorType.JSON.equals(btnConstructorType)) {
			strButtonInfo = constructorTypeFormatUtils.toJson();
		} else if (BtnConstructorType.XML.equals(btnConstructorType)) {
			strButtonInfo = constructorTypeFormatUtils.toXml();
		}
        return strButtonInfo;
	}

	// * sample
	// #{type1}, #{type2} ...
	private final static String CONTENT_FILTER_REGEX = "\\#[\\{]([^}]*)[\\}]"; 
	private final static String CONTENT_ESCAPE_REGEX = "'";
	/**
	 * Passes isNoneData as false, so every placeholder needs a mapped value.
	 */
	public static String convertVariableToDataByMap(Map<String, String> dataMap, String targetContent) {
		return convertVariableToDataByMap(dataMap, targetContent, false);
	}
	
	// isNoneData(true) 이면 모든 변수를 공백으로 치환
	public static String convertVariableToDataByMap(Map<String, String> dataMap, String targetContent,
			boolean isNoneData) {
				
		// Content must be non-empty; null content throws from isEmpty.
		if (targetContent.isEmpty()) {
            throw new NullPointerException("Message Content is Empty.");
        }

        // 전송대상 메시지 안에 변수 포함여부 
        // # { } 형식 문자열 포함 여부 
        Pattern pattern = Pattern.compile(CONTENT_FILTER_REGEX);
        Matcher matcher = pattern.matcher(targetContent);
        boolean result = matcher.find();
        // Content with no placeholder is returned unchanged and dataMap is never read.
        if (result) { 
        	
            // With isNoneData true the map is never read, so an empty map is accepted.
            if (!isNoneData && dataMap.isEmpty()) {
                throw new NullPointerException("Operation necessary parameter is null.");
            }

            StringBuffer sb = new StringBuffer();
            do {
            	// #{변수명}에서 변수명만을 추출하여 변수명에 해당하는 값을 매핑테이블에서 조회
            	String tokenKey = matcher.group(1);
            	String replacement = "";
            	try {
            		// A missing key makes get return null, quoteReplacement throws on it, and the
            		// exception is rethrown naming the key. Quoting keeps $ and \ literal, so
            		// {name=A$1} turns Hi #{name} into Hi A$1.
            		replacement = Matcher.quoteReplacement(isNoneData ? "" : dataMap.get(tokenKey));
            	} catch (NullPointerException ex) {
            		throw new NullPointerException("Variable mapping key is null : " + tokenKey);
            	}
            	// appendReplacement copies the text since the previous match and then the value.
            	// appendTail later adds whatever follows the last replaced match.
            	matcher.appendReplacement(sb, replacement);
            	result = matcher.find();
            } while (result);
            matcher.appendTail(sb);
            return sb.toString();
        }
		return targetContent;
	}

	// #{...} 변수를 배열 순서대로 치환
	public static String convertVariableToDataByArray(String[] dataArray, String targetContent) {

		if (targetContent.isEmpty()) {
			throw new NullPointerException("Message Content is Empty.");
		}

		// 전송대상 메시지 안에 변수 포함여부 
		// # { } 형식 문자열 포함 여부 
		Pattern pattern = Pattern.compile(CONTENT_FILTER_REGEX);
		Matcher matcher = pattern.matcher(targetContent);
		boolean result = matcher.find();
		if (result) {

			// The array is checked only once a placeholder is found.
			if (null == dataArray) {
				throw new NullPointerException("Operation necessary parameter is null.");
			}

			StringBuffer sb = new StringBuffer();
			// Placeholders are filled in order of appearance starting at index 0. An empty array
			// throws ArrayIndexOutOfBoundsException at index 0, and a null element throws from
			// quoteReplacement.
			int i = 0; // #{순서대로} 정렬된 변수 
			do {
				String replacement = Matcher.quoteReplacement(dataArray[i]);
				matcher.appendReplacement(sb, replacement);
				result = matcher.find();

				i++;
			} while (result && i < dataArray.length);
			matcher.appendTail(sb);
			return sb.toString();
		}
		return targetContent;
	}

    // SQL Parameter Escape 처리 
    public static Map<String, String> escapeSingleQuote(Map<String, String> dataMap) {
        // Edits the given map in place through Entry.setValue and returns the same map. A null
        // value throws NullPointerException at contains. For example, O'Neil becomes O''Neil.
        Set<Map.Entry<String, String>> set = dataMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        String str = "";
        while (iterator.hasNext()) {
            Map.Entry<String, String> e = iterator.next();
            str = e.getValue();
            if (str.contains(CONTENT_ESCAPE_REGEX)) {
                str = str.replaceAll(CONTENT_ESCAPE_REGEX, "''");
                e.setValue(str);
            }
        }
        return dataMap;
    }

    // SQL Parameter Escape 처리
    public static String[] escapeSingleQuote(String[] dataArray) {
        // A null or empty array is returned as is; otherwise elements are replaced in place, and a
        // null element throws.
        if (null != dataArray && !(dataArray.length == 0)) {
            for (int i = 0; i < dataArray.length; i++) {
                if (dataArray[i].contains(CONTENT_ESCAPE_REGEX)) {
                    dataArray[i] = dataArray[i].replaceAll(CONTENT_ESCAPE_REGEX, "''");
                }
            }
        }
        return dataArray;
    }
}
