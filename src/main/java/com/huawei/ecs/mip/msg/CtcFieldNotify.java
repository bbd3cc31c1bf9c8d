/*
 * Notification under CC_CTCFieldNotify carrying a conference id string and a short state. It
 * converts them to and from XML and JSON and writes them to a Dumper. Its methods handle only
 * these two fields and make no superclass calls. In XML the id is named "ConfID", while in JSON
 * and the dump it is named "confID".
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;

/**
 * 客户端连接集团SCA反馈更新会议信息字段消息体。
 */
public class CtcFieldNotify extends com.huawei.ecs.mip.common.NotifyMsg
{
    // 属性字段索引
    /**
     * 消息体中ConfID字段的Id定义
     */
    private static final int ID_CONFID = 1;
    /**
     * 消息体中state字段的Id定义
     */
    private static final int ID_STATE = 2;
    // 常量定义
    /**
     * 命令字
     */
    public static final com.huawei.ecs.mip.common.CmdCode CMD_CODE = com.huawei.ecs.mip.common.CmdCode.CC_CTCFieldNotify;
    // 属性字段名称
    /**
     * 消息体中ConfID字段的Name定义
     */
    private static final String NAME_CONFID = "ConfID";
    /**
     * XML标签名称，类型：属性，变量名称：confID_
     */
    private static final String VARNAME_CONFID = null;
    private String confID_;
    /**
     * 消息体中state字段的Name定义
     */
    private static final String NAME_STATE = "state";
    /**
     * XML标签名称，类型：属性，变量名称：state_
     */
    private static final String VARNAME_STATE = null;
    /**
     * A short that is 0 until set. It is boxed with Short.valueOf for the XML and JSON calls.
     */
    private short state_;

    private static final long serialVersionUID = 944374039389115291l;

    public String getConfID()
    {
        return confID_;
    }

    public void setConfID(String confID)
    {
        confID_ = confID;
    }

    public short getState()
    {
        return state_;
    }

    public void setState(short state)
    {
        state_ = state;
    }

    /**
     * 编码
     * @param xmlOutputStream xml输出流
     */
    @Override
    public void encodeOne(com.huawei.ecs.mtk.xml.XmlOutputStream xmlOutputStream)
    {
        // The XML name is NAME_CONFID, "ConfID" with a capital C.
        xmlOutputStream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
        xmlOutputStream.field(ID_STATE, NAME_STATE, java.lang.Short.valueOf(state_),
                VARNAME_STATE);
    }

    /**
     * 解码
     * @param xmlInputStream xml输入流
     */
    @Override
    public void decodeOne(com.huawei.ecs.mtk.xml.XmlInputStream xmlInputStream) throws com.huawei.ecs.mtk.xml.XmlCodecException
    {
        confID_ = xmlInputStream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
        // The boxed present state goes in, and the result is stored back into the short field.
        state_ = xmlInputStream.field(ID_STATE, NAME_STATE, java.lang.Short.valueOf(state_),
                VARNAME_STATE);
    }

    @Override
    public void encodeOne(com.huawei.ecs.mtk.json.JsonOutStream jsonOutStream)
    {
        // Uses the literal "confID" rather than NAME_CONFID. The JSON decodeOne and dumpOne repeat
        // this literal, so all three must change together.
        jsonOutStream.write("confID", confID_);
        jsonOutStream.write(NAME_STATE, java.lang.Short.valueOf(state_));
    }

    @Override
    public void decodeOne(com.huawei.ecs.mtk.json.JsonInStream jsonInStream) throws com.huawei.ecs.mtk.json.JsonCodecException
    {
        confID_ = jsonInStream.read("confID", confID_);
        // .shortValue() unwraps the boxed Short returned by read.
        state_ = jsonInStream.read(NAME_STATE, java.lang.Short.valueOf(state_))
                .shortValue();
    }

    @Override
    public void dumpOne(com.huawei.ecs.mtk.util.Dumper dumper)
    {
        dumper.write("confID", confID_);
        // Passes state_ unboxed, unlike the codec methods.
        dumper.write(NAME_STATE, state_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    @Override
    public String getRootName()
    {
        return "root";
    }
}
