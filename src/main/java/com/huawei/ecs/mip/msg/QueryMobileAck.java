/*
 * Models a reply with the root name root that carries a list of records, each pairing a num with
 * an account, and encodes it to XML, JSON and a Dumper after the superclass's own part. In XML the
 * list is written with the wrapper name list and the entry name record, which matches
 * Record.getRootName. In JSON and the dump, the list sits under the key list.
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

public class QueryMobileAck extends RootErrorMsg {
    private static final int ID_LIST = 3;
    private static final String NAME_LIST = "list";
    private static final String VARNAME_LIST = null;
    /**
     * Per-entry XML element name; it must stay equal to the value that Record.getRootName returns.
     */
    private static final String ELEMENTNAME_LIST = "record";

    private static final long serialVersionUID = 4042262361293820061L;
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryMobile;
    /**
     * Stored and returned by reference with no copy; null until set or decoded.
     */
    private Collection<Record> list_;

    public QueryMobileAck() {
        super();
    }

    public Collection<Record> getList() {
        return list_;
    }

    public void setList(Collection<Record> data) {
        list_ = data;
    }

    @Override
    public void encodeOne(XmlOutputStream xos) {
        super.encodeOne(xos);
        // Passes both the wrapper name list and the entry name record, with Record as the element
        // class; decodeOne uses identical arguments.
        xos.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, Record.class);
    }

    @Override
    public void decodeOne(XmlInputStream xis)
     throws XmlCodecException {
        super.decodeOne(xis);
        list_ = xis.field(
                ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, Record.class
        );
    }

    @Override
    public void encodeOne(JsonOutStream jos) {
        super.encodeOne(jos);
        jos.write(NAME_LIST, list_, Record.class);
    }

    @Override
    public void decodeOne(JsonInStream jis) throws JsonCodecException {
        super.decodeOne(jis);
        list_ = jis.read(NAME_LIST, list_, Record.class);
    }

    @Override
    public void dumpOne(Dumper ds) {
        super.dumpOne(ds);
        ds.write(NAME_LIST, list_);
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        return "root";
    }

    /**
     * One list entry with two string attributes. Its codec methods do not call the superclass, so
     * only num and then account are handled, in that order in every format.
     */
    static public class Record extends BaseObj {
        private static final int ID_NUM = 1;
        private static final int ID_ACCOUNT = 2;
        private static final String NAME_NUM = "num";
        private static final String NAME_ACCOUNT = "account";
        private static final String VARNAME_NUM = null;
        private static final String VARNAME_ACCOUNT = null;

        private static final long serialVersionUID = 7673117112318929575L;
        private String num_;
        private String account_;

        public Record() {
            super();
        }

        public String getNum() {
            return num_;
        }

        public void setNum(String data) {
            num_ = data;
        }

        public String getAccount() {
            return account_;
        }

        public void setAccount(String data) {
            account_ = data;
        }

        @Override
        public void encodeOne(XmlOutputStream xos) {
            xos.attr(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
            xos.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
        }

        @Override
        public void decodeOne(XmlInputStream xis)
         throws XmlCodecException {
            num_ = xis.attr(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
            account_ = xis.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
        }

        @Override
        public void encodeOne(JsonOutStream jos) {
            jos.write(NAME_NUM, num_);
            jos.write(NAME_ACCOUNT, account_);
        }

        @Override
        public void decodeOne(JsonInStream jis) throws JsonCodecException {
            num_ = jis.read(NAME_NUM, num_);
            account_ = jis.read(NAME_ACCOUNT, account_);
        }

        @Override
        public void dumpOne(Dumper ds) {
            ds.write(NAME_NUM, num_);
            ds.write(NAME_ACCOUNT, account_);
        }

        @Override
        public String getRootName() {
            // Repeats the outer ELEMENTNAME_LIST value as a literal, so the two must change
            // together.
            return "record";
        }
    }
}
