/*
 * Carries a friend-add request to the added user as a notify message with eight attributes: the
 * from and to accounts, a type that defaults to "subscribe", nickname, native name, a department
 * description in two languages, and sex. Each attribute has a name constant, an id from 1 to 8 and
 * a null var-name constant. The XML and JSON encodeOne and decodeOne methods and dumpOne all
 * handle the eight in the same order. getCmdCode reports CC_FriendAdding, while getRootName
 * returns "presence", the same root as FriendAddResultNotify. A new attribute needs its constants,
 * field and accessors plus one line in each of the five codec methods, with a fresh id.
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
 * 通知添加好友，携带发送者的一些信息; <br>
 * 
 */
public class FriendAddingNotify extends NotifyMsg {

    /**
     * Java serialization compares this value to check class compatibility, so change it only when
     * the serialized form is meant to break.
     */
    private static final long serialVersionUID = 4927508649077951218L;

    /**
     * 该通知的命令码；
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendAdding;

    private static final String NAME_FROM = "from";

    /**
     * Ids run from 1 to 8 in declaration order and are passed to the XML stream together with the
     * name, so they must not collide within this message.
     */
    private static final int ID_FROM = 1;

    /**
     * All var-name constants in this class are null, and they are used only in the XML attr calls.
     */
    private static final String VARNAME_FROM = null;

    private String from_;

    /**
     * 提加用户账号;
     * 
     * @return 返回提加用户账号;
     * 
     */
    public String getFrom() {
        return from_;
    }

    /**
     * 提加用户账号;
     * 
     * @param from 提加用户账号;
     * 
     */
    public void setFrom(String from) {
        from_ = from;
    }

    private static final String NAME_TO = "to";

    private static final int ID_TO = 2;

    private static final String VARNAME_TO = null;

    private String to_;

    /**
     * 被提加用户账号;
     * 
     * @return 返回被提加用户账号;
     * 
     */
    public String getTo() {
        return to_;
    }

    /**
     * 被提加用户账号;
     * 
     * @param to 被提加用户账号;
     * 
     */
    public void setTo(String to) {
        to_ = to;
    }

    private static final String NAME_TYPE = "type";

    private static final int ID_TYPE = 3;

    private static final String VARNAME_TYPE = null;

    /**
     * Initialised to "subscribe", so an instance built without setType encodes that value. When
     * input is decoded into a fresh object, decodeOne also passes "subscribe" as the current
     * value.
     */
    private String type_ = "subscribe";

    /**
     * 类型，默认为subscribe;
     * 
     * @return 返回类型;
     * 
     */
    public String getType() {
        return type_;
    }

    /**
     * 类型;
     * 
     * @param type 类型;
     * 
     */
    public void setType(String type) {
        type_ = type;
    }

    private static final String NAME_NICKNAME = "nickname";

    private static final int ID_NICKNAME = 4;

    private static final String VARNAME_NICKNAME = null;

    private String nickname_;

    /**
     * 昵称;
     * 
     * @return 返回昵称;
     * 
     */
    public String getNickname() {
        return nickname_;
    }

    /**
     * 昵称;
     * 
     * @param nickname 昵称;
     * 
     */
    public void setNickname(String nickname) {
        nickname_ = nickname;
    }

    private static final String NAME_NATIVENAME = "nativeName";

    private static final int ID_NATIVENAME = 5;

    private static final String VARNAME_NATIVENAME = null;

    private String nativeName_;

    /**
     * 真实名称;
     * 
     * @return 返回真实名称;
     * 
     */
    public String getNativeName() {
        return nativeName_;
    }

    /**
     * 真实名称;
     * 
     * @param nativeName 真实名称;
     * 
     */
    public void setNativeName(String nativeName) {
        nativeName_ = nativeName;
    }

    private static final String NAME_DEPTDESC = "deptDesc";

    private static final int ID_DEPTDESC = 6;

    private static final String VARNAME_DEPTDESC = null;

