package com.huawei.tupcontacts;

import com.company.TupIpAddress;
import com.company.TupIpDetectManager;
import com.company.TupIpDetectResult;
import com.company.TupLdapAdaptConfig;
import com.company.TupLdapAdaptInterface;
import com.company.TupLdapManager;
import com.company.TupLdapNotify;
import com.company.TupResultValue;
import com.huawei.application.BaseApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LdapSearchResultContact;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataManager;
import com.huawei.utils.AnalysisUtil;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements TupLdapNotify so that TupLdapManager, which is built with this object, delivers
 * search results to onTupLdapCallBack. Use getIns rather than the constructor, because all search
 * state lives in this one shared object.
 */
public class TupLdapContactManager implements TupLdapNotify
{
    public static final int[] cipecrArray = new int[] { 50331695, 50331701, 50331708, 50331709, 50331804 };

    private static final int MULTI_IP_NUM = 8;
    
    private static TupLdapContactManager instance;

    private static final String LDAP_STR_START = "*";
    
    private static final String LDAP_STR_WILDCARD = "*)";
    
    private static final String LDAP_STR_AND_HEAD = "(&";
    
    private static final String LDAP_STR_AND_END = ")";
    
    private static final String LDAP_STR_OR_HEAD = "(|";
    
    private static final String LDAP_STR_OR_END = ")";
    
    private static final String LDAP_FILTER_STR_DN = "(entryUUID=";
                                        
    // attributes matched by a keyword search
    private static final String[] ldapFilter =
    { "(cn=", "(displayName=", "(mail=", "(mobile=", "(postalAddress=", "(telephoneNumber=",

    "(h323IdentitydialedDigits=", "(h320IdentitySN=",

    "(SIPIdentitySIPURI=", "(CTSIPIdentitydialedDigits=", "(VCCIdentityNumber=", "(msRTCSIP-Line=",
            "(msRTCSIP-PrimaryUserAddress=", "(TPh323IdentitydialedDigitsM=", "(TPh323IdentitytransportIDM=",
            "(TPSIPIdentityAddressM=", "(TPSIPIdentitySIPURIM=", "(SIPIdentityAddress=", "(E14E1IdentityNumber=",
            "(TPtype=" };

    private String defaultBaseDN;
    
    private static final String LDAP_IP_ADDRESS_PORT = "389";
   
    private static final String LDAPS_IP_ADDRESS_PORT = "636";
    
    private boolean bIsInit = false;

    private boolean bHasLoadSo = false;
    
    /**
     * Maps SEARCH_TYPE.KEY or SEARCH_TYPE.DN to the sequence number of the newest search of that
     * kind. A result whose number matches neither entry is ignored, and an entry is removed once
     * its search completes.
     */
    private Map<Byte, Integer> searchSeqMap;
    
    /**
     * Holds at most one entry after ldapSearchByDN: the key is the last batch's sequence number
     * and the value lists every batch whose LdapSearch call returned 0. isValidDNSearch uses it to
     * accept results from the earlier batches.
     */
    private Map<Integer,List<Integer>> dnSearchSeqNoMap;
    
    /**
     * Result index of the entry now being collected into ldapSearchResultContact. It is -1 before
     * the first data callback and again after each completion callback, so the next data callback
     * always counts as a new entry.
     */
    private int iParsingContactIndex = -1;
    
    /**
     * Guarded by LOCK_LDAP_LISTENER. It is iterated under that lock in onSearchCompleted, so a
     * listener that registers or unregisters from inside its callback on the same thread would
     * change the list while it is being iterated.
     */
    private List<TupLdapContactNotify> ldapListenerList = new LinkedList<TupLdapContactNotify>();
    
    private ScheduledExecutorService synLocalContactTimer;
    
    private List<TupIpAddress> ipAddressesList = new ArrayList<TupIpAddress>(0);
    
    /**
     * The zero-length arrays here and below serve only as monitor objects for synchronized blocks;
     * their contents are never used.
     */
    private byte[] LOCK_LDAP_LISTENER = new byte[0];
    
    /**
     * Last sequence number handed out by getSearchSeqNo; values run from 1 to 65535.
     */
    private int iCurSeqNo = 0;
    
    private SearchInfo searchInfo;
    
    private LdapSearchResultContact ldapSearchResultContact;

    private List<PersonalContact> parseTEContactList;
    
    private List<PersonalContact> searchResultContactList;
    
    private byte[] LOCK_SEARCH_RESULT = new byte[0];
    
    private List<PersonalContact> updateResultContactList;
    
    private byte[] LOCK_UPDATE_RESULT = new byte[0];
    
    private byte[] LOCK_KEY_SEARCH = new byte[0];
    
    private byte[] LOCK_DN_SEARCH = new byte[0];
    
    /**
     * Sort attribute passed to LdapSearch. Key searches may set it to telexNumber or cn, and DN
     * searches reset it to null; otherwise it keeps the value the previous search left.
     */
    private String strSortAttr = null;

    /**
     * Paging cookie returned by a successful search. It is passed back to continue a keyword
     * search on the next page, and a null or empty value tells listeners the result set is
     * complete.
     */
    private String strCookie = null;

    /**
     * 50 for keyword searches and 0 for DN searches; doLdapDisasterRecoveryDetect reuses whatever
     * value is current.
     */
    private int iPageSize = 0;

    /**
     * tempStrFilter, tempSeqNo and tempOptScope keep the parameters of the last keyword search so
     * that doLdapDisasterRecoveryDetect can send it again after switching servers.
     */
    private String tempStrFilter = "";

    private int tempSeqNo = 0;

    private int tempOptScope = 0;

    /**
     * Written as a side effect of obtainLdapSipContactNum ("sip:" or empty) and read right after
     * by ldap2TEContact, so the two calls must stay in that order.
     */
    private String numberPrefix = "";

	/**
	 * Space-separated attribute names requested from the server, built by getTLAConfig and reused
	 * by ldapSearchByKey when it changes the base DN.
	 */
	private String searchAttrlList;

	/**
	 * Modes 0 and 1 force plain sockets, plain LDAP and ports ending in 389; any other value,
	 * including the default 3, keeps each address's own SSL choice.
	 */
	private int fireWallMode = 3;

	private String logSvaePath = null;

	private int logLevel = -1;

	private int maxSizeKB = -1;

    /**
     * Keys for searchSeqMap; boxed Byte constants so they can be used directly as map keys.
     */
    public static final class SEARCH_TYPE
    {
        public static final Byte KEY = 0;
        public static final Byte DN = 1;
    }
    
    /**
     * Lazily creates the single instance. The method is synchronized, so concurrent first calls
     * cannot create two instances.
     */
    public static synchronized TupLdapContactManager getIns()
    {
        if (instance == null)
        {
            instance = new TupLdapContactManager();
        }
        return instance;
    }
    
	TupLdapManager tupLdapStackManager;
	TupIpDetectManager tupIpDetectManager;
	TupIpAddress tupIpAddress;
	TupIpDetectResult tupIpDetectResult;
	TupLdapAdaptInterface tupLdapAdaptInterface;
	
