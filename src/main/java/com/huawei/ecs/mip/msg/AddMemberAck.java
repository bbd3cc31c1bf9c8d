/*
 * Acknowledgement for the add-member command that adds no fields of its own: each XML, JSON and
 * dump override only calls the matching RootErrorMsg method, so what it encodes and decodes is
 * exactly what the base class handles. What sets it apart is the command code and root name it
 * reports.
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
 * 添加成员响应
 */
public class AddMemberAck extends RootErrorMsg {
    private static final long serialVersionUID = 3685359730308586906L;
    /**
     * Returned by getCmdCode, and static so the code can be read without building an instance.
     */
    static public final CmdCode CMD_CODE = CmdCode.CC_AddMember;
    
    public AddMemberAck() {
    }
    
    @Override
    public void encodeOne(XmlOutputStream out) {
        super.encodeOne(out);
    }
    
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        super.decodeOne(in);
    }
    
    @Override
    public void encodeOne(JsonOutStream out) {
        super.encodeOne(out);
    }
    
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        super.decodeOne(in);
    }
    @Override
    public void dumpOne(Dumper dump) {
        super.dumpOne(dump);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        return "root";
    }
}
