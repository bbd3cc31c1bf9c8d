/*
 * Carries the outcome of adding a friend as a notify message with seven attributes: the from and
 * to accounts, a type string, nickname, native name, signature and a short update flag. Each
 * attribute has a name constant, a numeric id and a null var-name constant. The XML and JSON
 * encode/decode pairs and dumpOne all handle the same set in the order from, to, type, nickname,
 * nativeName, signature, update. getCmdCode and getRootName identify the message as
 * CC_FriendAddResult under a "presence" root, the same root that FriendAddingNotify uses. Adding a
 * field means adding its constants, storage and accessors and one line in each of the five codec
 * methods.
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
 * 添加好友的结果通知；<br>
 * 
 */
public class FriendAddResultNotify extends NotifyMsg {

    /**
     * Java serialization compares this value to check class compatibility, so change it only when
     * the serialized form is meant to break.
     */
    private static final long serialVersionUID = 5572190171177667285L;

    /**
     * 该通知的命令码；
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendAddResult;

    private static final String NAME_FROM = "from";

    /**
     * Ids run from 1 to 7 in field order, and the XML stream receives both the id and the name, so
     * each id must stay unique within this message.
     */
    private static final int ID_FROM = 1;

    /**
     * Every VARNAME constant in this class is null and is passed unchanged as the last argument of
     * the XML attr calls.
     */
    private static final String VARNAME_FROM = null;

    private String from_;

    /**
     * 发送方账号;
     * 
     * @return 返回发送方账号;
     * 
     */
    public String getFrom() {
        return from_;
    }

    /**
     * 发送方账号;
     * 
     * @param from 发送方账号;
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
     * 接收方账号;
     * 
     * @return 返回接收方账号;
     * 
     */
    public String getTo() {
        return to_;
    }

    /**
     * 接收方账号;
     * 
     * @param to 接收方账号;
     * 
     */
    public void setTo(String to) {
        to_ = to;
    }

    private static final String NAME_TYPE = "type";

    private static final int ID_TYPE = 3;

    private static final String VARNAME_TYPE = null;

    /**
     * Free text with no default, so it is null until set or decoded, unlike FriendAddingNotify,
     * which starts it as "subscribe".
     */
    private String type_;

    /**
     * 类型;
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

    private static final String NAME_SIGNATURE = "signature";

    private static final int ID_SIGNATURE = 6;

    private static final String VARNAME_SIGNATURE = null;

    private String signature_;

    /**
     * 个性签名;
     * 
     * @return 返回个性签名;
     * 
     */
    public String getSignature() {
        return signature_;
    }

    /**
     * 设置个性签名;
     * 
     * @param signature 个性签名;
     * 
     */
    public void setSignature(String signature) {
        signature_ = signature;
    }

    private static final String NAME_UPDATE = "update";

    private static final int ID_UPDATE = 7;

    private static final String VARNAME_UPDATE = null;

    /**
     * A primitive short, so it reads 0 when never set or decoded, and it goes to the short
     * overloads of attr, write and read rather than the String ones.
     */
    private short update_;

    /**
     * 更新标识;
     * 
     * @return 返回更新标识;
     * 
     */
    public short getUpdate() {
        return update_;
    }

    /**
     * 更新标识;
     * 
     * @param update 更新标识;
     * 
     */
    public void setUpdate(short update) {
        update_ = update;
    }

    @Override
    public void encodeOne(XmlOutputStream os) {
        // Writes each attribute by id, name and value; the JSON encoder uses only the names, so
        // renaming a NAME constant changes both wire formats.
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        os.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        os.attr(ID_UPDATE, NAME_UPDATE, update_, VARNAME_UPDATE);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException {
        // Each attr call gets the field's current value and its result is assigned back, so a
        // decode into a reused object starts from whatever that object already held.
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        nickname_ = is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        nativeName_ = is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        signature_ = is.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        update_ = is.attr(ID_UPDATE, NAME_UPDATE, update_, VARNAME_UPDATE);
    }

    @Override
    public void encodeOne(JsonOutStream os) {
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_NICKNAME, nickname_);
        os.write(NAME_NATIVENAME, nativeName_);
        os.write(NAME_SIGNATURE, signature_);
        os.write(NAME_UPDATE, update_);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException {
        // Follows the same pattern as the XML decode but is keyed by name only; the read order
        // matches encodeOne, so keep the two in step.
        from_ = is.read(NAME_FROM, from_);
        to_ = is.read(NAME_TO, to_);
        type_ = is.read(NAME_TYPE, type_);
        nickname_ = is.read(NAME_NICKNAME, nickname_);
        nativeName_ = is.read(NAME_NATIVENAME, nativeName_);
        signature_ = is.read(NAME_SIGNATURE, signature_);
        update_ = is.read(NAME_UPDATE, update_);
    }

    @Override
    public void dumpOne(Dumper dump) {
        // Prints the same seven fields for diagnostics and has no effect on either wire format.
        dump.write(NAME_FROM, from_);
        dump.write(NAME_TO, to_);
        dump.write(NAME_TYPE, type_);
        dump.write(NAME_NICKNAME, nickname_);
        dump.write(NAME_NATIVENAME, nativeName_);
        dump.write(NAME_SIGNATURE, signature_);
        dump.write(NAME_UPDATE, update_);
    }

    @Override
    public CmdCode getCmdCode() {
        // Returns the static constant, so every instance reports CC_FriendAddResult.
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        // Both notify classes in this package return "presence", so the root name alone does not
        // tell them apart; the command code is what differs.
        return "presence";
    }
}
