/*
 * Models a MarkRead request under a root element with five child elements: ActionType, an integer
 * markType, from, to and the message id. Each codec method handles the same five fields in ID
 * order 1 to 5, so XML, JSON and dump list them identically apart from the ActionType/actionType
 * key case. ActionType is preset; the caller supplies the other four.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class MarkRead extends ArgMsg
{
    /**
     * <ActionType>MarkRead</ActionType><markType>1</markType><from>...</from><to>...</to><id>xxxxx</id>
     * 
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_MarkRead;

    private static final long serialVersionUID = 5575863618313559707L;

    private static final String NAME_ACTIONTYPE = "ActionType";

    private static final int ID_ACTIONTYPE = 1;

    private static final String VARNAME_ACTIONTYPE = null;

    private static final String NAME_MARKTYPE = "markType";

    private static final int ID_MARKTYPE = 2;

    private static final String VARNAME_MARKTYPE = null;

    private static final String NAME_FROM = "from";

    private static final int ID_FROM = 3;

    private static final String VARNAME_FROM = null;

    private static final String NAME_TO = "to";

    private static final int ID_TO = 4;

    private static final String VARNAME_TO = null;

    /**
     * Element name for the message id, shown in the sample as <id>xxxxx</id>.
     */
    private static final String NAME_ID = "id";

    private static final int ID_ID = 5;

    private static final String VARNAME_ID = null;

    /**
     * Preset to MarkRead, so a new instance needs no setActionType call.
     */
    private String actionType_ = "MarkRead";

    /**
     * An int that stays 0 if setMarkType is never called; the sample shows 1.
     */
    private int markType_;

    private String from_;

    private String to_;

    private String id_;

    /**
     * Get 'ActionType'
     * 
     * @return actionType_
     */
    public String getActionType()
    {
        return this.actionType_;
    }

    /**
     * Set 'ActionType'
     * 
     * @param actionType_
     */
    public void setActionType(final String actionType_)
    {
        this.actionType_ = actionType_;
    }

    /**
     * Get 'markType'
     * 
     * @return markType_
     */
    public int getMarkType()
    {
        return this.markType_;
    }

    /**
     * Set 'markType'
     * 
     * @param markType_
     */
    public void setMarkType(final int markType_)
    {
        this.markType_ = markType_;
    }

    /**
     * Get 'from'
     * 
     * @return from_ 源端
     */
    public String getFrom()
    {
        return this.from_;
    }

    /**
     * Set 'from'
     * 
     * @param from_ 源端
     */
    public void setFrom(final String from_)
    {
        this.from_ = from_;
    }

    /**
     * Get 'to'
     * 
     * @return to_ 目的端
     */
    public String getTo()
    {
        return this.to_;
    }

    /**
     * Set 'to'
     * 
     * @param to_ 目的端
     */
    public void setTo(final String to_)
    {
        this.to_ = to_;
    }

    /**
     * Get 'id'
     * 
     * @return id_
     */
    public String getId()
    {
        return this.id_;
    }

    /**
     * Set 'id'
     * 
     * @param id_
     */
    public void setId(final String id_)
    {
        this.id_ = id_;
    }

    @Override
    public void encodeOne(final XmlOutputStream xos)
    {
        xos.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
        // markType_ is an int, so Java selects the int overload of field here, unlike the String
        // fields around it.
        xos.field(ID_MARKTYPE, NAME_MARKTYPE, this.markType_, VARNAME_MARKTYPE);
        xos.field(ID_FROM, NAME_FROM, this.from_, VARNAME_FROM);
        xos.field(ID_TO, NAME_TO, this.to_, VARNAME_TO);
        // The five calls run in ID order 1 to 5, matching decodeOne. A new field needs the next ID
        // and a matching call in every codec method.
        xos.field(ID_ID, NAME_ID, this.id_, VARNAME_ID);
    }

    @Override
    public void decodeOne(final XmlInputStream xis) throws XmlCodecException
    {
        this.actionType_ = xis.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, this.actionType_, VARNAME_ACTIONTYPE);
        // The current int is handed in and the returned int replaces it, so a fresh object offers
        // 0.
        this.markType_ = xis.field(ID_MARKTYPE, NAME_MARKTYPE, this.markType_, VARNAME_MARKTYPE);
        this.from_ = xis.field(ID_FROM, NAME_FROM, this.from_, VARNAME_FROM);
        this.to_ = xis.field(ID_TO, NAME_TO, this.to_, VARNAME_TO);
        this.id_ = xis.field(ID_ID, NAME_ID, this.id_, VARNAME_ID);
    }

    @Override
    public void encodeOne(final JsonOutStream jos)
    {
        // The JSON key is actionType in lower camel case, while the XML element is ActionType.
        jos.write("actionType", this.actionType_);
        jos.write("markType", this.markType_);
        jos.write("from", this.from_);
        jos.write("to", this.to_);
        jos.write("id", this.id_);
    }

    @Override
    public void decodeOne(final JsonInStream jis) throws JsonCodecException
    {
        this.actionType_ = jis.read("actionType", this.actionType_);
        this.markType_ = jis.read("markType", this.markType_);
        this.from_ = jis.read("from", this.from_);
        this.to_ = jis.read("to", this.to_);
        this.id_ = jis.read("id", this.id_);
    }

    @Override
    public void dumpOne(final Dumper dr)
    {
        // The dump output reuses the JSON key names.
        dr.write("actionType", this.actionType_);
        dr.write("markType", this.markType_);
        dr.write("from", this.from_);
        dr.write("to", this.to_);
        dr.write("id", this.id_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // All five fields are children of this generic root; the action itself is named by the
        // ActionType element.
        return "root";
    }
}