    /**
     * Independent of deptDesc_ English counterpart below; nothing in this class keeps the two
     * descriptions consistent.
     */
    private String deptDesc_;

    /**
     * 部门描述;
     * 
     * @return 返回部门描述;
     * 
     */
    public String getDeptDesc() {
        return deptDesc_;
    }

    /**
     * 部门描述;
     * 
     * @param deptDesc 部门描述;
     * 
     */
    public void setDeptDesc(String deptDesc) {
        deptDesc_ = deptDesc;
    }

    private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";

    private static final int ID_DEPTDESCENGLISH = 7;

    private static final String VARNAME_DEPTDESCENGLISH = null;

    private String deptDescEnglish_;

    /**
     * 部门描述的英文描述;
     * 
     * @return 返回部门描述的英文描述;
     * 
     */
    public String getDeptDescEnglish() {
        return deptDescEnglish_;
    }

    /**
     * 部门描述的英文描述;
     * 
     * @param deptDescEnglish 部门描述的英文描述;
     * 
     */
    public void setDeptDescEnglish(String deptDescEnglish) {
        deptDescEnglish_ = deptDescEnglish;
    }

    private static final String NAME_SEX = "sex";

    private static final int ID_SEX = 8;

    private static final String VARNAME_SEX = null;

    /**
     * Held as a plain String rather than a code, so this class places no restriction on its
     * values.
     */
    private String sex_;

    /**
     * 性别;
     * 
     * @return 返回性别;
     * 
     */
    public String getSex() {
        return sex_;
    }

    /**
     * 性别;
     * 
     * @param sex 性别;
     * 
     */
    public void setSex(String sex) {
        sex_ = sex;
    }

    @Override
    public void encodeOne(XmlOutputStream os) {
        // Sends all eight attributes by id and name; type goes out as "subscribe" unless a caller
        // replaced it through setType, including with null.
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        os.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
        os.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
        os.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException {
        // Each field's current value is passed to attr and the returned value replaces it, so
        // decoding into a reused instance begins from its existing state.
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        nickname_ = is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        nativeName_ = is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        deptDesc_ = is.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
        deptDescEnglish_ =
                is.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
        sex_ = is.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
    }

    @Override
    public void encodeOne(JsonOutStream os) {
        // JSON keys come only from the NAME constants; ids and var-names play no part in this
        // format.
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_NICKNAME, nickname_);
        os.write(NAME_NATIVENAME, nativeName_);
        os.write(NAME_DEPTDESC, deptDesc_);
        os.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        os.write(NAME_SEX, sex_);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException {
        // Reads the same keys in encode order; on a new object, type_ goes in as "subscribe"
        // before read returns its value.
        from_ = is.read(NAME_FROM, from_);
        to_ = is.read(NAME_TO, to_);
        type_ = is.read(NAME_TYPE, type_);
        nickname_ = is.read(NAME_NICKNAME, nickname_);
        nativeName_ = is.read(NAME_NATIVENAME, nativeName_);
        deptDesc_ = is.read(NAME_DEPTDESC, deptDesc_);
        deptDescEnglish_ = is.read(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        sex_ = is.read(NAME_SEX, sex_);
    }

    @Override
    public void dumpOne(Dumper dump) {
        // Diagnostic output of the same eight fields, separate from both wire formats.
        dump.write(NAME_FROM, from_);
        dump.write(NAME_TO, to_);
        dump.write(NAME_TYPE, type_);
        dump.write(NAME_NICKNAME, nickname_);
        dump.write(NAME_NATIVENAME, nativeName_);
        dump.write(NAME_DEPTDESC, deptDesc_);
        dump.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
        dump.write(NAME_SEX, sex_);
    }

    @Override
    public CmdCode getCmdCode() {
        // Returns the static constant, so every instance reports CC_FriendAdding.
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        // Shares the "presence" root with FriendAddResultNotify; the command code is what
        // distinguishes the two messages.
        return "presence";
    }
}
