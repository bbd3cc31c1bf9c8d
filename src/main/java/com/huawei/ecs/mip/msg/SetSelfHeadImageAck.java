/*
 * Carries the reply to a set-own-head-image request. It adds a head image ID string to the fields
 * its IqErrorMsg superclass handles, and each codec method runs the superclass step before
 * touching the head ID.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.IqErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class SetSelfHeadImageAck extends IqErrorMsg
{
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 8603980966726401746L;
    
    /**
     * 命令码
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_SetSelfHeadImage;
    
    //头像id
    private String headid_;

    
    public String getHeadid()
    {
        return headid_;
    }


    public void setHeadid(String headid)
    {
        this.headid_ = headid;
    }

    /**
     * xml编码
     *
     * @param stream xml输出流
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // The superclass fields are written first, so the head ID, with ID 3, follows them.
        super.encodeOne(stream);
        stream.field(ID_HEADID, "headid", headid_, VARNAME_HEADID);
    }

    /**
     * xml解码
     *
     * @param stream xml输入流
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        // Decoding must keep the superclass-first order that encodeOne uses.
        super.decodeOne(stream);
        headid_ = stream.field(ID_HEADID, "headid", headid_, VARNAME_HEADID);
    }

    /**
     * json编码
     *
     * @param stream json输出流
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        super.encodeOne(stream);
        stream.write("headid", headid_);
    }

    /**
     * json解码
     *
     * @param stream json输入流
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        super.decodeOne(stream);
        // The current headid_ is passed in with the key, and the stream's return value replaces
        // it.
        headid_ = stream.read("headid", headid_);
    }

    /**
     * dump转储
     *
     * @param dumper dumper
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        super.dumpOne(dumper);
        dumper.write("headid", headid_);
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
        // The XML root element for this reply is "iq".
        return "iq";
    }
    
    //定制变量名
    private static final String VARNAME_HEADID = null;
    
    //顺序ID
    private static final int ID_HEADID = 3;
    
    //顺序名称
    private static final String NAME_HEADID = "headid";
    
}
