package com.soldelor.utils.notifier.domain.kakaotalk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One button of a template. seq is the key of the button link data; type is a ButtonType code
 * such as WL or AL. The exposed fields are written to JSON under the names of the XML tags.
 */
public class ButtonInfo {

    private Integer seq;            //버튼 순번
    @Expose
    @SerializedName("name")
    private String name;            //버튼명
    @Expose
    @SerializedName("type")
    private String type;            //버튼 타입 코드
    @Expose
    @SerializedName("mobile_url")
    private String mobileUrl;       //WEB LINK 모바일 URL
    @Expose
    @SerializedName("pc_url")
    private String pcUrl;           //WEB LINK PC URL
    @Expose
    @SerializedName("scheme_android")
    private String schemeAndroid;   //APP LINK 안드로이드 스킴
    @Expose
    @SerializedName("scheme_ios")
    private String schemeIos;       //APP LINK iOS 스킴

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public String getSchemeAndroid() {
        return schemeAndroid;
    }

    public void setSchemeAndroid(String schemeAndroid) {
        this.schemeAndroid = schemeAndroid;
    }

    public String getSchemeIos() {
        return schemeIos;
    }

    public void setSchemeIos(String schemeIos) {
        this.schemeIos = schemeIos;
    }
}
