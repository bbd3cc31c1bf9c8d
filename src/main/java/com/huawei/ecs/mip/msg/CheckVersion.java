/*
 * Version-check request made of ten values: six strings describing the action, the client and the
 * user, and four int settings. The XML codec writes each value as a field, while the JSON codec
 * and the dumper write them under their names. Decoders walk the values in the same order, passing
 * each member's current value in and storing what the stream call returns. No method calls the
 * ArgMsg superclass, so only these members are carried. The defaults set on the members are what a
 * freshly built request encodes.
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
 * VERSION
 */
public class CheckVersion extends ArgMsg {
    private static final long serialVersionUID = 3459057040094763661L;
    
    public static final CmdCode CMD_CODE = CmdCode.CC_VersionCheck;
    
    /**
     * XML field names. The action type is ActionType here, but the JSON encoder, the decoder and
     * the dumper use the literal actionType, so the two formats differ in case for that one key
     * and must be changed separately.
     */
    private static final String NAME_ACTIONTYPE = "ActionType", NAME_OS = "os", NAME_UA = "ua", NAME_VR = "vr",
        NAME_LA = "la", NAME_USER = "user", NAME_ENCRYPT = "encrypt",
        NAME_UMABILITY = "umAbility", NAME_ENCRYPT2 = "encrypt2",
        NAME_TCPV3GROUPSUPPORT = "tcpv3GroupSupport";
    /**
     * All ten variable names are null, so every XML call passes null as its last argument.
     */
    private static final String VARNAME_ACTIONTYPE = null, VARNAME_OS = null, VARNAME_UA = null, VARNAME_VR = null,
        VARNAME_LA = null, VARNAME_USER = null, VARNAME_ENCRYPT = null,
        VARNAME_UMABILITY = null, VARNAME_ENCRYPT2 = null,
        VARNAME_TCPV3GROUPSUPPORT = null;
    
    /**
     * 字段ID：操作类型
     */
    private static final int ID_ACTIONTYPE = 1;
    /**
     * 字段ID：操作系统
     */
    private static final int ID_OS = 2;
    /**
     * 字段ID：user agent
     */
    private static final int ID_UA = 3;
    /**
     * 字段ID：vr
     */
    private static final int ID_VR = 4;
    /**
     * ID 5 sits between vr (4) and user (6), matching the position in which la is written and
     * read.
     */
    private static final int ID_LA = 5;
    /**
     * 字段ID：用户ACCOUNT
     */
    private static final int ID_USER = 6;
    /**
     * 字段ID：数据加密
     */
    private static final int ID_ENCRYPT = 7;
    /**
     * 字段ID：UM能力
     */
    private static final int ID_UMABILITY = 8;
    
    /**
     * 字段ID：数据加密
     */
    private static final int ID_ENCRYPT2 = 9;
    /**
     * The highest ID, 10; this value is written last in every codec method, after encrypt2.
     */
    private static final int ID_TCPV3GROUPSUPPORT = 10;
    
    /** 
     * 互相校验版本的操作，这里应是CheckVersion
     */
    private String actionType_ = "CheckVersion";
    
    /**
     * 操作系统
     */
    private String os_;
    /**
     * user agent
     */
    private String ua_;
    /**
     * 版本号
     */
    private String vr_;
    /**
     * Handled between vr and user in every method and given no default, so it stays null until
     * setLa or a decode assigns it.
     */
    private String la_;
    /**
     * 用户Account
     */
    private String user_;
    /**
     * 数据加密
     */
    private int encrypt_;
    /**
     * UM能力
     */
    private int umAbility_;
    /**
     * 数据加密
     */
    private int encrypt2_ = -1;
    
    /**
     * Defaults to 0, as do encrypt_ and umAbility_, while encrypt2_ starts at -1. A request that
     * never sets encrypt2 therefore encodes -1 for it, while the other three ints encode 0.
     */
    private int tcpv3GroupSupport_;
    
    public CheckVersion() {
    }
    
    public String getActionType() {
        return actionType_;
    }
    public void setActionType(String actionType) {
        this.actionType_ = actionType;
    }
    
    public String getOs() {
        return os_;
    }
    public void setOs(String os) {
        this.os_ = os;
    }
    
    public String getUa() {
        return ua_;
    }
    public void setUa(String ua) {
        this.ua_ = ua;
    }
    
    public String getVr() {
        return vr_;
    }
    public void setVr(String vr) {
        this.vr_ = vr;
    }
    
    public String getLa() {
        return la_;
    }
    public void setLa(String la) {
        this.la_ = la;
    }
    
