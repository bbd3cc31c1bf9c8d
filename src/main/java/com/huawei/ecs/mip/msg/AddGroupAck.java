/*
 * Acknowledges an AddGroup request. It adds no fields and passes every encode, decode and dump
 * straight to RootErrorMsg. It reports the same CC_AddGroup command code as the request and uses a
 * root element named root.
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

public class AddGroupAck extends RootErrorMsg {
  @Override
  public void encodeOne(XmlOutputStream xmlout)
  {
    super.encodeOne(xmlout);
  }
  @Override
  public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
  {
    super.decodeOne(xmlin);
  }
  @Override
  public void encodeOne(JsonOutStream out)
  {
    super.encodeOne(out);
  }
  @Override
  public void decodeOne(JsonInStream in)throws JsonCodecException
  {
    super.decodeOne(in);
  }
  @Override
  public void dumpOne(Dumper dumper)
  {
    super.dumpOne(dumper);
  }
  private static final long serialVersionUID=1987122681645711L;
  /**
   * Shared with AddGroup, so the command code alone does not tell the request from this ack.
   */
  public static final  CmdCode CMD_CODE=CmdCode.CC_AddGroup;
  @Override
  public CmdCode getCmdCode(){return CMD_CODE;}
  @Override
  public String getRootName()
  {
    return "root";
  }
}
