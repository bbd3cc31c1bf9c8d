/*
 * Builds the request that adds a group: an action type preset to AddGroup, the requesting user, an
 * integer type and a list of account strings. The XML and JSON encode and decode methods visit the
 * four fields in the same order, and dumpOne writes them to a Dumper. getCmdCode ties the message
 * to CC_AddGroup.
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

import java.util.Collection;

public class AddGroup extends ArgMsg {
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
  public Collection<String> getList(){
    return list_;
  }
  public void setList(Collection<String> value) {
    list_ = value;
  }
  @Override
  public void encodeOne(XmlOutputStream xmlout)
  {
    xmlout.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
    xmlout.field(ID_USER,NAME_USER,user_,VARNAME_USER);
    xmlout.field(ID_TYPE,NAME_TYPE,type_,VARNAME_TYPE);
    // String.class with the item name account writes each string as its own account element inside
    // list.
    xmlout.field(ID_LIST,NAME_LIST,list_,VARNAME_LIST,ELEMENTNAME_LIST,String.class);
  }
  @Override
  public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
  {
    actionType_=xmlin.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
    user_=xmlin.field(ID_USER,NAME_USER,user_,VARNAME_USER);
    type_=xmlin.field(ID_TYPE,NAME_TYPE,type_,VARNAME_TYPE);
    list_=xmlin.field(ID_LIST,NAME_LIST,list_,VARNAME_LIST,ELEMENTNAME_LIST,String.class);
  }
  @Override
  public void encodeOne(JsonOutStream out)
  {
    out.write("actionType",actionType_);
    out.write("user",user_);
    // type is boxed for the JSON writer and unboxed with intValue on the read side.
    out.write("type",Integer.valueOf(type_));
    out.write("list",list_,String.class);
  }
  @Override
  public void decodeOne(JsonInStream in)throws JsonCodecException
  {
    actionType_=in.read("actionType",actionType_);
    user_=in.read("user",user_);
    type_=in.read("type",Integer.valueOf(type_)).intValue();
    list_=in.read("list",list_,String.class);
  }
  @Override
  public void dumpOne(Dumper dumper)
  {
    dumper.write("actionType",actionType_);
    dumper.write("user",user_);
    dumper.write("type",type_);
    dumper.write("list",list_);
  }
  private static final int ID_ACTIONTYPE = 1;
  /**
   * XML spells the element ActionType with a capital A, while the JSON key is actionType.
   */
  private static final String NAME_ACTIONTYPE = "ActionType";
  private static final String VARNAME_ACTIONTYPE = null;
  private static final int ID_USER = 2;
  private static final String NAME_USER = "user";
  private static final String VARNAME_USER = null;
  private static final int ID_TYPE = 3;
  private static final String NAME_TYPE = "type";
  private static final String VARNAME_TYPE = null;
  private static final int ID_LIST = 4;
  private static final String NAME_LIST = "list";
  private static final String VARNAME_LIST = null;
  private static final String ELEMENTNAME_LIST = "account";
  private static final long serialVersionUID=4712001366469413519L;
  public static final  CmdCode CMD_CODE=CmdCode.CC_AddGroup;
  /**
   * Preset so a new message names the AddGroup action; type_ starts at 0, and user_ and list_
   * start null.
   */
  private String actionType_="AddGroup";
  private String user_;
  private int type_;
  private Collection<String> list_;
  @Override
  public CmdCode getCmdCode(){return CMD_CODE;}
  @Override
  public String getRootName()
  {
    return "root";
  }
}
