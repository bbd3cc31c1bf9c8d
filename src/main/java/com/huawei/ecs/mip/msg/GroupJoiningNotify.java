/*
 * Notification tagged with CmdCode.CC_RequestJoinInGroupNotify that carries four strings (from,
 * to, name, nativeName) plus one nested Invite object. Both the outer message and Invite encode to
 * XML and JSON, decode from both formats, and dump for logs through their own encodeOne, decodeOne
 * and dumpOne. The outer codec calls pass Invite.class with the nested object. In XML, the outer
 * strings and Invite's to, name, announce and intro are attributes, while Invite's reason is a
 * child field. None of the outer methods calls the NotifyMsg superclass step.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class GroupJoiningNotify extends NotifyMsg
{
    /**
     * Nested invite details. Its root name, invite, equals the outer NAME_INVITE, under which the
     * outer message writes it.
     */
    public static class Invite extends BaseObj
    {
        private static final String NAME_TO = "to";

        private static final String NAME_NAME = "name";

        private static final String NAME_ANNOUNCE = "announce";

        private static final String NAME_INTRO = "intro";

        private static final String NAME_REASON = "reason";

        /**
         * Numbered 1 to 5 separately from the outer message's ids, which reuse the same numbers.
         */
        private static final int ID_TO = 1;

        private static final int ID_NAME = 2;

        private static final int ID_ANNOUNCE = 3;

        private static final int ID_INTRO = 4;

        private static final int ID_REASON = 5;

        private static final String VARNAME_TO = null;

        private static final String VARNAME_NAME = null;

        private static final String VARNAME_ANNOUNCE = null;

        private static final String VARNAME_INTRO = null;

        private static final String VARNAME_REASON = null;

        private static final long serialVersionUID = 4253433416205505174L;

        private String to_;

        private String name_;

        private String announce_;

        private String intro_;

        private String reason_;

        public String getTo()
        {
            return to_;
        }

        public void setTo(String to)
        {
            this.to_ = to;
        }

        public String getName()
        {
            return name_;
        }

        public void setName(String name)
        {
            this.name_ = name;
        }

        public String getAnnounce()
        {
            return announce_;
        }

        public void setAnnounce(String announce)
        {
            this.announce_ = announce;
        }

        public String getIntro()
        {
            return intro_;
        }

        public void setIntro(String intro)
        {
            this.intro_ = intro;
        }

        public String getReason()
        {
            return reason_;
        }

        public void setReason(String reason)
        {
            this.reason_ = reason;
        }

        /**
         * Four values are written as attributes and only reason as a child field; the attributes
         * are written before the child.
         */
        public void encodeOne(XmlOutputStream xos)
        {
            xos.attr(ID_TO, NAME_TO, to_, VARNAME_TO);

            xos.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);

            xos.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);

            xos.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);

            xos.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
        }

        /**
         * Reads the four attributes and then reason in the encode order, storing each result back
         * into its field.
         */
        public void decodeOne(XmlInputStream xis) throws XmlCodecException
        {
            to_ = xis.attr(ID_TO, NAME_TO, to_, VARNAME_TO);

            name_ = xis.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);

            announce_ = xis.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);

            intro_ = xis.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);

            reason_ = xis.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
        }

        /**
         * JSON has no attribute/child split, so all five values are written as plain keys in the
         * XML order.
         */
        public void encodeOne(JsonOutStream jos)
        {
            jos.write(NAME_TO, to_);

            jos.write(NAME_NAME, name_);

            jos.write(NAME_ANNOUNCE, announce_);

            jos.write(NAME_INTRO, intro_);

            jos.write(NAME_REASON, reason_);
        }

        public void decodeOne(JsonInStream jis) throws JsonCodecException
        {
            to_ = jis.read(NAME_TO, to_);

            name_ = jis.read(NAME_NAME, name_);

            announce_ = jis.read(NAME_ANNOUNCE, announce_);

            intro_ = jis.read(NAME_INTRO, intro_);

            reason_ = jis.read(NAME_REASON, reason_);
        }

        public void dumpOne(Dumper dp)
        {
            dp.write(NAME_TO, to_);

            dp.write(NAME_NAME, name_);

            dp.write(NAME_ANNOUNCE, announce_);

            dp.write(NAME_INTRO, intro_);

            dp.write(NAME_REASON, reason_);
        }

        /**
         * Root name for a standalone Invite. It matches the element and key names the outer
         * message uses for it.
         */
        public String getRootName()
        {
            return "invite";
        }
    }

    /**
     * to and name repeat the Invite's wire names, but the outer ones are written on the outer
     * element.
     */
    private static final String NAME_FROM = "from";

    private static final String NAME_TO = "to";

    private static final String NAME_NAME = "name";

    private static final String NAME_NATIVENAME = "nativeName";

    private static final String NAME_INVITE = "invite";

    private static final int ID_FROM = 1;

    private static final int ID_TO = 2;

    private static final int ID_NAME = 3;

    private static final int ID_NATIVENAME = 4;

    private static final int ID_INVITE = 5;

    private static final String VARNAME_FROM = null;

    private static final String VARNAME_TO = null;

    private static final String VARNAME_NAME = null;

    private static final String VARNAME_NATIVENAME = null;

    private static final String VARNAME_INVITE = null;

    private static final long serialVersionUID = 5720135654639854847L;

    public static final CmdCode CMD_CODE = CmdCode.CC_RequestJoinInGroupNotify;

    private String from_;

    private String to_;

    private String name_;

    private String nativeName_;

    /**
     * A single nested Invite, not a collection. It is null until setInvite or a decode assigns it.
     */
    private Invite invite_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        this.from_ = from;
    }

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to)
    {
        this.to_ = to;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        this.name_ = name;
    }

    public String getNativeName()
    {
        return nativeName_;
    }

    public void setNativeName(String nativeName)
    {
        this.nativeName_ = nativeName;
    }

    public Invite getInvite()
    {
        return invite_;
    }

    public void setInvite(Invite invite)
    {
        this.invite_ = invite;
    }

    /**
     * Writes the four outer attributes first, then the Invite as a field with Invite.class naming
     * its type.
     */
    public void encodeOne(XmlOutputStream xos)
    {
        xos.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);

        xos.attr(ID_TO, NAME_TO, to_, VARNAME_TO);

        xos.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);

        xos.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);

        xos.field(ID_INVITE, NAME_INVITE, invite_, VARNAME_INVITE, Invite.class);
    }

    public void decodeOne(XmlInputStream xis) throws XmlCodecException
    {
        from_ = xis.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);

        to_ = xis.attr(ID_TO, NAME_TO, to_, VARNAME_TO);

        name_ = xis.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);

        nativeName_ = xis.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);

        // The XML field call's result is cast to Invite, while the JSON read below is assigned
        // without a cast.
        invite_ = (Invite) xis.field(ID_INVITE, NAME_INVITE, invite_, VARNAME_INVITE, Invite.class);
    }

    public void encodeOne(JsonOutStream jos)
    {
        jos.write(NAME_FROM, from_);

        jos.write(NAME_TO, to_);

        jos.write(NAME_NAME, name_);

        jos.write(NAME_NATIVENAME, nativeName_);

        jos.write(NAME_INVITE, invite_, Invite.class);
    }

    /**
     * Reads the keys the JSON encodeOne writes, in the same order, with Invite.class for the
     * nested object.
     */
    public void decodeOne(JsonInStream jis) throws JsonCodecException
    {
        from_ = jis.read(NAME_FROM, from_);

        to_ = jis.read(NAME_TO, to_);

        name_ = jis.read(NAME_NAME, name_);

        nativeName_ = jis.read(NAME_NATIVENAME, nativeName_);

        invite_ = jis.read(NAME_INVITE, invite_, Invite.class);
    }

    /**
     * The dump passes the Invite without a class argument, unlike the codec calls.
     */
    public void dumpOne(Dumper dp)
    {
        dp.write(NAME_FROM, from_);

        dp.write(NAME_TO, to_);

        dp.write(NAME_NAME, name_);

        dp.write(NAME_NATIVENAME, nativeName_);

        dp.write(NAME_INVITE, invite_);
    }

    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Same root name as GroupChatResultNotify uses.
     */
    public String getRootName()
    {
        return "message";
    }
}
