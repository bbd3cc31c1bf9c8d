/*
 * Mutable result record with two text values, a cookie and nine numeric codes, and it is the type
 * passed to TupLdapNotify callbacks. Every field is independent and starts as null, and nothing
 * here validates or links the fields.
 */
package com.company;

public class TupResultValue {
    /**
     * Text fields also start null, so an unset value and an empty string are different results.
     */
    private String caAttribute;
    private String caValue;
    private String cookie;
    /**
     * The numeric fields are boxed Integers, so a getter returns null for a field that was never
     * set, and unboxing that result into an int throws NullPointerException.
     */
    private Integer ulCode;
    private Integer ulFlag;
    private Integer ulIndex;
    private Integer ulMsgId;
    private Integer ulNum;
    private Integer ulRetCode;
    private Integer ulSeqNo;
    private Integer ulVersion;

    public String getCaAttribute() {
        return caAttribute;
    }

    public String getCaValue() {
        return caValue;
    }

    public String getCookie() {
        return cookie;
    }

    public Integer getUlCode() {
        return ulCode;
    }

    public Integer getUlFlag() {
        return ulFlag;
    }

    public Integer getUlIndex() {
        return ulIndex;
    }

    public Integer getUlMsgId() {
        return ulMsgId;
    }

    public Integer getUlNum() {
        return ulNum;
    }

    public Integer getUlRetCode() {
        return ulRetCode;
    }

    public Integer getUlSeqNo() {
        return ulSeqNo;
    }

    public Integer getUlVersion() {
        return ulVersion;
    }

    public void setCaAttribute(String caAttribute) {
        this.caAttribute = caAttribute;
    }

    public void setCaValue(String caValue) {
        this.caValue = caValue;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setUlCode(Integer ulCode) {
        this.ulCode = ulCode;
    }

    public void setUlFlag(Integer ulFlag) {
        this.ulFlag = ulFlag;
    }

    public void setUlIndex(Integer ulIndex) {
        this.ulIndex = ulIndex;
    }

    public void setUlMsgId(Integer ulMsgId) {
        this.ulMsgId = ulMsgId;
    }

    public void setUlNum(Integer ulNum) {
        this.ulNum = ulNum;
    }

    public void setUlRetCode(Integer ulRetCode) {
        this.ulRetCode = ulRetCode;
    }

    public void setUlSeqNo(Integer ulSeqNo) {
        this.ulSeqNo = ulSeqNo;
    }

    public void setUlVersion(Integer ulVersion) {
        this.ulVersion = ulVersion;
    }
}
