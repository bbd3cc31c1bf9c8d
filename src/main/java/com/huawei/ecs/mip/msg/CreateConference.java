/*
 * Holds a conference request sent under command code CC_CreateConferenceCTC and converts it to and
 * from XML and JSON, and writes it to a Dumper. Callers fill the eleven fields through the setters
 * and then encode, or decode into an instance and read the getters. Both XML methods visit the
 * fields in the same order, ids 1 to 11, and each call pairs a field with its ID_, NAME_ and
 * VARNAME_ constants. The two list fields hold nested LimitGroup and Num objects, which encode and
 * decode themselves under their own root names. Nothing here checks or derives a value; the class
 * only carries and serialises what it is given.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;

/**
 * CTC连接器会议配置请求
 */
public class CreateConference extends ArgMsg
{
    // 属性字段索引
    /**
     * 消息体中ActionType字段的Id定义
     */
    private static final int ID_ACTIONTYPE = 1;
    /**
     * 消息体中user字段的Id定义
     */
    private static final int ID_USER = 2;
    /**
     * 消息体中emcee字段的Id定义
     */
    private static final int ID_EMCEE = 3;
    /**
     * 消息体中sbj字段的Id定义
     */
    private static final int ID_SBJ = 4;
    /**
     * 消息体中limitGroupList字段的Id定义
     */
    private static final int ID_LIMITGROUPLIST = 5;
    /**
     * 消息体中startTime字段的Id定义
     */
    private static final int ID_STARTTIME = 6;
    /**
     * 消息体中endTime字段的Id定义
     */
    private static final int ID_ENDTIME = 7;
    /**
     * 消息体中type字段的Id定义
     */
    private static final int ID_TYPE = 8;
    /**
     * 消息体中mediaType字段的Id定义
     */
    private static final int ID_MEDIATYPE = 9;
    /**
     * 消息体中sendMail字段的Id定义
     */
    private static final int ID_SENDMAIL = 10;
    /**
     * 消息体中list字段的Id定义
     */
    private static final int ID_LIST = 11;
    // 常量定义
    /**
     * 命令字
     */
    public static final com.huawei.ecs.mip.common.CmdCode CMD_CODE = com.huawei.ecs.mip.common.CmdCode.CC_CreateConferenceCTC;
    // 属性字段名称
    /**
     * 消息体中ActionType字段的Name定义
     */
    private static final String NAME_ACTIONTYPE = "ActionType";
    /**
     * XML标签名称，类型：属性，变量名称：actionType_，默认值：Conf
     */
    private static final String VARNAME_ACTIONTYPE = null;
    /**
     * Starts as "Conf", so an instance whose setter is never called encodes "Conf". The decode
     * methods also hand this present value to the stream along with the key.
     */
    private String actionType_ = "Conf";
    /**
     * 消息体中user字段的Name定义
     */
    private static final String NAME_USER = "user";
    /**
     * XML标签名称，类型：属性，变量名称：user_
     */
    private static final String VARNAME_USER = null;
    /**
     * The String fields user_, emcee_ and sbj_ have no initializer, so they stay null until a
     * setter or a decode assigns them.
     */
    private String user_;
    /**
     * 消息体中emcee字段的Name定义
     */
    private static final String NAME_EMCEE = "emcee";
    /**
     * XML标签名称，类型：属性，变量名称：emcee_
     */
    private static final String VARNAME_EMCEE = null;
    private String emcee_;
    /**
     * 消息体中sbj字段的Name定义
     */
    private static final String NAME_SBJ = "sbj";
    /**
     * XML标签名称，类型：属性，变量名称：sbj_
     */
    private static final String VARNAME_SBJ = null;
    private String sbj_;
    /**
     * 消息体中limitGroupList字段的Name定义
     */
    private static final String NAME_LIMITGROUPLIST = "limitGroupList";
    /**
     * The name given for each list item. It must stay equal to LimitGroup.getRootName(), which
     * returns the same "limitGroup".
     */
    private static final String ELEMENTNAME_LIMITGROUPLIST = "limitGroup";
    /**
     * XML标签名称，类型：属性，变量名称：limitGroupList_
     */
    private static final String VARNAME_LIMITGROUPLIST = null;
    /**
     * Null until set. The setter stores the caller's collection itself and the getter returns it,
     * so changes the caller makes later show up in the next encode.
     */
    private java.util.Collection<LimitGroup> limitGroupList_;

