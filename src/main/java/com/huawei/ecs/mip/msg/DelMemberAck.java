/*
 * Answers DelMember under the same command code, CC_DelMember, and adds no fields of its own. Each
 * codec and dump method only forwards to RootErrorMsg, so the wire content is whatever that base
 * class writes and reads. Only getCmdCode and getRootName supply values of their own.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * DelMemberAck - 删除/退出会议应答<br>
 */
public class DelMemberAck extends RootErrorMsg {
	private static final long serialVersionUID = 3901259833538682266L;
	public final static CmdCode CMD_CODE = CmdCode.CC_DelMember;

	/**
	 * All five overrides do nothing beyond calling super. Any field added to this class would need
	 * its own lines in each of them.
	 */
	@Override
	public void encodeOne(XmlOutputStream stream) {
		super.encodeOne(stream);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		super.decodeOne(stream);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		super.encodeOne(stream);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		super.decodeOne(stream);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		super.dumpOne(dumper);
	}

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		return "root";
	}
}
