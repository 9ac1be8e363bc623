/*
 * Wraps a list of ButtonInfo and renders it as Gson JSON, as a caret- and pipe-delimited string,
 * or as an XML document. KakaoTalkTransferFormatUtils builds one instance per call and picks the
 * renderer from a BtnConstructorType. Each renderer walks the list in order and branches on the
 * button's type code. WL buttons carry mobile and PC URLs, AL buttons carry Android and iOS
 * schemes, and all other types carry only name and type. The list is held by reference, as set by
 * the constructor or setter.
 */
package com.soldelor.utils.notifier.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldelor.utils.notifier.domain.kakaotalk.ButtonInfo;

import java.util.List;

public class KakaoTalkBtnConstructorUtils {

	/**
	 * Only this field is written by toJson, because the shared Gson skips fields without Expose.
	 * It appears under the JSON key button, as in {"button":[...]}.
	 */
	@Expose
	@SerializedName("button")
	List<ButtonInfo> list;

	/**
	 * Shared by all instances; Gson instances can be used from several threads for toJson.
	 */
	protected static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public KakaoTalkBtnConstructorUtils(List<ButtonInfo> list) {
		this.list = list;
	}

	public List<ButtonInfo> getList() {
		return list;
	}

	public void setList(List<ButtonInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return toJson();
	}

	public String toJson() {
		return gson.toJson(this);
	}

	/**
	 * Joins buttons with | and each button's non-empty fields with ^. For example, a WL button
	 * named A with mobile URL m and no PC URL gives A^WL^m. An empty or null field is left out
	 * together with its ^, so field positions are not fixed.
	 */
	public String toFormatString() {
		StringBuilder builder = new StringBuilder();
		for (ButtonInfo btn: list) {
			// The separator depends on what has been written so far. If the first button yields no
			// text (empty name and empty type), no | is added before the next one.
			if (builder.length() > 0) 
				builder.append("|");
			// A null type throws NullPointerException here, so every button needs a type.
			if (btn.getType().compareTo("WL") == 0) {
				if (btn.getName() != null && btn.getName().compareTo("") != 0) {
					builder.append(btn.getName());
				}
				if (btn.getType() != null && btn.getType().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getType());
				}
				if (btn.getMobileUrl() != null && btn.getMobileUrl().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getMobileUrl());
				}
				if (btn.getPcUrl() != null && btn.getPcUrl().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getPcUrl());
				}
			} else if (btn.getType().compareTo("AL") == 0) {
				if (btn.getName() != null && btn.getName().compareTo("") != 0) {
					builder.append(btn.getName());
				}
				if (btn.getType() != null && btn.getType().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getType());
				}
				if (btn.getSchemeAndroid() != null && btn.getSchemeAndroid().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getSchemeAndroid());
				}
				if (btn.getSchemeIos() != null && btn.getSchemeIos().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getSchemeIos());
				}
			} else {
				if (btn.getName() != null && btn.getName().compareTo("") != 0) {
					builder.append(btn.getName());
				}
				if (btn.getType() != null && btn.getType().compareTo("") != 0) {
					builder.append("^");
					builder.append(btn.getType());
				}
			}
		}
		return builder.toString();
	}

	//<button_info>
	//	<button>
	//		<name>...</name>
	//		<type>WL</type>
	//		<mobile_url>...</mobile_url>
	//		<pc_url>...</pc_url>
	//	</button>
	//</button_info>
	public String toXml() {
		// Unlike toFormatString, every tag of the chosen branch is always written. A null value
		// becomes an empty element through escapeXml, and no whitespace is added between tags.
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\"?><button_info>");
		for (ButtonInfo btn: list) {
			// As in toFormatString, a null type throws NullPointerException at this comparison.
			if (btn.getType().compareTo("WL") == 0) {
				builder.append("<button>");
				builder.append("<name>");
				builder.append(escapeXml(btn.getName()));
				builder.append("</name>");
				builder.append("<type>");
				builder.append(escapeXml(btn.getType()));
				builder.append("</type>");
				builder.append("<mobile_url>");
				builder.append(escapeXml(btn.getMobileUrl()));
				builder.append("</mobile_url>");
				builder.append("<pc_url>");
				builder.append(escapeXml(btn.getPcUrl()));
				builder.append("</pc_url>");
				builder.append("</button>");
			} else if (btn.getType().compareTo("AL") == 0) {
				builder.append("<button>");
				builder.append("<name>");
				builder.append(escapeXml(btn.getName()));
				builder.append("</name>");
				builder.append("<type>");
				builder.append(escapeXml(btn.getType()));
				builder.append("</type>");
				builder.append("<scheme_android>");
				builder.append(escapeXml(btn.getSchemeAndroid()));
				builder.append("</scheme_android>");
				builder.append("<scheme_ios>");
				builder.append(escapeXml(btn.getSchemeIos()));
				builder.append("</scheme_ios>");
				builder.append("</button>");
			} else {
				builder.append("<button>");
				builder.append("<name>");
				builder.append(escapeXml(btn.getName()));
				builder.append("</name>");
				builder.append("<type>");
				builder.append(escapeXml(btn.getType()));
				builder.append("</type>");		
				builder.append("</button>");
			}
		}
		builder.append("</button_info>");
		return builder.toString();
	}

	// A null field is left empty, and &, < and > are written as entities.
	private static String escapeXml(String value) {
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
