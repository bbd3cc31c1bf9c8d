/*
 * Models a request with ActionType MdfyTalkMode, sent under a root element with user, confID, num
 * and auth child elements. auth is held as a short defaulting to 0, matching the <auth>0</auth>
 * sample; the other fields are Strings. Every codec method covers the same five fields in ID order
 * 1 to 5. A change must therefore be made in all five: XML encode and decode, JSON encode and
 * decode, and dump.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class ModifyMemberRight extends ArgMsg
{
    /**
     * <ActionType>MdfyTalkMode</ActionType> <user>...</user><confID>...</confID><num>...</num><auth>0</auth>
     * 
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_ModifyMemberRight;

    private static final long serialVersionUID = 6056498290632938994L;

    private static final String NAME_ACTIONTYPE = "ActionType";

    private static final int ID_ACTIONTYPE = 1;

    private static final String VARNAME_ACTIONTYPE = null;

    private static final String NAME_USER = "user";

    private static final int ID_USER = 2;

    private static final String VARNAME_USER = null;

    private static final String NAME_CONFID = "confID";

    private static final int ID_CONFID = 3;

    private static final String VARNAME_CONFID = null;

    private static final String NAME_NUM = "num";

    private static final int ID_NUM = 4;

    private static final String VARNAME_NUM = null;

    private static final String NAME_AUTH = "auth";

    private static final int ID_AUTH = 5;

    private static final String VARNAME_AUTH = null;

    /**
     * The preset action text MdfyTalkMode differs from the class name. Decoding stores whatever
     * ActionType value the input carries.
     */
    private String actionType_ = "MdfyTalkMode";

    private String user_;

    /**
     * Kept as a String, so the conference ID is sent exactly as given, with no numeric parsing.
     */
    private String confID_;

    /**
     * num is a String, so leading zeros or a plus sign pass through unchanged.
     */
    private String num_;

    /**
     * A short, so only values from -32768 to 32767 can be stored; an unset value is 0.
     */
    private short auth_;

    /**
     * Get 'ActionType'
     * 
     * @return actionType_
     */
    public String getActionType()
    {
        return this.actionType_;
    }

    /**
     * Set 'ActionType'
     * 
     * @param actionType_
     */
    public void setActionType(final String actionType_)
    {
        this.actionType_ = actionType_;
    }

    /**
     * Get 'user'
     * 
     * @return user_
     */
    public String getUser()
    {
        return this.user_;
    }

    /**
     * Set 'user'
     * 
     * @param user_
     */
    public void setUser(final String user_)
    {
        this.user_ = user_;
    }

    /**
     * Get 'confID'
     * 
     * @return confID_ Conference ID
     */
    public String getConfID()
    {
        return this.confID_;
    }

    /**
     * Set 'confID'
     * 
     * @param confID_ Conference ID
     */
    public void setConfID(final String confID_)
    {
        this.confID_ = confID_;
    }

    /**
     * Get 'num'
     * 
     * @return num_
     */
    public String getNum()
    {
        return this.num_;
    }

    /**
     * Set 'num'
     * 
     * @param num_
     */
    public void setNum(final String num_)
    {
        this.num_ = num_;
    }

    /**
     * Get 'auth'
     * 
     * @return auth_
     */
    public short getAuth()
    {
        return this.auth_;
    }

    /**
     * Set 'auth'
     * 
     * @param auth_
     */
    public void setAuth(final short auth_)
    {
        this.auth_ = auth_;
    }

    @Override
    public void encodeOne(final XmlOutputStream xos)
    {
        xos.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
        xos.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
        xos.field(ID_CONFID, NAME_CONFID, this.confID_, VARNAME_CONFID);
        xos.field(ID_NUM, NAME_NUM, this.num_, VARNAME_NUM);
        // auth_ goes through the short overload of field; the matching decode call likewise stores
        // a short.
        xos.field(ID_AUTH, NAME_AUTH, this.auth_, VARNAME_AUTH);
    }

    @Override
    public void decodeOne(final XmlInputStream xis) throws XmlCodecException
    {
        this.actionType_ = xis.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
        this.user_ = xis.field(ID_USER, NAME_USER, this.user_, VARNAME_USER);
        this.confID_ = xis.field(ID_CONFID, NAME_CONFID, this.confID_, VARNAME_CONFID);
        this.num_ = xis.field(ID_NUM, NAME_NUM, this.num_, VARNAME_NUM);
        // The current short is passed in and the returned value is stored, so a fresh object
        // offers 0.
        this.auth_ = xis.field(ID_AUTH, NAME_AUTH, this.auth_, VARNAME_AUTH);
    }

    @Override
    public void encodeOne(final JsonOutStream jos)
    {
        // JSON writes actionType with a lowercase a, unlike the XML element ActionType, while
        // confID keeps its casing in both.
        jos.write("actionType", this.actionType_);
        jos.write("user", this.user_);
        jos.write("confID", this.confID_);
        jos.write("num", this.num_);
        // The short is written through the JSON stream's numeric overload, not as text.
        jos.write("auth", this.auth_);
    }

    @Override
    public void decodeOne(final JsonInStream jis) throws JsonCodecException
    {
        this.actionType_ = jis.read("actionType", this.actionType_);
        this.user_ = jis.read("user", this.user_);
        this.confID_ = jis.read("confID", this.confID_);
        this.num_ = jis.read("num", this.num_);
        this.auth_ = jis.read("auth", this.auth_);
    }

    @Override
    public void dumpOne(final Dumper dr)
    {
        // The dump output reuses the JSON key names in the same field order.
        dr.write("actionType", this.actionType_);
        dr.write("user", this.user_);
        dr.write("confID", this.confID_);
        dr.write("num", this.num_);
        dr.write("auth", this.auth_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // Generic root name; the action is named by the ActionType element inside it.
        return "root";
    }
}
