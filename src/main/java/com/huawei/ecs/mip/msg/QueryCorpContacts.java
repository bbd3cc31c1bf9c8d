/*
 * Carries the CC_QueryCorpContacts request as ten values: action type, user, department,
 * condition, page count, page number, fields, show, a custom-query flag and a query field. Callers
 * fill these through the setters. The overridden hooks then write them to XML or JSON, read them
 * back, or dump them. All five hooks visit the values in the same id order, 1 to 10, so a value
 * added to one hook has to be added to all of them. XML names and JSON keys differ in places, for
 * example "ActionType" in XML and "actionType" in JSON.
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

/**
 * Request message whose XML root element is "root" (see getRootName). Its state is only the ten
 * fields below.
 */
public class QueryCorpContacts extends ArgMsg
{
    /**
     * getCmdCode returns this constant, so every instance reports the same command code.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryCorpContacts;

    /**
     * Each value has an XML name, a numeric id and a VARNAME constant, and all three go to the XML
     * stream calls. Every VARNAME constant in this class is null.
     */
    private static final String VARNAME_ACTIONTYPE = null;

    private static final String NAME_ACTIONTYPE = "ActionType";

    private static final int ID_ACTIONTYPE = 1;

    private static final String VARNAME_USER = null;

    private static final String NAME_USER = "user";

    private static final int ID_USER = 2;

    private static final String VARNAME_DEPARTMENT = null;

    private static final String NAME_DEPARTMENT = "department";

    private static final int ID_DEPARTMENT = 3;

    private static final String VARNAME_CONDITION = null;

    private static final String NAME_CONDITION = "condition";

    private static final int ID_CONDITION = 4;

    private static final String VARNAME_PAGECOUNT = null;

    private static final String NAME_PAGECOUNT = "pagecount";

    private static final int ID_PAGECOUNT = 5;

    private static final String VARNAME_PAGENUM = null;

    private static final String NAME_PAGENUM = "pagenum";

    private static final int ID_PAGENUM = 6;

    private static final String VARNAME_FIELDS = null;

    private static final String NAME_FIELDS = "fields";

    private static final int ID_FIELDS = 7;

    private static final String VARNAME_SHOW = null;

    private static final String NAME_SHOW = "show";

    private static final int ID_SHOW = 8;

    private static final String VARNAME_QUERYCUSTOM = null;

    private static final String NAME_QUERYCUSTOM = "queryCustom";

    private static final int ID_QUERYCUSTOM = 9;

    private static final String VARNAME_QUERYFIELD = null;

    private static final String NAME_QUERYFIELD = "queryField";

    private static final int ID_QUERYFIELD = 10;

    private static final long serialVersionUID = 5923933477154976761L;

    /**
     * Starts as "GetEPersonList", so a request that never calls setActionType still encodes that
     * action. XML and JSON decoding pass this value in as the field's current value.
     */
    private String actionType_ = "GetEPersonList";

    private String user_;

    private String department_;

    private String condition_;

    /**
     * Both page values start at 0 and are plain ints. Nothing here checks their range, so zero or
     * negative values are encoded as they are.
     */
    private int pagecount_;

    private int pagenum_;

    private String fields_;

    private String show_;

    /**
     * Starts as false until set or decoded.
     */
    private boolean queryCustom_;

    private String queryField_;

    public String getActionType ()
    {
        return actionType_;
    }

    public void setActionType (String actionType)
    {
        actionType_ = actionType;
    }

    public String getUser ()
    {
        return user_;
    }

    public void setUser (String user)
    {
        user_ = user;
    }

    public String getDepartment ()
    {
        return department_;
    }

    public void setDepartment (String department)
    {
        department_ = department;
    }

    public String getCondition ()
    {
        return condition_;
    }

    public void setCondition (String condition)
    {
        condition_ = condition;
    }

    public int getPagecount ()
    {
        return pagecount_;
    }

    public void setPagecount (int pagecount)
    {
        pagecount_ = pagecount;
    }

    public int getPagenum ()
    {
        return pagenum_;
    }

    public void setPagenum (int pagenum)
    {
        pagenum_ = pagenum;
    }

    public String getFields ()
    {
        return fields_;
    }

    public void setFields (String fields)
    {
        fields_ = fields;
    }

    public String getShow ()
    {
        return show_;
    }

    public void setShow (String show)
    {
        show_ = show;
    }

    public boolean isQueryCustom ()
    {
        return queryCustom_;
    }

    public void setQueryCustom (boolean queryCustom)
    {
        queryCustom_ = queryCustom;
    }

