/*
 * Holds one contact entry from an LDAP search: a String per directory attribute, plus the two int
 * codes eType and resultContactType. Each getter returns the field as stored, and each setter
 * overwrites it with no check, so a null value is kept. In a new instance every String is null and
 * both ints are 0. After clear() every String is "" and both ints are 0, so code that tests for
 * null sees a cleared object differently from a fresh one. The static LDAPC_RESULT_* codes are
 * never read by this class.
 */
package com.huawei.common;

public class LdapSearchResultContact {
    /**
     * There are eight consecutive codes, 1001 to 1008. LDAPC_RESULT_BUTT is 0xFF (255), which lies
     * outside that run.
     */
    public static final int LDAPC_RESULT_SIPIDENTITY = 1001;
    public static final int LDAPC_RESULT_H323IDENTITY = 1002;
    public static final int LDAPC_RESULT_H320IDENTITY = 1003;
    public static final int LDAPC_RESULT_SIPIDENTITYCT = 1004;
    public static final int LDAPC_RESULT_SIPIdentityVCC = 1005;
    public static final int LDAPC_RESULT_LYNCUC = 1006;
    public static final int LDAPC_RESULT_E1IDENTITY = 1007;
    public static final int LDAPC_RESULT_4E1IDENTITY = 1008;
    public static final int LDAPC_RESULT_BUTT = 0xFF;

    private String ou;
    private String cn;
    private String displayName;
    private String mail;
    private String telephoneNumber;
    private String mobile;
    private String homePhone;
    private String postalAddress;
    private String uid;
    /**
     * Pairs with the attribute that LdapParam.LDAP_ATTRIBUTE_STR_DN names, "EntryUuid".
     */
    private String entryUUID;
    private String TPh323IdentitydialedDigitsM;
    private String TPh323IdentitytransportIDM;
    private String h323IdentitydialedDigits;
    /**
     * The attribute name "h323IdentityURL-ID" contains a hyphen, which a Java identifier cannot
     * hold, so the field name drops it.
     */
    private String h323IdentityURLID;
    private String h323IdentitytransportID;
    private String h320IdentityCC;
    private String h320IdentityNDC;
    private String h320IdentitySN;
    private String TPSIPIdentitySIPURIM;
    private String TPSIPIdentityAddressM;
    private String SIPIdentitySIPURI;
    private String SIPIdentityAddress;
    private String CTSIPIdentitydialedDigits;
    private String VCCIdentityNumber;
    /**
     * An int code that this class never range-checks. It is 0 by default and after clear().
     */
    private int eType;
    /**
     * The two fields that follow match the hyphenated attributes msRTCSIP-Line and
     * msRTCSIP-PrimaryUserAddress, with the hyphens dropped.
     */
    private String LyncUCmsRTCSIPLine;
    private String LyncmsRTCSIPPrimaryUserAddress;
    /**
     * The explicit 0 equals Java's default, so a new instance and a cleared instance agree on this
     * field.
     */
    private int resultContactType = 0;
    /**
     * Pairs with the "E14E1IdentityNumber" attribute and filter prefix in LdapParam.
     */
    private String E14E1IdentityNumber;
    /**
     * Pairs with LdapParam.LDAP_TPTYPE codes such as "6" and "7". Since this field is a String,
     * compare it with equals().
     */
    private String TPtype;

    public String getOu() {
        return ou;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public String getCn() {
        return cn;
    }
    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMail() {
        return mail;
    }
    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }
    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomePhone() {
        return homePhone;
    }
    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getPostalAddress() {
        return postalAddress;
    }
    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getEntryUUID() {
        return entryUUID;
    }
    public void setEntryUUID(String entryUUID) {
        this.entryUUID = entryUUID;
    }

    public String getTPh323IdentitydialedDigitsM() {
        return this.TPh323IdentitydialedDigitsM;
    }
    public void setTPh323IdentitydialedDigitsM(String value)
    {
        this.TPh323IdentitydialedDigitsM = value;
    }

    public String getTPh323IdentitytransportIDM() {
        return this.TPh323IdentitytransportIDM;
    }
    public void setTPh323IdentitytransportIDM(String value)
    {
        this.TPh323IdentitytransportIDM = value;
    }

    public String getH323IdentitydialedDigits() {
        return this.h323IdentitydialedDigits;
    }
    public void setH323IdentitydialedDigits(String h323IdentitydialedDigits) {
        this.h323IdentitydialedDigits = h323IdentitydialedDigits;
    }

    public String getH323IdentityURLID() {
        return this.h323IdentityURLID;
    }
    public void setH323IdentityURLID(String h323IdentityURLID) {
        this.h323IdentityURLID = h323IdentityURLID;
    }

    public String getH323IdentitytransportID() {
        return this.h323IdentitytransportID;
    }
    public void setH323IdentitytransportID(String h323IdentitytransportID) {
        this.h323IdentitytransportID = h323IdentitytransportID;
    }

    public String getH320IdentitySN() {
        return this.h320IdentitySN;
    }
    public void setH320IdentitySN(String h320IdentitySN) {
        this.h320IdentitySN = h320IdentitySN;
    }

