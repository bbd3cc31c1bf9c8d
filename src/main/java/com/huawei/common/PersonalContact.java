/*
 * Serializable contact record whose mostly string fields carry profile data, and whose presence,
 * client-type and ability answers are looked up live from StatusManager using number1 as the key.
 * getStatus goes through getShowStatus, which picks between the soft-client status and the status
 * of a matching IP phone; processStatus then turns the unknown value DEF into 0 for friends. The
 * ability checks combine the soft-client flag, which applies when binderNumber is set, with flags
 * for IP phones whose numbers appear in getVoips. Semicolon-separated list fields are split into
 * lists, with single fields as the fallback. Equality and hashing key on contactId, then number1.
 */
package com.huawei.common;

import com.huawei.contacts.StatusManager;
import com.huawei.data.Assistant;
import com.huawei.data.PhoneInfo;
import com.huawei.data.StatusData;
import com.huawei.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Personal contact model, contains personal contact details
 *
 */
public class PersonalContact implements Serializable {

    private static final long serialVersionUID = 16852593018099348L;
    /**
     * Defaults to "" rather than null; a non-empty value takes precedence over number1 in equals
     * and hashCode.
     */
    private String contactId = "";
    private String head;
    private Integer isFriend;
    private String optType;
    private String teamId;
    private boolean isAllInfo=false;
    private String domain=null;
    private String name = "";
    /**
     * Key for every StatusManager lookup in this class (status, detail, client type, StatusData),
     * so changing it changes all presence answers.
     */
    private String number1 = "";
    private String sex=null;
    private String phone=null;
    private String number2 = "";
    private String number3 = "";
    private String email = "";
    private String shortPhone= null;
    private String mobilePhone = "";
    private String officePhone = "";
    private String originnumber2= null;
    private String originOffice= null;
    /**
     * A non-empty binder number lets the soft-client status and soft-client abilities take part;
     * when it is empty, getShowStatus always uses the IP phone route.
     */
    private String binderNumber= null;
    private String nickName=null;
    private String signature=null;
    private String address = "";
    private String departmentName = "";
    private String namePinyin = "";
    private String nativeName=null;
    private String voipNumber=null;
    private String voipNumber2=null;
    private String homePage=null;
    private String position=null;
    private String postalcode=null;
    private char nameCode = ' ';
    private boolean isEnterprise;
    private String innerChinaPinyin = "";
    private String groupString = "";

    // IP电话状态，-1为初始状态
    public static final int UNKOWN = -1;

    // IP电话对方为在线状态
    public static final byte ON_LINE = 1;

    // IP电话对方为离线状态
    public static final byte AWAY = 0;

    // IP电话对方为离线状态,与UC返回状态相吻合
    public static final String AWAY_STR = "away";

    // IP电话对方为忙线状态
    public static final byte BUSY = 2;

    // IP电话对方为忙线状态,与UC返回状态相吻合
    public static final String BUSY_STR = "dnd";

    // IP电话对方非在线状态
    public static final int XA = 4;

    // IP电话对方非在线状态,与UC返回状态相吻合
    public static final String XA_STR = "xa";

    // IP电话对方为在线状态，UC返回的状态
    public static final String ON_STR = "chat";
    
    // IP电话对方无法打扰，UC返回的状态
    public static final String UNINTERRUPTABLE_STR = "uninterruptable";
    
    // IP电话对方无法打扰
    public static final int UNINTERRUPTABLE = 3;

    public static final int NO_STATE = 20;

    /**
     * Returned when no StatusData exists for number1; processStatus maps it to 0 for friends and
     * keeps it for everyone else.
     */
    public static final int DEF = 10;

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    //客户端类型 PC
    public static final int PCESPACE = 0;

    //客户端类型 WEB
    public static final int WEBESPACE = 2;

    //客户端类型 PAD
    public static final int PADESPACE = 3;

    //客户端类型 IP电话
    public static final int IPPHONEESPACE = 4;

