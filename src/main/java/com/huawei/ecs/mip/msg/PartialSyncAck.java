/*
 * Carries the reply to a partial contact-list sync, converts it to and from XML and JSON, and
 * writes it to a Dumper for display. The message holds a timestamp, a simplify-mode flag, a short
 * total and four collections: users, organisation teams, list groups and user-to-team relations,
 * each item with its own opt value. Each encodeOne lets RootErrorMsg write its part first and then
 * writes this class's fields in a fixed order, and each decodeOne reads them back in that same
 * order. The nested item classes follow the same pattern for their own members. XML names the
 * lists with short codes such as "ul", while JSON keys them by the VARNAME constants.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * 通讯录局部同步应答<br>
 * 当客户端有数据更新，可以获取最新数据
 */
public class PartialSyncAck extends RootErrorMsg
{
    private static final long serialVersionUID = 2958602401515672492L;

    /**
     * Returned by getCmdCode, so every instance reports the same command code.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_PartialSync;

    /**
     * Four list element names all share the value "r", and each nested item class also returns "r"
     * from getRootName. If one is changed, the other must change with it.
     */
    private static final String ELEMENTNAME_USERS = "r";

    private static final String ELEMENTNAME_GRPLIST = "r";

    private static final String ELEMENTNAME_GROUPS = "r";

    private static final String ELEMENTNAME_RELATIONS = "r";

    private static final String NAME_SIMPLIFYMODE = "simplifyMode";

    private static final String NAME_TIMESTAMP = "timestamp";

    /**
     * These short names label the lists only in XML. The JSON codec and dumpOne label the lists
     * with the VARNAME_ constants instead, so "ul" in XML and "users" in JSON stand for the same
     * field.
     */
    private static final String NAME_USERS = "ul";

    private static final String NAME_GRPLIST = "gl";

    private static final String NAME_GROUPS = "tl";

    private static final String NAME_RELATIONS = "rl";

    private static final String NAME_TOTAL = "total";

    /**
     * XML field ids run from 2 to 8 in the order encodeOne writes the fields. Each id is passed
     * together with its name in both encode and decode, so the two methods must keep the same
     * pairs.
     */
    private static final int ID_SIMPLIFYMODE = 2;

    private static final int ID_TIMESTAMP = 3;

    private static final int ID_USERS = 4;

    private static final int ID_GRPLIST = 5;

    private static final int ID_GROUPS = 6;

    private static final int ID_RELATIONS = 7;

    private static final int ID_TOTAL = 8;

    /**
     * Scalar fields pass null as their variable name. Only the four lists carry one, and that name
     * doubles as their JSON key and dump label.
     */
    private static final String VARNAME_SIMPLIFYMODE = null;

    private static final String VARNAME_TIMESTAMP = null;

    private static final String VARNAME_USERS = "users";

    private static final String VARNAME_GRPLIST = "grplist";

    private static final String VARNAME_GROUPS = "groups";

    private static final String VARNAME_RELATIONS = "relations";

    private static final String VARNAME_TOTAL = null;

    /**
     * Named list entry whose four members are written as XML attributes of an "r" element. The
     * same keys are used in JSON and in the dump.
     */
    public static class Group extends BaseObj
    {
        private static final long serialVersionUID = 7961658529703897494L;

        private static final String NAME_ID = "id";

        private static final String NAME_NAME = "name";

        private static final String NAME_IDX = "idx";

        private static final String NAME_OPT = "opt";

        /**
         * Attribute ids 1 to 4 follow the same order as encodeOne and decodeOne.
         */
        private static final int ID_ID = 0x01;

        private static final int ID_NAME = 0x02;

        private static final int ID_IDX = 0x03;

        private static final int ID_OPT = 0x04;

        private static final String VARNAME_ID = null;

        private static final String VARNAME_NAME = null;

        private static final String VARNAME_IDX = null;

        private static final String VARNAME_OPT = null;

        private String id_;

        // 列表名
        private String name_;

