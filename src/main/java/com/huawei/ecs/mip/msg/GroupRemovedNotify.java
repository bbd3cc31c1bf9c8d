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
 * notification for group.<br>
 * 1. group removed.
 * <br>XML:
 * <br>
 * {@code <message from="user1@im.example" to="user2@im.example/resource-1" type="groupremove"}
 * {@code name="Discussion@im.example">}
 * {@code </message>}
 * </br>
 */
public class GroupRemovedNotify extends NotifyMsg {
    private static final long serialVersionUID = 5655687776281227003L;
    /**
     * This notification uses the group-changed command code, not a removal-specific one, and
     * "groupremove" in the type attribute tells it apart.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_GroupChangedNotify;

    // ID list.
    private final static int ID_FROM = 1;
    private final static int ID_TO = ID_FROM + 1;
    private final static int ID_TYPE = ID_TO + 1;
    /**
     * IDs run consecutively from ID_FROM, so a new field should be appended after ID_NAME to keep
     * the existing numbers.
     */
    private final static int ID_NAME = ID_TYPE + 1;

    // XML name.
    private final static String NAME_FROM = "from";
    private final static String NAME_TO = "to";
    private final static String NAME_TYPE = "type";
    private final static String NAME_NAME = "name";

    // Variable name.
    private final static String VARNAME_FROM = null;
    private final static String VARNAME_TO = null;
    private final static String VARNAME_TYPE = null;
    private final static String VARNAME_NAME = null;

    /** Notify source. */
    private String from_;

    /** Notify destination. */
    private String to_;

    /** Message type: groupremove. */
    private String type_ = "groupremove";

    /** Name. */
    private String name_;

    /**
     * Constructor.
     */
    public GroupRemovedNotify() {
    }

    /**
     * Get source jid.
     * @return Source jid.
     */
    public String getFrom() {
        return from_;
    }

    /**
     * Set source jid.
     * @param from Source jid.
     */
    public void setFrom(String from) {
        this.from_ = from;
    }

    /**
     * Get notify destination.
     * @return The jid of notify destination.
     */
    public String getTo() {
        return to_;
    }

    /**
     * Set notify destination.
     * @param to The jid of notify destination.
     */
    public void setTo(String to) {
        this.to_ = to;
    }

    /**
     * Get message type.
     * @return Message type<br>
     * groupremove.
     */
    public String getType() {
        return type_;
    }

    /**
     * Set message type.
     * @param type Message type<br>
     * groupremove.
     */
    public void setType(String type) {
        this.type_ = type;
    }

    /**
     * Get name.
     * @return Name.
     */
    public String getName() {
        return name_;
    }

    /**
     * Set name.
     * @param name Name.
     */
    public void setName(String name) {
        this.name_ = name;
    }

    @Override
    public void encodeOne(XmlOutputStream out) {
        out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        out.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // Name is written as an attribute on the root element, so the message has no child
        // elements at all.
        out.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
    }

    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        // Every field is read with its current value as the fallback, so a missing attribute
        // leaves the field unchanged instead of clearing it.
        from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = in.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        name_ = in.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
    }

    @Override
    public void encodeOne(JsonOutStream out) {
        // The JSON keys are the same strings as the XML attribute names, so one constant controls
        // both formats.
        out.write(NAME_FROM, from_);
        out.write(NAME_TO, to_);
        out.write(NAME_TYPE, type_);
        out.write(NAME_NAME, name_);
    }

    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        from_ = in.read(NAME_FROM, from_);
        to_ = in.read(NAME_TO, to_);
        type_ = in.read(NAME_TYPE, type_);
        name_ = in.read(NAME_NAME, name_);
    }

    @Override
    public void dumpOne(Dumper out) {
        out.write(NAME_FROM, from_);
        out.write(NAME_TO, to_);
        out.write(NAME_TYPE, type_);
        out.write(NAME_NAME, name_);
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        // The root element "message" is shared with the other group notifications; the command
        // code tells them apart.
        return "message";
    }

}
