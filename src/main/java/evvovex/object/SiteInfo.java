/*
 * State of one site in a conference: its M and T numbers, name and number, and a set of int flags
 * covering chair, mute, broadcast, view, join state and more. The flags are plain ints with no
 * conversion to boolean or TupBool. Callers compare them with numbers themselves, and every setter
 * stores its value with no check.
 */
package evvovex.object;

public class SiteInfo {
    /**
     * An int code with no enum behind it here, so any value is stored.
     */
    private int dwUnJoinReason;
    private int hasRefresh;
    private int isAutoBroad;
    private int isAutoView;
    /**
     * Flags such as this one are ints, so a caller testing getIsChair() == 1 treats 2 as not
     * chair; nothing limits them to 0 and 1.
     */
    private int isChair;
    private int isGetName;
    private int isGetNumber;
    private int isLocalMute;
    private int isMute;
    private int isPSTN;
    private int isReqTalk;
    private int isSilent;
    private int isTPMain;
    private int isUsed;
    private int joinConf;
    /**
     * Read together with t as the site's pair. Both start at 0 here, not at -1 as in
     * MTNumberContainer, so 0 cannot mark an unknown pair.
     */
    private int m;
    private String name;
    private String number;
    private int screenNum;
    private int siteNum;
    private int t;
    private int type;
    /**
     * These sequence values are set alongside isAutoBroad and isAutoView, and the setters keep
     * them even when the matching flag is 0.
     */
    private int wAutoBroadSeq;
    private int wAutoViewSeq;

    public int getIsAutoBroad() {
        return isAutoBroad;
    }

    public int getIsAutoView() {
        return isAutoView;
    }

    public int getIsChair() {
        return isChair;
    }

    public int getIsMute() {
        return isMute;
    }

    public int getIsPSTN() {
        return isPSTN;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getJoinConf() {
        return joinConf;
    }

    public int getM() {
        return m;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getT() {
        return t;
    }

    public void setDwUnJoinReason(int dwUnJoinReason) {
        this.dwUnJoinReason = dwUnJoinReason;
    }

    public void setHasRefresh(int hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    public void setIsAutoBroad(int isAutoBroad) {
        this.isAutoBroad = isAutoBroad;
    }

    public void setIsAutoView(int isAutoView) {
        this.isAutoView = isAutoView;
    }

    public void setIsChair(int isChair) {
        this.isChair = isChair;
    }

    public void setIsGetName(int isGetName) {
        this.isGetName = isGetName;
    }

    public void setIsGetNumber(int isGetNumber) {
        this.isGetNumber = isGetNumber;
    }

    public void setIsLocalMute(int isLocalMute) {
        this.isLocalMute = isLocalMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public void setIsPSTN(int isPSTN) {
        this.isPSTN = isPSTN;
    }

    public void setIsReqTalk(int isReqTalk) {
        this.isReqTalk = isReqTalk;
    }

    public void setIsSilent(int isSilent) {
        this.isSilent = isSilent;
    }

    public void setIsTPMain(int isTPMain) {
        this.isTPMain = isTPMain;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setJoinConf(int joinConf) {
        this.joinConf = joinConf;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setScreenNum(int screenNum) {
        this.screenNum = screenNum;
    }

    public void setSiteNum(int siteNum) {
        this.siteNum = siteNum;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setwAutoBroadSeq(int wAutoBroadSeq) {
        this.wAutoBroadSeq = wAutoBroadSeq;
    }

    public void setwAutoViewSeq(int wAutoViewSeq) {
        this.wAutoViewSeq = wAutoViewSeq;
    }
}
