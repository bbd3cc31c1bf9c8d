/*
 * Models a notification that carries one conference's settings and its list of participants, and
 * converts it to and from XML and JSON and into a readable dump. The outer class holds the
 * conference-level values plus a collection of the nested UserInfo type. Every codec method visits
 * the same fields in the same order, keyed by a shared NAME constant and, for XML, also by a
 * numeric ID. The users list is written and read with UserInfo.class and the element name
 * "userinfo", so the stream is told which type and label each entry has. Adding a field means
 * extending all five methods plus its ID, NAME and VARNAME constants.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * Conf User Info notify
 * 
 */
public class ConfUserInfoNotify extends NotifyMsg {
    /**
     * Fixed Java serialization version; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 7816005989741883108L;
    /**
     * Public and static so callers can identify this message type without an instance; getCmdCode
     * returns this same value.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_ConfUserInfoNotify;

    /** confid */
    private String confid_;
    
    /** sbj */
    private String sbj_;
    
    /** 会议开始时间 */
    private int startTime_;
    
    /** 会议结束时间 */
    private int endTime_;
    
    /** 是否静音 ( true/false ) */
    private boolean mute_;
    
    /** 是否锁定 ( true/false ) */
    private boolean lock_;
    
    /** 是否录音 ( true/false ) */
    private boolean record_;
    
    /** 主持人 Cee 号码 */
    private String emcee_;
    
    /** 创建者 Cee 号码 */
    private String creator_;
    
    /** 用户数 */
    private int num_;
    
    /** 用户信息列表  */
    private Collection<UserInfo> users_;
    
    
    /**
     * getConfid
     * 
     * @return confid
     */
    public String getConfid() {
        return confid_;
    }

    /**
     * setConfid
     * 
     * @param confid
     */
    public void setConfid(String confid) {
        confid_ = confid;
    }

    /**
     * getSbj
     * 
     * @return sbj
     */
    public String getSbj() {
        return sbj_;
    }

    /**
     * setSbj
     * 
     * @param sbj
     */
    public void setSbj(String sbj) {
        sbj_ = sbj;
    }

    /**
     * getStartTime
     * 
     * @return int
     */
    public int getStartTime() {
        return startTime_;
    }

    /**
     * setStartTime
     * 
     * @param startTime
     */
    public void setStartTime(int startTime) {
        startTime_ = startTime;
    }

    /**
     * getEndTime
     * 
     * @return int
     */
    public int getEndTime() {
        return endTime_;
    }

    /**
     * setEndTime
     * 
     * @param endTime
     */
    public void setEndTime(int endTime) {
        endTime_ = endTime;
    }

    /**
     * isMute
     * 
     * @return boolean
     */
    public boolean isMute() {
        return mute_;
    }

    /**
     * setMute
     * 
     * @param mute
     */
    public void setMute(boolean mute) {
        mute_ = mute;
    }

    /**
     * isLock
     * 
     * @return boolean
     */
    public boolean isLock() {
        return lock_;
    }

    /**
     * setLock
     * 
     * @param lock
     */
    public void setLock(boolean lock) {
        lock_ = lock;
    }

    /**
     * isRecord
     * 
     * @return boolean
     */
    public boolean isRecord() {
        return record_;
    }

    /**
     * setRecord
     * 
     * @param record
     */
    public void setRecord(boolean record) {
        record_ = record;
    }

    /**
     * getEmcee
     * 
     * @return emcee
     */
    public String getEmcee() {
        return emcee_;
    }

    /**
     * setEmcee
     * 
     * @param emcee
     */
    public void setEmcee(String emcee) {
        emcee_ = emcee;
    }

    /**
     * getCreator
     * 
     * @return creator
     */
    public String getCreator() {
        return creator_;
    }

    /**
     * setCreator
     * 
     * @param creator
     */
    public void setCreator(String creator) {
        creator_ = creator;
    }

    /**
     * getNum
     * 
     * @return int
     */
    public int getNum() {
        return num_;
    }

    /**
     * setNum
     * 
     * @param num
     */
    public void setNum(int num) {
        num_ = num;
    }