    public String getUser() {
        return user_;
    }
    public void setUser(String user) {
        this.user_ = user;
    }
    
    public int getEncrypt() {
        return encrypt_;
    }
    public void setEncrypt(int encrypt) {
        this.encrypt_ = encrypt;
    }
    
    public int getUmAbility() {
        return umAbility_;
    }
    public void setUmAbility(int umAbility) {
        this.umAbility_ = umAbility;
    }

    public int getEncrypt2() {
        return encrypt2_;
    }

    public void setEncrypt2(int encrypt2) {
        this.encrypt2_ = encrypt2;
    }
    
    public int getTcpv3GroupSupport() {
        return tcpv3GroupSupport_;
    }

    public void setTcpv3GroupSupport(int tcpv3GroupSupport) {
        this.tcpv3GroupSupport_ = tcpv3GroupSupport;
    }
    
    @Override
    public void encodeOne(XmlOutputStream out) {
        out.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        out.field(ID_OS, NAME_OS, os_, VARNAME_OS);
        out.field(ID_UA, NAME_UA, ua_, VARNAME_UA);
        out.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
        out.field(ID_LA, NAME_LA, la_, VARNAME_LA);
        out.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        out.field(ID_ENCRYPT, NAME_ENCRYPT, encrypt_, VARNAME_ENCRYPT);
        out.field(ID_UMABILITY, NAME_UMABILITY, umAbility_, VARNAME_UMABILITY);

        out.field(ID_ENCRYPT2, NAME_ENCRYPT2, encrypt2_, VARNAME_ENCRYPT2);
        out.field(ID_TCPV3GROUPSUPPORT, NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_, VARNAME_TCPV3GROUPSUPPORT);
    }
    
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        // Follows the encode order above. Each call is given the member's current value, so on a
        // new object actionType_ goes in as CheckVersion and encrypt2_ as -1.
        actionType_ = in.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        os_ = in.field(ID_OS, NAME_OS, os_, VARNAME_OS);
        ua_ = in.field(ID_UA, NAME_UA, ua_, VARNAME_UA);
        vr_ = in.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
        la_ = in.field(ID_LA, NAME_LA, la_, VARNAME_LA);
        user_ = in.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        encrypt_ = in.field(ID_ENCRYPT, NAME_ENCRYPT, encrypt_, VARNAME_ENCRYPT);
        umAbility_ = in.field(ID_UMABILITY, NAME_UMABILITY, umAbility_, VARNAME_UMABILITY);

        encrypt2_ = in.field(ID_ENCRYPT2, NAME_ENCRYPT2, encrypt2_, VARNAME_ENCRYPT2);
        tcpv3GroupSupport_ = in.field(ID_TCPV3GROUPSUPPORT, NAME_TCPV3GROUPSUPPORT, 
            tcpv3GroupSupport_, VARNAME_TCPV3GROUPSUPPORT);
    }
    
    @Override
    public void encodeOne(JsonOutStream out) {
        out.write("actionType", actionType_);
        out.write(NAME_OS, os_);
        out.write(NAME_UA, ua_);
        out.write(NAME_VR, vr_);
        out.write(NAME_LA, la_);
        out.write(NAME_USER, user_);
        out.write(NAME_ENCRYPT, encrypt_);
        out.write(NAME_UMABILITY, umAbility_);

        out.write(NAME_ENCRYPT2, encrypt2_);
        out.write(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
    }
    
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        actionType_ = in.read("actionType", actionType_);
        os_ = in.read(NAME_OS, os_);
        ua_ = in.read(NAME_UA, ua_);
        vr_ = in.read(NAME_VR, vr_);
        la_ = in.read(NAME_LA, la_);
        user_ = in.read(NAME_USER, user_);
        encrypt_ = in.read(NAME_ENCRYPT, encrypt_);
        umAbility_ = in.read(NAME_UMABILITY, umAbility_);

        encrypt2_ = in.read(NAME_ENCRYPT2, encrypt2_);
        tcpv3GroupSupport_ = in.read(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
    }
    
    @Override
    public void dumpOne(Dumper dump) {
        dump.write("actionType", actionType_);
        dump.write(NAME_OS, os_);
        dump.write(NAME_UA, ua_);
        dump.write(NAME_VR, vr_);
        dump.write(NAME_LA, la_);
        dump.write(NAME_USER, user_);
        dump.write(NAME_ENCRYPT, encrypt_);
        dump.write(NAME_UMABILITY, umAbility_);

        dump.write(NAME_ENCRYPT2, encrypt2_);
        dump.write(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        // Shares the root name root with ClickToDial and AddMemberAck, so the command code is the
        // value that differs between them.
        return "root";
    }
}
