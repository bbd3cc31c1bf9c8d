/*
 * Carries the reply listing call-forward policies, each holding a status, a forward number and an
 * enable value. It converts this reply to and from XML and JSON and writes it to a Dumper for
 * display. As in the other messages, each codec method first lets RootErrorMsg handle its part,
 * then handles the policy list, and each Policy entry codes its three members in a fixed order.
 * The XML names are capitalised ("Policys", "Status", "ForwardDn"), while the JSON and dump keys
 * are lowercase literals; only "enable" is spelled the same in both.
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
 * 话务员查询转接号码应答
 */
public class QueryCallforwardPolicyAck extends RootErrorMsg
{
    private static final long serialVersionUID = 467361062810070420L;

    public static final CmdCode CMD_CODE = CmdCode.CC_GetForwardNumber;

    /**
     * Must match the name returned by Policy.getRootName.
     */
    private static final String ELEMENTNAME_POLICYS = "Policy";

    private static final String NAME_POLICYS = "Policys";

    /**
     * The only field id this class adds after the RootErrorMsg part.
     */
    private static final int ID_POLICYS = 3;

    private static final String VARNAME_POLICYS = null;

    /**
     * One forwarding entry. In XML its members are written with field calls rather than the attr
     * calls used by the sync-ack items.
     */
    public static class Policy extends BaseObj
    {
        private static final long serialVersionUID = 9171119093179794679L;

        private static final String NAME_STATUS = "Status";

        private static final String NAME_FORWARDDN = "ForwardDn";

        private static final String NAME_ENABLE = "enable";

        private static final int ID_STATUS = 0x01;

        private static final int ID_FORWARDDN = 0x02;

        private static final int ID_ENABLE = 0x03;

        private static final String VARNAME_STATUS = null;

        private static final String VARNAME_FORWARDDN = null;

        private static final String VARNAME_ENABLE = null;

        // 转接号码的操作状态
        private short status_;

        private String forwardDn_;

        /**
         * Stored as a short, like status_, and boxed with Short.valueOf when encoded.
         */
        private short enable_;

        public short getStatus()
        {
            return status_;
        }

        public void setStatus(short status)
        {
            this.status_ = status;
        }

        public String getForwardDn()
        {
            return forwardDn_;
        }

        public void setForwardDn(String forwardDn)
        {
            this.forwardDn_ = forwardDn;
        }

        public short getEnable()
        {
            return enable_;
        }

        public void setEnable(short enable)
        {
            this.enable_ = enable;
        }

        @Override
        public void encodeOne(XmlOutputStream out)
        {
            // Writes status, forward number and enable in that order with ids 1 to 3, and
            // decodeOne reads them back in the same order.
            out.field(ID_STATUS, NAME_STATUS, Short.valueOf(status_), VARNAME_STATUS);
            out.field(ID_FORWARDDN, NAME_FORWARDDN, forwardDn_, VARNAME_FORWARDDN);
            out.field(ID_ENABLE, NAME_ENABLE, Short.valueOf(enable_), VARNAME_ENABLE);
        }

        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException
        {
            // Each read receives the current value and assigns the result back; the shorts are
            // unboxed with shortValue.
            status_ = in.field(ID_STATUS, NAME_STATUS, Short.valueOf(status_), VARNAME_STATUS).shortValue();
            forwardDn_ = in.field(ID_FORWARDDN, NAME_FORWARDDN, forwardDn_, VARNAME_FORWARDDN);
            enable_ = in.field(ID_ENABLE, NAME_ENABLE, Short.valueOf(enable_), VARNAME_ENABLE).shortValue();
        }

        @Override
        public void encodeOne(JsonOutStream out)
        {
            // JSON uses the literals "status" and "forwardDn" instead of NAME_STATUS and
            // NAME_FORWARDDN, so these keys start lowercase while the XML names start uppercase.
            out.write("status", Short.valueOf(status_));
            out.write("forwardDn", forwardDn_);
            out.write(NAME_ENABLE, Short.valueOf(enable_));
        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException
        {
            // Must use the same literal keys as the JSON encoder; the Short results are
            // auto-unboxed into the short members.
            status_ = in.read("status", Short.valueOf(status_));
            forwardDn_ = in.read("forwardDn", forwardDn_);
            enable_ = in.read(NAME_ENABLE, Short.valueOf(enable_));
        }

        @Override
        public void dumpOne(Dumper d)
        {
            // Dump labels follow the JSON keys, not the XML names.
            d.write("status", status_);
            d.write("forwardDn", forwardDn_);
            d.write(NAME_ENABLE, enable_);
        }

        @Override
        public String getRootName()
        {
            return "Policy";
        }

    }

    // 转接号码策略列表
    private Collection<Policy> policys_;

    public Collection<Policy> getPolicys()
    {
        return policys_;
    }

    public void setPolicys(Collection<Policy> policys)
    {
        this.policys_ = policys;
    }

    @Override
    public void encodeOne(XmlOutputStream out)
    {
        super.encodeOne(out);
        // The list goes under "Policys", with each entry as a "Policy" element coded by the Policy
        // class.
        out.field(ID_POLICYS, NAME_POLICYS, policys_, VARNAME_POLICYS, ELEMENTNAME_POLICYS, Policy.class);
    }

    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException
    {
        super.decodeOne(in);
        policys_ = in.field(ID_POLICYS, NAME_POLICYS, policys_, VARNAME_POLICYS, ELEMENTNAME_POLICYS, Policy.class);
    }

    @Override
    public void encodeOne(JsonOutStream out)
    {
        super.encodeOne(out);
        // JSON keys the list as "policys", not the XML name "Policys".
        out.write("policys", policys_, Policy.class);
    }

    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException
    {
        super.decodeOne(in);
        // Reads the "policys" key written by encodeOne and builds each entry as a Policy.
        policys_ = in.read("policys", policys_, QueryCallforwardPolicyAck.Policy.class);
    }

    @Override
    public void dumpOne(Dumper d)
    {
        super.dumpOne(d);
        // Dumped under the same key as in JSON.
        d.write("policys", policys_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "root";
    }
}