	/**
	 * Returns true right away if the manager is already initialised, and false if baseDn is empty.
	 * Otherwise it creates the stack and adapter objects, loads the native library once,
	 * initialises it, builds the configuration and sets the stack's log parameters.
	 */
	public boolean init(String baseDn, String ipAddresses, String userName, String userPass)
	{
	    LogSDK.i("ldap mananger init enter.");
	    if (bIsInit)
        {
            LogSDK.d("ldap manager has inited.");
            return true;
        }
	   
	    if (StringUtil.isStringEmpty(baseDn))
        {
            LogSDK.d("DN is empty.");
            return false;
        }
	    
		tupLdapStackManager = new TupLdapManager(this,BaseApp.getApp());
		
		tupLdapAdaptInterface = new TupLdapAdaptInterface();

		// bHasLoadSo survives uninit, so loadLib runs only once per manager instance, while
		// jniInit below runs on every init.
		if (!bHasLoadSo)
		{
			tupLdapStackManager.loadLib();
			bHasLoadSo = true;
		}
		else
		{
			LogSDK.d("ldap stack so has loaded.");
		}
		
		tupLdapStackManager.jniInit();
		
		// Besides building the configuration, getTLAConfig refills ipAddressesList and records
		// baseDn as defaultBaseDN; it returns null when the address string is empty.
		TupLdapAdaptConfig tupLdapAdaptConfig = getTLAConfig(baseDn, ipAddresses, userName, userPass);
		if (tupLdapAdaptConfig == null)
        {
		    return false;
        }
		
        // Log level and maximum size fall back to 0 and 3072 KB when they have not been set.
        String logSavePath = getLogSvaePath();
		// stack add log para interface.
		int iRet = tupLdapStackManager.LdapSetLogPara(1,
				getLogLevel(), getMaxSizeKB(), logSavePath, 0);
		if (iRet != 0)
		{
			LogSDK.e("start ldap stack log fail.");
		}
		LogSDK.e("tup start ldap service call failed.iRet:" + 1);
		return false;
	}
	
	
	/**
	 * Parses the addresses into ipAddressesList and fills a TupLdapAdaptConfig with those
	 * addresses, the credentials and fixed timing and size limits. It returns null only when the
	 * address string is empty. A string whose entries are all malformed still yields a config with
	 * an IP count of 0.
	 */
	public TupLdapAdaptConfig getTLAConfig(String baseDn, String ipAddresses, String userName, String userPass)
	{
	    if (!parseLdapIpAddressesToDetect(ipAddresses))
        {
	        LogSDK.e("there is no available ipAddress.");
	        return null;
        }

        TupLdapAdaptConfig tupLdapAdaptConfig = new TupLdapAdaptConfig();
		tupLdapAdaptConfig.setIpNum(ipAddressesList.size());
		
		LogSDK.i("ipAddressesList: " + ipAddressesList.size());
		
		// Fixed stack settings. The 50 passed as the maximum search number matches the page size
		// that ldapSearchByKey uses and the value it logs below.
		tupLdapAdaptConfig.setTimeOut(6);
		tupLdapAdaptConfig.setAddrsToDetect(ipAddressesList);
		tupLdapAdaptConfig.setLdapBaseDn(baseDn);
		tupLdapAdaptConfig.setLdapUserName(userName);
		tupLdapAdaptConfig.setLdapUserPass(userPass);
		tupLdapAdaptConfig.setUcLdapAuthType(1);
		
		tupLdapAdaptConfig.setUsMaxSearchNum(50);
		tupLdapAdaptConfig.setUcLdapWaitTime(30);
		tupLdapAdaptConfig.setSslVer(24);
		tupLdapAdaptConfig.setSslTimeout(15);
		
		// Socket type follows the same rule as SSL in parseLdapIpAddressesToDetect: firewall modes
		// 0 and 1 give type 1, any other mode gives type 0.
		int fireWallMode = this.fireWallMode;
		if (0 == fireWallMode || 1 == fireWallMode)
        {
            tupLdapAdaptConfig.setSocketType(1);
        }
		else
		{
		    tupLdapAdaptConfig.setSocketType(0);
		}
		
		// The two attribute lists are the same except that the isShenZhenGongAn variant also
		// requests ou, which parseLdapAtrribute stores as the department name.
		if (ConfigSDK.getIns().isShenZhenGongAn())
        {
            searchAttrlList = "cn displayname mail telephoneNumber mobile postalAddress uid EntryUuid ou "
                    + "TPh323IdentitydialedDigitsM TPh323IdentitytransportIDM h323IdentitydialedDigits "
                    + "h323IdentityURL-ID h323IdentitytransportID h320IdentityCC h320IdentityNDC h320IdentitySN "
                    + "TPSIPIdentitySIPURIM TPSIPIdentityAddressM SIPIdentitySIPURI SIPIdentityAddress "
                    + "CTSIPIdentitydialedDigits VCCIdentityNumber msRTCSIP-Line msRTCSIP-PrimaryUserAddress "
                    + "E14E1IdentityNumber TPtype";
        }
        else
        {
            searchAttrlList = "cn displayname mail telephoneNumber mobile postalAddress uid EntryUuid "
                    + "TPh323IdentitydialedDigitsM TPh323IdentitytransportIDM h323IdentitydialedDigits "
                    + "h323IdentityURL-ID h323IdentitytransportID h320IdentityCC h320IdentityNDC h320IdentitySN "
                    + "TPSIPIdentitySIPURIM TPSIPIdentityAddressM SIPIdentitySIPURI SIPIdentityAddress "
                    + "CTSIPIdentitydialedDigits VCCIdentityNumber msRTCSIP-Line msRTCSIP-PrimaryUserAddress "
                    + "E14E1IdentityNumber TPtype";
        }
        tupLdapAdaptConfig.setSearchAttrlList(searchAttrlList);

        LogSDK.i("ldap config(DN): " + baseDn);
        LogSDK.i("ldap config(UserName): " + userName);
        LogSDK.i("ldap config(MaxSearchNum): " + 50);
        LogSDK.i("ldap config(SocketType): " + tupLdapAdaptConfig.getSocketType());
        // Side effect: ldapSearchByKey builds its base DN from this value when searching by
        // organisational units.
        defaultBaseDN = baseDn;
        return tupLdapAdaptConfig;
	}

	/**
	 * Reconfigures the server list and credentials on the running adapter. Nothing happens after
	 * clearData if the address string is empty, so the address list is then left empty.
	 */
	public void setLdapConfigParam(String baseDn, String ipAddresses, String userName, String userPass)
	{
	    clearData();
	    TupLdapAdaptConfig tupLdapAdaptConfig = getTLAConfig(baseDn, ipAddresses, userName, userPass);
	    if (tupLdapAdaptConfig == null)
        {
            return;
        }
	    tupLdapAdaptInterface.LdapDisasterRecoveryConfig(tupLdapAdaptConfig);
	}
	
	private boolean parseLdapIpAddressesToDetect(String originAddress)
    {
        if (StringUtil.isStringEmpty(originAddress))
        {
            LogSDK.e("originAddress is null.");
            return false;
        }
        LogSDK.d("parseLdapIpAddressesToDetect : originAddress" + originAddress);
        // The list is rebuilt from scratch; the detect config and the adapter config share this
        // same list object.
        ipAddressesList.clear();
        String[] addresses = originAddress.split(";");
        int[] useSslFlag = new int[MULTI_IP_NUM];
        int ipListSize;
        if (addresses.length <= MULTI_IP_NUM)
        {
            ipListSize = addresses.length;
        }
        else
        {
            ipListSize = MULTI_IP_NUM;
        }
        for (int i = 0; i < ipListSize; i++)
        {
            try
            {
                String[] ipAddress = addresses[i].split("://");
                if (ipAddress.length < 2)
                {
                    LogSDK.d("the ipAddress is inValid.");
                    continue;
                }
                
                // Only the scheme "ldap", in any case, means plain LDAP. Any other scheme, for
                // example "ldaps", sets the SSL flag and defaults the port to 636 instead of 389.
                useSslFlag[i] = "LDAP".equals(ipAddress[0].toUpperCase()) ? 0 : 1;
                String ip = ipAddress[1];
                String port = (useSslFlag[i] == 0) ? LDAP_IP_ADDRESS_PORT
                        : LDAPS_IP_ADDRESS_PORT;
                // Bracketed IPv6 form. For "[fe80::1]:1636", ip becomes "fe80::1" and the port is
                // read from two characters past "]", giving "1636". For "[fe80::1]" alone the
                // scheme's default port is kept.
                if (ipAddress[1].contains("]"))
                {
                    int ipEnd = ipAddress[1].indexOf("]");
                    ip = ipAddress[1].substring(1, ipEnd);
                    if (ipEnd < (ipAddress[1].length() - 1))
                    {
                        port = ipAddress[1].substring(ipEnd + 2, ipAddress[1].length());
                    }
                }
                else if (ipAddress[1].contains(":"))
                {
                    int portIndex = ipAddress[1].indexOf(":");
                    ip = ipAddress[1].substring(0, portIndex);
                    port = ipAddress[1].substring(portIndex + 1, ipAddress[1].length());
                }
                tupIpAddress = new TupIpAddress();
                tupIpAddress.setIpAddr(ip);
                // A non-numeric port throws NumberFormatException here; the catch below logs it
                // and drops only this entry.
                int iPort = new Integer(port);
                tupIpAddress.setPort(iPort);
                if (fireWallMode != 0 && 1 != fireWallMode)
                {
                    tupIpAddress.setIsUseSSL(useSslFlag[i]);
                }
                else
                {
                    tupIpAddress.setIsUseSSL(0);
                    // plain LDAP: keep the thousands of the port and end it in 389
                    tupIpAddress.setPort((iPort / 1000) * 1000 + 389);
                }
                // tupIpAddress is a shared field, but a new object is created for each entry, so
                // every list element is distinct.
                ipAddressesList.add(tupIpAddress);
                LogSDK.i("tupIpAddress(Ip): " + tupIpAddress.getIpAddr());
                LogSDK.i("tupIpAddress(Port): " + tupIpAddress.getPort());
                LogSDK.i("tupIpAddress(IsUseSSL): " + tupIpAddress.getIsUseSSL());
            }
            catch (Exception e)
            {
                LogSDK.d("ldap address format error:" + e);
            }
        }
        return true;
    }
	
	/**
	 * Drops the detect manager reference and empties the address list that the adapter
	 * configuration shares; setLdapConfigParam calls this before parsing the new addresses.
	 */
	public void clearData()
	{
	    tupIpDetectManager = null;
        ipAddressesList.clear();
	}
	