    /**
     * getUsers
     * 
     * @return users
     */
    public Collection<UserInfo> getUsers() {
        // Returns the stored collection itself, not a copy, so changes made through it alter what
        // the encode methods later write.
        return users_;
    }

    /**
     * setUsers
     * 
     * @param users
     */
    public void setUsers(Collection<UserInfo> users) {
        // Stores the caller's collection by reference. Nothing in this class updates num_ to match
        // its size, so a caller who passes three users and wants the count to agree must also call
        // setNum(3).
        users_ = users;
    }

    /**
     * encodeOne
     * 
     * @param out
     */
    @Override
    public void encodeOne(XmlOutputStream out ) {
        // Writes each field with its numeric ID, its NAME key and a null VARNAME. The IDs run from
        // 1 to 11 in the same order that decodeOne reads them, so insert any new field at the same
        // position in both methods.
        out.field(ID_CONFID, NAME_CONFID, confid_, VARNAME_CONFID);
        out.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
        out.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
        out.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
        out.field(ID_MUTE, NAME_MUTE, mute_, VARNAME_MUTE);
        out.field(ID_LOCK, NAME_LOCK, lock_, VARNAME_LOCK);
        out.field(ID_RECORD, NAME_RECORD, record_, VARNAME_RECORD);
        out.field(ID_EMCEE, NAME_EMCEE, emcee_, VARNAME_EMCEE);
        out.field(ID_CREATOR, NAME_CREATOR, creator_, VARNAME_CREATOR);
        out.field(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
        // The list form also passes the per-entry element name "userinfo" and UserInfo.class,
        // giving the stream the label and the type for every entry.
        out.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, UserInfo.class);
    }

    /**
     * Every VARNAME constant is null. Each one is passed as the last argument of the matching XML
     * field call in both encodeOne and decodeOne.
     */
    private static final String VARNAME_CONFID = null;
    private static final String VARNAME_SBJ = null;
    private static final String VARNAME_STARTTIME = null;
    private static final String VARNAME_ENDTIME = null;
    private static final String VARNAME_MUTE = null;
    private static final String VARNAME_LOCK = null;
    private static final String VARNAME_RECORD = null;
    private static final String VARNAME_EMCEE = null;
    private static final String VARNAME_CREATOR = null;
    private static final String VARNAME_NUM = null;
    private static final String VARNAME_USERS = null;

    /**
     * decodeOne
     * 
     * @param in
     * @throws XmlCodecException
     */
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        // Each call hands the stream the field's current value and assigns back what it returns.
        // The value a field holds before decoding is therefore what the stream receives for that
        // field.
        confid_ = in.field(ID_CONFID, NAME_CONFID, confid_, VARNAME_CONFID);
        sbj_ = in.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
        startTime_ = in.field(ID_STARTTIME, NAME_STARTTIME, startTime_, VARNAME_STARTTIME);
        endTime_ = in.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
        mute_ = in.field(ID_MUTE, NAME_MUTE, mute_, VARNAME_MUTE);
        lock_ = in.field(ID_LOCK, NAME_LOCK, lock_, VARNAME_LOCK);
        record_ = in.field(ID_RECORD, NAME_RECORD, record_, VARNAME_RECORD);
        emcee_ = in.field(ID_EMCEE, NAME_EMCEE, emcee_, VARNAME_EMCEE);
        creator_ = in.field(ID_CREATOR, NAME_CREATOR, creator_, VARNAME_CREATOR);