    public String getTPSIPIdentitySIPURIM() {
        return this.TPSIPIdentitySIPURIM;
    }
    public void setTPSIPIdentitySIPURIM(String value)
    {
        this.TPSIPIdentitySIPURIM = value;
    }

    public String getTPSIPIdentityAddressM() {
        return this.TPSIPIdentityAddressM;
    }
    public void setTPSIPIdentityAddressM(String value)
    {
        this.TPSIPIdentityAddressM = value;
    }

    public String getSIPIdentitySIPURI() {
        return this.SIPIdentitySIPURI;
    }
    public void setSIPIdentitySIPURI(String value)
    {
        this.SIPIdentitySIPURI = value;
    }

    public String getCTSIPIdentitydialedDigits() {
        return this.CTSIPIdentitydialedDigits;
    }
    public void setCTSIPIdentitydialedDigits(String value)
    {
        this.CTSIPIdentitydialedDigits = value;
    }

    public String getVCCIdentityNumber() {
        return this.VCCIdentityNumber;
    }
    public void setVCCIdentityNumber(String value)
    {
        this.VCCIdentityNumber = value;
    }

    public String getLyncUCmsRTCSIPLine()
    {
        return this.LyncUCmsRTCSIPLine;
    }
    public void setLyncUCmsRTCSIPLine(String value)
    {
        this.LyncUCmsRTCSIPLine = value;
    }

    public String getLyncmsRTCSIPPrimaryUserAddress() {
        return this.LyncmsRTCSIPPrimaryUserAddress;
    }
    public void setLyncmsRTCSIPPrimaryUserAddress(String value) {
        this.LyncmsRTCSIPPrimaryUserAddress = value;
    }

    /**
     * The accessor names keep the lowercase "e" of the field eType, giving geteType rather than
     * getEType.
     */
    public int geteType() {
        return eType;
    }
    public void seteType(int eType) {
        this.eType = eType;
    }

    public String getH320IdentityCC() {
        return this.h320IdentityCC;
    }
    public void setH320IdentityCC(String h320IdentityCC) {
        this.h320IdentityCC = h320IdentityCC;
    }

    public String getH320IdentityNDC() {
        return this.h320IdentityNDC;
    }
    public void setH320IdentityNDC(String h320IdentityNDC) {
        this.h320IdentityNDC = h320IdentityNDC;
    }

    /**
     * Returns 0 until set, whether the object is new or has just been cleared.
     */
    public int getResultContactType() {
        return resultContactType;
    }
    public void setResultContactType(int resultContactType) {
        this.resultContactType = resultContactType;
    }

    public String getSIPIdentityAddress() {
        return SIPIdentityAddress;
    }
    /**
     * The parameter sIPIdentityAddress differs from the field only in letter case. Java is
     * case-sensitive, so the unqualified name on the left side is the field SIPIdentityAddress and
     * not the parameter.
     */
    public void setSIPIdentityAddress(String sIPIdentityAddress) {
        SIPIdentityAddress = sIPIdentityAddress;
    }

    public String getE14E1IdentityNumber() {
        return this.E14E1IdentityNumber;
    }
    /**
     * Stores the value as given. No check of its format is made here.
     */
    public void setE14E1IdentityNumber(String value)
    {
        this.E14E1IdentityNumber = value;
    }

    public String getTPtype() {
        return this.TPtype;
    }
    /**
     * Like the other setters, this accepts null and any text. It is clear() that turns the field
     * into "" rather than null.
     */
    public void setTPtype(String value)
    {
        this.TPtype = value;
    }

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Resets all 30 fields: each String to "" and eType and resultContactType to 0. One instance
     * can then be reused per search entry without keeping values from the previous entry. A getter
     * called after clear() returns "", never null, until a setter stores null again. Any field
     * added later must also be reset here, or its old value will carry over into the next entry.
     */
    public void clear() {
        this.ou = "";
        this.cn = "";
        this.CTSIPIdentitydialedDigits = "";
        this.displayName = "";
        this.entryUUID = "";
        this.eType = 0;
        this.resultContactType = 0;
        this.h320IdentityCC = "";
        this.h320IdentityNDC = "";
        this.h320IdentitySN = "";
        this.h323IdentitydialedDigits = "";
        this.h323IdentitytransportID = "";
        this.h323IdentityURLID = "";
        this.homePhone = "";
        this.LyncmsRTCSIPPrimaryUserAddress = "";
        this.LyncUCmsRTCSIPLine = "";
        this.mail = "";
        this.mobile = "";
        this.postalAddress = "";
        this.SIPIdentitySIPURI = "";
        this.SIPIdentityAddress = "";
        this.telephoneNumber = "";
        this.TPh323IdentitydialedDigitsM = "";
        this.TPh323IdentitytransportIDM = "";
        this.TPSIPIdentityAddressM = "";
        this.TPSIPIdentitySIPURIM = "";
        this.VCCIdentityNumber = "";
        this.E14E1IdentityNumber = "";
        this.TPtype = "";
        this.uid = "";
    }
}
