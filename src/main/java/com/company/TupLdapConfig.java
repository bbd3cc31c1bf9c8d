/*
 * Mutable holder of LDAP connection settings, filled through setters and read by
 * TupLdapParam.getLdapConfig, which turns its fields into XML elements for the native start and
 * config calls. Unset string fields stay null and unset int fields stay 0, and the XML receives
 * them as the text "null" and "0".
 */
package com.company;

public class TupLdapConfig {
    private String ldapServerAddr;
    /**
     * Emitted under the element name baseon, which does not match the field name.
     */
    private String ldapBaseDn;
    private String ldapUserName;
    private String ldapUserPass;
    private String ldapDomain;
    private String searchAttrlList;
    /**
     * A plain int rather than a boolean; the number is copied into the ucisusessl element as is,
     * with no range check on the Java side.
     */
    private int ucIsUseSSL;
    private int ucLdapAuthType;
    private int usLdapServerPort;
    private int usMaxSearchNum;
    /**
     * Written as ucldapwaittime with no unit or range enforced here.
     */
    private int ucLdapWaitTime;
    /**
     * Emitted as the tlsversion element.
     */
    private int ucSupportSslVer;
    /**
     * Reached through getSslTimeout and setSslTimeout, whose names drop the uc prefix, and emitted
     * as tlstimeout.
     */
    private int ucSslTimeout;

    public String getLdapServerAddr() {
        return ldapServerAddr;
    }

    public void setLdapServerAddr(String ldapServerAddr) {
        this.ldapServerAddr = ldapServerAddr;
    }

    public String getLdapBaseDn() {
        return ldapBaseDn;
    }

    public void setLdapBaseDn(String ldapBaseDn) {
        this.ldapBaseDn = ldapBaseDn;
    }

    public String getLdapDomain() {
        return ldapDomain;
    }

    public void setLdapDomain(String ldapDomain) {
        this.ldapDomain = ldapDomain;
    }

    public String getLdapUserName() {
        return ldapUserName;
    }

    public void setLdapUserName(String ldapUserName) {
        this.ldapUserName = ldapUserName;
    }

    public String getLdapUserPass() {
        return ldapUserPass;
    }

    public void setLdapUserPass(String ldapUserPass) {
        this.ldapUserPass = ldapUserPass;
    }

    public String getSearchAttrlList() {
        return searchAttrlList;
    }

    public void setSearchAttrlList(String searchAttrlList) {
        this.searchAttrlList = searchAttrlList;
    }

    public int getUcIsUseSSL() {
        return ucIsUseSSL;
    }

    public void setUcIsUseSSL(int ucIsUseSSL) {
        this.ucIsUseSSL = ucIsUseSSL;
    }

    public int getUcLdapAuthType() {
        return ucLdapAuthType;
    }

    public void setUcLdapAuthType(int ucLdapAuthType) {
        this.ucLdapAuthType = ucLdapAuthType;
    }

    public int getUsLdapServerPort() {
        return usLdapServerPort;
    }

    public void setUsLdapServerPort(int usLdapServerPort) {
        this.usLdapServerPort = usLdapServerPort;
    }

    public int getUsMaxSearchNum() {
        return usMaxSearchNum;
    }

    public void setUsMaxSearchNum(int usMaxSearchNum) {
        this.usMaxSearchNum = usMaxSearchNum;
    }

    public int getUcLdapWaitTime() {
        return ucLdapWaitTime;
    }

    public void setUcLdapWaitTime(int ucLdapWaitTime) {
        this.ucLdapWaitTime = ucLdapWaitTime;
    }

    public int getUcSupportSslVer() {
        return ucSupportSslVer;
    }

    public void setUcSupportSslVer(int ucSupportSslVer) {
        this.ucSupportSslVer = ucSupportSslVer;
    }

    public int getSslTimeout() {
        return ucSslTimeout;
    }

    public void setSslTimeout(int sslTimeout) {
        this.ucSslTimeout = sslTimeout;
    }
}
