/*
 * Models a configuration-change notification carrying an identifier string, two short settings and
 * a number string, and converts it to and from XML and JSON and into a dump. Every codec method
 * visits the four fields in the same order, keyed by the NAME constants and, for XML, by IDs 1 to
 * 4. The two short fields start at -1, so an instance not yet set or decoded reports -1 rather
 * than 0.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class ConfigChangeNotify extends NotifyMsg {
    /**
     * Fixed Java serialization version; changing it breaks deserialization of instances serialized
     * under the old value.
     */
    private static final long serialVersionUID = 4933703301766564094L;
    /**
     * Public and static so callers can recognise this message type without an instance; getCmdCode
     * returns it.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_ConfigChangeNotify;

    /**
     *  配置信息编号,用于区分通知事件类型
     */
    private String funcid_;
    
    /**
     * 呼叫限制类型
     */
    private short callLimitType_ = -1;
    
    /**
     * controlCFU
     */
    private short controlCFU_ = -1;
    
    /** SNR number */
    private String SNRNumber_;
    
    /**
     * getFuncid
     * 
     * @return funcid
     */
    public String getFuncid() {
        return funcid_;
    }

    /**
     * setFuncid
     * 
     * @param funcid
     */
    public void setFuncid(String funcid) {
        funcid_ = funcid;
    }

    /**
     * getCallLimitType
     * 
     * @return short
     */
    public short getCallLimitType() {
        // Returns -1 until set or decoded, from the field's initial value.
        return callLimitType_;
    }

    /**
     * setCallLimitType
     * 
     * @param callLimitType
     */
    public void setCallLimitType(short callLimitType) {
        callLimitType_ = callLimitType;
    }

    /**
     * getControlCFU
     * 
     * @return short
     */
    public short getControlCFU() {
        return controlCFU_;
    }

    /**
     * setControlCFU
     * @param on
     */
    public void setControlCFU(short on)
    {
    	// Stores the given short as is; no range is checked here, so -1 or any other value is
    	// kept.
    	controlCFU_ = on;
    }
    /**
     * getSNRNumber
     * 
     * @return snrNumber
     */
    public String getSNRNumber() {
        return SNRNumber_;
    }

    /**
     * setSNRNumber
     * 
     * @param SNRNumber
     */
    public void setSNRNumber(String SNRNumber) {
        SNRNumber_ = SNRNumber;
    }

    /**
     * encodeOne
     * 
     * @param out
     */
    @Override
    public void encodeOne(XmlOutputStream out ) {
        // Writes IDs 1 to 4 in the same order decodeOne reads them, each with a null VARNAME.
        out.field(ID_FUNCID, NAME_FUNCID, funcid_, VARNAME_FUNCID);
        out.field(ID_CALLLIMITTYPE, NAME_CALLLIMITTYPE, callLimitType_, VARNAME_CALLLIMITTYPE);
        out.field(ID_CONTROLCFU, NAME_CONTROLCFU, controlCFU_, VARNAME_CONTROLCFU);
        out.field(ID_SNRNUMBER, NAME_SNRNUMBER, SNRNumber_, VARNAME_SNRNUMBER);
    }

    /**
     * All null, passed as the last argument of each XML field call.
     */
    private static final String VARNAME_FUNCID = null;
    private static final String VARNAME_CALLLIMITTYPE = null;
    private static final String VARNAME_CONTROLCFU = null;
    private static final String VARNAME_SNRNUMBER = null;

    /**
     * decodeOne
     * 
     * @param in
     * @throws XmlCodecException
     */
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        // Each call hands the stream the current value and assigns back the result. For a new
        // instance the two shorts send -1 and the strings send null.
        funcid_ = in.field(ID_FUNCID, NAME_FUNCID, funcid_, VARNAME_FUNCID);
        callLimitType_ = in.field(ID_CALLLIMITTYPE, NAME_CALLLIMITTYPE, callLimitType_, VARNAME_CALLLIMITTYPE);
        controlCFU_ = in.field(ID_CONTROLCFU, NAME_CONTROLCFU, controlCFU_, VARNAME_CONTROLCFU);
        SNRNumber_ = in.field(ID_SNRNUMBER, NAME_SNRNUMBER, SNRNumber_, VARNAME_SNRNUMBER);
    }

    /**
     * encodeOne
     * 
     * @param out
     */
    @Override
    public void encodeOne(JsonOutStream out ) {
        // JSON uses only the NAME keys, in the same order as the XML methods.
        out.write(NAME_FUNCID, funcid_);
        out.write(NAME_CALLLIMITTYPE, callLimitType_);
        out.write(NAME_CONTROLCFU, controlCFU_);
        out.write(NAME_SNRNUMBER, SNRNumber_);
    }

    /**
     * decodeOne
     * 
     * @param in
     * @throws JsonCodecException
     */
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        // Reads in the JSON encode order, each result overwriting the current value.
        funcid_ = in.read(NAME_FUNCID, funcid_);
        callLimitType_ = in.read(NAME_CALLLIMITTYPE, callLimitType_);
        controlCFU_ = in.read(NAME_CONTROLCFU, controlCFU_);
        SNRNumber_ = in.read(NAME_SNRNUMBER, SNRNumber_);
    }

    /**
     * dumpOne
     * 
     * @param dr
     */
    @Override
    public void dumpOne(Dumper dr) {
        // Dumps the four fields under the same labels as the codecs.
        dr.write(NAME_FUNCID, funcid_);
        dr.write(NAME_CALLLIMITTYPE, callLimitType_);
        dr.write(NAME_CONTROLCFU, controlCFU_);
        dr.write(NAME_SNRNUMBER, SNRNumber_);
    }

    private static final int ID_FUNCID = 1;
    private static final int ID_CALLLIMITTYPE = 2;
    private static final int ID_CONTROLCFU = 3;
    private static final int ID_SNRNUMBER = 4;

    /**
     * Keys shared by XML, JSON and the dump. "SNRNumber" keeps its capitals, so a peer must use
     * the key exactly as written.
     */
    private static final String NAME_FUNCID = "funcid";
    private static final String NAME_CALLLIMITTYPE = "callLimitType";
    private static final String NAME_CONTROLCFU = "controlCFU";
    private static final String NAME_SNRNUMBER = "SNRNumber";

    /**
     * getCmdCode
     * 
     * @return CmdCode
     */
    @Override
    public CmdCode getCmdCode() {
        // Returns the static CMD_CODE, the same value for every instance.
        return CMD_CODE;
    }

    /**
     * getRootName
     * 
     * @return root name
     */
    @Override
    public String getRootName() {
        // The root name of this message is the literal "root".
        return "root"; //$NON-NLS-1$
    }

}
