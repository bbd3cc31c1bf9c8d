/*
 * Carries the reply to a voice-mail list request: a RootErrorMsg whose payload is a collection of
 * Message entries, each describing one voice mail. Each class has matching encodeOne and decodeOne
 * overloads for XML and JSON, plus a dumpOne for logging. The outer class always runs the
 * inherited RootErrorMsg step first and then handles its list, so the inherited fields come before
 * the list in every format. Each Message writes and reads its fields in one fixed order. Its
 * decode methods follow the same order as its encode methods, so a change to one must be copied to
 * the other.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public class GetVoiceMailListAck extends RootErrorMsg
{
    /**
     * One voice-mail entry in the list. Its per-item element name comes from the outer
     * ELEMENTNAME_LIST, which both getRootName here and the outer list encoding use.
     */
    public static class Message extends BaseObj
    {
        /**
         * Wire names used as XML element names. They are also used as JSON keys for every field
         * except from-domain, which uses a literal key instead.
         */
        private static final String NAME_ID = "id";
        
        private static final String NAME_TYPE = "type";
        
        private static final String NAME_FROM = "from";
        
        private static final String NAME_NAME = "name";
        
        private static final String NAME_TIME = "time";
        
        private static final String NAME_DURATION = "duration";
        
        private static final String NAME_STATUS = "status";
        
        private static final String NAME_IMPORTANCE = "importance";
        
        private static final String NAME_SENSITIVITY = "sensitivity";
        
        /**
         * Not an element of its own: field_attr writes it as an attribute called domain, inside
         * the from element.
         */
        private static final String NAME_FROMDOMAIN = "domain";
        
        private static final String NAME_SHORTCODE = "shortCode";
        
        /**
         * Numeric field ids passed with each XML field. They do not match the write order:
         * ID_FROMDOMAIN (11) is written third, right after ID_FROM (3).
         */
        private static final int ID_ID = 0x00000001;
        
        private static final int ID_TYPE = 0x00000002;
        
        private static final int ID_FROM = 0x00000003;
        
        private static final int ID_NAME = 0x00000004;
        
        private static final int ID_TIME = 0x00000005;
        
        private static final int ID_DURATION = 0x00000006;
        
        private static final int ID_STATUS = 0x00000007;
        
        private static final int ID_IMPORTANCE = 0x00000008;
        
        private static final int ID_SENSITIVITY = 0x00000009;
        
        private static final int ID_SHORTCODE = 0x0000000A;
        
        private static final int ID_FROMDOMAIN = 0x0000000B;
        
        /**
         * Null for every field except from-domain, whose variable name from_domain matches the
         * getFrom_domain/setFrom_domain accessor pair.
         */
        private static final String VARNAME_ID = null;
        
        private static final String VARNAME_TYPE = null;
        
        private static final String VARNAME_FROM = null;
        
        private static final String VARNAME_NAME = null;
        
        private static final String VARNAME_TIME = null;
        
        private static final String VARNAME_DURATION = null;
        
        private static final String VARNAME_STATUS = null;
        
        private static final String VARNAME_IMPORTANCE = null;
        
        private static final String VARNAME_SENSITIVITY = null;
        
        private static final String VARNAME_SHORTCODE = null;
        
        private static final String VARNAME_FROMDOMAIN = "from_domain";
        
        private static final long serialVersionUID = 4036933243196574365L;
        
        private String id_;
        
        /**
         * Starts at -1, so a Message built without setType encodes -1 as its type. status_ also
         * starts at -1, while time_ and duration_ start at 0.
         */
        private short type_ = -1;
        
        private String from_;
        
        private int time_;
        
        private short status_ = -1;
        
        private String name_;
        
        private int duration_;
        
        private String importance_;
        
        private String sensitivity_;
        
        private String shortCode_;
        
        private String fromDomain_;
        
        public String getId()
        {
            return id_;
        }
        
        public void setId(String id)
        {
            this.id_ = id;
        }
        
        public short getType()
        {
            return type_;
        }
        
        public void setType(short type)
        {
            this.type_ = type;
        }
        
        public String getFrom()
        {
            return from_;
        }
        
        public void setFrom(String from)
        {
            this.from_ = from;
        }
        
        public String getFrom_domain()
        {
            return fromDomain_;
        }
        
        public void setFrom_domain(String fromDomain)
        {
            this.fromDomain_ = fromDomain;
        }
        
        public String getName()
        {
            return name_;
        }
        
        public void setName(String name)
        {
            this.name_ = name;
        }
        
        public int getTime()
        {
            return time_;
        }
        
        public void setTime(int time)
        {
            this.time_ = time;
        }
        
        public int getDuration()
        {
            return duration_;
        }
        
        public void setDuration(int duration)
        {
            this.duration_ = duration;
        }
        
        public short getStatus()
        {
            return status_;
        }
        
        public void setStatus(short status)
        {
            this.status_ = status;
        }
        
        public String getImportance()
        {
            return importance_;
        }
        
        public void setImportance(String importance)
        {
            this.importance_ = importance;
        }
        
        public String getSensitivity()
        {
            return sensitivity_;
        }
        
        public void setSensitivity(String sensitivity)
        {
            this.sensitivity_ = sensitivity;
        }
        
        public String getShortCode()
        {
            return shortCode_;
        }
        
        public void setShortCode(String shortCode)
        {
            this.shortCode_ = shortCode;
        }
        
        /**
         * Writes the eleven fields as XML in a fixed order. From-domain follows from because
         * field_attr receives NAME_FROM as the element and domain as the attribute name.
         */
        public void encodeOne(XmlOutputStream xos)
        {
            xos.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            
            xos.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            xos.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            xos.field_attr(ID_FROMDOMAIN, NAME_FROM, NAME_FROMDOMAIN, fromDomain_, VARNAME_FROMDOMAIN);
            xos.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            xos.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            xos.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION);
            xos.field(ID_STATUS, NAME_STATUS, status_, VARNAME_STATUS);
            xos.field(ID_IMPORTANCE, NAME_IMPORTANCE, importance_, VARNAME_IMPORTANCE);
            xos.field(ID_SENSITIVITY, NAME_SENSITIVITY, sensitivity_, VARNAME_SENSITIVITY);
            xos.field(ID_SHORTCODE, NAME_SHORTCODE, shortCode_, VARNAME_SHORTCODE);
        }
        
        /**
         * Reads the fields in the same order encodeOne writes them. Each call is given the field's
         * current value, and its return value is stored back into that field.
         */
        public void decodeOne(XmlInputStream xis) throws XmlCodecException
        {
            id_ = xis.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            
            type_ = xis.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            from_ = xis.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            fromDomain_ = xis.field_attr(ID_FROMDOMAIN, NAME_FROM, NAME_FROMDOMAIN, fromDomain_, VARNAME_FROMDOMAIN);
            name_ = xis.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            time_ = xis.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            duration_ = xis.field(ID_DURATION, NAME_DURATION, duration_, VARNAME_DURATION);
            status_ = xis.field(ID_STATUS, NAME_STATUS, status_, VARNAME_STATUS);
            importance_ = xis.field(ID_IMPORTANCE, NAME_IMPORTANCE, importance_, VARNAME_IMPORTANCE);
            sensitivity_ = xis.field(ID_SENSITIVITY, NAME_SENSITIVITY, sensitivity_, VARNAME_SENSITIVITY);
            shortCode_ = xis.field(ID_SHORTCODE, NAME_SHORTCODE, shortCode_, VARNAME_SHORTCODE);
        }
        
        /**
         * Keys each value by its NAME_ constant, except from-domain. That value goes under the
         * literal key fromDomain rather than domain, as its own key next to from.
         */
        public void encodeOne(JsonOutStream jos)
        {
            jos.write(NAME_ID, id_);
            
            jos.write(NAME_TYPE, type_);
            jos.write(NAME_FROM, from_);
            jos.write("fromDomain", fromDomain_);
            jos.write(NAME_NAME, name_);
            jos.write(NAME_TIME, time_);
            jos.write(NAME_DURATION, duration_);
            jos.write(NAME_STATUS, status_);
            jos.write(NAME_IMPORTANCE, importance_);
            jos.write(NAME_SENSITIVITY, sensitivity_);
            jos.write(NAME_SHORTCODE, shortCode_);
        }
        
        /**
         * Reads the keys the JSON encodeOne writes, including the literal fromDomain. Changing a
         * key in one method needs the same change in the other.
         */
        public void decodeOne(JsonInStream jis) throws JsonCodecException
        {
            id_ = jis.read(NAME_ID, id_);
            
            type_ = jis.read(NAME_TYPE, type_);
            from_ = jis.read(NAME_FROM, from_);
            fromDomain_ = jis.read("fromDomain", fromDomain_);
            name_ = jis.read(NAME_NAME, name_);
            time_ = jis.read(NAME_TIME, time_);
            duration_ = jis.read(NAME_DURATION, duration_);
            status_ = jis.read(NAME_STATUS, status_);
            importance_ = jis.read(NAME_IMPORTANCE, importance_);
            sensitivity_ = jis.read(NAME_SENSITIVITY, sensitivity_);
            shortCode_ = jis.read(NAME_SHORTCODE, shortCode_);
        }
        
        /**
         * Logging dump that uses the same keys and order as the JSON encoding.
         */
        public void dumpOne(Dumper dp)
        {
            dp.write(NAME_ID, id_);
            
            dp.write(NAME_TYPE, type_);
            dp.write(NAME_FROM, from_);
            dp.write("fromDomain", fromDomain_);
            dp.write(NAME_NAME, name_);
            dp.write(NAME_TIME, time_);
            dp.write(NAME_DURATION, duration_);
            dp.write(NAME_STATUS, status_);
            dp.write(NAME_IMPORTANCE, importance_);
            dp.write(NAME_SENSITIVITY, sensitivity_);
            dp.write(NAME_SHORTCODE, shortCode_);
        }
        
        /**
         * Returns message, the outer list's per-item element name, so a single Message and a list
         * entry share one root name.
         */
        public String getRootName()
        {
            return ELEMENTNAME_LIST;
        }
    }
    
    /**
     * Command code returned by getCmdCode, tying this reply to the get-voice-mail-list command.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_GetVoiceMailList;
    
    private static final String NAME_LIST = "list";
    
    /**
     * Element name for each list item; Message.getRootName returns this constant too.
     */
    private static final String ELEMENTNAME_LIST = "message";
    
    private static final int ID_LIST = 0x00000003;
    
    private static final String VARNAME_LIST = null;
    
    private static final long serialVersionUID = 5433441468486250478L;
    
    /**
     * Null until setList or a decode assigns it. The getter and setter hand the same collection
     * reference through unchanged.
     */
    private Collection<Message> list_;
    
    public Collection<Message> getList()
    {
        return list_;
    }
    
    public void setList(Collection<Message> list)
    {
        this.list_ = list;
    }
    
    /**
     * Writes the inherited error fields first, then the list. Each entry is named message and
     * Message.class is given as its type.
     */
    public void encodeOne(XmlOutputStream xos)
    {
        super.encodeOne(xos);
        xos.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, Message.class);
    }
    
    /**
     * Decodes in the same order as encodeOne: inherited fields first, then the list, with
     * Message.class as the entry type.
     */
    public void decodeOne(XmlInputStream xis) throws XmlCodecException
    {
        super.decodeOne(xis);
        list_ = xis.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, Message.class);
    }
    
    /**
     * Writes the list under the key list after the inherited fields, passing Message.class for its
     * entries.
     */
    public void encodeOne(JsonOutStream jos)
    {
        super.encodeOne(jos);
        jos.write(NAME_LIST, list_, Message.class);
    }
    
    public void decodeOne(JsonInStream jis) throws JsonCodecException
    {
        super.decodeOne(jis);
        list_ = jis.read(NAME_LIST, list_, Message.class);
    }
    
    /**
     * Unlike the codec methods, no entry class is passed for the list here.
     */
    public void dumpOne(Dumper dp)
    {
        super.dumpOne(dp);
        dp.write(NAME_LIST, list_);
    }
    
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    
    /**
     * The outer element is named root, while each list item is named message.
     */
    public String getRootName()
    {
        return "root";
    }
}