	/**
	 * Tears the manager down and returns true when it was not initialised, when teardown finishes,
	 * and when an exception is caught. It returns false only when the adapter fails to stop, and
	 * in that case the native references are kept.
	 */
	public boolean uninit()
	{
	    LogSDK.i("Ldap Manager uninit enter.");
        // bIsInit is cleared while holding both search locks, so no search or callback can be
        // halfway through; later callbacks and searches see false and return early.
        synchronized (LOCK_KEY_SEARCH)
        {
            synchronized (LOCK_DN_SEARCH)
            {
                if (!bIsInit)
                {
                    return true;
                }
                LogSDK.d("Ldap Manager inited, uniniting.");
                bIsInit = false;
            }
        }
        
        // Pending searches are reported as failed first, so key-search listeners get a final
        // callback before the result lists are dropped. Any exception inside this block is logged,
        // and the references after the catch are released anyway.
        try
        {
            if (searchSeqMap.get(SEARCH_TYPE.KEY) != null)
            {
                int uKeyIndex = searchSeqMap.get(SEARCH_TYPE.KEY);
                LogSDK.i("ldap uninit, notify key search fail. SeqNo: " + String.valueOf(uKeyIndex));
                onSearchCompleted(uKeyIndex, false);
            }
            if (searchSeqMap.get(SEARCH_TYPE.DN) != null)
            {
                int uDNIndex = searchSeqMap.get(SEARCH_TYPE.DN);
                LogSDK.i("ldap uninit, notify DN search fail. SeqNo: " + String.valueOf(uDNIndex));
                onSearchCompleted(uDNIndex, false);
            }
            // A non-zero stop result returns early, before jniUninit and before the lists, maps
            // and timer are released.
            int iRet = tupLdapAdaptInterface.LdapDisasterRecoveryServiceStop();
            if (iRet != 0)
            {
                LogSDK.i("tupLdapAdaptInterface stop Ldap Service failed.");
                LogSDK.d("tupLdapAdaptInterface uninit leave.");
                return false;
            }
            tupLdapStackManager.jniUninit();
            synchronized (LOCK_SEARCH_RESULT)
            {
                if (searchResultContactList != null)
                {
                    searchResultContactList.clear();
                    searchResultContactList = null;
                }
            }
            synchronized (LOCK_UPDATE_RESULT)
            {
                if (updateResultContactList != null)
                {
                    updateResultContactList.clear();
                    updateResultContactList = null;
                }
            }
            ldapSearchResultContact = null;
            searchSeqMap = null;
            dnSearchSeqNoMap = null;
            if (synLocalContactTimer != null)
            {
                synLocalContactTimer.shutdown();
                synLocalContactTimer = null;
            }
            LogSDK.i("Ldap Manager uninit successly.");
        }
        catch (Exception e)
        {
            LogSDK.e("Ldap Manager uninit error.");
        }
        // These are cleared even when the block above threw, so a later init starts from new stack
        // objects.
        tupLdapStackManager = null;
        tupIpDetectManager = null;
        tupLdapAdaptInterface = null;
        ipAddressesList.clear();
        LogSDK.d("Ldap Manager uninit leave.");
        return true;
	}
	
	/**
	 * Replaces any existing timer with a single-thread scheduler that runs synLocalContactFromLdap
	 * at once and then every 24 hours.
	 */
	private void processSynLocalContactFromLdap()
	{
	    if (synLocalContactTimer != null)
        {
	        synLocalContactTimer.shutdown();
	        synLocalContactTimer = null;
        }
	    synLocalContactTimer = Executors.newScheduledThreadPool(1);
	    synLocalContactTimer.scheduleAtFixedRate(new Runnable()
        {
            @Override
            public void run()
            {
                synLocalContactFromLdap();
            }
            
        }, 0, 24, TimeUnit.HOURS);
	}
	
	/**
	 * Collects the distinct entryUUIDs of the local contacts and starts a batched DN search for
	 * them. A definition such as "uuid1$$sip" yields "uuid1", so the SIP, H.323 and H.320 contacts
	 * created from one directory entry cause a single lookup.
	 */
	private void synLocalContactFromLdap()
    {
        List<PersonalContact> localContactList = DataManager.getIns().getContacts();
        List<String> dnList = new ArrayList<String>(0);
        for (PersonalContact personalContact : localContactList)
        {
            if (personalContact == null || (StringUtil.isStringEmpty(personalContact.getDefinition())))
            {
                continue;
            }
            String dn = "";
            if (personalContact.getDefinition().contains("$$"))
            {
                int iEndIndex = personalContact.getDefinition().indexOf("$$");
                dn = personalContact.getDefinition().substring(0, iEndIndex);
            }
            else
            {
                dn = personalContact.getDefinition();
            }
            // Duplicates are dropped with a linear contains check, so the cost grows with the
            // square of the number of contacts.
            if (!dnList.contains(dn))
            {
                dnList.add(dn);
            }
        }
        // With no directory-sourced contacts the DN search is skipped; ldapSearchByDN would refuse
        // an empty list anyway.
        if (dnList.size() == 0)
        {
            LogSDK.i("ldap local has not ldap contact.");
            return;
        }
        ldapSearchByDN(dnList);
    }
	
	/**
	 * Adds a listener for key-search results. A null listener returns false, and a listener
	 * already present (by equals) is not added twice but still returns true.
	 */
	public boolean regLdapEventListen(TupLdapContactNotify listener)
	{
		LogSDK.d("regLdapEventListen enter. " + listener);
		
		if (listener == null)
		{
			LogSDK.e("listener:" + listener + "isInit:" + bIsInit);
			LogSDK.d("regLdapEventListen leave.");
			return false;
		}
		synchronized (LOCK_LDAP_LISTENER)
		{
		    // indexOf uses equals, so two listeners that compare equal count as one.
		    if (ldapListenerList.indexOf(listener) < 0)
            {
                ldapListenerList.add(listener);
            }
		}
		LogSDK.d("regLdapEventListen leave. size: " + ldapListenerList.size());
		return true;
	}

	/**
	 * Removes the listener if present. Removing one that was never registered still returns true;
	 * only null returns false.
	 */
	public boolean unregLdapEventListen(TupLdapContactNotify listener)
	{
		LogSDK.d("unregLdapEventListen enter. " + listener);
		if (listener == null)
		{
			LogSDK.e("listener:" + listener + "isInit:" + bIsInit);
			LogSDK.d("unregLdapEventListen leave.");
			return false;
		}

		synchronized (LOCK_LDAP_LISTENER)
		{
		    ldapListenerList.remove(listener);
		}
		
		LogSDK.d("unregLdapEventListen leave. size: " + ldapListenerList.size());
		return true;
	}
	
	/**
	 * Entry point for every result the stack delivers. Parsing runs under both search locks, in
	 * the same order as uninit and doLdapDisasterRecoveryDetect, so it cannot interleave with a
	 * new search being issued or with teardown.
	 */
	@Override
    public void onTupLdapCallBack(TupResultValue tupResultValue)
    {
	    LogSDK.i("onTupLdapCallBack enter.");
	    synchronized (LOCK_KEY_SEARCH)
	    {
	        synchronized (LOCK_DN_SEARCH)
	        {
	            if (!bIsInit)
                {
                    LogSDK.w("ldap manager has not inited.");
                    return;
                }
	            if (tupResultValue == null)
                {
                    LogSDK.e("LdapCallback tupResultValue is null.");
                    LogSDK.i("onTupLdapCallBack leave.");
                    return;
                }
	            
	            processParseLdapSearchResult(tupResultValue);
	            
	        }
	    }
    }
	
	/**
	 * True only when iSeqNo is the sequence number of the newest keyword search still pending.
	 */
	private boolean isLastKeySearch(int iSeqNo)
    {
		if (searchSeqMap.get(SEARCH_TYPE.KEY) == null)
        {
            return false;
        }
        return (iSeqNo == searchSeqMap.get(SEARCH_TYPE.KEY)) ? true : false;
    }
	
	private boolean isLastDNSearch(int iSeqNo)
    {
	    LogSDK.i("isLastDNSearch enter ");
		if (searchSeqMap.get(SEARCH_TYPE.DN) == null)
        {
            return false;
        }
        return (iSeqNo == searchSeqMap.get(SEARCH_TYPE.DN)) ? true : false;
    }
	
	/**
	 * Accepts the newest DN batch number, or any batch number stored under it in dnSearchSeqNoMap.
	 * For batches 5, 6 and 7, the map holds 7 -> [5, 6, 7], so results tagged 5 or 6 are also
	 * collected.
	 */
	private boolean isValidDNSearch(int iSeqNo)
    {
        if (searchSeqMap.get(SEARCH_TYPE.DN) == null)
        {
            return false;
        }
        if (iSeqNo == searchSeqMap.get(SEARCH_TYPE.DN))
        {
            return true;
        }
        List<Integer> dnSearchSeqNoList = dnSearchSeqNoMap.get(searchSeqMap.get(SEARCH_TYPE.DN));
        return (dnSearchSeqNoList != null && dnSearchSeqNoList.contains(iSeqNo)) ? true : false;
    }
	