    public String getQueryField ()
    {
        return queryField_;
    }

    public void setQueryField (String queryField)
    {
        queryField_ = queryField;
    }

    /**
     * Writes every value as a child element, in id order. decodeOne reads the values in the same
     * order, so both lists must be edited together.
     */
    @Override
    public void encodeOne (XmlOutputStream os)
    {
        os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        os.field(ID_DEPARTMENT, NAME_DEPARTMENT, department_, VARNAME_DEPARTMENT);
        os.field(ID_CONDITION, NAME_CONDITION, condition_, VARNAME_CONDITION);
        os.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
        os.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
        os.field(ID_FIELDS, NAME_FIELDS, fields_, VARNAME_FIELDS);
        os.field(ID_SHOW, NAME_SHOW, show_, VARNAME_SHOW);
        os.field(ID_QUERYCUSTOM, NAME_QUERYCUSTOM, queryCustom_, VARNAME_QUERYCUSTOM);
        os.field(ID_QUERYFIELD, NAME_QUERYFIELD, queryField_, VARNAME_QUERYFIELD);
    }

    @Override
    public void decodeOne (XmlInputStream is) throws XmlCodecException
    {
        // Each read is given the field's present value, such as the action-type default, and the
        // result it returns replaces the field.
        actionType_ = is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        department_ = is.field(ID_DEPARTMENT, NAME_DEPARTMENT, department_, VARNAME_DEPARTMENT);
        condition_ = is.field(ID_CONDITION, NAME_CONDITION, condition_, VARNAME_CONDITION);
        pagecount_ = is.field(ID_PAGECOUNT, NAME_PAGECOUNT, pagecount_, VARNAME_PAGECOUNT);
        pagenum_ = is.field(ID_PAGENUM, NAME_PAGENUM, pagenum_, VARNAME_PAGENUM);
        fields_ = is.field(ID_FIELDS, NAME_FIELDS, fields_, VARNAME_FIELDS);
        show_ = is.field(ID_SHOW, NAME_SHOW, show_, VARNAME_SHOW);
        queryCustom_ = is.field(ID_QUERYCUSTOM, NAME_QUERYCUSTOM, queryCustom_, VARNAME_QUERYCUSTOM);
        queryField_ = is.field(ID_QUERYFIELD, NAME_QUERYFIELD, queryField_, VARNAME_QUERYFIELD);
    }

    /**
     * The JSON path uses only key strings, not the ids or VARNAME constants. Some keys differ in
     * spelling from the XML names, for example "actionType".
     */
    @Override
    public void encodeOne (JsonOutStream os)
    {
        os.write("actionType", actionType_);
        os.write("user", user_);
        os.write("department", department_);
        os.write("condition", condition_);
        os.write("pagecount", pagecount_);
        os.write("pagenum", pagenum_);
        os.write("fields", fields_);
        os.write("show", show_);
        os.write("queryCustom", queryCustom_);
        os.write("queryField", queryField_);
    }

    @Override
    public void decodeOne (JsonInStream is) throws JsonCodecException
    {
        // As on the XML path, each read gets the current value and its return overwrites the
        // field. The keys must match those written in encodeOne above.
        actionType_ = is.read("actionType", actionType_);
        user_ = is.read("user", user_);
        department_ = is.read("department", department_);
        condition_ = is.read("condition", condition_);
        pagecount_ = is.read("pagecount", pagecount_);
        pagenum_ = is.read("pagenum", pagenum_);
        fields_ = is.read("fields", fields_);
        show_ = is.read("show", show_);
        queryCustom_ = is.read("queryCustom", queryCustom_);
        queryField_ = is.read("queryField", queryField_);
    }

    /**
     * Uses the JSON key spellings, so a dump shows "actionType" rather than the XML name
     * "ActionType".
     */
    @Override
    public void dumpOne (Dumper dumper)
    {
        dumper.write("actionType", actionType_);
        dumper.write("user", user_);
        dumper.write("department", department_);
        dumper.write("condition", condition_);
        dumper.write("pagecount", pagecount_);
        dumper.write("pagenum", pagenum_);
        dumper.write("fields", fields_);
        dumper.write("show", show_);
        dumper.write("queryCustom", queryCustom_);
        dumper.write("queryField", queryField_);
    }

    @Override
    public CmdCode getCmdCode ()
    {
        return CMD_CODE;
    }

    /**
     * Names the XML root element. This message uses "root" where the iq-style messages in this
     * package use "iq".
     */
    @Override
    public String getRootName ()
    {
        return "root";
    }
}
