/*
 * Holds the parameters passed to OnConfParamsNewResult as a mutable bean: twenty-two private
 * fields, each with a plain getter and setter and no validation, conversion or rule linking
 * fields. Fields start as null or 0 until a setter runs, and a getter returns whatever was last
 * set, null included. Nothing is synchronized, so an instance filled on one thread and read on
 * another needs ordering supplied from outside.
 */
package evvovex.object;

/**
 * BaseObject is the superclass shared with InitParam; this class neither overrides nor calls any
 * of its members.
 */
public class DataconfParamsNew extends BaseObject{
	private String serverIp;
	private String siteUrl;
	private String cryptKey;
	private String cmAddress;
	/**
	 * confId is a String here, while the callbacks in TupEvvoVexNotify pass conference IDs as int,
	 * so converting between the two is up to the caller.
	 */
	private String confId;
	/**
	 * M, T and userRole are the only int fields, so when unset they read as 0 rather than null.
	 */
	private int M;
	private int T;
	private String partSecureConfNum;
	private String userId;
	private String confName;
	private String userUri;
	private String sbcServerAddress;
	private String accessCode;
	private String userName;
	private int userRole;
	private String stgServerAddress;
	private String participantId;
	private String pinCode;
	private String siteId;
	private String hostKey;
	private String bindNumber;
	private String userUUID;

	public String getHostKey() {
		return hostKey;
	}

	public void setHostKey(String hostKey) {
		this.hostKey = hostKey;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getCryptKey() {
		return cryptKey;
	}

	public void setCryptKey(String cryptKey) {
		this.cryptKey = cryptKey;
	}

	public String getCmAddress() {
		return cmAddress;
	}

	public void setCmAddress(String cmAddress) {
		this.cmAddress = cmAddress;
	}

	public String getConfId() {
		return confId;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}

	public int getM() {
		return M;
	}

	/**
	 * The parameter m differs from the field M only in case, which is why the assignment needs no
	 * this qualifier; naming the parameter M would turn the statement into a self-assignment.
	 */
	public void setM(int m) {
		M = m;
	}

	public int getT() {
		return T;
	}

	public void setT(int t) {
		T = t;
	}

	public String getPartSecureConfNum() {
		return partSecureConfNum;
	}

	public void setPartSecureConfNum(String partSecureConfNum) {
		this.partSecureConfNum = partSecureConfNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	public String getUserUri() {
		return userUri;
	}

	public void setUserUri(String userUri) {
		this.userUri = userUri;
	}

	public String getSbcServerAddress() {
		return sbcServerAddress;
	}

	public void setSbcServerAddress(String sbcServerAddress) {
		this.sbcServerAddress = sbcServerAddress;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserRole() {
		return userRole;
	}

	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	public String getStgServerAddress() {
		return stgServerAddress;
	}

	public void setStgServerAddress(String stgServerAddress) {
		this.stgServerAddress = stgServerAddress;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getBindNumber() {
		return bindNumber;
	}

	public void setBindNumber(String bindNumber) {
		this.bindNumber = bindNumber;
	}

	public String getUserUUID() {
		return userUUID;
	}

	public void setUserUUID(String userUUID) {
		this.userUUID = userUUID;
	}
}