    private static final long serialVersionUID = 3248221314706890741l;

    /**
     * 消息体中startTime字段的Name定义
     */
    private static final String NAME_STARTTIME = "startTime";
    /**
     * XML标签名称，类型：属性，变量名称：startTime_
     */
    private static final String VARNAME_STARTTIME = null;
    /**
     * A plain int with no initializer, so 0 until set; endTime_ below works the same way.
     */
    private int startTime_;
    /**
     * 消息体中endTime字段的Name定义
     */
    private static final String NAME_ENDTIME = "endTime";
    /**
     * XML标签名称，类型：属性，变量名称：endTime_
     */
    private static final String VARNAME_ENDTIME = null;
    private int endTime_;
    /**
     * 消息体中type字段的Name定义
     */
    private static final String NAME_TYPE = "type";
    /**
     * XML标签名称，类型：属性，变量名称：type_
     */
    private static final String VARNAME_TYPE = null;
    /**
     * Defaults to 1, as mediaType_ below does, so an unset instance encodes 1 for both fields
     * rather than 0.
     */
    private int type_ = 1;
    /**
     * 消息体中mediaType字段的Name定义
     */
    private static final String NAME_MEDIATYPE = "mediaType";
    /**
     * XML标签名称，类型：属性，变量名称：mediaType_
     */
    private static final String VARNAME_MEDIATYPE = null;
    private int mediaType_ = 1;
    /**
     * 消息体中sendMail字段的Name定义
     */
    private static final String NAME_SENDMAIL = "sendMail";
    /**
     * XML标签名称，类型：属性，变量名称：sendMail_
     */
    private static final String VARNAME_SENDMAIL = null;
    /**
     * Stored as an int, not a boolean, and 0 until set.
     */
    private int sendMail_;
    /**
     * 消息体中list字段的Name定义
     */
    private static final String NAME_LIST = "list";
    /**
     * The name given for each list item. It must stay equal to Num.getRootName(), which returns
     * the same "num".
     */
    private static final String ELEMENTNAME_LIST = "num";
    /**
     * XML标签名称，类型：属性，变量名称：list_
     */
    private static final String VARNAME_LIST = null;
    /**
     * Null until set. Like limitGroupList_, it keeps the caller's collection by reference.
     */
    private java.util.Collection<Num> list_;

    public String getActionType()
    {
        return actionType_;
    }

