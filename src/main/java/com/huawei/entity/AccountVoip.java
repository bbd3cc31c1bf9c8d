/*
 * Keeps VoIP state for an account: the account name and domain, whether VoIP is logged in, whether
 * VoIP and its 3G variant are switched on, and whether the login is anonymous. Each value is read
 * and written through its own getter and setter. The two ability switches start true and the
 * logged-in flag starts false.
 */
package com.huawei.entity;

public class AccountVoip {
    /**
     * voip帐号
     */
    private String voipAccount;
    
    /**
     * 是否已登录Voip
     */
    private boolean voipFlag = false;

    /**
     * Voip能力开关
     */
    private boolean voipAbility = true;

    /**
     * Voip 3G能力开关
     */
    private boolean voip3GAbility = true;

    /**
     * Voip域名
     */
    private String domain;

    /**
     * 是否是匿名登录
     */
    private boolean isAnonymousLogin;

    /**
     * @return String
     */
    public String getVoipAccount() {
        return voipAccount;
    }

    /**
     * @param voipAccount String
     */
    public void setVoipAccount( String voipAccount ) {
        this.voipAccount = voipAccount;
    }

    /**
     * @return boolean
     */
    public boolean isVoipFlag() {
        return voipFlag;
    }

    /**
     * @param voipFlag boolean
     */
    public void setVoipFlag( boolean voipFlag ) {
        this.voipFlag = voipFlag;
    }
    
    /**
     * @return String
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @param domain String
     */
    public void setDomain( String domain ) {
        this.domain = domain;
    }
    
    /**
     * @return boolean
     */
    public boolean isVoipAbility() {
        return voipAbility;
    }

    /**
     * @return boolean
     */
    public boolean isAnonymousLogin() {
        return isAnonymousLogin;
    }

    /**
     * @param isAnonymousLogin boolean
     */
    public void setAnonymousLogin( boolean isAnonymousLogin ) {
        this.isAnonymousLogin = isAnonymousLogin;
    }

    /**
     * 
     *@param isOpen
     */
    public void setVoipAbility(boolean isOpen) {
        // isOpen sets only the general VoIP switch; the 3G switch is changed separately through
        // setVoip3GAbility.
        this.voipAbility=isOpen;
    }

    /**
     * @return boolean
     */
    public boolean isVoip3GAbility() {
        return voip3GAbility;
    }

    /**
     * @param voip3GAbility boolean
     */
    public void setVoip3GAbility( boolean voip3GAbility ) {
        this.voip3GAbility = voip3GAbility;
    }
    
    /**
     * 
     * Voip相关的字段数据重置
     *
     */
    public void resetData() {
        // Only the logged-in flag is cleared; account, domain, both ability switches and the
        // anonymous flag keep their values for the next login.
        voipFlag = false;
    }
}
