/*
 * Carries a call-forward policy request: a user name, a short type value and a collection of
 * Policy entries, each holding a status, a forward number and an enable flag. The outer message
 * and each Policy encode and decode through paired XML and JSON stream methods, and dump through a
 * Dumper, each visiting the fields in one fixed order. The policy collection is handed to the
 * streams together with Policy.class as its element type. getCmdCode links the message to its
 * command code, and getRootName supplies the root element name.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * A new instance has actionType_ set to the message name, user_ and policys_ null and type_ 0,
 * until a setter or a decode replaces them.
 */
public class SetCallforwardPolicy extends ArgMsg
{
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5800179315886244854L;
    
    /**
     * 命令码
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_SetForwardNumber;
    
    //动作类型
    private String actionType_ = "SetCallforwardPolicy";
    
    //用户名
    private String user_;
    
    //策略集合
    private Collection<SetCallforwardPolicy.Policy> policys_;
    
    //类型
    private short type_;
    
    public String getActionType()
    {
        return actionType_;
    }

    public void setActionType(String actionType)
    {
        this.actionType_ = actionType;
    }

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user)
    {
        this.user_ = user;
    }

    /**
     * Returns the stored collection reference itself, so changing it changes what the next encode
     * writes.
     */
    public Collection<Policy> getPolicys()
    {
        return policys_;
    }

    /**
     * Keeps the caller's collection reference as given; later edits by the caller show up in this
     * message.
     */
    public void setPolicys(Collection<Policy> policys)
    {
        this.policys_ = policys;
    }

    public short getType()
    {
        return type_;
    }

    public void setType(short type)
    {
        this.type_ = type;
    }

    /**
     * xml编码
     *
     * @param stream xml输出流
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // The ID, tag and order used here must match decodeOne, which reads the same four fields
        // with the same IDs 1 to 4.
        stream.field(ID_ACTIONTYPE, "ActionType", actionType_, VARNAME_ACTIONTYPE);
        stream.field(ID_USER, "user", user_, VARNAME_USER);
        // The collection is written under the wrapper tag "Policys", and each entry under
        // "Policy", the same name Policy.getRootName returns.
        stream.field(ID_POLICYS, "Policys", policys_, VARNAME_POLICYS, "Policy", Policy.class);
        stream.field(ID_TYPE, "type", type_, VARNAME_TYPE);
    }

    /**
     * xml解码
     *
     * @param stream xml输入流
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        // Each field is reassigned from the stream's return value, and its current value is passed
        // in with it; for actionType_ that is the initializer value until a decode or setter
        // changes it.
        actionType_ = stream.field(ID_ACTIONTYPE, "ActionType", actionType_, VARNAME_ACTIONTYPE);
        user_ = stream.field(ID_USER, "user", user_, VARNAME_USER);
        policys_ = stream.field(ID_POLICYS, "Policys", policys_, VARNAME_POLICYS, "Policy", Policy.class);
        type_ = stream.field(ID_TYPE, "type", type_, VARNAME_TYPE);
    }

    /**
     * json编码
     *
     * @param stream json输出流
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        // The JSON keys are lower camel case, unlike the XML tags ("actionType" here, "ActionType"
        // in XML), so renaming a field means changing both codecs separately.
        stream.write("actionType", actionType_);
        stream.write("user", user_);
        stream.write("policys", policys_, Policy.class);
        stream.write("type", type_);
    }

    /**
     * json解码
     *
     * @param stream json输入流
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        actionType_ = stream.read("actionType", actionType_);
        user_ = stream.read("user", user_);
        // Policy.class tells the reader which type to build for each element of the collection.
        policys_ = stream.read("policys", policys_, Policy.class);
        type_ = stream.read("type", type_);
    }

    /**
     * dump转储
     *
     * @param dumper dumper
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        // Writes the same four fields under their JSON key names; the collection is passed without
        // an element class.
        dumper.write("actionType", actionType_);
        dumper.write("user", user_);
        dumper.write("policys", policys_);
        dumper.write("type", type_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        // The value returned is CMD_CODE, which is CC_SetForwardNumber.
        return CMD_CODE;
    }
    
    //根名称
    @Override
    public String getRootName()
    {
        // The outer message's XML root element is named "root".
        return "root";
    }
    
    /**
     * SetCallforwardPolicy内部类策略静态类
     * 
     */
    public static class Policy extends BaseObj
    {
        /**
         * 版本ID
         */
        private static final long serialVersionUID = 4329933012760105881L;
        
