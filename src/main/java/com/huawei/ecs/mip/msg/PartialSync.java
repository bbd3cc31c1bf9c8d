/*
 * Builds the partial address book sync request: user and timestamp children inside a root element,
 * coded in XML, JSON and dump form in that order. Both fields are plain strings passed on
 * unchecked, so the timestamp format is left to the caller, and a null field goes to the stream as
 * null. It has the same layout as FullSync with one more field.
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
 * Partial address book synchronisation request: the changes since the timestamp given
 * (yyyyMMddHHmmss). Answered by PartialSyncAck.
 */
public class PartialSync extends ArgMsg
{
    private static final long serialVersionUID = 5507734572268622847L;

    public static final CmdCode CMD_CODE = CmdCode.CC_PartialSync;

    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;
    private static final int ID_USER = 1;

    private static final String NAME_TIMESTAMP = "timestamp";
    private static final String VARNAME_TIMESTAMP = null;
    private static final int ID_TIMESTAMP = 2;

    private String user_;

    /**
     * Kept as text and never parsed here, so a malformed value reaches the stream unchanged.
     */
    private String timestamp_;

    public String getUser()
    {
        return user_;
    }

    public void setUser(String user_)
    {
        this.user_ = user_;
    }

    public String getTimestamp()
    {
        return timestamp_;
    }

    public void setTimestamp(String timestamp_)
    {
        this.timestamp_ = timestamp_;
    }

    @Override
    public void encodeOne(XmlOutputStream outStream)
    {
        outStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        // A second child after user; decodeOne reads the same two elements in the same order, and
        // JSON and dump follow it too.
        outStream.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
    }

    @Override
    public void decodeOne(XmlInputStream inStream) throws XmlCodecException
    {
        user_ = inStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        timestamp_ = inStream.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
    }

    @Override
    public void encodeOne(JsonOutStream outStream)
    {
        outStream.write(NAME_USER, user_);
        outStream.write(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public void decodeOne(JsonInStream inStream) throws JsonCodecException
    {
        user_ = inStream.read(NAME_USER, user_);
        timestamp_ = inStream.read(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public void dumpOne(Dumper outStream)
    {
        outStream.write(NAME_USER, user_);
        outStream.write(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // Same generic root name as FullSync; the two requests differ only in command code and the
        // timestamp field.
        return "root";
    }
}
