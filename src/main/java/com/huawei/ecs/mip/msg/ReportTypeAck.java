/*
 * Carries the answer to a report-type command: a data-conference info string and a short media
 * type, added to the error fields inherited from RootErrorMsg. All three paths (XML, JSON and the
 * debug dump) hand the stream to the superclass first, so the inherited fields always come before
 * these two. Each XML call takes the numeric ID, the element name and the null variable name
 * together. JSON and dump use the element name alone as the key.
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
 * 上报类型应答消息
 */
public class ReportTypeAck extends RootErrorMsg {
    private static final long serialVersionUID = 2450012126619347846L;
    
    /**
     * getCmdCode returns this constant, so every instance reports the report-type command code.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_ReportType;
    
    /*—-------------------------------------------------------
     * Data field identification IDs.
             ———---------------------------------------------------------*/
    private static final int ID_DATACONFINFO = 1;
    private static final int ID_MEDIATYPE = 2;
    /*---------------------------------------------------------
     * Element Name.
    ———---------------------------------------------------------*/
    private static final String NAME_DATACONFINFO = "dataConfInfo";
    private static final String NAME_MEDIATYPE = "mediaType";
    /*---------------------------------------------------------
     * Variable Name used in code.
    ———---------------------------------------------------------*/
    private static final String VARNAME_DATACONFINFO = null;
    private static final String VARNAME_MEDIATYPE = null;
    
    private String dataConfInfo_;
    /**
     * Starts at 1 until a setter or a decode replaces it. Decode passes this current value into
     * the stream read and stores whatever the read returns.
     */
    private short mediaType_ = 1;
    
    public String getDataConfInfo() {
        return dataConfInfo_;
    }
    
    public void setDataConfInfo(String dataConfInfo) {
        this.dataConfInfo_ = dataConfInfo;
    }
    
    public short getMediaType() {
        return mediaType_;
    }
    
    public void setMediaType(short mediaType) {
        this.mediaType_ = mediaType;
    }
    
    @Override
    public void encodeOne(XmlOutputStream os) {
        super.encodeOne(os);
        // Both values go out through field rather than attr, so this class adds child elements to
        // the XML but no attributes of its own.
        os.field(ID_DATACONFINFO, NAME_DATACONFINFO, dataConfInfo_, VARNAME_DATACONFINFO);
        os.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
    }
    
    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException {
        super.decodeOne(is);
        dataConfInfo_ = is.field(ID_DATACONFINFO, NAME_DATACONFINFO, dataConfInfo_, VARNAME_DATACONFINFO);
        mediaType_ = is.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
    }
    
    @Override
    public void encodeOne(JsonOutStream os) {
        super.encodeOne(os);
        os.write(NAME_DATACONFINFO, dataConfInfo_);
        os.write(NAME_MEDIATYPE, mediaType_);
    }
    
    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException {
        super.decodeOne(is);
        dataConfInfo_ = is.read(NAME_DATACONFINFO, dataConfInfo_);
        mediaType_ = is.read(NAME_MEDIATYPE, mediaType_);
    }
    
    @Override
    public void dumpOne(Dumper out) {
        super.dumpOne(out);
        out.write(NAME_DATACONFINFO, dataConfInfo_);
        out.write(NAME_MEDIATYPE, mediaType_);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        // The XML root element is named root, not the message root that the group-chat classes
        // use.
        return "root";
    }
    
}
