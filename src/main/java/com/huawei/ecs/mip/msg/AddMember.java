/*
 * Builds the request that adds one member: an action type preset to AddMember, the requesting
 * user, an integer type and a single account string. Its layout matches AddGroup but carries one
 * account instead of a list. The XML, JSON and dump methods visit the fields in the same order.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class AddMember extends ArgMsg {
  public String getActionType(){
    return actionType_;
  }
  public void setActionType(String value) {
    actionType_ = value;
  }
  public String getUser(){
    return user_;
  }
  public void setUser(String value) {
    user_ = value;
  }
  public int getType(){
    return type_;
  }
  public void setType(int value) {
    type_ = value;
  }
  public String getAccount(){
    return account_;
  }
  public void setAccount(String value) {
    account_ = value;
  }
  @Override
  public void encodeOne(XmlOutputStream xmlout)
  {
    xmlout.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
    xmlout.field(ID_USER,NAME_USER,user_,VARNAME_USER);
    // type is an int passed straight to the XML writer; the JSON side boxes it with
    // Integer.valueOf.
    xmlout.field(ID_TYPE,NAME_TYPE,type_,VARNAME_TYPE);
    xmlout.field(ID_ACCOUNT,NAME_ACCOUNT,account_,VARNAME_ACCOUNT);
  }
  @Override
  public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
  {
    actionType_=xmlin.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
    user_=xmlin.field(ID_USER,NAME_USER,user_,VARNAME_USER);
    type_=xmlin.field(ID_TYPE,NAME_TYPE,type_,VARNAME_TYPE);
    account_=xmlin.field(ID_ACCOUNT,NAME_ACCOUNT,account_,VARNAME_ACCOUNT);
  }
  @Override
  public void encodeOne(JsonOutStream out)
  {
    out.write("actionType",actionType_);
    out.write("user",user_);
    out.write("type",Integer.valueOf(type_));
    out.write("account",account_);
  }
  @Override
  public void decodeOne(JsonInStream in)throws JsonCodecException
  {
    actionType_=in.read("actionType",actionType_);
    user_=in.read("user",user_);
    // intValue turns the boxed value from the reader back into the int field.
    type_=in.read("type",Integer.valueOf(type_)).intValue();
    account_=in.read("account",account_);
  }
  @Override
  public void dumpOne(Dumper dumper)
  {
    dumper.write("actionType",actionType_);
    dumper.write("user",user_);
    dumper.write("type",type_);
    dumper.write("account",account_);
  }
  private static final int ID_ACTIONTYPE = 1;
  /**
   * XML spells the element ActionType, while the JSON key is actionType.
   */
  private static final String NAME_ACTIONTYPE = "ActionType";
  private static final String VARNAME_ACTIONTYPE = null;
  private static final int ID_USER = 2;
  private static final String NAME_USER = "user";
  private static final String VARNAME_USER = null;
  private static final int ID_TYPE = 3;
  private static final String NAME_TYPE = "type";
  private static final String VARNAME_TYPE = null;
  private static final int ID_ACCOUNT = 4;
  private static final String NAME_ACCOUNT = "account";
  private static final String VARNAME_ACCOUNT = null;
  private static final long serialVersionUID=3703195075926465946L;
  public static final  CmdCode CMD_CODE=CmdCode.CC_AddMember;
  /**
   * Preset so the message names the AddMember action; type_ starts at 0, and user_ and account_
   * start null.
   */
  private String actionType_="AddMember";
  private String user_;
  private int type_;
  private String account_;
  @Override
  public CmdCode getCmdCode(){return CMD_CODE;}
  @Override
  public String getRootName()
  {
    return "root";
  }
}
