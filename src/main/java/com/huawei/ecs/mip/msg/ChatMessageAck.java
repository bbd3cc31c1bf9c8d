/*
 * Acknowledgement for a chat message that adds a message id and an unread count to what
 * MessageErrorMsg carries. Every XML, JSON and dump method first calls the superclass version and
 * then handles id followed by unread. As a result, inherited content always comes first, and
 * decode reads the two values in the order encode writes them. It reports the same CC_Chat code
 * and message root name as ChatMessage.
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

public class ChatMessageAck extends MessageErrorMsg {
    private static final long serialVersionUID = 2454184948994772108L;
    
    public static final CmdCode CMD_CODE = CmdCode.CC_Chat;
    
    private static final String NAME_ID = "id";
    private static final String NAME_UNREAD = "unread";
    
    private static final String VARNAME_ID = null;
    private static final String VARNAME_UNREAD = null;
    
    /**
     * Field IDs for the XML calls; both fields go through attr, not field.
     */
    private static final int ID_ID = 1;
    private static final int ID_UNREAD = 2;
    
    private String id_;
    /**
     * Starts at 0 on a new object, and that is the value handed to the decoders together with the
     * unread key.
     */
    private int unread_;
    
    public ChatMessageAck() {
    }
    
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
    public void encodeOne(XmlOutputStream out) {
        super.encodeOne(out);
        out.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
        out.attr(ID_UNREAD, NAME_UNREAD, unread_, VARNAME_UNREAD);
    }
    
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        super.decodeOne(in);
        id_ = in.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
        unread_ = in.attr(ID_UNREAD, NAME_UNREAD, unread_, VARNAME_UNREAD);
    }
    
    @Override
    public void encodeOne(JsonOutStream out) {
        super.encodeOne(out);
        out.write(NAME_ID, id_);
        out.write(NAME_UNREAD, unread_);
    }
    
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        super.decodeOne(in);
        id_ = in.read(NAME_ID, id_);
        unread_ = in.read(NAME_UNREAD, unread_);
    }
    
    @Override
    public void dumpOne(Dumper dump) {
        super.dumpOne(dump);
        dump.write(NAME_ID, id_);
        dump.write(NAME_UNREAD, unread_);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        return "message";
    }
}