    public void setActionType(String actionType)
    {
        actionType_ = actionType;
    }

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user)
    {
        user_ = user;
    }

    public String getEmcee()
    {
        return emcee_;
    }

    public void setEmcee(String emcee)
    {
        emcee_ = emcee;
    }

    public String getSbj()
    {
        return sbj_;
    }

    public void setSbj(String sbj)
    {
        sbj_ = sbj;
    }

    public java.util.Collection<LimitGroup> getLimitGroupList()
    {
        return limitGroupList_;
    }

    /**
     * Keeps the given reference with no copy, so the instance and the caller share one collection.
     */
    public void setLimitGroupList(java.util.Collection<LimitGroup> limitGroupList)
    {
        limitGroupList_ = limitGroupList;
    }

    public int getStartTime()
    {
        return startTime_;
    }

    public void setStartTime(int startTime)
    {
        startTime_ = startTime;
    }

    public int getEndTime()
    {
        return endTime_;
    }

    public void setEndTime(int endTime)
    {
        endTime_ = endTime;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int type)
    {
        type_ = type;
    }

    public int getMediaType()
    {
        return mediaType_;
    }

    public void setMediaType(int mediaType)
    {
        mediaType_ = mediaType;
    }

    public int getSendMail()
    {
        return sendMail_;
    }

    public void setSendMail(int sendMail)
    {
        sendMail_ = sendMail;
    }

    public java.util.Collection<Num> getList()
    {
        return list_;
    }

    /**
     * Keeps the given reference with no copy, so the instance and the caller share one collection.
     */
    public void setList(java.util.Collection<Num> list)
    {
        list_ = list;
    }

    /**
     * 编码
     * @param xmlOutputStream xml输出流
     */
    @Override
    public void encodeOne(com.huawei.ecs.mtk.xml.XmlOutputStream xmlOutputStream)
    {
        // Writes the fields in id order 1 to 11. Each call uses the same constants that decodeOne
        // uses for that field, so both methods must be changed together.
        xmlOutputStream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        xmlOutputStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        xmlOutputStream.field(ID_EMCEE, NAME_EMCEE, emcee_, VARNAME_EMCEE);
        xmlOutputStream.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
        // List fields also pass the item element name and the item class. decodeOne passes the
        // same pair.
        xmlOutputStream.field(ID_LIMITGROUPLIST, NAME_LIMITGROUPLIST, limitGroupList_,
                VARNAME_LIMITGROUPLIST, ELEMENTNAME_LIMITGROUPLIST, LimitGroup.class);
        // Int fields are boxed with Integer.valueOf before being passed. The same boxing is used
        // for endTime_, type_, mediaType_ and sendMail_.
        xmlOutputStream.field(ID_STARTTIME, NAME_STARTTIME, java.lang.Integer.valueOf(startTime_),
                VARNAME_STARTTIME);
        xmlOutputStream.field(ID_ENDTIME, NAME_ENDTIME, java.lang.Integer.valueOf(endTime_),
                VARNAME_ENDTIME);
        xmlOutputStream.field(ID_TYPE, NAME_TYPE, java.lang.Integer.valueOf(type_), VARNAME_TYPE);
        xmlOutputStream.field(ID_MEDIATYPE, NAME_MEDIATYPE, java.lang.Integer.valueOf(mediaType_),
                VARNAME_MEDIATYPE);
        xmlOutputStream.field(ID_SENDMAIL, NAME_SENDMAIL, java.lang.Integer.valueOf(sendMail_),
                VARNAME_SENDMAIL);
        xmlOutputStream.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST,
                Num.class);
    }

    /**
     * 解码
     * @param xmlInputStream xml输入流
     */
    @Override
    public void decodeOne(com.huawei.ecs.mtk.xml.XmlInputStream xmlInputStream) throws com.huawei.ecs.mtk.xml.XmlCodecException
    {
        // Each read receives the field's present value and its result overwrites the field. For a
        // fresh instance the reads are handed "Conf" here, 1 for type_ and mediaType_, 0 for the
        // other ints and null for the rest.
        actionType_ = xmlInputStream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_,
                VARNAME_ACTIONTYPE);
        user_ = xmlInputStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        emcee_ = xmlInputStream.field(ID_EMCEE, NAME_EMCEE, emcee_, VARNAME_EMCEE);
        sbj_ = xmlInputStream.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
        // The element name "limitGroup" and the class LimitGroup must match the pair written in
        // encodeOne.
        limitGroupList_ = xmlInputStream.field(ID_LIMITGROUPLIST, NAME_LIMITGROUPLIST,
                limitGroupList_, VARNAME_LIMITGROUPLIST, ELEMENTNAME_LIMITGROUPLIST,
                LimitGroup.class);
        // The boxed present value goes in, and the result is stored back into the int field.
        startTime_ = xmlInputStream.field(ID_STARTTIME, NAME_STARTTIME, java.lang.Integer
                .valueOf(startTime_), VARNAME_STARTTIME);
        endTime_ = xmlInputStream.field(ID_ENDTIME, NAME_ENDTIME, java.lang.Integer
                .valueOf(endTime_), VARNAME_ENDTIME);
        type_ = xmlInputStream.field(ID_TYPE, NAME_TYPE, java.lang.Integer.valueOf(type_),
                VARNAME_TYPE);
        mediaType_ = xmlInputStream.field(ID_MEDIATYPE, NAME_MEDIATYPE, java.lang.Integer
                .valueOf(mediaType_), VARNAME_MEDIATYPE);
        sendMail_ = xmlInputStream.field(ID_SENDMAIL, NAME_SENDMAIL, java.lang.Integer
                .valueOf(sendMail_), VARNAME_SENDMAIL);
        list_ = xmlInputStream.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST,
                Num.class);
    }

    @Override
    public void encodeOne(com.huawei.ecs.mtk.json.JsonOutStream jsonOutStream)
    {
        // Uses the literal "actionType" rather than NAME_ACTIONTYPE ("ActionType"). The JSON key
        // therefore differs in case from the XML name, and the JSON decodeOne repeats the same
        // literal.
        jsonOutStream.write("actionType", actionType_);
        jsonOutStream.write(NAME_USER, user_);
        jsonOutStream.write(NAME_EMCEE, emcee_);
        jsonOutStream.write(NAME_SBJ, sbj_);
        // In JSON a list carries only its item class, with no item element name, unlike the XML
        // call.
        jsonOutStream.write(NAME_LIMITGROUPLIST, limitGroupList_, LimitGroup.class);
        jsonOutStream.write(NAME_STARTTIME, java.lang.Integer.valueOf(startTime_));
        jsonOutStream.write(NAME_ENDTIME, java.lang.Integer.valueOf(endTime_));
        jsonOutStream.write(NAME_TYPE, java.lang.Integer.valueOf(type_));
        jsonOutStream.write(NAME_MEDIATYPE, java.lang.Integer.valueOf(mediaType_));
        jsonOutStream.write(NAME_SENDMAIL, java.lang.Integer.valueOf(sendMail_));
        jsonOutStream.write(NAME_LIST, list_, Num.class);
    }

    @Override
    public void decodeOne(com.huawei.ecs.mtk.json.JsonInStream jsonInStream) throws com.huawei.ecs.mtk.json.JsonCodecException
    {
        // Every key and its order mirror the JSON encodeOne, including the lowercase "actionType".
        actionType_ = jsonInStream.read("actionType", actionType_);
        user_ = jsonInStream.read(NAME_USER, user_);
        emcee_ = jsonInStream.read(NAME_EMCEE, emcee_);
        sbj_ = jsonInStream.read(NAME_SBJ, sbj_);
        limitGroupList_ = jsonInStream.read(NAME_LIMITGROUPLIST, limitGroupList_,
                LimitGroup.class);
        // read returns a boxed value, and .intValue() unwraps it into the int field. endTime_,
        // type_, mediaType_ and sendMail_ follow the same pattern.
        startTime_ = jsonInStream
                .read(NAME_STARTTIME, java.lang.Integer.valueOf(startTime_)).intValue();
        endTime_ = jsonInStream.read(NAME_ENDTIME, java.lang.Integer.valueOf(endTime_))
                .intValue();
        type_ = jsonInStream.read(NAME_TYPE, java.lang.Integer.valueOf(type_)).intValue();
        mediaType_ = jsonInStream
                .read(NAME_MEDIATYPE, java.lang.Integer.valueOf(mediaType_)).intValue();
        sendMail_ = jsonInStream
                .read(NAME_SENDMAIL, java.lang.Integer.valueOf(sendMail_)).intValue();
        list_ = jsonInStream.read(NAME_LIST, list_, Num.class);
    }

    @Override
    public void dumpOne(com.huawei.ecs.mtk.util.Dumper dumper)
    {
        // The dump also uses the lowercase "actionType" key and passes the int fields unboxed.
        dumper.write("actionType", actionType_);
        dumper.write(NAME_USER, user_);
        dumper.write(NAME_EMCEE, emcee_);
        dumper.write(NAME_SBJ, sbj_);
        // The collections are handed over directly, with no item class.
        dumper.write(NAME_LIMITGROUPLIST, limitGroupList_);
        dumper.write(NAME_STARTTIME, startTime_);
        dumper.write(NAME_ENDTIME, endTime_);
        dumper.write(NAME_TYPE, type_);
        dumper.write(NAME_MEDIATYPE, mediaType_);
        dumper.write(NAME_SENDMAIL, sendMail_);
        dumper.write(NAME_LIST, list_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        // Returns the same code that CreateConferenceAck reports.
        return CMD_CODE;
    }
    /**
     * A list item with two strings, id_ and owner_. In XML it writes both through field calls,
     * unlike Num, which uses attributes. In JSON and the dump it uses the same two names.
     */
    public static class LimitGroup extends com.huawei.ecs.mip.common.BaseObj
    {
        /**
         * 消息体limitGroup.id字段的Id定义
         */
        private static final int ID_ID = 1;
        /**
         * 消息体limitGroup.owner字段的Id定义
         */
        private static final int ID_OWNER = 2;
        private static final String NAME_ID = "id";
        private static final String VARNAME_ID = null;
        private String id_;

        private static final String NAME_OWNER = "owner";
        private static final String VARNAME_OWNER = null;
        private String owner_;

        private static final long serialVersionUID = 7296175586490035122l;

        public String getId()
        {
            return id_;
        }

        public void setId(String id)
        {
            id_ = id;
        }

        public String getOwner()
        {
            return owner_;
        }

        public void setOwner(String owner)
        {
            owner_ = owner;
        }

        @Override
        public void encodeOne(com.huawei.ecs.mtk.xml.XmlOutputStream xmlOutputStream)
        {
            // Writes id before owner, and decodeOne reads them in that same order with the same
            // constants.
            xmlOutputStream.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            xmlOutputStream.field(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        }

        @Override
        public void decodeOne(com.huawei.ecs.mtk.xml.XmlInputStream xmlInputStream)
                throws com.huawei.ecs.mtk.xml.XmlCodecException
        {
            id_ = xmlInputStream.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            owner_ = xmlInputStream.field(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        }

        @Override
        public void encodeOne(com.huawei.ecs.mtk.json.JsonOutStream jsonOutStream)
        {
            jsonOutStream.write(NAME_ID, id_);
            jsonOutStream.write(NAME_OWNER, owner_);
        }

        @Override
        public void decodeOne(com.huawei.ecs.mtk.json.JsonInStream jsonInStream)
                throws com.huawei.ecs.mtk.json.JsonCodecException
        {
            // Keys "id" and "owner" match the JSON encodeOne. Each read receives the present
            // value, which is null on a fresh instance.
            id_ = jsonInStream.read(NAME_ID, id_);
            owner_ = jsonInStream.read(NAME_OWNER, owner_);
        }

        @Override
        public void dumpOne(com.huawei.ecs.mtk.util.Dumper dumper)
        {
            dumper.write(NAME_ID, id_);
            dumper.write(NAME_OWNER, owner_);
        }

        @Override
        public String getRootName()
        {
            // Must equal ELEMENTNAME_LIMITGROUPLIST in the outer class.
            return "limitGroup";
        }
    }
    /**
     * A list item whose XML form puts account, email, displayName, espaceAccount and role in
     * attributes and value_ in the element's text content. In JSON and the dump all six are plain
     * keys.
     */
    public static class Num extends com.huawei.ecs.mip.common.BaseObj
    {
        /**
         * The ids in use are 1, 3, 4, 5 and 6, with no 2. ID_VALUE (-10) is used only by the
         * content calls.
         */
        private static final int ID_ACCOUNT = 1;
        private static final int ID_EMAIL = 3;
        private static final int ID_DISPLAYNAME = 4;
        private static final int ID_ESPACEACCOUNT = 5;
        private static final int ID_ROLE = 6;
        private static final int ID_VALUE = -10;
        private static final String NAME_ACCOUNT = "account";
        private static final String VARNAME_ACCOUNT = null;
        private String account_;

        private static final long serialVersionUID = 1670358711861043189l;

        private static final String NAME_EMAIL = "email";
        private static final String VARNAME_EMAIL = null;
        private String email_;

        private static final String NAME_DISPLAYNAME = "displayName";
        private static final String VARNAME_DISPLAYNAME = null;
        private String displayName_;

        private static final String NAME_ESPACEACCOUNT = "espaceAccount";
        private static final String VARNAME_ESPACEACCOUNT = null;
        private String espaceAccount_;

        private static final String NAME_ROLE = "role";
        private static final String VARNAME_ROLE = null;
        /**
         * Defaults to 1, so an unset Num encodes role 1.
         */
        private int role_ = 1;

        /**
         * Unlike every other field, the NAME_ constant is null and the VARNAME_ constant holds
         * "value". The JSON and dump code therefore use VARNAME_VALUE as the key "value".
         */
        private static final String NAME_VALUE = null;
        private static final String VARNAME_VALUE = "value";
        private String value_;

        public String getAccount()
        {
            return account_;
        }

        public void setAccount(String account)
        {
            account_ = account;
        }

        public String getEmail()
        {
            return email_;
        }

        public void setEmail(String email)
        {
            email_ = email;
        }

        public String getDisplayName()
        {
            return displayName_;
        }

        public void setDisplayName(String displayName)
        {
            displayName_ = displayName;
        }

        public String getEspaceAccount()
        {
            return espaceAccount_;
        }

        public void setEspaceAccount(String espaceAccount)
        {
            espaceAccount_ = espaceAccount;
        }

        public int getRole()
        {
            return role_;
        }

        public void setRole(int role)
        {
            role_ = role;
        }

        public String getValue()
        {
            return value_;
        }

        public void setValue(String value)
        {
            value_ = value;
        }

        @Override
        public void encodeOne(com.huawei.ecs.mtk.xml.XmlOutputStream xmlOutputStream)
        {
            xmlOutputStream.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            xmlOutputStream.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
            xmlOutputStream.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_,
                    VARNAME_DISPLAYNAME);
            xmlOutputStream.attr(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_,
                    VARNAME_ESPACEACCOUNT);
            xmlOutputStream.attr(ID_ROLE, NAME_ROLE, java.lang.Integer.valueOf(role_),
                    VARNAME_ROLE);
            // Passes VARNAME_VALUE second and NAME_VALUE fourth, the reverse of the attr calls
            // above. decodeOne's content call uses the same order, so the two must stay paired.
            xmlOutputStream.content(ID_VALUE, VARNAME_VALUE, value_, NAME_VALUE);
        }

        @Override
        public void decodeOne(com.huawei.ecs.mtk.xml.XmlInputStream xmlInputStream)
                throws com.huawei.ecs.mtk.xml.XmlCodecException
        {
            account_ = xmlInputStream.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            email_ = xmlInputStream.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
            displayName_ = xmlInputStream.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_,
                    VARNAME_DISPLAYNAME);
            espaceAccount_ = xmlInputStream.attr(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT,
                    espaceAccount_, VARNAME_ESPACEACCOUNT);
            // The present role_ is boxed and passed in, and the result is stored back into the int
            // field.
            role_ = xmlInputStream.attr(ID_ROLE, NAME_ROLE, java.lang.Integer.valueOf(role_),
                    VARNAME_ROLE);
            value_ = xmlInputStream.content(ID_VALUE, VARNAME_VALUE, value_, NAME_VALUE);
        }

        @Override
        public void encodeOne(com.huawei.ecs.mtk.json.JsonOutStream jsonOutStream)
        {
            jsonOutStream.write(NAME_ACCOUNT, account_);
            jsonOutStream.write(NAME_EMAIL, email_);
            jsonOutStream.write(NAME_DISPLAYNAME, displayName_);
            jsonOutStream.write(NAME_ESPACEACCOUNT, espaceAccount_);
            jsonOutStream.write(NAME_ROLE, java.lang.Integer.valueOf(role_));
            // The key comes from VARNAME_VALUE, because NAME_VALUE is null.
            jsonOutStream.write(VARNAME_VALUE, value_);
        }

        @Override
        public void decodeOne(com.huawei.ecs.mtk.json.JsonInStream jsonInStream)
                throws com.huawei.ecs.mtk.json.JsonCodecException
        {
            account_ = jsonInStream.read(NAME_ACCOUNT, account_);
            email_ = jsonInStream.read(NAME_EMAIL, email_);
            displayName_ = jsonInStream.read(NAME_DISPLAYNAME, displayName_);
            espaceAccount_ = jsonInStream.read(NAME_ESPACEACCOUNT, espaceAccount_);
            // .intValue() unwraps the boxed result of read into role_.
            role_ = jsonInStream
                    .read(NAME_ROLE, java.lang.Integer.valueOf(role_)).intValue();
            // Reads the key "value", the same one the JSON encodeOne writes.
            value_ = jsonInStream.read(VARNAME_VALUE, value_);
        }

        @Override
        public void dumpOne(com.huawei.ecs.mtk.util.Dumper dumper)
        {
            dumper.write(NAME_ACCOUNT, account_);
            dumper.write(NAME_EMAIL, email_);
            dumper.write(NAME_DISPLAYNAME, displayName_);
            dumper.write(NAME_ESPACEACCOUNT, espaceAccount_);
            dumper.write(NAME_ROLE, role_);
            // Matches the JSON key "value".
            dumper.write(VARNAME_VALUE, value_);
        }

        @Override
        public String getRootName()
        {
            // Must equal ELEMENTNAME_LIST in the outer class.
            return "num";
        }
    }

    @Override
    public String getRootName()
    {
        // All three message classes shown here return "root", while the nested items return their
        // own element names.
        return "root";
    }
}
