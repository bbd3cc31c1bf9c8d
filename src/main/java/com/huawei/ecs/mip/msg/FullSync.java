/*
 * Builds the full address book sync request: one user child inside a root element, which is also
 * coded as a JSON key and a dump line. NAME_USER is the key in all three forms, while ID_USER and
 * VARNAME_USER go only to the XML streams. The request carries the CC_FullSync command code. Its
 * one field is a plain string that stays null until set.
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
 * Full address book synchronisation request: {@code <root><user>..</user></root>}. Answered by
 * FullSyncAck.
 */
public class FullSync extends ArgMsg
{
    private static final long serialVersionUID = 5507734571268622847L;

    public static final CmdCode CMD_CODE = CmdCode.CC_FullSync;

    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;
    private static final int ID_USER = 1;

    private String user_;

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user_)
    {
        this.user_ = user_;
    }

    @Override
    public void encodeOne(XmlOutputStream outStream)
    {
        // field rather than attr puts the user in the text of a child element, matching the
        // <user>..</user> form in the class comment.
        outStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
    }

    @Override
    public void decodeOne(XmlInputStream inStream) throws XmlCodecException
    {
        user_ = inStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
    }

    @Override
    public void encodeOne(JsonOutStream outStream)
    {
        outStream.write(NAME_USER, user_);
    }

    @Override
    public void decodeOne(JsonInStream inStream) throws JsonCodecException
    {
        user_ = inStream.read(NAME_USER, user_);
    }

    @Override
    public void dumpOne(Dumper outStream)
    {
        outStream.write(NAME_USER, user_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // Uses the generic root name "root", unlike the iq-based messages beside it.
        return "root";
    }
}
