/*
 * Defines the reply to a key-exchange request as a message that adds no fields of its own. Each
 * XML, JSON and dump hook hands the whole body to the RootErrorMsg parent, so its content is
 * whatever that parent encodes. It shares the CC_KeyExchange command code with the request
 * message.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * {@code <code><b>root</b></code>} is the root message.</br>
 * 
 * <p>
 * XML MODEL:<code>
 * {@link KeyExchangeAck}-->{@link RootErrorMsg}
 * <br>CMD_CODE={@link CmdCode#CC_KeyExchange}
 * <br>ROOT={@link KeyExchangeAck#getRootName()}
 * </code>
 * </p>
 */
public class KeyExchangeAck extends RootErrorMsg
{
    /** Serial version UID */
    private static final long serialVersionUID = 2666724734556149662L;
    
    /** 
     * The value of {@link KeyExchangeAck} {@link CmdCode}.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_KeyExchange;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // Delegating keeps the XML body identical to the parent's; any field added here would also
        // need a matching read in decodeOne to round-trip.
        super.encodeOne(stream);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        super.decodeOne(stream);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        // JSON output likewise carries only the parent's members.
        super.encodeOne(stream);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        super.decodeOne(stream);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        super.dumpOne(dumper);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CmdCode getCmdCode()
    {
        // KeyExchange returns this same code, so the command code alone does not tell the request
        // from this reply.
        return CMD_CODE;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getRootName()
    {
        // KeyExchange also uses "root", so the root element name does not distinguish them either.
        return "root";
    }
}
