/*
 * Converts protocol messages between JSON and XML text by decoding the input into a BaseMsg and
 * encoding it again. JSON input names its own message class, so createMsgFromJson needs only the
 * text, while XML input needs the caller's MsgType and CmdCode to pick the class from MsgFactory.
 * Every failure, including a thrown exception that is logged, ends in null, and the conversion
 * methods pass that null through.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonObject;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.xml.XmlInputStream;

public class JsonTool
{
    ///////////////////////////
    //  Json -> object
    public static BaseMsg createMsgFromJson(String js_)
    {
        try
        {
            JsonInStream js = new JsonInStream(js_);
            // The JSON stream builds the object itself from the content; a null object or a
            // decodeAll that returns false gives null without logging.
            BaseMsg msg = (BaseMsg) js.createObject();

            if (msg != null && msg.decodeAll(js))
            {
                return msg;
            }
        }
        catch (Exception jsonException)
        {
            Logger.beginError().p(jsonException).end();
        }
        return null;
    }
    ////////////////////////////
    //  Xml -> object
    public static BaseMsg createMsgFromXml(String xmlValue, MsgType msgType, CmdCode cmdCode)
    {
        try
        {
            XmlInputStream xis = new XmlInputStream(xmlValue);
            // The class comes from the MsgType and CmdCode pair, the same pair under which the
            // generated AllMsg.registerMessages registers each message class.
            BaseMsg msg = MsgFactory.createObject(new MsgId(msgType, cmdCode));
            if (msg != null && msg.decodeAll(xis))
            {
                return msg;
            }
        }
        catch (Exception xex)
        {
            Logger.beginError().p(xex).end();
        }
        return null;
    }
    ////////////////////////////
    //  conversions
    public static String json2xml(String js_)
    {
        BaseMsg msg = createMsgFromJson(js_);
        return (msg == null ?  null : msg.toXml());
    }
    public static String xml2jsonString(String xml_, MsgType msgType, CmdCode cmdCode)
    {
        BaseMsg msg = createMsgFromXml(xml_, msgType, cmdCode);
        return (msg == null ?  null : msg.toJson());
    }
    public static JsonObject xml2jsonObject(String xml_, MsgType msgType, CmdCode cmdCode)
    {
        BaseMsg msg  = createMsgFromXml(xml_, msgType, cmdCode);
        if (msg == null)
        {
            return null;
        }
        // Encodes into a fresh JsonOutStream and returns its object form rather than text, unlike
        // xml2jsonString, which uses toJson.
        JsonOutStream jos = new JsonOutStream(0, 0);
        msg.encodeAll(jos);
        return jos.object();
    }
}
