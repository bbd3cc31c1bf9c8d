/*
 * Carries a location update request with the user name, a current location and a custom location,
 * all plain strings. XML and JSON encode and decode, and the dump, each visit the four fields in
 * the same order, and the XML side tags each one with a fixed ID. getCmdCode returns
 * CC_SetLocation.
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

/**
 * SetLocation
 *
 */
public class SetLocation extends ArgMsg
{
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 4182184117965463179L;
    
    /**
     * 命令码
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_SetLocation;
    
    //动作类型
    private String actionType_ = "SetLocation";
    
    //用户名
    private String user_;
    
    //当前位置
    private String location_;
    
    //自定义位置
    private String customLocation_;
    
    /**
     * actionType_ starts as "SetLocation"; the other three fields stay null until set or decoded.
     */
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

    public String getLocation()
    {
        return location_;
    }

    public void setLocation(String location)
    {
        this.location_ = location;
    }

    public String getCustomLocation()
    {
        return customLocation_;
    }

    public void setCustomLocation(String customLocation)
    {
        this.customLocation_ = customLocation;
    }

    /**
     * xml编码
     *
     * @param stream xml输出流
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // Every value goes out as a child element in ID order 1 to 4; decodeOne must keep the same
        // IDs and tags.
        stream.field(ID_ACTIONTYPE, "ActionType", actionType_, VARNAME_ACTIONTYPE);
        stream.field(ID_USER, "user", user_, VARNAME_USER);
        stream.field(ID_LOCATION, "location", location_, VARNAME_LOCATION);
        stream.field(ID_CUSTOMLOCATION, "customLocation", customLocation_, VARNAME_CUSTOMLOCATION);
    }

    /**
     * xml解码
     *
     * @param stream xml输入流
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        // Each call receives the field's current value and assigns back whatever the stream
        // returns.
        actionType_ = stream.field(ID_ACTIONTYPE, "ActionType", actionType_, VARNAME_ACTIONTYPE);
        user_ = stream.field(ID_USER, "user", user_, VARNAME_USER);
        location_ = stream.field(ID_LOCATION, "location", location_, VARNAME_LOCATION);
        customLocation_ = stream.field(ID_CUSTOMLOCATION, "customLocation", customLocation_, VARNAME_CUSTOMLOCATION);
    }

    /**
     * json编码
     *
     * @param stream json输出流
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        // The JSON key "actionType" differs in case from the XML tag "ActionType"; the other keys
        // match their tags.
        stream.write("actionType", actionType_);
        stream.write("user", user_);
        stream.write("location", location_);
        stream.write("customLocation", customLocation_);
    }

    /**
     * json解码
     *
     * @param stream json输入流
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        // Mirrors the JSON encode keys one for one, so renaming a key means changing both methods.
        actionType_ = stream.read("actionType", actionType_);
        user_ = stream.read("user", user_);
        location_ = stream.read("location", location_);
        customLocation_ = stream.read("customLocation", customLocation_);
    }

    /**
     * dump转储
     *
     * @param dumper dumper
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        // Dumps the fields under their JSON key names, in encode order.
        dumper.write("actionType", actionType_);
        dumper.write("user", user_);
        dumper.write("location", location_);
        dumper.write("customLocation", customLocation_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    
    //根名称
    @Override
    public String getRootName()
    {
        // The XML root element is named "root".
        return "root";
    }
    
    //定制变量名
    private static final String VARNAME_ACTIONTYPE = null;
    private static final String VARNAME_USER = null;
    private static final String VARNAME_LOCATION = null;
    /**
     * These null values are the last argument of every XML field call above.
     */
    private static final String VARNAME_CUSTOMLOCATION = null;
    
    //顺序ID
    private static final int ID_ACTIONTYPE = 1;
    private static final int ID_USER = 2;
    private static final int ID_LOCATION = 3;
    /**
     * The IDs go up with the order of the fields in encode and decode.
     */
    private static final int ID_CUSTOMLOCATION = 4;
    //顺序名称
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String NAME_USER = "user";
    private static final String NAME_LOCATION = "location";
    private static final String NAME_CUSTOMLOCATION = "customLocation";
}