        num_ = in.field(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
        // Replaces users_ with the collection the stream returns, using the same element name and
        // entry type as the XML encodeOne.
        users_ = in.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, UserInfo.class);
    }

    /**
     * encodeOne
     * 
     * @param out
     */
    @Override
    public void encodeOne(JsonOutStream out ) {
        // JSON output uses only the NAME strings as keys; the numeric IDs and the VARNAME
        // constants play no part here.
        out.write(NAME_CONFID, confid_);
        out.write(NAME_SBJ, sbj_);
        out.write(NAME_STARTTIME, startTime_);
        out.write(NAME_ENDTIME, endTime_);
        out.write(NAME_MUTE, mute_);
        out.write(NAME_LOCK, lock_);
        out.write(NAME_RECORD, record_);
        out.write(NAME_EMCEE, emcee_);
        out.write(NAME_CREATOR, creator_);
        out.write(NAME_NUM, num_);
        // Passes UserInfo.class so the stream has the entry type for the list, as the XML form
        // does.
        out.write(NAME_USERS, users_, UserInfo.class);
    }

    /**
     * decodeOne
     * 
     * @param in
     * @throws JsonCodecException
     */
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        // Reads in the same key order as the JSON encodeOne, each result overwriting the current
        // value.
        confid_ = in.read(NAME_CONFID, confid_);
        sbj_ = in.read(NAME_SBJ, sbj_);
        startTime_ = in.read(NAME_STARTTIME, startTime_);
        endTime_ = in.read(NAME_ENDTIME, endTime_);
        mute_ = in.read(NAME_MUTE, mute_);
        lock_ = in.read(NAME_LOCK, lock_);
        record_ = in.read(NAME_RECORD, record_);
        emcee_ = in.read(NAME_EMCEE, emcee_);
        creator_ = in.read(NAME_CREATOR, creator_);

        num_ = in.read(NAME_NUM, num_);
        // Replaces users_ with the collection read under "users", typed by UserInfo.class.
        users_ = in.read(NAME_USERS, users_, UserInfo.class);
    }

    /**
     * dumpOne
     * 
     * @param dr
     */
    @Override
    public void dumpOne(Dumper dr) {
        // Lists the same eleven fields under the same NAME labels as the codecs.
        dr.write(NAME_CONFID, confid_);
        dr.write(NAME_SBJ, sbj_);
        dr.write(NAME_STARTTIME, startTime_);
        dr.write(NAME_ENDTIME, endTime_);
        dr.write(NAME_MUTE, mute_);
        dr.write(NAME_LOCK, lock_);
        dr.write(NAME_RECORD, record_);
        dr.write(NAME_EMCEE, emcee_);
        dr.write(NAME_CREATOR, creator_);
        dr.write(NAME_NUM, num_);
        // Unlike the codec calls, this passes the users collection without UserInfo.class.
        dr.write(NAME_USERS, users_);
    }

    /**
     * Numeric tags used only by the XML methods. UserInfo numbers its own fields from 1 on its
     * own, so its IDs overlap these values without conflict.
     */
    private static final int ID_CONFID = 1;
    private static final int ID_SBJ = 2;
    private static final int ID_STARTTIME = 3;
    private static final int ID_ENDTIME = 4;
    private static final int ID_MUTE = 5;
    private static final int ID_LOCK = 6;
    private static final int ID_RECORD = 7;
    private static final int ID_EMCEE = 8;
    private static final int ID_CREATOR = 9;
    private static final int ID_NUM = 10;
    private static final int ID_USERS = 11;

    /**
     * Key strings shared by XML, JSON and the dump, so renaming one changes the key in both
     * formats and in dumps.
     */
    private static final String NAME_CONFID = "confid";
    private static final String NAME_SBJ = "sbj";
    private static final String NAME_STARTTIME = "startTime";
    private static final String NAME_ENDTIME = "endTime";
    private static final String NAME_MUTE = "mute";
    private static final String NAME_LOCK = "lock";
    private static final String NAME_RECORD = "record";
    private static final String NAME_EMCEE = "emcee";
    private static final String NAME_CREATOR = "creator";
    private static final String NAME_NUM = "num";
    private static final String NAME_USERS = "users";

    /**
     * getCmdCode
     * 
     * @return CmdCode
     */
    @Override
    public CmdCode getCmdCode() {
        // Returns the static CMD_CODE, so every instance reports the same command code.
        return CMD_CODE;
    }

    /**
     * getRootName
     * 
     * @return root name
     */
    @Override
    public String getRootName() {
        // The root name of this message is the literal "root", while each nested UserInfo reports
        // "userinfo".
        return "root"; //$NON-NLS-1$
    }

    /**
     * Shared by the XML users calls and by UserInfo.getRootName, so the list element name and each
     * entry's root name stay equal; changing this one value changes both.
     */
    private static final String ELEMENTNAME_USERS = "userinfo"; //$NON-NLS-1$
    /**
     * UserInfo
     * 
     */
    public static class UserInfo extends BaseObj {
        /**
         * Serialization version of the nested type, separate from the outer class's value.
         */
        private static final long serialVersionUID = 2672416183836248982L;

        /** cee */
        private String cee_;

        /** 状态 */
        private short state_;
        
        /**
         * UserInfo
         * 
         */
        public UserInfo() {
            
        }
        
        /** 用户显示名 */
        private String displayName_;
        
        /** espaceAccount */
        private String espaceAccount_;
        
        /** 角色 */
        private int role_ = 1;
        
        /** 媒体类型 */
        private int mediaType_;
        
        /** UC类型 */
        private int ucType_;
        

        /**
         * getCee
         * 
         * @return cee
         */
        public String getCee() {
            return cee_;
        }

        /**
         * setCee
         * 
         * @param cee
         */
        public void setCee(String cee) {
            cee_ = cee;
        }

        /**
         * The state is a short and is passed as a short to every stream and the dumper.
         */
        public short getState() {
            return state_;
        }

        /**
         * The parameter has the same name as the field, so the assignment needs this. to reach the
         * field. Without it the parameter would be assigned to itself and the field would stay
         * unchanged.
         */
        public void setState(short state_) {
            this.state_ = state_;
        }

        /**
         * getDisplayName
         * 
         * @return displayName
         */
        public String getDisplayName() {
            return displayName_;
        }

        /**
         * setDisplayName
         * 
         * @param displayName
         */
        public void setDisplayName(String displayName) {
            displayName_ = displayName;
        }

        /**
         * getEspaceAccount
         * 
         * @return espaceAccount
         */
        public String getEspaceAccount() {
            return espaceAccount_;
        }

        /**
         * setEspaceAccount
         * 
         * @param espaceAccount
         */
        public void setEspaceAccount(String espaceAccount) {
            espaceAccount_ = espaceAccount;
        }

        /**
         * getRole
         * 
         * @return int
         */
        public int getRole() {
            // role_ starts at 1 rather than 0, so a new UserInfo reports 1 until setRole or
            // decoding changes it.
            return role_;
        }

        /**
         * setRole
         * 
         * @param role
         */
        public void setRole(int role) {
            role_ = role;
        }

        /**
         * getMediaType
         * 
         * @return int
         */
        public int getMediaType() {
            return mediaType_;
        }

        /**
         * setMediaType
         * 
         * @param mediaType
         */
        public void setMediaType(int mediaType) {
            mediaType_ = mediaType;
        }

        /**
         * getUcType
         * 
         * @return int
         */
        public int getUcType() {
            return ucType_;
        }

        /**
         * setUcType
         * 
         * @param ucType
         */
        public void setUcType(int ucType) {
            ucType_ = ucType;
        }

        /**
         * getDomain
         * 
         * @return domain
         */
        public String getDomain() {
            // domain_ is declared below its accessors, and it is the last field handled in every
            // codec method.
            return domain_;
        }

        /**
         * setDomain
         * 
         * @param domain
         */
        public void setDomain(String domain) {
            domain_ = domain;
        }

        /** 用户域 */
        private String domain_;

        /**
         * encodeOne
         * 
         * @param out
         */
        @Override
        public void encodeOne(XmlOutputStream out ) {
            // Writes the eight UserInfo fields tagged 1 to 8, in the order decodeOne reads them.
            out.field(ID_CEE, NAME_CEE, cee_, VARNAME_CEE);
            out.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
            out.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            out.field(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_, VARNAME_ESPACEACCOUNT);
            out.field(ID_ROLE, NAME_ROLE, role_, VARNAME_ROLE);
            out.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
            out.field(ID_UCTYPE, NAME_UCTYPE, ucType_, VARNAME_UCTYPE);
            out.field(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
        }

        /**
         * All null, passed as the last argument of each XML field call of UserInfo.
         */
        private static final String VARNAME_CEE = null;
        private static final String VARNAME_STATE = null;
        private static final String VARNAME_DISPLAYNAME = null;
        private static final String VARNAME_ESPACEACCOUNT = null;
        private static final String VARNAME_ROLE = null;
        private static final String VARNAME_MEDIATYPE = null;
        private static final String VARNAME_UCTYPE = null;
        private static final String VARNAME_DOMAIN = null;

        /**
         * decodeOne
         * 
         * @param in
         * @throws XmlCodecException
         */
        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException {
            // As in the outer class, each field's current value goes to the stream. For a fresh
            // entry that means role_ sends 1 and the other numbers send 0.
            cee_ = in.field(ID_CEE, NAME_CEE, cee_, VARNAME_CEE);
            state_ = in.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
            displayName_ = in.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            espaceAccount_ = in.field(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_, VARNAME_ESPACEACCOUNT);
            role_ = in.field(ID_ROLE, NAME_ROLE, role_, VARNAME_ROLE);
            mediaType_ = in.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
            ucType_ = in.field(ID_UCTYPE, NAME_UCTYPE, ucType_, VARNAME_UCTYPE);
            domain_ = in.field(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
        }

        /**
         * encodeOne
         * 
         * @param out
         */
        @Override
        public void encodeOne(JsonOutStream out ) {
            // JSON keys come from UserInfo's own NAME constants, in the same order as the XML
            // methods.
            out.write(NAME_CEE, cee_);
            out.write(NAME_STATE, state_);
            out.write(NAME_DISPLAYNAME, displayName_);
            out.write(NAME_ESPACEACCOUNT, espaceAccount_);
            out.write(NAME_ROLE, role_);
            out.write(NAME_MEDIATYPE, mediaType_);
            out.write(NAME_UCTYPE, ucType_);
            out.write(NAME_DOMAIN, domain_);
        }

        /**
         * decodeOne
         * 
         * @param in
         * @throws JsonCodecException
         */
        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException {
            // Reads in the JSON encode order, each result overwriting the current value.
            cee_ = in.read(NAME_CEE, cee_);
            state_ = in.read(NAME_STATE, state_);
            displayName_ = in.read(NAME_DISPLAYNAME, displayName_);
            espaceAccount_ = in.read(NAME_ESPACEACCOUNT, espaceAccount_);
            role_ = in.read(NAME_ROLE, role_);
            mediaType_ = in.read(NAME_MEDIATYPE, mediaType_);
            ucType_ = in.read(NAME_UCTYPE, ucType_);
            domain_ = in.read(NAME_DOMAIN, domain_);
        }

        /**
         * dumpOne
         * 
         * @param dr
         */
        @Override
        public void dumpOne(Dumper dr) {
            // Dumps the eight fields under the same labels as the codecs.
            dr.write(NAME_CEE, cee_);
            dr.write(NAME_STATE, state_);
            dr.write(NAME_DISPLAYNAME, displayName_);
            dr.write(NAME_ESPACEACCOUNT, espaceAccount_);
            dr.write(NAME_ROLE, role_);
            dr.write(NAME_MEDIATYPE, mediaType_);
            dr.write(NAME_UCTYPE, ucType_);
            dr.write(NAME_DOMAIN, domain_);
        }

        /**
         * IDs 1 to 8 belong to UserInfo alone, separate from the outer message's 1 to 11.
         */
        private static final int ID_CEE = 1;
        private static final int ID_STATE = 2;
        private static final int ID_DISPLAYNAME = 3;
        private static final int ID_ESPACEACCOUNT = 4;
        private static final int ID_ROLE = 5;
        private static final int ID_MEDIATYPE = 6;
        private static final int ID_UCTYPE = 7;
        private static final int ID_DOMAIN = 8;

        /**
         * Key strings used by XML, JSON and the dump for each user entry.
         */
        private static final String NAME_CEE = "cee";
        private static final String NAME_STATE = "state";
        private static final String NAME_DISPLAYNAME = "displayName";
        private static final String NAME_ESPACEACCOUNT = "espaceAccount";
        private static final String NAME_ROLE = "role";
        private static final String NAME_MEDIATYPE = "mediaType";
        private static final String NAME_UCTYPE = "ucType";
        private static final String NAME_DOMAIN = "domain";

        /**
         * getRootName
         * 
         * @return root name
         */
        @Override
        public String getRootName() {
            // Returns the outer ELEMENTNAME_USERS, so a UserInfo's root name matches the element
            // name the outer message uses for each list entry.
            return ELEMENTNAME_USERS;
        }
    }

}
