/*
 * Answers a group-chat send with the message id and an unread count, added to the error fields
 * from MessageErrorMsg. Each codec method calls the superclass first and then handles id and
 * unread. The XML path writes those two as attributes of the message root, not as child elements.
 * It shares both its command code and its root name with SendGroupMsg.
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

/**
 * 给群组发消息应答
 */
public class SendGroupMsgAck extends MessageErrorMsg {
    private static final long serialVersionUID = 2533306691163716490L;
    
    /**
     * Same constant as SendGroupMsg, so the request and this answer share one command code.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_SendGroupMsg;
    
    /*―-------------------------------------------------------
     * Data field identification IDs.
     *———---------------------------------------------------------*/  
    private static final int ID_ID = 1;
    private static final int ID_UNREAD = 2;
    
    /*---------------------------------------------------------
     * Attribute Name.
     *———---------------------------------------------------------*/
    private static final String NAME_ID = "id";
    private static final String NAME_UNREAD = "unread";
    
    /*———---------------------------------------------------------
     *Variable Name used in code. 
     *———---------------------------------------------------------*/
    private static final String VARNAME_ID = null;
    private static final String VARNAME_UNREAD = null;
    
    private String id_;
    /**
     * A plain int that stays 0 unless set or decoded. The setter rejects no value, negative ones
     * included.
     */
    private int unread_;
    
    public String getId() {
        return id_;
    }
    
    public void setId(String id) {
        this.id_ = id;
    }
    
    public int getUnread() {
        return unread_;
    }
    
    public void setUnread(int unread) {
        this.unread_ = unread;
    }
    
    @Override
    public void encodeOne(XmlOutputStream os) {
        super.encodeOne(os);
        os.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
        os.attr(ID_UNREAD, NAME_UNREAD, unread_, VARNAME_UNREAD);
    }
    
    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException {
        super.decodeOne(is);
        // The inherited error fields are read before id and unread, matching the order in which
        // encodeOne writes them.
        id_ = is.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
        unread_ = is.attr(ID_UNREAD, NAME_UNREAD, unread_, VARNAME_UNREAD);
    }
    
    @Override
    public void encodeOne(JsonOutStream os) {
        super.encodeOne(os);
        os.write(NAME_ID, id_);
        os.write(NAME_UNREAD, unread_);
    }
    
    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException {
        super.decodeOne(is);
        id_ = is.read(NAME_ID, id_);
        unread_ = is.read(NAME_UNREAD, unread_);
    }
    
    @Override
    public void dumpOne(Dumper out) {
        super.dumpOne(out);
        out.write(NAME_ID, id_);
        out.write(NAME_UNREAD, unread_);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        // Returns message, the same root name as the request class.
        return "message";
    }
    
}