        //转发开关
        private short status_;
        
        //转发号码
        private String forwardDn_;
        
        //开关
        private short enable_;
        
        public short getStatus()
        {
            return status_;
        }

        public void setStatus(short status)
        {
            this.status_ = status;
        }

        public String getForwardDn()
        {
            return forwardDn_;
        }

        public void setForwardDn(String forwardDn)
        {
            this.forwardDn_ = forwardDn;
        }

        public short getEnable()
        {
            return enable_;
        }

        public void setEnable(short enable)
        {
            this.enable_ = enable;
        }
        
        /**
         * xml编码
         *
         * @param stream xml输出流
         */
        @Override
        public void encodeOne(XmlOutputStream stream)
        {
            // The XML tags mix case ("Status", "ForwardDn", "enable"), while the JSON keys below
            // are all lower camel case.
            stream.field(ID_STATUS, "Status", status_, VARNAME_STATUS);
            stream.field(ID_FORWARDDN, "ForwardDn", forwardDn_, VARNAME_FORWARDDN);
            stream.field(ID_ENABLE, "enable", enable_, VARNAME_ENABLE);
        }

        /**
         * xml解码
         *
         * @param stream xml输入流
         */
        @Override
        public void decodeOne(XmlInputStream stream) throws XmlCodecException
        {
            // Reads the fields in the same order and with the same IDs 1 to 3 as encodeOne.
            status_ = stream.field(ID_STATUS, "Status", status_, VARNAME_STATUS);
            forwardDn_ = stream.field(ID_FORWARDDN, "ForwardDn", forwardDn_, VARNAME_FORWARDDN);
            enable_ = stream.field(ID_ENABLE, "enable", enable_, VARNAME_ENABLE);
        }
        
        /**
         * json编码
         *
         * @param stream json输出流
         */
        @Override
        public void encodeOne(JsonOutStream stream)
        {
            stream.write("status", status_);
            stream.write("forwardDn", forwardDn_);
            stream.write("enable", enable_);
        }

        /**
         * json解码
         *
         * @param stream json输入流
         */
        @Override
        public void decodeOne(JsonInStream stream) throws JsonCodecException
        {
            status_ = stream.read("status", status_);
            forwardDn_ = stream.read("forwardDn", forwardDn_);
            enable_ = stream.read("enable", enable_);
        }
        
        /**
         * dump转储
         *
         * @param dumper dumper
         */
        @Override
        public void dumpOne(Dumper dumper)
        {
            dumper.write("status", status_);
            dumper.write("forwardDn", forwardDn_);
            dumper.write("enable", enable_);
        }
        
      //根名称
        @Override
        public String getRootName()
        {
            // This name matches the per-element tag "Policy" that the outer message passes when it
            // encodes the collection.
            return "Policy";
        }

      //顺序ID
        private static final int ID_STATUS = 1;
        /**
         * The IDs follow the order of the stream calls: status 1, forward number 2, enable 3.
         */
        private static final int ID_FORWARDDN = 2;
        private static final int ID_ENABLE = 3;
        
      //顺序名称
        private static final String NAME_STATUS = "Status";
        private static final String NAME_FORWARDDN = "ForwardDn";
        private static final String NAME_ENABLE = "enable";
        
      //定制变量名
        private static final String VARNAME_STATUS = null;
        /**
         * Each null here is passed as the last argument of the matching XML field call.
         */
        private static final String VARNAME_FORWARDDN = null;
        private static final String VARNAME_ENABLE = null;
    }
    
    //定制变量名
    private static final String VARNAME_ACTIONTYPE = null;
    private static final String VARNAME_USER = null;
    /**
     * All four are null and are passed as the last argument of every outer XML field call.
     */
    private static final String VARNAME_POLICYS = null;
    private static final String VARNAME_TYPE = null;
    
    //顺序ID
    private static final int ID_ACTIONTYPE = 1;
    private static final int ID_USER = 2;
    /**
     * The IDs follow the order in which the fields are encoded and decoded: action type, user,
     * policies, type.
     */
    private static final int ID_POLICYS = 3;
    private static final int ID_TYPE = 4;
    //顺序名称
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String NAME_USER = "user";
    private static final String NAME_POLICYS = "Policys";
    private static final String NAME_TYPE = "type";
    private static final String ELEMENTNAME_POLICYS = "Policy";
}
