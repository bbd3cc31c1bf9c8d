/*
 * Reply to a friend acceptance: a "presence" message that extends PresenceErrorMsg with the
 * contact's from, to, nickname, nativeName and signature plus an update flag. Every codec and dump
 * method first calls the parent's version, so the inherited content is handled before this class's
 * six values, which always follow in one fixed order. It shares CC_AcceptFriend and the root name
 * "presence" with AcceptFriend, so code that separates request from reply cannot rely on those two
 * alone.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.PresenceErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class AcceptFriendAck extends PresenceErrorMsg
{
    private static final long serialVersionUID = 2884006910647390861L;

    /**
     * Same value as AcceptFriend.CMD_CODE.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_AcceptFriend;

    // from
    private static final int ID_FROM = 1;

    /**
     * Used as the JSON key and dump label, and passed together with ID_FROM to the XML attr calls.
     * The other NAME_ constants here follow the same pattern.
     */
    private static final String NAME_FROM = "from";

    private static final String VARNAME_FROM = null;

    private String from_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from_)
    {
        this.from_ = from_;
    }

    // to
    private static final int ID_TO = 2;

    private static final String NAME_TO = "to";

    private static final String VARNAME_TO = null;

    private String to_;

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to_)
    {
        this.to_ = to_;
    }

    // nickname
    private static final int ID_NICKNAME = 3;

    private static final String NAME_NICKNAME = "nickname";

    private static final String VARNAME_NICKNAME = null;

    private String nickname_;

    public String getNickname()
    {
        return nickname_;
    }

    public void setNickname(String nickname_)
    {
        this.nickname_ = nickname_;
    }

    // nativeName
    private static final int ID_NATIVENAME = 4;

    private static final String NAME_NATIVENAME = "nativeName";

    private static final String VARNAME_NATIVENAME = null;

    private String nativeName_;

    public String getNativeName()
    {
        return nativeName_;
    }

    public void setNativeName(String nativeName_)
    {
        this.nativeName_ = nativeName_;
    }

    // signature
    private static final int ID_SIGNATURE = 5;

    private static final String NAME_SIGNATURE = "signature";

    private static final String VARNAME_SIGNATURE = null;

    private String signature_;

    public String getSignature()
    {
        return signature_;
    }

    public void setSignature(String signature_)
    {
        this.signature_ = signature_;
    }

    // update
    private static final int ID_UPDATE = 6;

    private static final String NAME_UPDATE = "update";

    private static final String VARNAME_UPDATE = null;

    /**
     * A primitive, so it starts as false and is never null, unlike the String fields here.
     */
    private boolean update_;

    public boolean isUpdate()
    {
        return update_;
    }

    public void setUpdate(boolean update_)
    {
        this.update_ = update_;
    }

    @Override
    public void encodeOne(XmlOutputStream os)
    {
        super.encodeOne(os);
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        os.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        os.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        os.attr(ID_UPDATE, NAME_UPDATE, update_, VARNAME_UPDATE);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        super.decodeOne(is);
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        nickname_ = is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
        nativeName_ = is.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
        signature_ = is.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        update_ = is.attr(ID_UPDATE, NAME_UPDATE, update_, VARNAME_UPDATE);
    }

    @Override
    public void encodeOne(JsonOutStream os)
    {
        super.encodeOne(os);
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_NICKNAME, nickname_);
        os.write(NAME_NATIVENAME, nativeName_);
        os.write(NAME_SIGNATURE, signature_);
        os.write(NAME_UPDATE, update_);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        super.decodeOne(is);
        from_ = is.read(NAME_FROM, from_);
        to_ = is.read(NAME_TO, to_);
        nickname_ = is.read(NAME_NICKNAME, nickname_);
        nativeName_ = is.read(NAME_NATIVENAME, nativeName_);
        signature_ = is.read(NAME_SIGNATURE, signature_);
        update_ = is.read(NAME_UPDATE, update_);
    }

    @Override
    public void dumpOne(Dumper os)
    {
        super.dumpOne(os);
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_NICKNAME, nickname_);
        os.write(NAME_NATIVENAME, nativeName_);
        os.write(NAME_SIGNATURE, signature_);
        os.write(NAME_UPDATE, update_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "presence";
    }
}
