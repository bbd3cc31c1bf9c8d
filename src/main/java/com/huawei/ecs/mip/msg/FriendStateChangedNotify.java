/*
 * Carries a friend presence-change notification with sixteen values and converts it to and from
 * XML and JSON, and into a debug dump. The XML codec writes from, to and type as attributes of the
 * "presence" root and writes the rest as child elements. Each device's funcid goes in as an
 * attribute on that device's own element. The JSON codec and the dump instead write a flat list of
 * keys, using their own literal keys for the three funcid values. All four codec methods and the
 * dump list the fields in the same order, so a new field has to be added to each of them, with the
 * same id in both XML methods.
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

/**
 * 好友状态变更通知。
 * @see com.huawei.ecs.mip.common.NotifyMsg
 */
public class FriendStateChangedNotify
extends NotifyMsg
{

    /** 序列化版本标识 **/
    private static final long serialVersionUID = 4783458635748713621L;

    /** 该通知消息的命令码 */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendStateChanged;

    /**
     * Each field is described by three constants: NAME_ is the XML tag or attribute name and,
     * apart from the funcid entries, the JSON key; VARNAME_ is the last argument of every XML call
     * and is null for all but the three funcid entries; ID_ is the number handed to the XML stream
     * and is not used by the JSON or dump code.
     */
    private static final String NAME_FROM = "from";

    private static final String VARNAME_FROM = null;

    private static final int ID_FROM = 1;

    private static final String NAME_TO = "to";

    private static final String VARNAME_TO = null;

    private static final int ID_TO = 2;

    private static final String NAME_TYPE = "type";

    private static final String VARNAME_TYPE = null;

    private static final int ID_TYPE = 3;

    private static final String NAME_SHOW = "show";

    private static final String VARNAME_SHOW = null;

    private static final int ID_SHOW = 4;

    private static final String NAME_STATUS = "status";

    private static final String VARNAME_STATUS = null;

    private static final int ID_STATUS = 5;

    private static final String NAME_CT = "ct";

    private static final String VARNAME_CT = null;

    private static final int ID_CT = 6;

    private static final String NAME_CD = "cd";

    private static final String VARNAME_CD = null;

    private static final int ID_CD = 7;

    private static final String NAME_EXCHANGE = "exchange";

    private static final String VARNAME_EXCHANGE = null;

    private static final int ID_EXCHANGE = 8;

    private static final String NAME_SOFTCLIENT = "softClient";

    private static final String VARNAME_SOFTCLIENT = null;

    private static final int ID_SOFTCLIENT = 10;

    /**
     * The three funcid entries share the name "funcid" because each is an attribute on a different
     * parent element (softClient, IPPhone1, IPPhone2). Their distinct VARNAME_ values and ids 20,
     * 21 and 22 are what tell them apart in the XML calls.
     */
    private static final String NAME_SOFTCLIENTFUNCID = "funcid";

    private static final String VARNAME_SOFTCLIENTFUNCID = "softClient_funcid";

    private static final int ID_SOFTCLIENTFUNCID = 20;

    private static final String NAME_IPPHONE1 = "IPPhone1";

    private static final String VARNAME_IPPHONE1 = null;

    private static final int ID_IPPHONE1 = 11;

    private static final String NAME_IPPHONE1FUNCID = "funcid";

    private static final String VARNAME_IPPHONE1FUNCID = "IPPhone1_funcid";

    private static final int ID_IPPHONE1FUNCID = 21;

    private static final String NAME_NUMBER1 = "number1";

    private static final String VARNAME_NUMBER1 = null;

    private static final int ID_NUMBER1 = 12;

    private static final String NAME_IPPHONE2 = "IPPhone2";

    private static final String VARNAME_IPPHONE2 = null;

    private static final int ID_IPPHONE2 = 13;

    private static final String NAME_IPPHONE2FUNCID = "funcid";

    private static final String VARNAME_IPPHONE2FUNCID = "IPPhone2_funcid";

    private static final int ID_IPPHONE2FUNCID = 22;

    private static final String NAME_NUMBER2 = "number2";

    private static final String VARNAME_NUMBER2 = null;

    private static final int ID_NUMBER2 = 14;

    /** 发送方地址。 */
    private String from_;

    /** 接收方地址。 */
    private String to_;

    /** 通知类型。 */
    private String type_;

    /** 状态。 */
    private String show_;

    /** 状态备注。 */
    private String status_;

    /**
     * Starts at -1 instead of Java's 0, so getCt returns -1 until setCt or a decode assigns it.
     * That -1 is also the value handed to the ct read in each decodeOne.
     */
    private int ct_ = -1;

    private String cd_;

    /**
     * Starts at -1 for the same reason as ct_, and is handed to the exchange read the same way.
     */
    private int exchange_ = -1;

    private String softClient_;

    /**
     * In XML this is the funcid attribute of the softClient element; in JSON and the dump it is
     * the key "softClientFuncid".
     */
    private String softClientFuncid_;

    private String IPPhone1_;

    private String IPPhone1Funcid_;

    private String number1_;

    private String IPPhone2_;

    private String IPPhone2Funcid_;

    private String number2_;

    /** 发送方地址。 */
    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        from_ = from;
    }

    /** 接收方地址。 */
    public String getTo()
    {
        return to_;
    }

    public void setTo(String to)
    {
        to_ = to;
    }

    /** 通知类型。 */
    public String getType()
    {
        return type_;
    }

    public void setType(String type)
    {
        type_ = type;
    }

    /** 状态。 */
    public String getShow()
    {
        return show_;
    }

    public void setShow(String show)
    {
        show_ = show;
    }

    /** 状态备注。 */
    public String getStatus()
    {
        return status_;
    }

    public void setStatus(String status)
    {
        status_ = status;
    }

    public int getCt()
    {
        return ct_;
    }

    public void setCt(int ct)
    {
        ct_ = ct;
    }

    public String getCd()
    {
        return cd_;
    }

    public void setCd(String cd)
    {
        cd_ = cd;
    }

    public int getExchange()
    {
        return exchange_;
    }

    public void setExchange(int exchange)
    {
        exchange_ = exchange;
    }

    public String getSoftClient()
    {
        return softClient_;
    }

    public void setSoftClient(String softClient)
    {
        softClient_ = softClient;
    }

    public String getSoftClient_funcid()
    {
        return softClientFuncid_;
    }

    public void setSoftClient_funcid(String softClientFuncid)
    {
        softClientFuncid_ = softClientFuncid;
    }

    public String getIPPhone1()
    {
        return IPPhone1_;
    }

    public void setIPPhone1(String IPPhone1)
    {
        IPPhone1_ = IPPhone1;
    }

    public String getIPPhone1_funcid()
    {
        return IPPhone1Funcid_;
    }

    public void setIPPhone1_funcid(String IPPhone1Funcid)
    {
        IPPhone1Funcid_ = IPPhone1Funcid;
    }

    public String getNumber1()
    {
        return number1_;
    }

    public void setNumber1(String number1)
    {
        number1_ = number1;
    }

    public String getIPPhone2()
    {
        return IPPhone2_;
    }

    public void setIPPhone2(String IPPhone2)
    {
        IPPhone2_ = IPPhone2;
    }

    public String getIPPhone2_funcid()
    {
        return IPPhone2Funcid_;
    }

    public void setIPPhone2_funcid(String IPPhone2Funcid)
    {
        IPPhone2Funcid_ = IPPhone2Funcid;
    }

    public String getNumber2()
    {
        return number2_;
    }

    public void setNumber2(String number2)
    {
        number2_ = number2;
    }

    /**
     * 自定义编码。
     * @param os 目标输出流。
     */
    @Override
    public void encodeOne(XmlOutputStream os)
    {
        // attr writes from, to and type onto the root element itself, and field writes each
        // remaining value as a child element. The ids used here must match the ones in
        // decodeOne(XmlInputStream).
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.field(ID_SHOW, NAME_SHOW, show_, VARNAME_SHOW);
        os.field(ID_STATUS, NAME_STATUS, status_, VARNAME_STATUS);
        os.field(ID_CT, NAME_CT, ct_, VARNAME_CT);
        os.field(ID_CD, NAME_CD, cd_, VARNAME_CD);
        os.field(ID_EXCHANGE, NAME_EXCHANGE, exchange_, VARNAME_EXCHANGE);
        os.field(ID_SOFTCLIENT, NAME_SOFTCLIENT, softClient_, VARNAME_SOFTCLIENT);
        // field_attr gets the parent name NAME_SOFTCLIENT as well as "funcid", which ties this
        // funcid to the softClient element written on the line above rather than to the root.
        os.field_attr(ID_SOFTCLIENTFUNCID, NAME_SOFTCLIENT, NAME_SOFTCLIENTFUNCID, softClientFuncid_, VARNAME_SOFTCLIENTFUNCID);
        os.field(ID_IPPHONE1, NAME_IPPHONE1, IPPhone1_, VARNAME_IPPHONE1);
        os.field_attr(ID_IPPHONE1FUNCID, NAME_IPPHONE1, NAME_IPPHONE1FUNCID, IPPhone1Funcid_, VARNAME_IPPHONE1FUNCID);
        os.field(ID_NUMBER1, NAME_NUMBER1, number1_, VARNAME_NUMBER1);
        os.field(ID_IPPHONE2, NAME_IPPHONE2, IPPhone2_, VARNAME_IPPHONE2);
        os.field_attr(ID_IPPHONE2FUNCID, NAME_IPPHONE2, NAME_IPPHONE2FUNCID, IPPhone2Funcid_, VARNAME_IPPHONE2FUNCID);
        os.field(ID_NUMBER2, NAME_NUMBER2, number2_, VARNAME_NUMBER2);
    }

    /**
     * 自定义解码。
     * @param is 源输入流。
     * @throws XmlCodecException 异常时抛出。
     */
    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        // Each read takes the field's current value as an argument, and its result replaces that
        // field. The reads use the same attribute and element names, ids and order that
        // encodeOne(XmlOutputStream) writes.
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        show_ = is.field(ID_SHOW, NAME_SHOW, show_, VARNAME_SHOW);
        status_ = is.field(ID_STATUS, NAME_STATUS, status_, VARNAME_STATUS);
        ct_ = is.field(ID_CT, NAME_CT, ct_, VARNAME_CT);
        cd_ = is.field(ID_CD, NAME_CD, cd_, VARNAME_CD);
        exchange_ = is.field(ID_EXCHANGE, NAME_EXCHANGE, exchange_, VARNAME_EXCHANGE);
        softClient_ = is.field(ID_SOFTCLIENT, NAME_SOFTCLIENT, softClient_, VARNAME_SOFTCLIENT);
        softClientFuncid_ = is.field_attr(ID_SOFTCLIENTFUNCID, NAME_SOFTCLIENT, NAME_SOFTCLIENTFUNCID, softClientFuncid_, VARNAME_SOFTCLIENTFUNCID);
        IPPhone1_ = is.field(ID_IPPHONE1, NAME_IPPHONE1, IPPhone1_, VARNAME_IPPHONE1);
        IPPhone1Funcid_ = is.field_attr(ID_IPPHONE1FUNCID, NAME_IPPHONE1, NAME_IPPHONE1FUNCID, IPPhone1Funcid_, VARNAME_IPPHONE1FUNCID);
        number1_ = is.field(ID_NUMBER1, NAME_NUMBER1, number1_, VARNAME_NUMBER1);
        IPPhone2_ = is.field(ID_IPPHONE2, NAME_IPPHONE2, IPPhone2_, VARNAME_IPPHONE2);
        IPPhone2Funcid_ = is.field_attr(ID_IPPHONE2FUNCID, NAME_IPPHONE2, NAME_IPPHONE2FUNCID, IPPhone2Funcid_, VARNAME_IPPHONE2FUNCID);
        number2_ = is.field(ID_NUMBER2, NAME_NUMBER2, number2_, VARNAME_NUMBER2);
    }

    /**
     * 自定义JSON编码。
     * @param os 目标输出流。
     */
    @Override
    public void encodeOne(JsonOutStream os)
    {
        // JSON output is flat: every value, including the three funcid attributes, becomes a key
        // of one object, with no nesting under the device element.
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_SHOW, show_);
        os.write(NAME_STATUS, status_);
        os.write(NAME_CT, ct_);
        os.write(NAME_CD, cd_);
        os.write(NAME_EXCHANGE, exchange_);
        os.write(NAME_SOFTCLIENT, softClient_);
        // A literal key is used because NAME_SOFTCLIENTFUNCID is "funcid" for all three devices.
        // Writing all three under that name would put the same key into one flat object three
        // times.
        os.write("softClientFuncid", softClientFuncid_);
        os.write(NAME_IPPHONE1, IPPhone1_);
        os.write("IPPhone1Funcid", IPPhone1Funcid_);
        os.write(NAME_NUMBER1, number1_);
        os.write(NAME_IPPHONE2, IPPhone2_);
        os.write("IPPhone2Funcid", IPPhone2Funcid_);
        os.write(NAME_NUMBER2, number2_);
    }

    /**
     * 自定义JSON解码。
     * @param is 源输入流。
     * @throws JsonCodecException 异常时抛出。
     */
    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        // These keys must match those of encodeOne(JsonOutStream) exactly, including the three
        // literal funcid keys, so that each value is read back under the key it was written with.
        from_ = is.read(NAME_FROM, from_);
        to_ = is.read(NAME_TO, to_);
        type_ = is.read(NAME_TYPE, type_);
        show_ = is.read(NAME_SHOW, show_);
        status_ = is.read(NAME_STATUS, status_);
        ct_ = is.read(NAME_CT, ct_);
        cd_ = is.read(NAME_CD, cd_);
        exchange_ = is.read(NAME_EXCHANGE, exchange_);
        softClient_ = is.read(NAME_SOFTCLIENT, softClient_);
        softClientFuncid_ = is.read("softClientFuncid", softClientFuncid_);
        IPPhone1_ = is.read(NAME_IPPHONE1, IPPhone1_);
        IPPhone1Funcid_ = is.read("IPPhone1Funcid", IPPhone1Funcid_);
        number1_ = is.read(NAME_NUMBER1, number1_);
        IPPhone2_ = is.read(NAME_IPPHONE2, IPPhone2_);
        IPPhone2Funcid_ = is.read("IPPhone2Funcid", IPPhone2Funcid_);
        number2_ = is.read(NAME_NUMBER2, number2_);
    }

    /**
     * 自定义域列表及子对象的转储实现。
     * @param os 目标输出流。
     */
    @Override
    public void dumpOne(Dumper os)
    {
        // Uses the same keys and order as the JSON encoder, including the literal funcid keys.
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_SHOW, show_);
        os.write(NAME_STATUS, status_);
        os.write(NAME_CT, ct_);
        os.write(NAME_CD, cd_);
        os.write(NAME_EXCHANGE, exchange_);
        os.write(NAME_SOFTCLIENT, softClient_);
        os.write("softClientFuncid", softClientFuncid_);
        os.write(NAME_IPPHONE1, IPPhone1_);
        os.write("IPPhone1Funcid", IPPhone1Funcid_);
        os.write(NAME_NUMBER1, number1_);
        os.write(NAME_IPPHONE2, IPPhone2_);
        os.write("IPPhone2Funcid", IPPhone2Funcid_);
        os.write(NAME_NUMBER2, number2_);
    }

    /**
     * 获取当前消息的命令码。
     * @return 命令码。
     */
    @Override
    public CmdCode getCmdCode()
    {
        // Returns the static CC_FriendStateChanged code, which is the same for every instance
        // whatever its field values.
        return CMD_CODE;
    }

    /**
     * 获取当前消息-XML根标签名称。
     * @return 当前消息-XML根标签名称。
     */
    @Override
    public String getRootName()
    {
        // The XML root is "presence"; the attr calls in the XML codec put from, to and type on
        // this element.
        return "presence";
    }
}
