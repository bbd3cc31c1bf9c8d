/*
 * Builds a request with the root name root that carries an action type, a user, an int count and a
 * long timestamp. These values are written to and read from XML, JSON and a Dumper in that fixed
 * order. Unlike the ack classes, it writes every value as a child element rather than as an
 * attribute, and none of its codec methods call the superclass.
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

public class QueryNewsList extends ArgMsg {
    private static final int ID_ACTIONTYPE = 1;
    private static final int ID_USER = 2;
    private static final int ID_COUNT = 3;
    private static final int ID_TIMESTAMP = 5;
    /**
     * XML uses ActionType with a capital A, while JSON and the dump use the literal actionType, so
     * the key differs by case between formats.
     */
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String NAME_USER = "user";
    private static final String NAME_COUNT = "count";
    private static final String NAME_TIMESTAMP = "timestamp";
    private static final String VARNAME_ACTIONTYPE = null;
    private static final String VARNAME_USER = null;
    private static final String VARNAME_COUNT = null;
    private static final String VARNAME_TIMESTAMP = null;

    private static final long serialVersionUID = 2466015471320799880L;
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryNewsList;
    /**
     * Defaults to QueryNewsList, so a new instance carries this action type until setActionType or
     * a decode replaces it.
     */
    private String actionType_ = "QueryNewsList";
    private String user_;
    private int count_;
    private long timestamp_;

    public QueryNewsList() {
    	super();
    }

    public String getActionType() {
        return actionType_;
    }

    public void setActionType(String data) {
        actionType_ = data;
    }

    public String getUser() {
        return user_;
    }

    public void setUser(String data) {
        user_ = data;
    }

    public int getCount() {
        return count_;
    }

    public void setCount(int data) {
        count_ = data;
    }

    public long getTimestamp() {
    	return timestamp_;
    }

    public void setTimestamp(long data) {
        timestamp_ = data;
    }

    @Override
    public void encodeOne(XmlOutputStream xos) {
        xos.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        xos.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        xos.field(ID_COUNT, NAME_COUNT, count_, VARNAME_COUNT);
        xos.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
    }

    @Override
    public void decodeOne(XmlInputStream xis)
     throws XmlCodecException {
        actionType_ = xis.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = xis.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        // The current value passed in selects the overload: int for count and long for timestamp.
        count_ = xis.field(ID_COUNT, NAME_COUNT, count_, VARNAME_COUNT);
        timestamp_ = xis.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
    }

    @Override
    public void encodeOne(JsonOutStream jos) {
        // Uses the literal actionType rather than NAME_ACTIONTYPE. decodeOne and dumpOne repeat
        // the same literal, so all three must change together.
        jos.write("actionType", actionType_);
        jos.write(NAME_USER, user_);
        jos.write(NAME_COUNT, count_);
        jos.write(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public void decodeOne(JsonInStream jis) throws JsonCodecException {
        actionType_ = jis.read("actionType", actionType_);
        user_ = jis.read(NAME_USER, user_);
        count_ = jis.read(NAME_COUNT, count_);
        timestamp_ = jis.read(NAME_TIMESTAMP, timestamp_);
    }

    @Override
    public void dumpOne(Dumper ds) {
        ds.write("actionType", actionType_);
        ds.write(NAME_USER, user_);
        ds.write(NAME_COUNT, count_);
        ds.write(NAME_TIMESTAMP, timestamp_);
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
