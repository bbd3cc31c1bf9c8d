/*
 * Carries the reply to a CC_GetSensitive command: the error fields from RootErrorMsg plus one
 * string w, which is encoded to and decoded from XML and JSON, and dumped, after the superclass
 * fields.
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

public class GetSensitiveAck
    extends RootErrorMsg
{
    public void dumpOne(Dumper p) 
    { 
        super.dumpOne(p);
        p.write(NAME_W, w_);
    }

    public String getRootName() { return "root"; }

    public CmdCode getCmdCode() { return CMD_CODE; }

    //from Serializable
    private static final long serialVersionUID = 3678317428148987798L;
 
    // Command code
    public static final CmdCode CMD_CODE = CmdCode.CC_GetSensitive;

    /**
     * XML field number for w; as in the other messages, ID numbers go only to the XML calls.
     */
    private static final int ID_W = 3;
    private static final String NAME_W = "w";
    private static final String VARNAME_W = null;
    private String w_;
    public String getW() {
        return w_;
    }
    public void setW(String _v) {
        this.w_ = _v;
    }

    public void encodeOne(XmlOutputStream os) 
    {
        // Superclass fields go first, and decodeOne reads them first too, keeping both directions
        // in the same order.
        super.encodeOne(os);
        os.field(ID_W, NAME_W, w_, VARNAME_W);
    }

    public void decodeOne(XmlInputStream is) throws XmlCodecException 
    {
        super.decodeOne(is);
        w_ = is.field(ID_W, NAME_W, w_, VARNAME_W);
    }
    
    public void encodeOne(JsonOutStream os) 
    {
        super.encodeOne(os);
        os.write(NAME_W, w_);
    }

    public void decodeOne(JsonInStream is) throws JsonCodecException 
    {
        super.decodeOne(is);
        w_ = is.read(NAME_W, w_);
    }
}
