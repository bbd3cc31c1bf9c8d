/*
 * Response to the CC_CreateConferenceCTC request, adding one string, confID_, to what RootErrorMsg
 * carries. Each XML, JSON and dump method calls the superclass first and then handles confID_, so
 * the inherited content always comes before it.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;

/**
 * 预约会议响应
 */
public class CreateConferenceAck extends com.huawei.ecs.mip.common.RootErrorMsg
{
    // 属性字段索引
    /**
     * 消息体中confID字段的Id定义
     */
    private static final int ID_CONFID = 3;
    // 常量定义
    /**
     * 命令字
     */
    public static final com.huawei.ecs.mip.common.CmdCode CMD_CODE = com.huawei.ecs.mip.common.CmdCode.CC_CreateConferenceCTC;
    // 属性字段名称
    /**
     * 消息体中confID字段的Name定义
     */
    private static final String NAME_CONFID = "confID";
    /**
     * XML标签名称，类型：属性，变量名称：confID_
     */
    private static final String VARNAME_CONFID = null;
    /**
     * Null until a setter or a decode assigns it.
     */
    private String confID_;

    private static final long serialVersionUID = 7815833409534877685l;

    public String getConfID()
    {
        return confID_;
    }

    public void setConfID(String confID)
    {
        confID_ = confID;
    }

    /**
     * 编码
     * @param xmlOutputStream xml输出流
     */
    @Override
    public void encodeOne(com.huawei.ecs.mtk.xml.XmlOutputStream xmlOutputStream)
    {
        // The superclass content is written first. decodeOne reads in the same order, so the two
        // methods must keep the super call at the top.
        super.encodeOne(xmlOutputStream);
        xmlOutputStream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
    }

    /**
     * 解码
     * @param xmlInputStream xml输入流
     */
    @Override
    public void decodeOne(com.huawei.ecs.mtk.xml.XmlInputStream xmlInputStream) throws com.huawei.ecs.mtk.xml.XmlCodecException
    {
        super.decodeOne(xmlInputStream);
        // The present confID_ is passed in, and the result replaces it.
        confID_ = xmlInputStream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
    }

    @Override
    public void encodeOne(com.huawei.ecs.mtk.json.JsonOutStream jsonOutStream)
    {
        super.encodeOne(jsonOutStream);
        // The JSON key is NAME_CONFID ("confID"), the same name used in XML.
        jsonOutStream.write(NAME_CONFID, confID_);
    }

    @Override
    public void decodeOne(com.huawei.ecs.mtk.json.JsonInStream jsonInStream) throws com.huawei.ecs.mtk.json.JsonCodecException
    {
        super.decodeOne(jsonInStream);
        confID_ = jsonInStream.read(NAME_CONFID, confID_);
    }

    @Override
    public void dumpOne(com.huawei.ecs.mtk.util.Dumper dumper)
    {
        super.dumpOne(dumper);
        dumper.write(NAME_CONFID, confID_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        // The same command code as the CreateConference request.
        return CMD_CODE;
    }
    @Override
    public String getRootName()
    {
        return "root";
    }
}