        // 列表的显示顺序，升序方式
        private int idx_;

        // 1表示新增或更新。-1表示删除
        private int opt_ = -1;

        public String getId()
        {
            return id_;
        }

        public void setId(String id)
        {
            this.id_ = id;
        }

        public String getName()
        {
            return name_;
        }

        public void setName(String name)
        {
            this.name_ = name;
        }

        public int getIdx()
        {
            return idx_;
        }

        public void setIdx(int idx)
        {
            this.idx_ = idx;
        }

        /**
         * opt_ starts at -1, so a Group whose setOpt is never called is encoded with opt -1, the
         * value the field comment gives for delete. Callers sending an add or update must set it
         * to 1.
         */
        public int getOpt()
        {
            return opt_;
        }

        public void setOpt(int opt)
        {
            this.opt_ = opt;
        }

        /**
         * Writes each member as an attribute, boxing the two ints with Integer.valueOf, because
         * the attr call takes objects.
         */
        @Override
        public void encodeOne(XmlOutputStream out)
        {
            out.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            out.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            out.attr(ID_IDX, NAME_IDX, Integer.valueOf(idx_), VARNAME_IDX);
            out.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT);
        }

        /**
         * Reads the same id and name pairs that encodeOne writes. Each call receives the member's
         * current value and assigns the result back; the two int members are unboxed with
         * intValue.
         */
        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException
        {
            id_ = in.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            name_ = in.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            idx_ = in.attr(ID_IDX, NAME_IDX, Integer.valueOf(idx_), VARNAME_IDX).intValue();
            opt_ = in.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT).intValue();
        }

        /**
         * JSON keys are the same NAME_ strings used for the XML attributes, so "idx" and "opt"
         * keep one spelling in both formats.
         */
        @Override
        public void encodeOne(JsonOutStream out)
        {
            out.write(NAME_ID, id_);
            out.write(NAME_NAME, name_);
            out.write(NAME_IDX, Integer.valueOf(idx_));
            out.write(NAME_OPT, Integer.valueOf(opt_));
        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException
        {
            // The Integer results for idx and opt are auto-unboxed into the int members.
            id_ = in.read(NAME_ID, id_);
            name_ = in.read(NAME_NAME, name_);
            idx_ = in.read(NAME_IDX, Integer.valueOf(idx_));
            opt_ = in.read(NAME_OPT, Integer.valueOf(opt_));
        }

        /**
         * Dumps the members under the same keys as the codecs, passing the ints unboxed.
         */
        @Override
        public void dumpOne(Dumper d)
        {
            d.write(NAME_ID, id_);
            d.write(NAME_NAME, name_);
            d.write(NAME_IDX, idx_);
            d.write(NAME_OPT, opt_);
        }

        /**
         * Must match ELEMENTNAME_GROUPS, the element name the enclosing message uses for each
         * Group in its list.
         */
        @Override
        public String getRootName()
        {
            return "r";
        }

    }

    /**
     * Adds the opt flag to the user entry inherited from FullSyncAck.User. Every codec method
     * calls super first, so the inherited members are handled before opt.
     */
    public static class User extends FullSyncAck.User
    {
        private static final long serialVersionUID = 8970172408085719446L;

        private static final String NAME_OPT = "opt";

        /**
         * Id 30 is the only XML attribute id this subclass adds on top of whatever the superclass
         * writes.
         */
        private static final int ID_OPT = 30;

        private static final String VARNAME_OPT = null;

        // 1表示新增或更新，-1表示删除
        private int opt_ = -1;

        /**
         * Defaults to -1 (delete per the field comment) until setOpt is called.
         */
        public int getOpt()
        {
            return opt_;
        }

        public void setOpt(int opt)
        {
            this.opt_ = opt;
        }

        @Override
        public void encodeOne(XmlOutputStream out)
        {
            // Parent attributes go first, then opt, and decodeOne reads them in the same order.
            super.encodeOne(out);
            out.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT);
        }

        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException
        {
            super.decodeOne(in);
            opt_ = in.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT).intValue();
        }

        @Override
        public void encodeOne(JsonOutStream out)
        {
            // The JSON key "opt" matches the XML attribute name.
            super.encodeOne(out);
            out.write(NAME_OPT, Integer.valueOf(opt_));

        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException
        {
            // Reads the inherited members through super, then assigns opt by unboxing the Integer
            // result.
            super.decodeOne(in);
            opt_ = in.read(NAME_OPT, Integer.valueOf(opt_));
        }

        @Override
        public void dumpOne(Dumper d)
        {
            // Dumps the inherited members, then opt.
            super.dumpOne(d);
            d.write(NAME_OPT, opt_);
        }

        /**
         * Matches ELEMENTNAME_USERS, so each list entry is an "r" element.
         */
        @Override
        public String getRootName()
        {
            return "r";
        }
    }

    /**
     * Adds the same opt flag, with the same id 30 and key "opt", to the team entry inherited from
     * FullSyncAck.Team. Every codec method runs super before handling opt.
     */
    public static class Team extends FullSyncAck.Team
    {
        private static final long serialVersionUID = 9037159127510788502L;

        private static final String NAME_OPT = "opt";

        private static final int ID_OPT = 30;

        private static final String VARNAME_OPT = null;

        // 1表示新增或更新，-1表示删除
        private int opt_ = -1;

        /**
         * Starts at -1, so an unset Team is sent with the delete value.
         */
        public int getOpt()
        {
            return opt_;
        }

        public void setOpt(int opt)
        {
            this.opt_ = opt;
        }

        @Override
        public void encodeOne(XmlOutputStream out)
        {
            // Parent attributes are written first, and opt is appended last.
            super.encodeOne(out);
            out.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT);
        }

        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException
        {
            // Decoding mirrors encodeOne: super first, then opt unboxed from the Integer result.
            super.decodeOne(in);
            opt_ = in.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT).intValue();
        }

        @Override
        public void encodeOne(JsonOutStream out)
        {
            // The JSON key is "opt", the same as in XML.
            super.encodeOne(out);
            out.write(NAME_OPT, Integer.valueOf(opt_));
        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException
        {
            super.decodeOne(in);
            opt_ = in.read(NAME_OPT, Integer.valueOf(opt_));
        }

        @Override
        public void dumpOne(Dumper d)
        {
            // Dumps the inherited members, then opt.
            super.dumpOne(d);
            d.write(NAME_OPT, opt_);
        }

        /**
         * Matches ELEMENTNAME_GROUPS, the element name used for each Team in the grplist
         * collection.
         */
        @Override
        public String getRootName()
        {
            return "r";
        }
    }

    /**
     * One link between a tid and an mid with its own opt flag. The three members are written as
     * XML attributes with ids 1 to 3 and appear under the same keys in JSON and the dump.
     */
    public static class Relation extends BaseObj
    {
        private static final long serialVersionUID = 8893058213954242296L;

        private static final String NAME_TID = "tid";

        private static final String NAME_MID = "mid";

        private static final String NAME_OPT = "opt";

        private static final int ID_TID = 0x01;

        private static final int ID_MID = 0x02;

        private static final int ID_OPT = 0x03;

        private static final String VARNAME_TID = null;

        private static final String VARNAME_MID = null;

        private static final String VARNAME_OPT = null;

        private String tid_;

        private String mid_;

        // 1表示新增或更新，-1表示删除
        private int opt_ = -1;

        public String getTid()
        {
            return tid_;
        }

        public void setTid(String tid)
        {
            this.tid_ = tid;
        }

        public String getMid()
        {
            return mid_;
        }

        public void setMid(String mid)
        {
            this.mid_ = mid;
        }

        /**
         * Starts at -1, so a Relation sent without setOpt is marked for delete according to the
         * field comment.
         */
        public int getOpt()
        {
            return opt_;
        }

        public void setOpt(int opt)
        {
            this.opt_ = opt;
        }

        @Override
        public void encodeOne(XmlOutputStream out)
        {
            // tid, mid and opt are written in that order, and decodeOne reads them back in the
            // same order.
            out.attr(ID_TID, NAME_TID, tid_, VARNAME_TID);
            out.attr(ID_MID, NAME_MID, mid_, VARNAME_MID);
            out.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT);
        }

        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException
        {
            // Each read receives the current member value and assigns the result back; opt is
            // unboxed with intValue.
            tid_ = in.attr(ID_TID, NAME_TID, tid_, VARNAME_TID);
            mid_ = in.attr(ID_MID, NAME_MID, mid_, VARNAME_MID);
            opt_ = in.attr(ID_OPT, NAME_OPT, Integer.valueOf(opt_), VARNAME_OPT).intValue();
        }

        @Override
        public void encodeOne(JsonOutStream out)
        {
            // JSON keys match the XML attribute names.
            out.write(NAME_TID, tid_);
            out.write(NAME_MID, mid_);
            out.write(NAME_OPT, Integer.valueOf(opt_));
        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException
        {
            tid_ = in.read(NAME_TID, tid_);
            mid_ = in.read(NAME_MID, mid_);
            opt_ = in.read(NAME_OPT, Integer.valueOf(opt_));
        }

        @Override
        public void dumpOne(Dumper d)
        {
            d.write(NAME_TID, tid_);
            d.write(NAME_MID, mid_);
            d.write(NAME_OPT, opt_);
        }

        @Override
        public String getRootName()
        {
            return "r";
        }

    }

    // 用户列表
    private Collection<User> users_;

    // 组织结构列表
    private Collection<Team> grplist_;

    // 列表名
    private Collection<Group> groups_;

    // userID 和 teamID 的关系
    private Collection<Relation> relations_;

    // 最近变更时间
    private String timestamp_;

    // false表示完整接口;true表示简化模式
    private boolean simplifyMode_;

    // 总数据
    private short total_;

    /**
     * False means the full interface and true means simplified mode. The flag is encoded first
     * among this class's fields, with XML id 2.
     */
    public boolean isSimplifyMode()
    {
        return simplifyMode_;
    }

    public void setSimplifyMode(boolean simplifyMode)
    {
        this.simplifyMode_ = simplifyMode;
    }

    public String getTimestamp()
    {
        return timestamp_;
    }

    public void setTimestamp(String timestamp)
    {
        this.timestamp_ = timestamp;
    }

    /**
     * Returns the stored collection reference itself, and setUsers stores the caller's reference
     * the same way, so changes to that collection show up in the message. The other three list
     * accessors behave alike.
     */
    public Collection<User> getUsers()
    {
        return users_;
    }

    public void setUsers(Collection<User> users)
    {
        this.users_ = users;
    }

    public Collection<Team> getGrplist()
    {
        return grplist_;
    }

    public void setGrplist(Collection<Team> grplist)
    {
        this.grplist_ = grplist;
    }

    public Collection<Group> getGroups()
    {
        return groups_;
    }

    public void setGroups(Collection<Group> groups)
    {
        this.groups_ = groups;
    }

    public Collection<Relation> getRelations()
    {
        return relations_;
    }

    public void setRelations(Collection<Relation> relations)
    {
        this.relations_ = relations;
    }

    /**
     * Stored as a short, so it can only hold values from -32768 to 32767. A count such as 40000
     * must be narrowed by the caller before calling setTotal, and the result wraps.
     */
    public short getTotal()
    {
        return total_;
    }

    public void setTotal(short total)
    {
        this.total_ = total;
    }

    /**
     * After the RootErrorMsg part, writes the fields in order: simplifyMode, timestamp, then the
     * four lists, then total. Each list call also passes the element name "r" and the item class
     * used to encode its entries.
     */
    @Override
    public void encodeOne(XmlOutputStream out)
    {
        super.encodeOne(out);
        out.field(ID_SIMPLIFYMODE, NAME_SIMPLIFYMODE, Boolean.valueOf(simplifyMode_), VARNAME_SIMPLIFYMODE);
        out.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        out.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, User.class);
        out.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, Team.class);
        out.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, Group.class);
        out.field(ID_RELATIONS, NAME_RELATIONS, relations_, VARNAME_RELATIONS, ELEMENTNAME_RELATIONS, Relation.class);
        out.field(ID_TOTAL, NAME_TOTAL, Short.valueOf(total_), VARNAME_TOTAL);
    }

    /**
     * Reads the fields in the same order and with the same id and name pairs as encodeOne. Each
     * list is rebuilt with the item class passed in, such as User.class for "ul".
     */
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException
    {
        super.decodeOne(in);
        // The Boolean result is unboxed with booleanValue, and total further down is unboxed with
        // shortValue.
        simplifyMode_ = in.field(ID_SIMPLIFYMODE, NAME_SIMPLIFYMODE, Boolean.valueOf(simplifyMode_), VARNAME_SIMPLIFYMODE).booleanValue();
        timestamp_ = in.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        users_ = in.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, User.class);
        grplist_ = in.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, Team.class);
        groups_ = in.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, Group.class);
        relations_ = in.field(ID_RELATIONS, NAME_RELATIONS, relations_, VARNAME_RELATIONS, ELEMENTNAME_RELATIONS, Relation.class);
        total_ = in.field(ID_TOTAL, NAME_TOTAL, Short.valueOf(total_), VARNAME_TOTAL).shortValue();
    }

    /**
     * Scalars keep their NAME_ keys, but the lists are keyed by VARNAME_ ("users", "grplist",
     * "groups", "relations") instead of the XML codes, so the JSON and XML key names differ.
     */
    @Override
    public void encodeOne(JsonOutStream out)
    {
        super.encodeOne(out);
        out.write(NAME_SIMPLIFYMODE, Boolean.valueOf(simplifyMode_));
        out.write(NAME_TIMESTAMP, timestamp_);
        out.write(VARNAME_USERS, users_, User.class);
        out.write(VARNAME_GRPLIST, grplist_, Team.class);
        out.write(VARNAME_GROUPS, groups_, Group.class);
        out.write(VARNAME_RELATIONS, relations_, Relation.class);
        out.write(NAME_TOTAL, Short.valueOf(total_));
    }

    /**
     * Uses the same keys as the JSON encoder. Passing the item classes lets the stream build User,
     * Team, Group and Relation entries.
     */
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException
    {
        super.decodeOne(in);
        simplifyMode_ = in.read(NAME_SIMPLIFYMODE, Boolean.valueOf(simplifyMode_));
        timestamp_ = in.read(NAME_TIMESTAMP, timestamp_);
        users_ = in.read(VARNAME_USERS, users_, User.class);
        grplist_ = in.read(VARNAME_GRPLIST, grplist_, Team.class);
        groups_ = in.read(VARNAME_GROUPS, groups_, Group.class);
        relations_ = in.read(VARNAME_RELATIONS, relations_, Relation.class);
        total_ = in.read(NAME_TOTAL, Short.valueOf(total_));
    }

    /**
     * Writes the same labels as the JSON encoder, with scalars passed unboxed.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        super.dumpOne(d);
        d.write(NAME_SIMPLIFYMODE, simplifyMode_);
        d.write(NAME_TIMESTAMP, timestamp_);
        d.write(VARNAME_USERS, users_);
        d.write(VARNAME_GRPLIST, grplist_);
        d.write(VARNAME_GROUPS, groups_);
        d.write(VARNAME_RELATIONS, relations_);
        d.write(NAME_TOTAL, total_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Only the message itself uses "root"; each entry in its lists uses "r".
     */
    @Override
    public String getRootName()
    {
        return "root";
    }

}