    //客户端类型 2
    public static final int NUMBERTWOESPACE = 1;

    private String networkType="";

    private String numberPrefix="";

    private String personalContactUid = "";

    private String personalContactCn = "";

    public String getPersonalContactUid() {
        return personalContactUid;
    }

    /**
     * A null argument is ignored, so the field keeps its previous value and starts as "".
     */
    public void setPersonalContactUid(String personalContactUid) {
            if(null != personalContactUid) {
                this.personalContactUid = personalContactUid;
            }
    }

    public String getPersonalContactCn() {
        return personalContactCn;
    }

    public void setPersonalContactCn(String personalContactCn) {
        if(null != personalContactUid) {
            this.personalContactCn = personalContactCn;
        }
    }

    public String getNumberPrefix() {
        return numberPrefix;
    }

    public void setNumberPrefix(String numberPrefix) {
        this.numberPrefix = numberPrefix;
    }

    public String getNativeName(){
        return nativeName;
    }
    public void setNativeName(String nativeName) {
            this.nativeName=nativeName;
    }

    public String getDomain(){
        return domain;
    }
    public void setDomain(String domain){
        this.domain=domain;
    }

    public String getOriginOffice(){
        return originOffice;
    }
    public void setOriginOffice(String originOffice){
        this.originOffice=originOffice;
    }
    public boolean isAllInfo(){
        return isAllInfo;
    }
    public void setAllInfo(boolean isAllInfo) {
        this.isAllInfo=isAllInfo;
    }

    /**
     * Defaults to 6 from the field initializer further down the class.
     */
    public int getCallType(){
        return callType;
    }
    public void setCallType(int calltype){
        this.callType=calltype;
    }