	/**
	 * Results arrive as data callbacks (flag 1) carrying one attribute of the entry at ulIndex,
	 * then one completion callback (flag 0) with a status code. Callbacks for sequence numbers
	 * that are no longer current are dropped.
	 */
	private void processParseLdapSearchResult(TupResultValue tupResultValue)
    {
	    LogSDK.i("processParseLdapSearchResult enter.");
        int iSeqNo = tupResultValue.getUlSeqNo();
        boolean isValidDNSearch = isValidDNSearch(iSeqNo);
        if (isLastKeySearch(iSeqNo) || isValidDNSearch)
        {
            // search compelte
            if (tupResultValue.getUlFlag() == 0)
            {
                LogSDK.i("search over.");
                // Status codes: 23 is success, 18 means still waiting and only logs, 16 and 17
                // mean a TLS or connection failure and start server re-detection, and anything
                // else is a failure.
                int ucCode = tupResultValue.getUlCode();
                if (23 == ucCode)
                {
                    LogSDK.i("ldap search sucess.");
                    // The last entry never sees an index change, so it is converted here.
                    // parseTEContactList is cleared after each conversion, so this check normally
                    // passes.
                    if (parseTEContactList.size() == 0)
                    {
                        ldap2TEContact(ldapSearchResultContact, parseTEContactList);
                        addContactToCache(parseTEContactList, iSeqNo);
                    }
                    // The server's cookie is kept so that a later call for the next page of the
                    // same key can continue from here.
                    strCookie = tupResultValue.getCookie();
                    LogSDK.i("ldap search result cookie:" + strCookie);
                    onSearchCompleted(iSeqNo, true);
                        
                }
                else if (18 == ucCode)
                {
                    LogSDK.d("LDAP wait for server respont.");
                }
                else if (16 == ucCode
                        || 17 == ucCode)
                {// TLS or connect failure: look for another available server
                    LogSDK.d("LDAP TLS FIAL OR CONNECT FAIL,start iplist detect,iCode:" + ucCode);
                    // The completion is not reported yet; doLdapDisasterRecoveryDetect either
                    // re-sends the search or reports the failure.
                    doLdapDisasterRecoveryDetect(iSeqNo);
                }
                else
                {
                    strCookie = null;
                    onSearchCompleted(iSeqNo, false);
                    LogSDK.e("ldap search failed, error code: " + ucCode);
                }
                
                // Collection state is reset after every completion code, including 18 (waiting),
                // so any attributes gathered so far are discarded.
                iParsingContactIndex = -1;
                ldapSearchResultContact.clear();
                parseTEContactList.clear();
            } // search data
            else if (1 == tupResultValue.getUlFlag())
            {
                LogSDK.i("LdapParam.SEARCH_RESULT_FLAG.DATA");
                // A change of ulIndex means the previous entry is complete. On the first data
                // callback the index goes from -1 to the first index, so the still-empty
                // accumulator is also converted; addContactToCache then drops anything that fails
                // isValidContact().
                int iParsingNewIndex = tupResultValue.getUlIndex();
                if (iParsingContactIndex != iParsingNewIndex)
                {
                    if (parseTEContactList.size() == 0)
                    {
                        ldap2TEContact(ldapSearchResultContact, parseTEContactList);
                        addContactToCache(parseTEContactList, iSeqNo);
                    }
                    ldapSearchResultContact.clear();
                    parseTEContactList.clear();
                    iParsingContactIndex = iParsingNewIndex;
                }
                // The attribute is stored only after the switch to the new index, so it belongs to
                // the new entry.
                parseLdapAtrribute(tupResultValue, ldapSearchResultContact);
            }
            else
            {
                LogSDK.e("ldap result other flag, ulFlag: " + tupResultValue.getUlFlag());
            }
        }
        else
        {
            LogSDK.d("this result is without avail.");
            return;
        }
        LogSDK.i("processParseLdapSearchResult leave.");
    }

    /**
     * Keeps the contacts for which isValidContact() is true and appends them to the key-search
     * list or the DN update list, depending on which current search iSeqNo belongs to. If it
     * belongs to neither, the contacts are discarded.
     */
    private void addContactToCache(List<PersonalContact> seachContactList, int iSeqNo)
    {
        if (seachContactList == null || seachContactList.size() == 0)
        {
            return;
        }
        List<PersonalContact> tempList = new ArrayList<PersonalContact>(0);
        
        for (int i = 0; i < seachContactList.size(); i++)
        {
            if (!seachContactList.get(i).isValidContact())
            {
                continue;
            }
            tempList.add(seachContactList.get(i));
        }
        if (tempList.size() == 0)
        {
            return;
        }
        // The key search is checked first; a sequence number is never both current key and current
        // DN, since every search takes a fresh one.
        if (isLastKeySearch(iSeqNo))
        {
            synchronized (LOCK_SEARCH_RESULT)
            {
                searchResultContactList.addAll(tempList);
            }
        }
        else if (isValidDNSearch(iSeqNo))
        {
            synchronized (LOCK_UPDATE_RESULT)
            {
                updateResultContactList.addAll(tempList);
            }
        }
    }

	/**
	 * Converts one directory entry into one to three contacts. The base contact is added before
	 * the switch, so entries whose eType matches no case still produce a contact with only the
	 * shared fields. For eTypes 1001 to 1003 the choice depends on the resultContactType bit mask
	 * built by parseLdapAtrribute (1 SIP, 2 H.323, 4 H.320).
	 */
	private void ldap2TEContact(LdapSearchResultContact ldapContact, List<PersonalContact> contactList)
	{
		if (ldapContact == null || contactList == null)
		{
			return;
		}
		//parse all condition to TEContact
		
		PersonalContact personalContact = new PersonalContact();	
		setTEcontactBaseInfo(ldapContact, personalContact);
		contactList.add(personalContact);
		switch (ldapContact.geteType())
		{
		
		    case 1001:
	        case 1002:
	        case 1003:
		    {
		        // These calls must come before setNumberPrefix, because obtainLdapSipContactNum
		        // sets numberPrefix.
		        String sipNum = obtainLdapSipContactNum(ldapContact);
		        String h323Num = obtainLdapH323ContactNum(ldapContact);
		        String h320Num = obtainLdapH320ContactNum(ldapContact);
		        
		        personalContact.setNumberPrefix(numberPrefix);
		        
		        // Mask 3 example: SIP "1001" and H.323 "1001" give one contact with call type 7.
		        // SIP "1001" and H.323 "2001" give a SIP contact with definition "uuid$$sip" and
		        // call type 6, plus an H.323 contact with "uuid$$h323" and call type 3.
		        if (1 == ldapContact.getResultContactType())
                {
                    personalContact.setNumberOne(sipNum);
                    personalContact.setCallType(6);
                }
                else if (2 == ldapContact.getResultContactType())
                {
                    personalContact.setNumberOne(h323Num);
                    personalContact.setCallType(3);
                }
                else if (4 == ldapContact.getResultContactType())
                {
                    
                    personalContact.setNumberOne(h320Num);
                    personalContact.setCallType(0);
                }
                else if (3 == ldapContact.getResultContactType())
                {
                    personalContact.setNumberOne(sipNum);
                    if (sipNum !=null && sipNum.equals(h323Num))
                    {
                        personalContact.setCallType(7);
                    }
                    else
                    {
                        personalContact.setDefinition(ldapContact.getEntryUUID() + "$$sip");
                        personalContact.setCallType(6);
                        
                        PersonalContact h323Contact = new PersonalContact();
                        setH323ContactInfo(ldapContact, h323Contact, h323Num);
                        contactList.add(h323Contact);
                    }
                }
                else if (5 == ldapContact.getResultContactType())
                {
                    personalContact.setNumberOne(sipNum);
                    personalContact.setDefinition(ldapContact.getEntryUUID() 
                            + "$$sip");
                    personalContact.setCallType(6);
                    
                    PersonalContact h320Contact = new PersonalContact();
                    setH320ContactInfo(ldapContact, h320Contact, h320Num);
                    if (sipNum != null && sipNum.equals(h320Num))
                    {
                        // When the H.320 number equals another number of the same entry, "_ISDN"
                        // is added to its name so the two contacts can be told apart.
                        h320Contact.setName(h320Contact.getName() + "_ISDN");
                    }
                    contactList.add(h320Contact);
                }
                else if (6 == ldapContact.getResultContactType())
                {
                    personalContact.setNumberOne(h323Num);
                    personalContact.setDefinition(ldapContact.getEntryUUID() 
                            + "$$h323");
                    personalContact.setCallType(3);
                    
                    PersonalContact h320Contact = new PersonalContact();
                    setH320ContactInfo(ldapContact, h320Contact, h320Num);
                    if (h323Num != null && h323Num.equals(h320Num))
                    {
                        h320Contact.setName(h320Contact.getName() + "_ISDN");
                    }
                    contactList.add(h320Contact);
                }
                else if (7 == ldapContact.getResultContactType())
                {
                    // Mask 7: matching SIP and H.323 numbers merge into one contact plus an H.320
                    // one; otherwise all three protocols get their own contact.
                    if (sipNum != null && sipNum.equals(h323Num))
                    {
                        personalContact.setNumberOne(sipNum);
                        personalContact.setCallType(7);
                        
                        PersonalContact h320Contact = new PersonalContact();
                        setH320ContactInfo(ldapContact, h320Contact, h320Num);
                        if (h323Num != null && h323Num.equals(h320Num))
                        {
                            h320Contact.setName(h320Contact.getName() + "_ISDN");
                        }
                        contactList.add(h320Contact);
                    }
                    else
                    {
                        personalContact.setNumberOne(sipNum);
                        personalContact.setDefinition(ldapContact.getEntryUUID() 
                                + "$$sip");
                        personalContact.setCallType(6);
                        
                        PersonalContact h323Contact = new PersonalContact();
                        setH323ContactInfo(ldapContact, h323Contact, h323Num);
                        contactList.add(h323Contact);
                        
                        PersonalContact h320Contact = new PersonalContact();
                        setH320ContactInfo(ldapContact, h320Contact, h320Num);
                        if ((h323Num != null && h323Num.equals(h320Num))
                                || (sipNum != null && sipNum.equals(h320Num)))
                        {
                            h320Contact.setName(h320Contact.getName() + "_ISDN");
                        }
                        contactList.add(h320Contact);
                    }
                }
                else
                {
                    // A mask outside 1 to 7 (for example 0) drops everything, including the base
                    // contact already added.
                    contactList.clear();
                    LogSDK.e("ldapSearchResultContact has no valid number");
                    return;
                }
		        break;
		    }
		    case 1004:
		    {
		        personalContact.setNumberOne(ldapContact.getCTSIPIdentitydialedDigits());
		        personalContact.setCallType(6);
		        break;
		    }
		    case 1005:
		    {
		        personalContact.setNumberOne(ldapContact.getVCCIdentityNumber());
		        personalContact.setCallType(6);
		        break;
		    }
		    case 1006:
		    {
		        // msRTCSIP-Line takes priority, and the primary user address is used only when the
		        // line is empty.
		        if (StringUtil.isNotEmpty(ldapContact.getLyncUCmsRTCSIPLine()))
		        {
                    personalContact.setNumberOne(ldapContact.getLyncUCmsRTCSIPLine());
		        }
		        else
		        {
		            personalContact.setNumberOne(ldapContact.getLyncmsRTCSIPPrimaryUserAddress());
		        }
		        personalContact.setCallType(6);
		        break;
		    }
		    case 1007:
		    {
		        personalContact.setNumberOne(ldapContact.getE14E1IdentityNumber());
		        personalContact.setCallType(2);
		        break;
		    }
		    case 1008:
		    {
		        personalContact.setNumberOne(ldapContact.getE14E1IdentityNumber());
                personalContact.setCallType(5);
                break;
		    }
		
		}
	}
	
