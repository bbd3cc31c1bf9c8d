/*
 * Builds the request that adds members to a conference: a root element with an action type preset
 * to AddConfUser, the requesting user, the conference ID and a collection of Num entries, one per
 * member. The same fields travel over XML or JSON through paired encodeOne and decodeOne
 * overrides, and dumpOne writes them to a Dumper. Each pair visits the fields in the same order.
 * The outer list hands each element to Num's own overrides. getCmdCode ties every instance to one
 * command code.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public class AddConferenceMember extends ArgMsg {
  /**
   * One member entry. In XML, displayName, espaceAccount and role go out through attr calls as
   * attributes of a num element, and value goes through content as that element's text. In JSON
   * all four are plain keys.
   */
  public static class Num extends BaseObj {
    public String getDisplayName(){
      return displayName_;
    }
    public void setDisplayName(String value) {
      displayName_ = value;
    }
    public String getEspaceAccount(){
      return espaceAccount_;
    }
    public void setEspaceAccount(String value) {
      espaceAccount_ = value;
    }
    public int getRole(){
      return role_;
    }
    public void setRole(int value) {
      role_ = value;
    }
    public String getValue(){
      return value_;
    }
    public void setValue(String value) {
      value_ = value;
    }
    @Override
    public void encodeOne(XmlOutputStream xmlout)
    {
      xmlout.attr(ID_DISPLAYNAME,NAME_DISPLAYNAME,displayName_,VARNAME_DISPLAYNAME);
      xmlout.attr(ID_ESPACEACCOUNT,NAME_ESPACEACCOUNT,espaceAccount_,VARNAME_ESPACEACCOUNT);
      xmlout.attr(ID_ROLE,NAME_ROLE,role_,VARNAME_ROLE);
      // Unlike the attr calls, content takes the variable name second and the element name last.
      // For value the element-name constant is null and the variable name is "value".
      xmlout.content(ID_VALUE,VARNAME_VALUE,value_,NAME_VALUE);
    }
    @Override
    public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
    {
      // Each read passes the field's current value along with its name and ids, and the field
      // takes whatever the stream returns.
      displayName_=xmlin.attr(ID_DISPLAYNAME,NAME_DISPLAYNAME,displayName_,VARNAME_DISPLAYNAME);
      espaceAccount_=xmlin.attr(ID_ESPACEACCOUNT,NAME_ESPACEACCOUNT,espaceAccount_,VARNAME_ESPACEACCOUNT);
      role_=xmlin.attr(ID_ROLE,NAME_ROLE,role_,VARNAME_ROLE);
      value_=xmlin.content(ID_VALUE,VARNAME_VALUE,value_,NAME_VALUE);
    }
    @Override
    public void encodeOne(JsonOutStream out)
    {
      out.write("displayName",displayName_);
      out.write("espaceAccount",espaceAccount_);
      // role is an int, so it is boxed for the JSON writer and unboxed with intValue when read
      // back.
      out.write("role",Integer.valueOf(role_));
      out.write("value",value_);
    }
    @Override
    public void decodeOne(JsonInStream in)throws JsonCodecException
    {
      displayName_=in.read("displayName",displayName_);
      espaceAccount_=in.read("espaceAccount",espaceAccount_);
      role_=in.read("role",Integer.valueOf(role_)).intValue();
      value_=in.read("value",value_);
    }
    @Override
    public void dumpOne(Dumper dumper)
    {
      dumper.write("displayName",displayName_);
      dumper.write("espaceAccount",espaceAccount_);
      dumper.write("role",role_);
      dumper.write("value",value_);
    }
    /**
     * These ids number the fields for the codec calls: value is 0 and the three attributes take 2
     * to 4.
     */
    private static final int ID_VALUE = 0;
    private static final String NAME_VALUE = null;
    private static final String VARNAME_VALUE = "value";
    private static final int ID_DISPLAYNAME = 2;
    private static final String NAME_DISPLAYNAME = "displayName";
    private static final String VARNAME_DISPLAYNAME = null;
    private static final int ID_ESPACEACCOUNT = 3;
    private static final String NAME_ESPACEACCOUNT = "espaceAccount";
    private static final String VARNAME_ESPACEACCOUNT = null;
    private static final int ID_ROLE = 4;
    private static final String NAME_ROLE = "role";
    private static final String VARNAME_ROLE = null;
    private static final long serialVersionUID=5864944669142714778L;
    private String displayName_;
    private String espaceAccount_;
    /**
     * Starts at 0, so a member whose role was never set sends 0.
     */
    private int role_;
    private String value_;
    @Override
    public String getRootName()
    {
      // Matches ELEMENTNAME_LIST in the outer class, the name each list item is written under.
      return "num";
    }
  }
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
  public String getConfID(){
    return confID_;
  }
  public void setConfID(String value) {
    confID_ = value;
  }
  /**
   * Returns the stored collection itself, so changes a caller makes to it show up in the next
   * encode.
   */
  public Collection<Num> getList(){
    return list_;
  }
  public void setList(Collection<Num> value) {
    list_ = value;
  }
  @Override
  public void encodeOne(XmlOutputStream xmlout)
  {
    xmlout.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
    xmlout.field(ID_USER,NAME_USER,user_,VARNAME_USER);
    xmlout.field(ID_CONFID,NAME_CONFID,confID_,VARNAME_CONFID);
    // Num.class and the item name num make the list a list element whose children are num entries,
    // each encoded by Num's own overrides.
    xmlout.field(ID_LIST,NAME_LIST,list_,VARNAME_LIST,ELEMENTNAME_LIST,Num.class);
  }
  @Override
  public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
  {
    actionType_=xmlin.field(ID_ACTIONTYPE,NAME_ACTIONTYPE,actionType_,VARNAME_ACTIONTYPE);
    user_=xmlin.field(ID_USER,NAME_USER,user_,VARNAME_USER);
    confID_=xmlin.field(ID_CONFID,NAME_CONFID,confID_,VARNAME_CONFID);
    // Num.class tells the reader which type to build for each list item.
    list_=xmlin.field(ID_LIST,NAME_LIST,list_,VARNAME_LIST,ELEMENTNAME_LIST,Num.class);
  }
  @Override
  public void encodeOne(JsonOutStream out)
  {
    out.write("actionType",actionType_);
    out.write("user",user_);
    out.write("confID",confID_);
    out.write("list",list_,Num.class);
  }
  @Override
  public void decodeOne(JsonInStream in)throws JsonCodecException
  {
    actionType_=in.read("actionType",actionType_);
    user_=in.read("user",user_);
    confID_=in.read("confID",confID_);
    list_=in.read("list",list_,Num.class);
  }
  @Override
  public void dumpOne(Dumper dumper)
  {
    dumper.write("actionType",actionType_);
    dumper.write("user",user_);
    dumper.write("confID",confID_);
    dumper.write("list",list_);
  }
  private static final int ID_ACTIONTYPE = 1;
  /**
   * The XML element is spelled ActionType with a capital A, while the JSON key in encodeOne and
   * decodeOne is actionType. Changing either spelling changes only what that one format sends.
   */
  private static final String NAME_ACTIONTYPE = "ActionType";
  private static final String VARNAME_ACTIONTYPE = null;
  private static final int ID_USER = 2;
  private static final String NAME_USER = "user";
  private static final String VARNAME_USER = null;
  private static final int ID_CONFID = 3;
  private static final String NAME_CONFID = "confID";
  private static final String VARNAME_CONFID = null;
  private static final int ID_LIST = 4;
  private static final String NAME_LIST = "list";
  private static final String VARNAME_LIST = null;
  private static final String ELEMENTNAME_LIST = "num";
  private static final long serialVersionUID=5864944695554931959L;
  public static final  CmdCode CMD_CODE=CmdCode.CC_AddConferenceMember;
  /**
   * Preset so a new message already names the AddConfUser action; user_, confID_ and list_ start
   * null.
   */
  private String actionType_="AddConfUser";
  private String user_;
  private String confID_;
  private Collection<Num> list_;
  @Override
  public CmdCode getCmdCode(){return CMD_CODE;}
  @Override
  public String getRootName()
  {
    return "root";
  }
}
