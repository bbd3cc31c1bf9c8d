/*
 * Reply to a group-join acceptance that adds no fields of its own. Every codec and dump override
 * only calls the MessageErrorMsg version, so its content is whatever that parent carries. It
 * reports CC_AcceptJoinInGroup and the root name "message", the same as AcceptJoinInGroup.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.MessageErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class AcceptJoinInGroupAck extends MessageErrorMsg
{
    private static final long serialVersionUID = 6362541051457690341L;

    public static final CmdCode CMD_CODE = CmdCode.CC_AcceptJoinInGroup;

    /**
     * These overrides only delegate. A field added to this class must be handled after each super
     * call, as AcceptFriendAck does.
     */
    @Override
    public void encodeOne(XmlOutputStream os)
    {
        super.encodeOne(os);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        super.decodeOne(is);
    }

    @Override
    public void encodeOne(JsonOutStream os)
    {
        super.encodeOne(os);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        super.decodeOne(is);
    }

    @Override
    public void dumpOne(Dumper os)
    {
        super.dumpOne(os);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "message";
    }
}