	/**
	 * Fills a contact for the H.323 number of an entry: the shared fields, definition
	 * "entryUUID$$h323" and call type 3. The suffix overwrites the plain entryUUID set by
	 * setTEcontactBaseInfo.
	 */
	private void setH323ContactInfo(LdapSearchResultContact ldapSearchResultContact, PersonalContact personalContact, String number)
	{
		if (ldapSearchResultContact == null || personalContact == null)
		{
			LogSDK.e("ldapSearchResultContact:" + ldapSearchResultContact + ",personalContact:" + personalContact);
			return;
		}
		setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
		personalContact.setDefinition(ldapSearchResultContact.getEntryUUID() + "$$h323");
        personalContact.setNumberOne(number);
        personalContact.setCallType(3);
	}
	
	/**
	 * Like setH323ContactInfo, but for H.320: definition suffix "$$h320" and call type 0.
	 */
	private void setH320ContactInfo(LdapSearchResultContact ldapSearchResultContact, PersonalContact personalContact, String number)
    {
        if (ldapSearchResultContact == null || personalContact == null)
        {
            LogSDK.e("ldapSearchResultContact:" + ldapSearchResultContact + ",personalContact:" + personalContact);
            return;
        }
        setTEcontactBaseInfo(ldapSearchResultContact, personalContact);
        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID()
                + "$$h320");
        personalContact.setNumberOne(number);
        personalContact.setCallType(0);
    }

	/**
	 * Copies the fields shared by all protocol variants and marks the contact as an enterprise
	 * contact. The definition is the bare entryUUID, which callers may overwrite with a protocol
	 * suffix; synLocalContactFromLdap later strips that suffix to look the entry up again.
	 */
	private void setTEcontactBaseInfo(LdapSearchResultContact ldapSearchResultContact, PersonalContact personalContact)
    {
        if (personalContact == null || ldapSearchResultContact == null)
        {
            LogSDK.e("personalContact:" + personalContact + ",ldapSearchResultContact:" + ldapSearchResultContact);
            return;
        }
        // The display name wins over cn for the contact name; cn is also stored separately.
        if (StringUtil.isNotEmpty(ldapSearchResultContact.getDisplayName()))
        {
            personalContact.setName(ldapSearchResultContact.getDisplayName());
        }
        else
        {
            personalContact.setName(ldapSearchResultContact.getCn());
        }
        
        personalContact.setEmail(ldapSearchResultContact.getMail());
        personalContact.setMobilePhone(ldapSearchResultContact.getMobile());
        personalContact.setOfficePhone(ldapSearchResultContact.getTelephoneNumber());
        personalContact.setAddress(ldapSearchResultContact.getPostalAddress());
        personalContact.setDefinition(ldapSearchResultContact.getEntryUUID());
        personalContact.setPersonalContactUid(ldapSearchResultContact.getUid());
        personalContact.setPersonalContactCn(ldapSearchResultContact.getCn());
        personalContact.setDepartmentName(ldapSearchResultContact.getOu());
        personalContact.setEnterprise(true);
    }
	
	/**
	 * Picks the first non-empty of four SIP attributes, in this order: TPSIPIdentitySIPURIM,
	 * TPSIPIdentityAddressM, SIPIdentitySIPURI, SIPIdentityAddress. The last one is returned even
	 * when it is null or empty.
	 */
	private String obtainLdapSipContactNum(LdapSearchResultContact ldapSearchResultContact)
    {
        String sipNum = "";
        if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPSIPIdentitySIPURIM()))
        {
            sipNum = ldapSearchResultContact.getTPSIPIdentitySIPURIM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPSIPIdentityAddressM()))
        {
            sipNum = ldapSearchResultContact.getTPSIPIdentityAddressM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getSIPIdentitySIPURI()))
        {
            sipNum = ldapSearchResultContact.getSIPIdentitySIPURI();
        }
        else
        {
            sipNum = ldapSearchResultContact.getSIPIdentityAddress();
        }
        
        // "sip:1001" becomes "1001" and numberPrefix becomes "sip:". Any other value leaves
        // numberPrefix empty, overwriting what the previous entry set.
        if (sipNum != null && sipNum.startsWith("sip:"))
        {
            numberPrefix = "sip:";
            sipNum = sipNum.substring(sipNum.indexOf(":") + 1, sipNum.length());
        }
        else
        {
            numberPrefix = "";
        }
        return sipNum;
    }
    
    /**
     * Returns the first non-empty of five H.323 attributes, TP variants first. The final fallback
     * is returned even if it is null or empty.
     */
    private String obtainLdapH323ContactNum(LdapSearchResultContact ldapSearchResultContact)
    {
        if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPh323IdentitydialedDigitsM()))
        {
            return ldapSearchResultContact.getTPh323IdentitydialedDigitsM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getTPh323IdentitytransportIDM()))
        {
            return ldapSearchResultContact.getTPh323IdentitytransportIDM();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getH323IdentitydialedDigits()))
        {
            return ldapSearchResultContact.getH323IdentitydialedDigits();
        }
        else if (StringUtil.isNotEmpty(ldapSearchResultContact.getH323IdentityURLID()))
        {
            return ldapSearchResultContact.getH323IdentityURLID();
        }
        else
        {
            return ldapSearchResultContact.getH323IdentitytransportID();
        }
    }
    
    /**
     * The H.320 number is assembled by AnalysisUtil.combinateISDNNum from the country code, area
     * code and subscriber number attributes.
     */
    private String obtainLdapH320ContactNum(LdapSearchResultContact ldapSearchResultContact)
    {
        return AnalysisUtil.combinateISDNNum(ldapSearchResultContact.getH320IdentityCC(),
                ldapSearchResultContact.getH320IdentityNDC(), ldapSearchResultContact.getH320IdentitySN());
    }
    
	/**
	 * Stores one attribute value into the entry being collected. Comparisons are exact and
	 * case-sensitive, and unknown names are ignored. For number attributes, eType is overwritten
	 * with the kind of the last such attribute seen, while resultContactType gathers protocol
	 * bits. For example, a SIP attribute followed by an H.323 attribute gives eType 1002 and mask
	 * 3.
	 */
	public void parseLdapAtrribute(TupResultValue tupResultValue, LdapSearchResultContact ldapContact)
    {
		if (tupResultValue == null || ldapContact == null || tupResultValue.getCaAttribute() == null)
		{
			LogSDK.e("tupResultValue:" + tupResultValue + ",ldapContact:" + ldapContact);
			return;
		}
        String attribute = tupResultValue.getCaAttribute();
		if (attribute.equals("cn"))
		{
			ldapContact.setCn(tupResultValue.getCaValue());
		}
		else if (attribute.equals("displayName"))
		{
			ldapContact.setDisplayName(tupResultValue.getCaValue());
		}
		else if (attribute.equals("mail"))
		{
			ldapContact.setMail(tupResultValue.getCaValue());
		}
		
		else if (attribute.equals("telephoneNumber"))
		{
			ldapContact.setTelephoneNumber(tupResultValue.getCaValue());
		}
		else if (attribute.equals("mobile"))
		{
			ldapContact.setMobile(tupResultValue.getCaValue());
		}
		else if (attribute.equals("postalAddress"))
		{
			ldapContact.setPostalAddress(tupResultValue.getCaValue());
		}
		else if (attribute.equals("EntryUuid"))
		{
			ldapContact.setEntryUUID(tupResultValue.getCaValue());
		}
		else if (attribute.equals("uid"))
		{
			LogSDK.i("ldapContact setUid");
			ldapContact.setUid(tupResultValue.getCaValue());
		}
		else if (attribute.equals("TPh323IdentitydialedDigitsM"))
		{
			ldapContact.setTPh323IdentitydialedDigitsM(tupResultValue.getCaValue());
			ldapContact.seteType(1002);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 2);
		}
		else if (attribute.equals("TPh323IdentitytransportIDM"))
		{
			ldapContact.setTPh323IdentitytransportIDM(tupResultValue.getCaValue());
			ldapContact.seteType(1002);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 2);
		}
		else if (attribute.equals("h323IdentitydialedDigits"))
		{
			ldapContact.setH323IdentitydialedDigits(tupResultValue.getCaValue());
			ldapContact.seteType(1002);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 2);
		}
		else if (attribute.equals("h323IdentityURL-ID"))
		{
			ldapContact.setH323IdentityURLID(tupResultValue.getCaValue());
			ldapContact.seteType(1002);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 2);
		}
		else if (attribute.equals("h323IdentitytransportID"))
		{
			ldapContact.setH323IdentitytransportID(tupResultValue.getCaValue());
			ldapContact.seteType(1002);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 2);
		}
		else if (attribute.equals("h320IdentityCC"))
		{
			// The country and area codes do not change the type or mask; only the subscriber
			// number below marks the entry as H.320.
			ldapContact.setH320IdentityCC(tupResultValue.getCaValue());
		}
		else if (attribute.equals("h320IdentityNDC"))
		{
			ldapContact.setH320IdentityNDC(tupResultValue.getCaValue());
		}
		else if (attribute.equals("h320IdentitySN"))
		{
			ldapContact.setH320IdentitySN(tupResultValue.getCaValue());
			ldapContact.seteType(1003);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 4);
		}
		else if (attribute.equals("TPSIPIdentitySIPURIM"))
		{
			ldapContact.setTPSIPIdentitySIPURIM(tupResultValue.getCaValue());
			ldapContact.seteType(1001);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 1);
		}
		else if (attribute.equals("TPSIPIdentityAddressM"))
		{
			ldapContact.setTPSIPIdentityAddressM((tupResultValue.getCaValue()));
			ldapContact.seteType(1001);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 1);
		}
		else if (attribute.equals("SIPIdentitySIPURI"))
		{
			ldapContact.setSIPIdentitySIPURI(tupResultValue.getCaValue());
			ldapContact.seteType(1001);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 1);
		}
		else if (attribute.equals("SIPIdentityAddress"))
		{
			ldapContact.setSIPIdentityAddress(tupResultValue.getCaValue());
			ldapContact.seteType(1001);
			ldapContact.setResultContactType(ldapContact.getResultContactType() | 1);
		}
		else if (attribute.equals("CTSIPIdentitydialedDigits"))
		{
			ldapContact.setCTSIPIdentitydialedDigits(tupResultValue.getCaValue());
			ldapContact.seteType(1004);

		}
		else if (attribute.equals("VCCIdentityNumber"))
		{
			ldapContact.setVCCIdentityNumber(tupResultValue.getCaValue());
			ldapContact.seteType(1005);
		}
		else if (attribute.equals("msRTCSIP-Line"))
		{
			ldapContact.setLyncUCmsRTCSIPLine(tupResultValue.getCaValue());
			ldapContact.seteType(1006);
		}
		else if (attribute.equals("msRTCSIP-PrimaryUserAddress"))
		{
		    // "sip:user@host" is stored as "user@host"; values without the prefix are stored
		    // unchanged.
		    if (tupResultValue.getCaValue() != null && tupResultValue.getCaValue().startsWith("sip:"))
		    {
		        ldapContact.setLyncmsRTCSIPPrimaryUserAddress((tupResultValue.getCaValue()).split(":")[1]);
		    }
		    else
		    {
		        ldapContact.setLyncmsRTCSIPPrimaryUserAddress((tupResultValue.getCaValue()));
		    }
			ldapContact.seteType(1006);
		}
		else if (attribute.equals("E14E1IdentityNumber"))
		{
			ldapContact.setE14E1IdentityNumber(tupResultValue.getCaValue());
		}
		else if (attribute.equals("TPType"))
		{
		    // The number itself is stored under E14E1IdentityNumber; this value only picks eType,
		    // 1007 for "6" and 1008 for "7". Other values leave eType unchanged.
		    if (tupResultValue.getCaValue() != null && tupResultValue.getCaValue().equals("6"))
		    {
		        ldapContact.seteType(1007);
            }
		    else if (tupResultValue.getCaValue() != null && tupResultValue.getCaValue().equals("7"))
		    {
		        ldapContact.seteType(1008);
		    }
		    LogSDK.i("ldapContact seteType is: " + ldapContact.geteType());
		}
		else if (attribute.equals("ou"))
		{
		    ldapContact.setOu(tupResultValue.getCaValue());
		}
    }
	
	/**
	 * Finishes the current DN or key search, identified by iSeqNo. Any other number is ignored. A
	 * DN completion hands the update list to DataManager; a key completion gives each listener a
	 * copy of the results and then resets the key-search state. Callers hold the search locks.
	 */
	public void onSearchCompleted(int iSeqNo, boolean isSearchSuccess)
	{
        LogSDK.i("onSearchCompleted enter ");
        if (!isLastDNSearch(iSeqNo) && !isLastKeySearch(iSeqNo))
        {
            LogSDK.i("ldap search completed, but seqNo is not last DN or KEY: " + iSeqNo);
            return;
        }
        
        // isComplete tells listeners whether more pages exist: no cookie means the server returned
        // the last page.
        boolean isComplete = StringUtil.isStringEmpty(strCookie);
        
        // A DN search sync ends when its last batch completes, because that is the number stored
        // in searchSeqMap. The DN entries are then removed, so later results from earlier batches
        // no longer match and are dropped.
        if (isLastDNSearch(iSeqNo))
        {
            List<PersonalContact> contactList = new ArrayList<PersonalContact>();
            synchronized (LOCK_UPDATE_RESULT)
            {
                contactList.addAll(updateResultContactList);
                updateResultContactList.clear();
            }
            searchSeqMap.remove(SEARCH_TYPE.DN);
            dnSearchSeqNoMap.clear();
            DataManager.getIns().synLocalContactFromLdap(contactList);
            return;
        }
		// The key entry is removed only after the loop, so isLastKeySearch stays true for every
		// listener in it.
		synchronized (LOCK_LDAP_LISTENER)
		{
			LogSDK.d("ldapListenerList size: " + ldapListenerList.size());
			for (TupLdapContactNotify tupLdapContactListener : ldapListenerList)
			{
				LogSDK.d("notify key search listener " + tupLdapContactListener);
				if (tupLdapContactListener != null)
				{
					LogSDK.d("notifyLdapSearch result listener: "
							+ tupLdapContactListener + " iSeqNo: " + iSeqNo
							+ " isSuccess: " + isSearchSuccess);
					if (isLastKeySearch(iSeqNo))
					{
					    // Each listener gets its own copy, taken after presence states are filled
					    // in, so it can keep or change its list without affecting the others.
					    List<PersonalContact> contactList = new ArrayList<PersonalContact>();
	                    synchronized (LOCK_SEARCH_RESULT)
	                    {
	                        DataManager.getIns().matchPresenceState(searchResultContactList);
                            contactList.addAll(searchResultContactList);
	                    }
						tupLdapContactListener.onLdapSearchResult(iSeqNo, contactList, isComplete);
					}
					else
					{
					    LogSDK.w("onSearchComplete, search seqNo is without avail.");
					}
				}
			}
			
			synchronized (LOCK_SEARCH_RESULT)
			{
				searchResultContactList.clear();
			}
			searchSeqMap.remove(SEARCH_TYPE.KEY);
		}
		LogSDK.d("notifyContactChanged leave.");
	}
	
	/**
	 * Starts or continues a paged keyword search of up to three whitespace-separated words. It
	 * returns the new sequence number, or -1 when not initialised, when the page was already
	 * fetched, or when the stack rejects the call. Results arrive later through onSearchCompleted.
	 */
	public int ldapSearchByKey(String strKey, int iPageNo, List<String> ouList)
    {
        LogSDK.d("ldapSearchByKey enter.");
        synchronized (LOCK_KEY_SEARCH)
        {
            LogSDK.d("ldap Search ORIGIN iPageNo:" + iPageNo);
            if (!bIsInit)
            {
                LogSDK.e("ldap Search fail, has not inited.");
                LogSDK.d("ldapSearchByKey leave.");
                return -1;
            }

            boolean isMore = false;
            String[] splitStrings = null;
            
            // With more than three words, the first three joined without spaces become the key
            // used to compare against the previous search. The filter itself uses each of the
            // first three words separately.
            String strKeysearch = strKey;
            tempOptScope = 14;
            if (StringUtil.isNotEmpty(strKey))
            {
                String strKeyTemp = strKey;
                // Leading and trailing spaces are dropped and runs of whitespace split words, so "
                // li  wei " gives ["li", "wei"].
                splitStrings = strKeyTemp.trim().split("\\s+");
                if (splitStrings.length > 3)
                {
                	strKeysearch = splitStrings[0] + splitStrings[1] + splitStrings[2];
                }
            }
            else if (ConfigSDK.getIns().isShenZhenGongAn())
            {
            	tempOptScope = 13;
            }
			// Paging rules for the same key: a higher page continues with the stored cookie and
			// keeps the earlier results. Page 0 restarts. Any other page not higher than the last
			// one is refused. Example: "li" page 0, then "li" page 1 continues, then "li" page 1
			// again returns -1.
			if ((searchInfo != null)
	                && (searchInfo.strKey != null)
	                && (searchInfo.strKey.equals(strKeysearch)))
            {
			    if (searchInfo.iPageNo < iPageNo)
		        {
		            isMore = true;
		        }
			    else if (iPageNo != 0)
			    {
			        LogSDK.e("ldap search fail, Page: " + iPageNo + " has result.");
                    LogSDK.d("ldapSearchByKey leave.");
                    return -1;
			    }
                searchInfo.iPageNo = iPageNo;
            }
            else
            {
                searchInfo = new SearchInfo(strKeysearch, iPageNo);
            }
            
            LogSDK.d("ldap is search more: " + isMore);
            // A new search clears earlier results and the cookie, so the server starts from the
            // first page.
            if (!isMore)
            {
            	synchronized (LOCK_SEARCH_RESULT)
                {
            		searchResultContactList.clear();
                }
                strCookie = null;
            }
            // The number is stored before the request is sent, so any result that comes back for
            // it is accepted as the current key search.
            tempSeqNo = getSearchSeqNo();
            LogSDK.d("ldapSearch enter, pageNo: " + iPageNo + " SeqNo: " + tempSeqNo);
            searchSeqMap.put(SEARCH_TYPE.KEY, tempSeqNo);
            tempStrFilter = makeMultikeyFilter(splitStrings);
            iPageSize = 50;
            
            if (ConfigSDK.getIns().isShenZhenGongAn())
            {
                strSortAttr = "telexNumber";
                String strLdapBaseDn = "";
                if (ouList == null || ouList.size() == 0)
                {
                    strLdapBaseDn = defaultBaseDN;
                }
                else
                {
                    // The organisational units are prepended in reverse order: ["A", "B"] with
                    // default base "dc=x" gives "ou=B,ou=A,dc=x".
                    for (int i = ouList.size() - 1; i >= 0; i--)
                    {
                        String ou = ouList.get(i);
                        strLdapBaseDn += "ou=" + ou + ",";
                    }
                    strLdapBaseDn += defaultBaseDN;
                }
                LogSDK.i("stLdapBaseDn:" + strLdapBaseDn + ",enOptScope:" + tempOptScope);
                tupLdapStackManager.LdapConfigModify(strLdapBaseDn, searchAttrlList, 50);
            }
			else if (ConfigSDK.getIns().getNetWorkType().equals("SMC")
                        && ConfigSDK.getIns().isV5R2NetType())
            {
				strSortAttr = "cn";
			}
            // On failure the sequence number stays in searchSeqMap; only the cookie is cleared.
            int iRet = tupLdapStackManager.LdapSearch(tempStrFilter, tempSeqNo, strSortAttr, strCookie, iPageSize, tempOptScope);
            if (0 != iRet)
            {
                strCookie = null;
                LogSDK.e("tup ldap Search failed. iRet:" + iRet);
                LogSDK.d("ldapSearchByKey leave, SeqNo: " + tempSeqNo);
                return -1;
            }
            LogSDK.d("ldapSearch leave, SeqNo: " + tempSeqNo);
            LogSDK.d("ldapSearchByKey leave.");
            return tempSeqNo;
        }
    }
	
	/**
	 * Escapes the four characters that are special in LDAP filter values into their hex forms. For
	 * example "a*(b)" becomes "a\2a\28b\29". Backslash is replaced first; done later, it would
	 * also change the backslashes just inserted.
	 */
	private String keyWordTransferred(String strKeyWord)
    {
        if (StringUtil.isStringEmpty(strKeyWord))
        {
            LogSDK.e("strKeyWord:" + strKeyWord);
            return strKeyWord;
        }
        String strKeyWordTemp = strKeyWord;
        if (strKeyWordTemp.contains("\\"))
        {
            strKeyWordTemp = strKeyWordTemp.replace("\\", "\\5c");
        }
        if (strKeyWordTemp.contains("*"))
        {
            strKeyWordTemp = strKeyWordTemp.replace("*", "\\2a");
        }
        if (strKeyWordTemp.contains("("))
        {
            strKeyWordTemp = strKeyWordTemp.replace("(", "\\28");
        }
        if (strKeyWordTemp.contains(")"))
        {
            strKeyWordTemp = strKeyWordTemp.replace(")", "\\29");
        }
        return strKeyWordTemp;
    }
	
	
	/**
	 * Looks up directory entries by entryUUID in batches of 18 per request. It returns the last
	 * batch's sequence number, or -1 for no initialisation or an empty list. Results are collected
	 * into updateResultContactList and handed to DataManager when the last batch completes.
	 */
	private int ldapSearchByDN(List<String> compareDnList)
    {
        LogSDK.d("ldapSearchByDN enter.");
        synchronized (LOCK_DN_SEARCH)
        {
            if (!bIsInit)
            {
                LogSDK.e("ldap Search fail, has not inited.");
                LogSDK.d("ldapSearchByDN leave.");
                return -1;
            }
            if (compareDnList == null || compareDnList.size() == 0)
            {
                LogSDK.e("ldap Search fail, DNList is NULL.");
                LogSDK.d("ldapSearchByDN leave.");
                return -1;
            }
            int iTempSeqNo = -1;
            int iDNSize = compareDnList.size();
            // Number of batches, rounded up: 40 IDs give 40 / 18 = 2, and the remainder 4 makes 3
            // batches covering 0-18, 18-36 and 36-40.
            int iTotalCount = iDNSize / 18;
            List<Integer> dnSearchList = new ArrayList<Integer>(iTotalCount + 1);
            // 共分为几次查询
            if ((iDNSize % 18) != 0)
            {
                iTotalCount++;
            }
            iPageSize = 0;
            strSortAttr = null;
            for (int i = 0; i < iTotalCount; i++)
            {
                iTempSeqNo = getSearchSeqNo();
                LogSDK.d("ldapSearch enter, DNList: " + compareDnList);
                String strFilter = "";
                // Every batch but the last takes exactly 18 IDs; the last takes whatever is left.
                if (i < iTotalCount - 1)
                {
                    strFilter = makeDNFilter(compareDnList.subList(i * 18, (i + 1)
                            * 18));
                }
                else
                {
                    strFilter = makeDNFilter(compareDnList.subList((iTotalCount - 1)
                            * 18, iDNSize));
                }
                LogSDK.d("ldap search filter: " + strFilter);
                int iRet = tupLdapStackManager.LdapSearch(strFilter, iTempSeqNo, strSortAttr, null, iPageSize,
                        14);
                LogSDK.d("ldapSearch leave, SeqNo: " + iTempSeqNo);
                if (0 != iRet)
                {
                    LogSDK.e("tup ldap Search failed.iRet:" + iRet);
                }
                else
                {
                    // Only accepted batches are listed, so results for a rejected batch number
                    // would not be collected.
                    dnSearchList.add(iTempSeqNo);
                }
            }
            // Stored even when that last batch failed to start.
            searchSeqMap.put(SEARCH_TYPE.DN, iTempSeqNo);
            
            synchronized (LOCK_UPDATE_RESULT)
            {
                updateResultContactList.clear();
            }
            
            // Clearing first means only the current DN run's batch list is kept.
            dnSearchSeqNoMap.clear();
            dnSearchSeqNoMap.put(iTempSeqNo, dnSearchList);
            LogSDK.d("ldapSearchByDN leave.");
            return iTempSeqNo;
        }
    }
	
	/**
	 * Builds the keyword filter. With no words it matches entries carrying any searched attribute,
	 * or, under isShenZhenGongAn, organisational units and person entries. With words it ANDs one
	 * OR-clause per word (at most three) with an OR of contact object classes. Example for ["li"]:
	 * "(&(|(cn=*li*)(displayName=*li*)...)(|(objectClass=sipIdentity)...))".
	 */
	private String makeMultikeyFilter(String[] strArrayKeyWord)
    {
        if (strArrayKeyWord == null)
        {
            String strFilter = "";
            if (ConfigSDK.getIns().isShenZhenGongAn())
            {
                strFilter = "(|(objectClass=organizationalUnit)"
                        + "(|(objectClass=inetOrgperson)(objectClass=organizationalPerson)))";
            }
            else
            {
                strFilter = buildKeyWordFilter("");
            }
            return strFilter;
        }
        int iCount = strArrayKeyWord.length;
        if (iCount > 3)
        {
            iCount = 3;
        }
        String filter = "";
        filter += LDAP_STR_AND_HEAD;
        for (int i = 0; i < iCount; i++)
        {
            filter += buildKeyWordFilter(keyWordTransferred(strArrayKeyWord[i]));
            
        }
        // This clause limits matches to entries with at least one kind of callable identity.
        filter += "(|(objectClass=sipIdentity)(objectClass=h323Identity)(objectClass=h320Identity)"
        		+ "(objectClass=sipIdentityCT)(objectClass=sipIdentityVCC)(objectClass=h323IdentityTP)"
        		+ "(objectClass=sipIdentityTP)(msRTCSIP-Line=*)(msRTCSIP-PrimaryUserAddress=*)"
        		+ "(E14E1IdentityNumber=*))";
        filter += LDAP_STR_AND_END;
        return filter;
    }

    /**
     * ORs a substring match over every attribute in ldapFilter. "li" gives
     * "(|(cn=*li*)(displayName=*li*)...)", and an empty word gives "(|(cn=*)(displayName=*)...)",
     * meaning the attribute is present. Callers must escape the word first.
     */
    private String buildKeyWordFilter(String strKeyWord)
    {
        String filter = "";
        filter += LDAP_STR_OR_HEAD;
        for (int i = 0; i < ldapFilter.length; i++)
        {
            filter += ldapFilter[i];
            if (StringUtil.isStringEmpty(strKeyWord))
            {
                filter += LDAP_STR_WILDCARD;
            }
            else
            {
                filter += LDAP_STR_START;
                filter += strKeyWord;
                filter += LDAP_STR_START;
                filter += LDAP_STR_AND_END;
            }
        }
        if (ldapFilter.length > 0)
        {
            filter += LDAP_STR_OR_END;
        }
        return filter;
    }
    
    /**
     * ORs exact entryUUID matches: ["u1", "u2"] gives "(|(entryUUID=u1)(entryUUID=u2))". It
     * returns null for a null list and "(|)" for an empty one.
     */
    private static String makeDNFilter(List<String> dnList)
    {
        if (dnList == null)
        {
            LogSDK.e("fail, dnList is null");
            return null;
        }
        
        StringBuffer strFilter = new StringBuffer();
        strFilter.append(LDAP_STR_OR_HEAD);
        for (int i = 0; i < dnList.size(); i++)
        {
            strFilter.append(LDAP_FILTER_STR_DN);
            strFilter.append(dnList.get(i));
            strFilter.append(LDAP_STR_AND_END);
        }
        strFilter.append(LDAP_STR_OR_END);
        return strFilter.toString();
    }
    
    /**
     * Returns 1 through 65535 in turn; after 65535 the counter goes back to 0, so the next call
     * returns 1. It has no lock of its own, and key and DN searches call it under different locks.
     */
    public int getSearchSeqNo()
    {
        if (65535 <= iCurSeqNo)
        {
            iCurSeqNo = 0;
        }
        return ++iCurSeqNo;
    }
	
	/**
	 * The key and page number of the last accepted keyword search, used by ldapSearchByKey to tell
	 * a new search from a request for the next page.
	 */
	private class SearchInfo
	{
		public String strKey;
        
        public int iPageNo;
		
		public SearchInfo(String strKey, int iPageNo)
		{
			super();
			this.strKey = strKey;
			this.iPageNo = iPageNo;
		}
	}
	
	String getLogSvaePath()
    {
        return logSvaePath;
    }

    public void setLogSvaePath(String logSvaePath)
    {
        this.logSvaePath = logSvaePath;
    }

    /**
     * -1 means unset and maps to level 0 for the stack.
     */
    int getLogLevel()
    {
        if(logLevel == -1)
        {
            return 0;
        }
        return logLevel;
    }

    void setLogLevel(int logLevel)
    {
        this.logLevel = logLevel;
    }

    /**
     * -1 means unset and maps to 3072 KB.
     */
    int getMaxSizeKB()
    {
        if(maxSizeKB == -1)
        {
           return 3072;
        }
        return maxSizeKB;
    }

    void setMaxSizeKB(int maxSizeKB)
    {
        this.maxSizeKB = maxSizeKB;
    }

    /**
     * Read by getTLAConfig and parseLdapIpAddressesToDetect, so a change takes effect only at the
     * next init or setLdapConfigParam.
     */
    public int getFireWallMode()
    {
        return fireWallMode;
    }

    public void setFireWallMode(int fireWallMode)
    {
        this.fireWallMode = fireWallMode;
    }
    /**
     * Looks for a reachable server after a TLS or connection failure and, if one is found, sends
     * the last keyword search again with its saved filter, sequence number, cookie and scope. If
     * the re-send or the detection fails, the cookie is cleared and iSeqNo is reported as a failed
     * search.
     */
    public void doLdapDisasterRecoveryDetect(final int iSeqNo)
    {
        // A new thread is needed because the caller runs inside onTupLdapCallBack with both locks
        // held. This thread blocks on those same locks until the callback returns, and then runs
        // only if the manager is still initialised.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (LOCK_KEY_SEARCH)
                {
                    synchronized (LOCK_DN_SEARCH)
                    {
                        LogSDK.i("doLdapDisasterRecoveryDetect enter");
                        LogSDK.i("bIsInit" + bIsInit);
                        if (bIsInit)
                        {
                            TupLdapAdaptConfig adaptConfig = new TupLdapAdaptConfig();
                            adaptConfig.setAddrsToDetect(ipAddressesList);
                            // Detection uses the shared ipAddressesList, so a concurrent
                            // setLdapConfigParam would change the addresses being probed.
                            int iDetectResult = tupLdapAdaptInterface.LdapDisasterRecoveryDetect(adaptConfig);
                            if (iDetectResult == 0)
                            {
                                LogSDK.i("doLdapDisasterRecoveryDetect success,restart search");
                                // The re-sent request reuses tempSeqNo, so its results still match
                                // the key-search entry in searchSeqMap.
                                int iRet = tupLdapStackManager.LdapSearch(tempStrFilter, tempSeqNo,
                                        strSortAttr, strCookie, iPageSize, tempOptScope);
                                if (0 != iRet)
                                {
                                    LogSDK.e("search fail,iRet:" + iRet);
                                    strCookie = null;
                                    onSearchCompleted(iSeqNo, false);
                                }
                            }
                            else
                            {
                                LogSDK.i("doLdapDisasterRecoveryDetect no server avaible,result:" + iDetectResult);
                                strCookie = null;
                                onSearchCompleted(iSeqNo, false);
                            }
                        }
                        LogSDK.i("doLdapDisasterRecoveryDetect leave");
                    }
                }
            }
        }).start();
    }
}
