/*
 * Public entry points for the LDAP disaster-recovery service. Each method turns its arguments into
 * strings, through TupLdapAdaptParam for configurations and TupLdapParam.getLdapCiperArray for the
 * cipher array, passes them to a native method and returns its int status. Start and config send
 * the full configuration, detect sends only the address list, and stop sends nothing. The native
 * library must already be loaded, or calls throw UnsatisfiedLinkError.
 */
package com.company;

public class TupLdapAdaptInterface {
    public int LdapDisasterRecoveryServiceStart(TupLdapAdaptConfig pstLdapAdaptCfg,int[] pulCipher){
    	return tupLdapDisasterRecoveryServiceStart(TupLdapAdaptParam.getLdapAdaptConfig(pstLdapAdaptCfg),TupLdapParam.getLdapCiperArray(pulCipher));
    }
    
    public int LdapDisasterRecoveryConfig(TupLdapAdaptConfig pstAdaptCfg){
    	return tupLdapDisasterRecoveryConfig(TupLdapAdaptParam.getLdapAdaptConfig(pstAdaptCfg));
    }
    
    public int LdapDisasterRecoveryServiceStop(){
    	return tupLdapDisasterRecoveryServiceStop();
    }
    
    /**
     * Uses getLdapAdaptDetect, so only the addresses and their count are sent, not the credentials
     * or the timeouts.
     */
    public int LdapDisasterRecoveryDetect(TupLdapAdaptConfig pTupLdapAdaptcfg){
    	return tupLdapDisasterRecoveryServiceDetect(TupLdapAdaptParam.getLdapAdaptDetect(pTupLdapAdaptcfg));
    }
	  
    
    private native int tupLdapDisasterRecoveryServiceStart(String pstLdapAdaptCfg,String pulCipher);
    
    private native int tupLdapDisasterRecoveryConfig(String pstLdapAdaptCfg);
    
    private native int tupLdapDisasterRecoveryServiceStop();
    
    private native int tupLdapDisasterRecoveryServiceDetect(String pstLdapAdaptCfg);

}
