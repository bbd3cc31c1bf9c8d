/*
 * Carries a conference id and a list of strings as a notification. It converts both to and from
 * XML and JSON, and writes them to a Dumper. In XML, each list item is written with the item name
 * 'member' under 'list'; JSON writes the list under 'list' with String.class as the item type. The
 * notification reports CC_SpeakerNotify as its command code, under the root name 'root'.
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

import java.util.Collection;

public class SpeakerNotify extends NotifyMsg {
    public static final CmdCode CMD_CODE = CmdCode.CC_SpeakerNotify;
    private static final String ELEMENTNAME_LIST = "member";
    private static final String NAME_CONFID = "confID";
    private static final String NAME_LIST = "list";
    private static final String VARNAME_CONFID = null;
    private static final String VARNAME_LIST = null;
    private static final int ID_CONFID = 1;
    private static final int ID_LIST = 2;
    private static final long serialVersionUID = 4324594768225668529L;
    private String confID_;
    /**
     * Returned and replaced by reference through getList and setList, with no copy, so the caller
     * and the message share one collection.
     */
    private Collection<String> list_;

    public String getConfID() {
        return this.confID_;
    }

    public void setConfID(String arg) {
        this.confID_ = arg;
    }

    public Collection<String> getList() {
        return this.list_;
    }

    public void setList(Collection<String> arg) {
        this.list_ = arg;
    }

    public void encodeOne(XmlOutputStream out) {
        out.field(1, "confID", this.confID_, VARNAME_CONFID);
        // The 'member' item name and String.class must match what decodeOne(XmlInputStream) passes
        // for the list to survive a round trip.
        out.field(2, "list", this.list_, VARNAME_LIST, "member", String.class);
    }

    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        this.confID_ = in.field(1, "confID", this.confID_, VARNAME_CONFID);
        // Assigns the collection the stream returns, replacing the one held before rather than
        // adding to it.
        this.list_ = in.field(2, "list", this.list_, VARNAME_LIST, "member", String.class);
    }

    public void encodeOne(JsonOutStream out) {
        out.write("confID", this.confID_);
        // JSON has no per-item name, so only the key 'list' and the item type are given here.
        out.write("list", this.list_, String.class);
    }

    public void decodeOne(JsonInStream in) throws JsonCodecException {
        this.confID_ = in.read("confID", this.confID_);
        this.list_ = in.read("list", this.list_, String.class);
    }

    public void dumpOne(Dumper out) {
        out.write("confID", this.confID_);
        out.write("list", this.list_);
    }

    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    public String getRootName() {
        return "root";
    }
}
