/*
 * Codes the heartbeat answer: the type and error from IqErrorMsg followed by a to attribute, in
 * XML, JSON and dump form. Each method calls the base first, so type and error always come before
 * to. A result reply with no error element gives errid 0, and an error reply gives its code or -1.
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

/**
 * Answer to Heartbeat: {@code <iq type="result" to=".."/>}, or an iq error.
 */
public class HeartbeatAck extends IqErrorMsg
{
    private static final long serialVersionUID = 5507734575268622847L;

    /**
     * Same command code as Heartbeat, so this code alone does not tell the answer from the
     * request.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_Heartbeat;

    private static final String NAME_TO = "to";
    private static final String VARNAME_TO = null;
    private static final int ID_TO = 1;

    private String to_;

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to_)
    {
        this.to_ = to_;
    }

    @Override
    public void encodeOne(XmlOutputStream os)
    {
        // Base fields first; swapping these two calls changes the order of attributes and keys in
        // the output.
        super.encodeOne(os);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        super.decodeOne(is);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
    }

    @Override
    public void encodeOne(JsonOutStream os)
    {
        super.encodeOne(os);
        os.write(NAME_TO, to_);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        super.decodeOne(is);
        to_ = is.read(NAME_TO, to_);
    }

    @Override
    public void dumpOne(Dumper os)
    {
        super.dumpOne(os);
        os.write(NAME_TO, to_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "iq";
    }
}
