/*
 * Builds a login request tagged CC_Login. It carries credentials, device, time and network
 * details, and some fields start from preset defaults. Each of the three writers (XML, JSON,
 * Dumper) and the two readers walks the same eleven fields in one fixed order, and none of them
 * calls an ArgMsg version, so only these eleven fields take part. XML writes each value through
 * field calls under a root named root, while JSON and the Dumper use plain keys. user and pwd are
 * the only fields written with an extra true argument.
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

public class Login extends ArgMsg {

    private static final long serialVersionUID = 5507734570268622847L;

    /**
     * Returned by getCmdCode. It is public so callers can match on the login command code without
     * an instance.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_Login;

    /**
     * The XML path uses this capitalized name, but the JSON and Dumper paths use the literal
     * actionType instead. The same value therefore appears as ActionType in XML and as actionType
     * in JSON.
     */
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String VARNAME_ACTIONTYPE = null;
    private static final int ID_ACTIONTYPE = 1;

    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;
    private static final int ID_USER = 2;

    private static final String NAME_PWD = "pwd";
    private static final String VARNAME_PWD = null;
    private static final int ID_PWD = 3;

    private static final String NAME_TIMESTAMP = "timestamp";
    private static final String VARNAME_TIMESTAMP = null;
    private static final int ID_TIMESTAMP = 4;

    private static final String NAME_DEVICEID = "deviceid";
    private static final String VARNAME_DEVICEID = null;
    private static final int ID_DEVICEID = 5;

    private static final String NAME_CT = "ct";
    private static final String VARNAME_CT = null;
    private static final int ID_CT = 6;

    private static final String NAME_CONFIGTIMESTAMP = "configTimestamp";
    private static final String VARNAME_CONFIGTIMESTAMP = null;
    private static final int ID_CONFIGTIMESTAMP = 7;

    private static final String NAME_IPADDRESS = "ipAddress";
    private static final String VARNAME_IPADDRESS = null;
    private static final int ID_IPADDRESS = 8;

    private static final String NAME_IPADDRESSTYPE = "ipAddressType";
    private static final String VARNAME_IPADDRESSTYPE = null;
    private static final int ID_IPADDRESSTYPE = 9;

    private static final String NAME_TIMEZONE = "timezone";
    private static final String VARNAME_TIMEZONE = null;
    private static final int ID_TIMEZONE = 10;

    private static final String NAME_MAAIPADDRESS = "maaIpAddress";
    private static final String VARNAME_MAAIPADDRESS = null;
    private static final int ID_MAAIPADDRESS = 11;

    /**
     * With no setter called, an encoded Login sends actionType Login, a timestamp of fourteen zero
     * digits, ct 1 and ipAddressType -1. Every other string stays null.
     */
    private String actionType_ = "Login";

    private String user_;

    private String pwd_;

    private String timestamp_ = "00000000000000";

    private String deviceid_;

    /**
     * This and ipAddressType_ are the only int fields, so they go through the int overloads of
     * field, read and write. Their defaults are passed to the decoders like any other current
     * value.
     */
    private int ct_ = 1;

    private String configTimestamp_;

    private String ipAddress_;

    private int ipAddressType_ = -1;

    private String timezone_;

    private String maaIpAddress_;

    public Login() {}


    public String getActionType() {
        return actionType_;
    }

    public void setActionType(String actionType_) {
        this.actionType_ = actionType_;
    }

    public String getUser() {
        return user_;
    }

    public void setUser(String user_) {
        this.user_ = user_;
    }

    public String getPwd() {
        return pwd_;
    }

    public void setPwd(String pwd_) {
        this.pwd_ = pwd_;
    }

    public String getTimestamp() {
        return timestamp_;
    }

    public void setTimestamp(String timestamp_) {
        this.timestamp_ = timestamp_;
    }

    public String getDeviceid() {
        return deviceid_;
    }

    public void setDeviceid(String deviceid_) {
        this.deviceid_ = deviceid_;
    }

    public int getCt() {
        return ct_;
    }

    public void setCt(int ct_) {
        this.ct_ = ct_;
    }

    public String getConfigTimestamp() {
        return configTimestamp_;
    }

    public void setConfigTimestamp(String configTimestamp_) {
        this.configTimestamp_ = configTimestamp_;
    }

    public String getIpAddress() {
        return ipAddress_;
    }

    public void setIpAddress(String ipAddress_) {
        this.ipAddress_ = ipAddress_;
    }

    public int getIpAddressType() {
        return ipAddressType_;
    }

    public void setIpAddressType(int ipAddressType_) {
        this.ipAddressType_ = ipAddressType_;
    }

    public String getTimezone() {
        return timezone_;
    }

    public void setTimezone(String timezone_) {
        this.timezone_ = timezone_;
    }

    public String getMaaIpAddress() {
        return maaIpAddress_;
    }

    public void setMaaIpAddress(String maaIpAddress_) {
        this.maaIpAddress_ = maaIpAddress_;
    }

    /**
     * The user and pwd calls add a true argument that no other field gets. Values are written in
     * declaration order, and decodeOne must read in that same order.
     */
    @Override
    public void encodeOne(XmlOutputStream outStream) {
        outStream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        outStream.field(ID_USER, NAME_USER, user_, VARNAME_USER, true);
        outStream.field(ID_PWD, NAME_PWD, pwd_, VARNAME_PWD, true);
        outStream.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        outStream.field(ID_DEVICEID, NAME_DEVICEID, deviceid_, VARNAME_DEVICEID);
        outStream.field(ID_CT, NAME_CT, ct_, VARNAME_CT);
        outStream.field(ID_CONFIGTIMESTAMP, NAME_CONFIGTIMESTAMP, configTimestamp_, VARNAME_CONFIGTIMESTAMP);
        outStream.field(ID_IPADDRESS, NAME_IPADDRESS, ipAddress_, VARNAME_IPADDRESS);
        outStream.field(ID_IPADDRESSTYPE, NAME_IPADDRESSTYPE, ipAddressType_, VARNAME_IPADDRESSTYPE);
        outStream.field(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
        outStream.field(ID_MAAIPADDRESS, NAME_MAAIPADDRESS, maaIpAddress_, VARNAME_MAAIPADDRESS);
    }

    /**
     * Each call receives the field's current value, so the preset defaults are what the stream is
     * given for actionType, timestamp, ct and ipAddressType. The result always replaces the field.
     */
    @Override
    public void decodeOne(XmlInputStream inStream) throws XmlCodecException {
        actionType_ = inStream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = inStream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        pwd_ = inStream.field(ID_PWD, NAME_PWD, pwd_, VARNAME_PWD);
        timestamp_ = inStream.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        deviceid_ = inStream.field(ID_DEVICEID, NAME_DEVICEID, deviceid_, VARNAME_DEVICEID);
        ct_ = inStream.field(ID_CT, NAME_CT, ct_, VARNAME_CT);
        configTimestamp_ = inStream.field(ID_CONFIGTIMESTAMP, NAME_CONFIGTIMESTAMP, configTimestamp_, VARNAME_CONFIGTIMESTAMP);
        ipAddress_ = inStream.field(ID_IPADDRESS, NAME_IPADDRESS, ipAddress_, VARNAME_IPADDRESS);
        ipAddressType_ = inStream.field(ID_IPADDRESSTYPE, NAME_IPADDRESSTYPE, ipAddressType_, VARNAME_IPADDRESSTYPE);
        timezone_ = inStream.field(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
        maaIpAddress_ = inStream.field(ID_MAAIPADDRESS, NAME_MAAIPADDRESS, maaIpAddress_, VARNAME_MAAIPADDRESS);
    }

    /**
     * The first key is the literal actionType, not NAME_ACTIONTYPE. user and pwd again carry the
     * true flag, matching the XML encoder.
     */
    @Override
    public void encodeOne(JsonOutStream outStream) {
        outStream.write("actionType", actionType_);
        outStream.write(NAME_USER, user_, true);
        outStream.write(NAME_PWD, pwd_, true);
        outStream.write(NAME_TIMESTAMP, timestamp_);
        outStream.write(NAME_DEVICEID, deviceid_);
        outStream.write(NAME_CT, ct_);
        outStream.write(NAME_CONFIGTIMESTAMP, configTimestamp_);
        outStream.write(NAME_IPADDRESS, ipAddress_);
        outStream.write(NAME_IPADDRESSTYPE, ipAddressType_);
        outStream.write(NAME_TIMEZONE, timezone_);
        outStream.write(NAME_MAAIPADDRESS, maaIpAddress_);
    }

    /**
     * Reads actionType under the same lowercase key the JSON encoder writes, so a JSON round trip
     * uses one spelling and XML uses the other. The remaining fields use their NAME constants.
     */
    @Override
    public void decodeOne(JsonInStream inStream) throws JsonCodecException {
        actionType_ = inStream.read("actionType", actionType_);
        user_ = inStream.read(NAME_USER, user_);
        pwd_ = inStream.read(NAME_PWD, pwd_);
        timestamp_ = inStream.read(NAME_TIMESTAMP, timestamp_);
        deviceid_ = inStream.read(NAME_DEVICEID, deviceid_);
        ct_ = inStream.read(NAME_CT, ct_);
        configTimestamp_ = inStream.read(NAME_CONFIGTIMESTAMP, configTimestamp_);
        ipAddress_ = inStream.read(NAME_IPADDRESS, ipAddress_);
        ipAddressType_ = inStream.read(NAME_IPADDRESSTYPE, ipAddressType_);
        timezone_ = inStream.read(NAME_TIMEZONE, timezone_);
        maaIpAddress_ = inStream.read(NAME_MAAIPADDRESS, maaIpAddress_);
    }

    /**
     * Matches the JSON encoder line for line: the same lowercase actionType key and the same true
     * flag on user and pwd.
     */
    @Override
    public void dumpOne(Dumper outStream) {
        outStream.write("actionType", actionType_);
        outStream.write(NAME_USER, user_, true);
        outStream.write(NAME_PWD, pwd_, true);
        outStream.write(NAME_TIMESTAMP, timestamp_);
        outStream.write(NAME_DEVICEID, deviceid_);
        outStream.write(NAME_CT, ct_);
        outStream.write(NAME_CONFIGTIMESTAMP, configTimestamp_);
        outStream.write(NAME_IPADDRESS, ipAddress_);
        outStream.write(NAME_IPADDRESSTYPE, ipAddressType_);
        outStream.write(NAME_TIMEZONE, timezone_);
        outStream.write(NAME_MAAIPADDRESS, maaIpAddress_);
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    /**
     * The root element is named root, unlike the iq used by ListFriendInfoAck.
     */
    @Override
    public String getRootName() {
        return "root";
    }


}