    public String getOriginnumber2(){
        return originnumber2;
    }
    public void setOriginnumber2(String originnumber2){
        this.originnumber2=originnumber2;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumberOne() {
        return number1;
    }

    public void setNumberOne(String number1) {
        this.number1 = number1;
    }


    public String getNumberTwo() {
        return number2;
    }

    public void setNumberTwo(String number2) {
        this.number2 = number2;
    }
    public String getNumberThree() {
        return number3;
    }

    public void setNumberThree(String number3) {
        this.number3 = number3;
    }

    /**
     * Reads the same field as getnumber3list; both spellings stay in step because only one field
     * stores the value.
     */
    public String getNumber3list(){
        return number3list;
    }
    
    public void setNumber3list(String number3list){
        this.number3list = number3list;
    }

    /**
     * Writes the same field as setNumberOne.
     */
    public void setnumber1(String number1) {
        this.number1 = number1;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getBinderNumber(){
        return binderNumber;
    }
    public void setBinderNumber(String binderNumber) {
        this.binderNumber =binderNumber;
    }

    public Integer getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }

    public String getNickName(){
        return nickName;
    }
    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getVoipNumber() {
        return voipNumber;
    }

    public void setVoipNumber(String voipNumber) {
        this.voipNumber = voipNumber;
    }

    public String getVoipNumber2() {
        return voipNumber2;
    }

    public void setVoipNumber2(String voipNumber2) {
        this.voipNumber2 = voipNumber2;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
    
    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    private String definition ="";
    /**
     * Initial call type read by getCallType until setCallType replaces it.
     */
    private int callType= 6;

    private String deptDesc = null;
    private String staffNo;
    private String notesMail;

    private String number3list;
    private String otherInfo;
    private String contact;

    private String assistantList;

    private String displayName;
    private String foreignName;
    private String voipList;

    private String fullNumber;
    private String fullNumberDomain;

    private String room;
    private String interPhoneList;

    private String deptDescEnglish;
    private String timeZoneDisplayName;

    private String simplifiedPinyin;

    private String number2List;
    private String phoneList;

    private String timeZoneValue;
    private String homePhone;

    private String eSpaceNumber = null;

    /**
     * Plain stored value with a default of 0; unlike getStatus it is never refreshed from
     * StatusManager.
     */
    private byte statePresence = 0;

    /**
     * Same result as getShowStatus; getStatusTwo passes this value through unchanged as well.
     */
    public int getStatus() {
        return getShowStatus();
    }

    /**
     * Only DEF is rewritten: with status 10 and isFriend 1 the result is 0, while with isFriend
     * null or 0 it stays 10. Any other status, such as 2, is returned unchanged, so running it
     * twice gives the same result as running it once.
     */
    private int processStatus(int status) {
        if (DEF == status) {
            if (null != isFriend && 1==isFriend) {
                status = 0;
            } else {
                status = DEF;
            }
        }
        return status;
    }

    private int getShow() {
        // Soft-client presence as StatusManager reports it for number1, passed through the friend
        // mapping.
        return processStatus(StatusManager.getInstance().getStatus(number1));
    }

    /**
     * Walks the numbers from getVoips in order and returns the status of the first one that
     * matches an IP phone with presence ability. If a number matches IpPhoneNumber1 but that phone
     * lacks ability, the else-branch for IpPhoneNumber2 is skipped for that number and the loop
     * moves on. When nothing qualifies, or there is no StatusData or no numbers, it returns the
     * soft-client status.
     */
    private int getIpPhoneStatus() {
        StatusData statusData = getStatusData();
        List<String> phones = getVoips();
        if (null != statusData && null != phones) {
            for (String phone : phones) {
                if (isNumberMatch(phone, statusData.getIpPhoneNumber1())) {
                    if (statusData.isIpPhone1PresenceAbility()) {
                        return processStatus(statusData.getIpPhone1Status());
                    }
                } else if (isNumberMatch(phone, statusData.getIpPhoneNumber2())
                        && statusData.isIpPhone2PresenceAbility()) {
                    return processStatus(statusData.getIpPhone2Status());
                }
            }
        }
        // no IP phone with presence ability matched, fall back to the soft client status
        return processStatus(getShow());
    }

    /**
     * Soft-client status is used only when a binder number exists and the soft client has presence
     * ability. For example, binderNumber "123" with soft presence ability true gives getShow; an
     * empty binderNumber always gives the IP phone route.
     */
    public int getShowStatus() {
        if (StringUtil.isStringEmpty(binderNumber) || !isSoftAbility()) {
            return getIpPhoneStatus();
        }
        return getShow();
    }

    /**
     * Raw soft-client status from StatusData, not passed through processStatus, so a friend still
     * receives DEF when StatusData is missing.
     */
    public int getSoftClientStatus() {
        StatusData statusData = getStatusData();
        return null == statusData ? DEF : statusData.getSoftClientStatus();
    }

    public String getStatusDetail() {
        return StatusManager.getInstance().getStatusDetail(number1);
    }

    private StatusData getStatusData() {
        return StatusManager.getInstance().getStatusData(number1);
    }

    public int getClientType() {
        // For a bound contact whose soft client has presence ability, a live type of IPPHONEESPACE
        // (4) is replaced by StatusManager's cached client type for number1.
        int type = StatusManager.getInstance().getClientType(number1);
        if (!StringUtil.isStringEmpty(binderNumber) && isSoftAbility()) {
            if (IPPHONEESPACE == type) {
                type = StatusManager.getInstance().getClientTypeCache(number1);
            }
        }

        return convertClientType(type);
    }

    /**
     * Identity mapping; the returned value is the StatusManager type or its cached value as is.
     */
    public static int convertClientType(int type){
        return type;
    }
    public int getStatusTwo() {
        return getStatusTwo(getStatus());
    }

    private int getStatusTwo(int status) {
        return status;
    }

    /**
     * Maps presence strings to state codes: "chat" gives ON_LINE (1), "dnd" gives BUSY (2), "xa"
     * gives XA (4), "uninterruptable" gives 3. Empty input and any other string, including "away",
     * give AWAY (0).
     */
    public static int convertState(String chart){
        if(!StringUtil.isStringEmpty(chart)) {
            if (ON_STR.equals(chart)) {
                return ON_LINE;
            } else if (BUSY_STR.equals(chart)) {
                return BUSY;
            } else if (XA_STR.equals(chart)) {
                return XA;
            } else if (UNINTERRUPTABLE_STR.equals(chart)) {
                return UNINTERRUPTABLE;
            }
        }
        return AWAY;
    }

    /**
     * Returns true whenever StatusData is missing. Otherwise the answer ORs the soft-client flag,
     * used only when binderNumber is set, with the flag of every IP phone whose number appears in
     * getVoips. The expression `a || b ? true : false` groups as `(a || b) ? true : false`, so a
     * true value is never reset to false. When neither a binder nor a matching phone applies, the
     * soft-client flag alone decides.
     */
    public boolean isPresenceAbility() {
        StatusData statusData = getStatusData();
        boolean isVerifySuccess = false;
        boolean isAbility = false;
        if (null != statusData) {
            if (!StringUtil.isStringEmpty(binderNumber)) {
                isVerifySuccess = true;
                isAbility = statusData.isSoftClientPresenceAbility();
            }
            List<String> voipList = getVoips();
            if (null != voipList && !voipList.isEmpty()) {
                for (String voip : voipList) {
                    if (isNumberMatch(voip, statusData.getIpPhoneNumber1())) {
                        isVerifySuccess = true;
                        // Example: a binder with soft ability false plus a voip equal to
                        // IpPhoneNumber1 with ability true yields true.
                        isAbility = isAbility || statusData.isIpPhone1PresenceAbility() ? true : false;
                    }
                    if (isNumberMatch(voip, statusData.getIpPhoneNumber2())) {
                        isVerifySuccess = true;
                        isAbility = isAbility || statusData.isIpPhone2PresenceAbility() ? true : false;
                    }
                }
            }

            // Reached only when StatusData exists but neither a binder nor a matching phone set
            // the flag, so the soft-client ability is the fallback.
            if (!isVerifySuccess) {
                isVerifySuccess = true;
                isAbility = statusData.isSoftClientPresenceAbility();
            }
        }
        return isVerifySuccess ? isAbility : true;
    }

    /**
     * Same combination rule as isPresenceAbility, applied to the IM ability flags of the soft
     * client and the two IP phones.
     */
    public boolean isImAbility() {
        StatusData statusData = getStatusData();
        boolean isVerifySuccess = false;
        boolean isAbility = false;
        if (null != statusData) {
            if (!StringUtil.isStringEmpty(binderNumber)) {
                isVerifySuccess = true;
                isAbility = statusData.isSoftClientIMAbility();
            }
            List<String> voipList = getVoips();
            if (null != voipList && !voipList.isEmpty()) {
                for (String voip : voipList) {
                    if (isNumberMatch(voip, statusData.getIpPhoneNumber1())) {
                        isVerifySuccess = true;
                        isAbility = isAbility || statusData.isIpPhone1IMAbility() ? true : false;
                    }
                    if (isNumberMatch(voip, statusData.getIpPhoneNumber2())) {
                        isVerifySuccess = true;
                        isAbility = isAbility || statusData.isIpPhone2IMAbility() ? true : false;
                    }
                }
            }

            if (!isVerifySuccess) {
                isVerifySuccess = true;
                isAbility = statusData.isSoftClientIMAbility();
            }
        }
        return isVerifySuccess ? isAbility : true;
    }

    /**
     * True without StatusData or without a binder number, which makes getShowStatus and
     * getClientType depend only on whether binderNumber is empty in those cases.
     */
    public boolean isSoftAbility() {
        StatusData statusData = getStatusData();
        if (null == statusData || StringUtil.isStringEmpty(binderNumber)) {
            return true;
        }
        return statusData.isSoftClientPresenceAbility();
    }

    /**
     * An empty phone never matches, even against an empty number, and a null number fails equals,
     * so missing IP phone numbers in StatusData never match.
     */
    private boolean isNumberMatch(String phone, String number) {
        return (!StringUtil.isStringEmpty(phone) && phone.equals(number)) ? true : false;
    }

    /**
     * IpPhoneNumber1 is checked before IpPhoneNumber2; a number matching neither phone, or a
     * contact with no StatusData, counts as capable.
     */
    public boolean isVoipAbility(String phone) {
        StatusData statusData = getStatusData();
        if (null != statusData) {
            if (isNumberMatch(phone, statusData.getIpPhoneNumber1())) {
                return statusData.isIpPhone1PresenceAbility();
            } else if (isNumberMatch(phone, statusData.getIpPhoneNumber2())) {
                return statusData.isIpPhone2PresenceAbility();
            }
        }
        return true;
    }

    /**
     * Raw IP phone status without the friend mapping; DEF when there is no StatusData or the
     * number matches neither phone.
     */
    public int getVoipNumberStatus(String phone) {
        StatusData statusData = getStatusData();
        if(null != statusData){
            if(isNumberMatch(phone,statusData.getIpPhoneNumber1())){
                return statusData.getIpPhone1Status();
            }else if(isNumberMatch(phone,statusData.getIpPhoneNumber2())){
                return statusData.getIpPhone2Status();
            }
        }
        return DEF;
    }

    public String geteSpaceNumber() {
        return "110";
    }

    public void seteSpaceNumber(String eSpaceNumber) {
        this.eSpaceNumber = eSpaceNumber;
    }

    /**
     * DEF stands in for the exchange value when StatusData is absent.
     */
    public int getExchange() {
        StatusData statusData = getStatusData();
        if(null != statusData){
            return statusData.getExchange();
        }
        return DEF;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getNotesMail() {
        return notesMail;
    }

    public void setNotesMail(String notesMail) {
        this.notesMail = notesMail;
    }

    public String getnumber3list() {
        return number3list;
    }

    public void setnumber3list(String number3list) {
        this.number3list = number3list;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAssistantList() {
        return assistantList;
    }

    public void setAssistantList(String assistantList) {
        this.assistantList = assistantList;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    public String getVoipList() {
        return voipList;
    }

    public void setVoipList(String voipList) {
        this.voipList = voipList;
    }

    public String getFullNumber() {
        return fullNumber;
    }

    public void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }

    public String getFullNumberDomain() {
        return fullNumberDomain;
    }

    public void setFullNumberDomain(String fullNumberDomain) {
        this.fullNumberDomain = fullNumberDomain;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getInterPhoneList() {
        return interPhoneList;
    }

    public void setInterPhoneList(String interPhoneList) {
        this.interPhoneList = interPhoneList;
    }

    public String getDeptDescEnglish() {
        return deptDescEnglish;
    }

    public void setDeptDescEnglish(String deptDescEnglish) {
        this.deptDescEnglish = deptDescEnglish;
    }

    public String getTimeZoneDisplayName() {
        return timeZoneDisplayName;
    }

    public void setTimeZoneDisplayName(String timeZoneDisplayName) {
        this.timeZoneDisplayName = timeZoneDisplayName;
    }

    public String getSimplifiedPinyin() {
        return simplifiedPinyin;
    }

    public void setSimplifiedPinyin(String simplifiedPinyin) {
        this.simplifiedPinyin = simplifiedPinyin;
    }

    public String getnumber2List() {
        return number2List;
    }

    public void setnumber2List(String number2List) {
        this.number2List = number2List;
    }

    public String getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(String phoneList) {
        this.phoneList = phoneList;
    }

    public String getTimeZoneValue() {
        return timeZoneValue;
    }

    public void setTimeZoneValue(String timeZoneValue) {
        this.timeZoneValue = timeZoneValue;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    /**
     * A non-empty list string replaces the fallback values completely; the fallbacks are used only
     * when the string is empty. "a;b" gives [a, b], and an empty string with fallbacks (null, "x")
     * keeps only the entries that StringUtil.isNotEmpty accepts. The result is null instead of an
     * empty list when nothing qualifies, so callers must check for null.
     */
    private List<String> getNumbers(String str, String... numbers) {
        if (!StringUtil.isStringEmpty(str)) {
            // String.split drops trailing empty strings, so "a;b;" yields just a and b before
            // filtering.
            numbers = str.split(";");
        }
        List<String> phones = null;
        if (null != numbers && numbers.length > 0) {
            for (int i = 0; i < numbers.length; i++) {
                if (StringUtil.isNotEmpty(numbers[i])) {
                    if (null == phones) {
                        phones = new ArrayList<String>();
                    }
                    phones.add(numbers[i]);
                }
            }
        }
        return phones;
    }

    /**
     * Same selection and null-on-nothing rule as getNumbers, but each kept entry is wrapped in a
     * PhoneInfo.
     */
    private List<PhoneInfo> getPhoneInfos(String str, String... numbers) {
        if (!StringUtil.isStringEmpty(str)) {
            numbers = str.split(";");
        }
        List<PhoneInfo> phones = null;
        if (null != numbers && numbers.length > 0) {
            for (int i = 0; i < numbers.length; i++) {
                if (StringUtil.isNotEmpty(numbers[i])) {
                    if (null == phones) {
                        phones = new ArrayList<PhoneInfo>();
                    }
                    phones.add(new PhoneInfo(numbers[i]));
                }
            }
        }
        return phones;
    }

    public List<PhoneInfo> getnumber3s() {
        // Parses number3list; number3 is used only when that list is empty.
        return getPhoneInfos(number3list, number3);
    }

    /**
     * Unlike the other list getters there is no fallback field: an empty assistantList gives null,
     * while a non-empty one can still give an empty list if every part is filtered out.
     */
    public List<Assistant> getAssistants() {
        String str = assistantList;
        if (StringUtil.isStringEmpty(str))
            return null;

        String arr[] = str.split(";");

        List<Assistant> assistantNumbers = new ArrayList<Assistant>();
        for (int i = 0; i < arr.length; i++) {
            if (StringUtil.isNotEmpty(arr[i])) {
                assistantNumbers.add(new Assistant(arr[i]));
            }
        }
        return assistantNumbers;
    }

    public List<String> getVoips() {
        // The fallback order here is also the matching order in getIpPhoneStatus, so voipNumber is
        // tried before officePhone. Once voipList is non-empty, none of these single fields is
        // consulted.
        return getNumbers(voipList, voipNumber, voipNumber2, phone, number2, officePhone);
    }

    public List<String> getInterPhones() {
        // The list string wins; shortPhone is the sole fallback.
        return getNumbers(interPhoneList, shortPhone);
    }

    public List<PhoneInfo> getnumber2s() {
        // The fallback is originnumber2, not number2, so the two can differ.
        return getPhoneInfos(number2List, originnumber2);
    }

    public List<PhoneInfo> getPhones() {
        // The fallback is originOffice rather than officePhone.
        return getPhoneInfos(phoneList, originOffice);
    }

    public byte getStatePresence() {
        return statePresence;
    }

    public void setStatePresence(byte statePresence) {
        this.statePresence = statePresence;
    }

    public boolean isShowBindNum() {
        // Without StatusData the soft client counts as visible.
        StatusData statusData = getStatusData();
        if (null != statusData) {
            return statusData.isShowSoftClient();
        }
        return true;
    }

    /**
     * Visibility follows the IP phone that the number matches, checked in order phone 1 then phone
     * 2; unmatched numbers and missing StatusData both count as visible.
     */
    public boolean isShowVoip(String phone) {
        StatusData statusData = getStatusData();
        if (null != statusData) {
            if (isNumberMatch(phone, statusData.getIpPhoneNumber1())) {
                return statusData.isShowIpPhone1();
            } else if (isNumberMatch(phone, statusData.getIpPhoneNumber2())) {
                return statusData.isShowIpPhone2();
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if(null == o) {
            return false;
        }
        //判断是否同一个类型的对象
        if (!(o instanceof PersonalContact)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        //若判断的对象不为空，且类型相同则强制转型
        PersonalContact other = (PersonalContact) o;

        // Equality is decided by contactId when either side has one, and by number1 only when both
        // contactIds are empty; if both are also without number1, only the same object is equal.
        if (!StringUtil.isStringEmpty(other.getContactId()) || !StringUtil.isStringEmpty(this.contactId)) {
            // Both sides must have the same non-empty contactId.
            return !StringUtil.isStringEmpty(other.getContactId())
                    && other.getContactId().equals(this.contactId);
        }
        // Reached only when both contactIds are empty; the other side's number1 must be non-empty
        // and equal to this one, otherwise the objects differ.
        if(!StringUtil.isStringEmpty(other.getNumberOne())){
            return other.getNumberOne().equals(this.number1);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // hashCode follows equals: contactId first, then number1, identity when both are empty.
        if (!StringUtil.isStringEmpty(contactId)) {
            return contactId.hashCode();
        }
        if (!StringUtil.isStringEmpty(number1)) {
            return number1.hashCode();
        }
        return super.hashCode();
    }

    public char getNameCode() {
        return nameCode;
    }

    public void setNameCode(char nameCode) {
        this.nameCode = nameCode;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }

    public String getInnerChinaPinyin(){
        return innerChinaPinyin;
    }

    /**
     * Stores the argument into innerChinaPinyin, the field getInnerChinaPinyin returns.
     */
    public void setInnerChinaAndPinyin(String name){
        innerChinaPinyin = name;
    }

    public String getGroupString() {
        return groupString;
    }

    public void setGroupString(String groupString) {
        this.groupString = groupString;
    }

    @Override
    public String toString() {
        // Prints only part of the fields; the list and detail strings are omitted. The appended
        // super.toString is Object's form, the class name plus the hex of hashCode, and that uses
        // the override above, so it reflects contactId or number1 when either is set.
        return "PersonalContact [contactId=" + contactId + ", head=" + head + ", isFriend="
                + isFriend + ", optType=" + optType + ", teamId=" + teamId + ", isAllInfo=" + isAllInfo
                + ", domain=" + domain + ", name=" + name + ", number1=" + number1 + ", sex=" + sex + ", phone="
                + phone + ", number2=" + number2 + ", number3=" + number3 + ", email=" + email + ", shortPhone="
                + shortPhone + ", mobilePhone=" + mobilePhone + "， officePhone=" + officePhone
                + ", definition=" + definition + ", calltype=" +callType+ ", originnumber2=" + originnumber2
                + ", originOffice=" + originOffice + ", binderNumber=" + binderNumber + ", eSpaceNumber ="
                + eSpaceNumber + ", nickName=" + nickName + ", signature=" + signature + ", address="
                + address + ", departmentName=" + departmentName + ", namePinyin=" + namePinyin
                + ", nativeName=" + nativeName + ", voipNumber=" + voipNumber + ", voipNumber2=" + voipNumber2
                + ", homePage=" + homePage + ", position=" + position + ", postalcode=" + postalcode
                + ",isEnterprise=" + isEnterprise + "]" + super.toString();
    }

    /*
     * 判断联系人是否满足显示条件
     * */
    public boolean isValidContact() {
        // When the ConfigSDK flag isShenZhenGongAn is set, a non-empty department name alone makes
        // the contact valid and the check is logged; otherwise both name and number1 must be
        // non-empty.
        if (ConfigSDK.getIns().isShenZhenGongAn() && StringUtil.isNotEmpty(this.getDepartmentName())) {
            LogSDK.i("ShenZhenGongAn");
            return true;
        }
        if (StringUtil.isNotEmpty(this.getName()) && StringUtil.isNotEmpty(this.getNumberOne())) {
            return true;
        }
        return false;
    }
}
