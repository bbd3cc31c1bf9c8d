/*
 * Holds a message carrying an action type, a user, a route type and a list of numbers, each number
 * being a short flag plus a text value. It converts the message to and from XML and JSON, and
 * writes it to a Dumper. The XML and JSON methods each walk the same five fields in the same
 * order, and the nested Num class does the same for each list entry. XML and JSON use different
 * keys for the same data, so renaming a field in one format does not carry over to the other. The
 * message reports CC_SetInCallForward as its command code.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public class SetTransPhone extends ArgMsg {
    public static final CmdCode CMD_CODE = CmdCode.CC_SetInCallForward;
    private static final String ELEMENTNAME_PHONENUMBER = "Num";
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String NAME_ROUTETYPE = "RouteType";
    private static final String NAME_USER = "user";
    private static final String NAME_PHONENUMBER = "phoneNumber";
    private static final String NAME_PHONENUMBERSUM = "sum";
    private static final String VARNAME_ACTIONTYPE = null;
    private static final String VARNAME_ROUTETYPE = null;
    private static final String VARNAME_USER = null;
    private static final String VARNAME_PHONENUMBER = null;
    private static final String VARNAME_PHONENUMBERSUM = "phoneNumber_sum";
    private static final int ID_ACTIONTYPE = 1;
    private static final int ID_USER = 2;
    private static final int ID_ROUTETYPE = 3;
    private static final int ID_PHONENUMBER = 4;
    private static final int ID_PHONENUMBERSUM = 5;
    private static final long serialVersionUID = 219861894488297868L;
    /**
     * Defaults to the class's own name, so an instance that is never given an action type still
     * encodes 'SetTransPhone'. Both decoders also start from this value as the current one they
     * pass in.
     */
    private String actionType_ = "SetTransPhone";
    private String user_;
    private short routeType_;
    private Collection<SetTransPhone.Num> phoneNumber_;
    /**
     * Kept apart from phoneNumber_: setting or decoding the collection never updates this count,
     * so a caller that changes the list sets the sum itself. For example, with a three-entry list
     * it stays 0 until setPhoneNumber_sum((short) 3) is called.
     */
    private short phoneNumberSum_;

    public String getActionType() {
        return this.actionType_;
    }

    public void setActionType(String arg) {
        this.actionType_ = arg;
    }

    public String getUser() {
        return this.user_;
    }

    public void setUser(String arg) {
        this.user_ = arg;
    }

    public short getRouteType() {
        return this.routeType_;
    }

    public void setRouteType(short arg) {
        this.routeType_ = arg;
    }

    /**
     * Returns the stored collection itself, with no copy, so changes a caller makes through it
     * reach the next encode.
     */
    public Collection<SetTransPhone.Num> getPhoneNumber() {
        return this.phoneNumber_;
    }

    public void setPhoneNumber(Collection<SetTransPhone.Num> arg) {
        this.phoneNumber_ = arg;
    }

    public short getPhoneNumber_sum() {
        return this.phoneNumberSum_;
    }

    public void setPhoneNumber_sum(short arg) {
        this.phoneNumberSum_ = arg;
    }

    /**
     * Writes the fields under ids 1 to 5, matching the ID_ constants. Each id and name must match
     * the one decodeOne(XmlInputStream) reads for a round trip to keep that field.
     */
    public void encodeOne(XmlOutputStream out) {
        out.field(1, "ActionType", this.actionType_, VARNAME_ACTIONTYPE);
        out.field(2, "user", this.user_, VARNAME_USER);
        out.field(3, "RouteType", Short.valueOf(this.routeType_), VARNAME_ROUTETYPE);
        // Each entry is written with 'Num' as its item name and Num.class as its type, which is
        // the same name Num.getRootName returns.
        out.field(4, "phoneNumber", this.phoneNumber_, VARNAME_PHONENUMBER, "Num", SetTransPhone.Num.class);
        // The count is tied to the 'phoneNumber' name as a 'sum' attribute rather than being its
        // own field, whereas the JSON form writes it under a separate phoneNumberSum key.
        out.field_attr(5, "phoneNumber", "sum", Short.valueOf(this.phoneNumberSum_), VARNAME_PHONENUMBERSUM);
    }

    /**
     * Each read passes the field's current value and assigns back what the stream returns,
     * replacing the fields in the order the encoder wrote them.
     */
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        this.actionType_ = in.field(1, "ActionType", this.actionType_, VARNAME_ACTIONTYPE);
        this.user_ = in.field(2, "user", this.user_, VARNAME_USER);
        // The short is boxed for the call, and the returned value is unboxed into routeType_.
        this.routeType_ = in.field(3, "RouteType", Short.valueOf(this.routeType_), VARNAME_ROUTETYPE);
        this.phoneNumber_ = in.field(4, "phoneNumber", this.phoneNumber_, VARNAME_PHONENUMBER, "Num", SetTransPhone.Num.class);
        this.phoneNumberSum_ = in.field_attr(5, "phoneNumber", "sum", Short.valueOf(this.phoneNumberSum_), VARNAME_PHONENUMBERSUM);
    }

    /**
     * JSON keys are camel case ('actionType', 'routeType', 'phoneNumberSum'), while the XML names
     * are 'ActionType', 'RouteType' and 'sum', so neither format can be read with the other's
     * names.
     */
    public void encodeOne(JsonOutStream out) {
        out.write("actionType", this.actionType_);
        out.write("user", this.user_);
        out.write("routeType", Short.valueOf(this.routeType_));
        out.write("phoneNumber", this.phoneNumber_, SetTransPhone.Num.class);
        out.write("phoneNumberSum", Short.valueOf(this.phoneNumberSum_));
    }

    public void decodeOne(JsonInStream in) throws JsonCodecException {
        this.actionType_ = in.read("actionType", this.actionType_);
        this.user_ = in.read("user", this.user_);
        this.routeType_ = in.read("routeType", Short.valueOf(this.routeType_));
        this.phoneNumber_ = in.read("phoneNumber", this.phoneNumber_, SetTransPhone.Num.class);
        this.phoneNumberSum_ = in.read("phoneNumberSum", Short.valueOf(this.phoneNumberSum_));
    }

    /**
     * Passes the raw shorts without boxing, unlike the codec methods, and uses the same keys as
     * the JSON encoder.
     */
    public void dumpOne(Dumper out) {
        out.write("actionType", this.actionType_);
        out.write("user", this.user_);
        out.write("routeType", this.routeType_);
        out.write("phoneNumber", this.phoneNumber_);
        out.write("phoneNumberSum", this.phoneNumberSum_);
    }

    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    /**
     * Names the outer element 'root', while each list entry inside it is named 'Num'.
     */
    public String getRootName() {
        return "root";
    }

    /**
     * One entry of the phone number list: a short flag and a string value, coded on its own by the
     * outer class's list calls.
     */
    public static class Num extends BaseObj {
        private static final String NAME_FLAG = "flag";
        private static final String NAME_VALUE = null;
        private static final String VARNAME_FLAG = null;
        private static final String VARNAME_VALUE = "value";
        private static final int ID_FLAG = 1;
        private static final int ID_VALUE = 2;
        private static final long serialVersionUID = 8529847631917394882L;
        private short flag_;
        private String value_;

        public short getFlag() {
            return this.flag_;
        }

        public void setFlag(short arg) {
            this.flag_ = arg;
        }

        public String getValue() {
            return this.value_;
        }

        public void setValue(String arg) {
            this.value_ = arg;
        }

        /**
         * In XML the flag is written as an attribute and the value as the element's content, so
         * one entry is a single element; JSON writes both as plain keys.
         */
        public void encodeOne(XmlOutputStream out) {
            out.attr(1, "flag", Short.valueOf(this.flag_), VARNAME_FLAG);
            out.content(2, "value", this.value_, NAME_VALUE);
        }

        public void decodeOne(XmlInputStream in) throws XmlCodecException {
            this.flag_ = in.attr(1, "flag", Short.valueOf(this.flag_), VARNAME_FLAG);
            this.value_ = in.content(2, "value", this.value_, NAME_VALUE);
        }

        public void encodeOne(JsonOutStream out) {
            out.write("flag", Short.valueOf(this.flag_));
            out.write("value", this.value_);
        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException {
            this.flag_ = in.read("flag", Short.valueOf(this.flag_));
            this.value_ = in.read("value", this.value_);
        }

        @Override
        public void dumpOne(Dumper out) {
            out.write("flag", this.flag_);
            out.write("value", this.value_);
        }

        /**
         * Returns 'Num' through the outer class's constant, keeping it equal to the item name
         * passed in the outer class's XML field calls.
         */
        @Override
        public String getRootName() {
            return ELEMENTNAME_PHONENUMBER;
        }
    }
}
