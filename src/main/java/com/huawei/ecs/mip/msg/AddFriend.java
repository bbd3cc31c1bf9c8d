/*
 * Models a roster request shaped as an iq element: a type preset to set, a from address, and a
 * nested query that wraps one item describing the contact to add. The three levels nest: AddFriend
 * holds a Query, and Query holds an Item. At each level, encode and decode pass the nested class
 * to the stream so the child is handled by its own overrides. XML places scalar fields as
 * attributes and children as elements, while JSON writes everything as named keys. dumpOne writes
 * the same fields to a Dumper.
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

public class AddFriend extends ArgMsg {
  /**
   * The query payload: an xmlns attribute, preset to the XMPP roster namespace, and a single item
   * child.
   */
  public static class Query extends BaseObj {
    /**
     * One contact entry. jid, nickname, subscription and idx travel as XML attributes of the item
     * element, and group is written as a child element.
     */
    public static class Item extends BaseObj {
      public String getJid(){
        return jid_;
      }
      public void setJid(String value) {
        jid_ = value;
      }
      public String getNickname(){
        return nickname_;
      }
      public void setNickname(String value) {
        nickname_ = value;
      }
      public String getSubscription(){
        return subscription_;
      }
      public void setSubscription(String value) {
        subscription_ = value;
      }
      public int getIdx(){
        return idx_;
      }
      public void setIdx(int value) {
        idx_ = value;
      }
      public String getGroup(){
        return group_;
      }
      public void setGroup(String value) {
        group_ = value;
      }
      @Override
      public void encodeOne(XmlOutputStream xmlout)
      {
        xmlout.attr(ID_JID,NAME_JID,jid_,VARNAME_JID);
        xmlout.attr(ID_NICKNAME,NAME_NICKNAME,nickname_,VARNAME_NICKNAME);
        xmlout.attr(ID_SUBSCRIPTION,NAME_SUBSCRIPTION,subscription_,VARNAME_SUBSCRIPTION);
        xmlout.attr(ID_IDX,NAME_IDX,idx_,VARNAME_IDX);
        // group goes through field rather than attr, so it becomes a nested group element instead
        // of an attribute of item.
        xmlout.field(ID_GROUP,NAME_GROUP,group_,VARNAME_GROUP);
      }
      @Override
      public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
      {
        jid_=xmlin.attr(ID_JID,NAME_JID,jid_,VARNAME_JID);
        nickname_=xmlin.attr(ID_NICKNAME,NAME_NICKNAME,nickname_,VARNAME_NICKNAME);
        subscription_=xmlin.attr(ID_SUBSCRIPTION,NAME_SUBSCRIPTION,subscription_,VARNAME_SUBSCRIPTION);
        idx_=xmlin.attr(ID_IDX,NAME_IDX,idx_,VARNAME_IDX);
        group_=xmlin.field(ID_GROUP,NAME_GROUP,group_,VARNAME_GROUP);
      }
      @Override
      public void encodeOne(JsonOutStream out)
      {
        out.write("jid",jid_);
        out.write("nickname",nickname_);
        out.write("subscription",subscription_);
        // idx is boxed for the JSON writer; decodeOne unboxes it again with intValue.
        out.write("idx",Integer.valueOf(idx_));
        out.write("group",group_);
      }
      @Override
      public void decodeOne(JsonInStream in)throws JsonCodecException
      {
        jid_=in.read("jid",jid_);
        nickname_=in.read("nickname",nickname_);
        subscription_=in.read("subscription",subscription_);
        idx_=in.read("idx",Integer.valueOf(idx_)).intValue();
        group_=in.read("group",group_);
      }
      @Override
      public void dumpOne(Dumper dumper)
      {
        dumper.write("jid",jid_);
        dumper.write("nickname",nickname_);
        dumper.write("subscription",subscription_);
        dumper.write("idx",idx_);
        dumper.write("group",group_);
      }
      private static final int ID_JID = 1;
      private static final String NAME_JID = "jid";
      private static final String VARNAME_JID = null;
      private static final int ID_NICKNAME = 2;
      private static final String NAME_NICKNAME = "nickname";
      private static final String VARNAME_NICKNAME = null;
      private static final int ID_SUBSCRIPTION = 3;
      private static final String NAME_SUBSCRIPTION = "subscription";
      private static final String VARNAME_SUBSCRIPTION = null;
      private static final int ID_IDX = 4;
      private static final String NAME_IDX = "idx";
      private static final String VARNAME_IDX = null;
      private static final int ID_GROUP = 5;
      private static final String NAME_GROUP = "group";
      private static final String VARNAME_GROUP = null;
      private static final long serialVersionUID=2261958627312986344L;
      private String jid_;
      private String nickname_;
      /**
       * A new item asks for the add subscription unless the caller sets another value.
       */
      private String subscription_="add";
      /**
       * Starts at -1, so an item whose index was never set sends -1 rather than 0.
       */
      private int idx_=-1;
      private String group_;
      @Override
      public String getRootName()
      {
        return "item";
      }
    }
    public String getXmlns(){
      return xmlns_;
    }
    public void setXmlns(String value) {
      xmlns_ = value;
    }
    public Item getItem(){
      return item_;
    }
    public void setItem(Item value) {
      item_ = value;
    }
    @Override
    public void encodeOne(XmlOutputStream xmlout)
    {
      xmlout.attr(ID_XMLNS,NAME_XMLNS,xmlns_,VARNAME_XMLNS);
      // Item.class lets the stream hand the nested item to Item's own encodeOne.
      xmlout.field(ID_ITEM,NAME_ITEM,item_,VARNAME_ITEM,Item.class);
    }
    @Override
    public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
    {
      xmlns_=xmlin.attr(ID_XMLNS,NAME_XMLNS,xmlns_,VARNAME_XMLNS);
      item_=xmlin.field(ID_ITEM,NAME_ITEM,item_,VARNAME_ITEM,Item.class);
    }
    @Override
    public void encodeOne(JsonOutStream out)
    {
      out.write("xmlns",xmlns_);
      out.write("item",item_,Item.class);
    }
    @Override
    public void decodeOne(JsonInStream in)throws JsonCodecException
    {
      xmlns_=in.read("xmlns",xmlns_);
      // Item.class tells the reader which type to build for the nested object.
      item_=in.read("item",item_,Item.class);
    }
    @Override
    public void dumpOne(Dumper dumper)
    {
      dumper.write("xmlns",xmlns_);
      dumper.write("item",item_);
    }
    private static final int ID_XMLNS = 1;
    private static final String NAME_XMLNS = "xmlns";
    private static final String VARNAME_XMLNS = null;
    private static final int ID_ITEM = 2;
    private static final String NAME_ITEM = "item";
    private static final String VARNAME_ITEM = null;
    private static final long serialVersionUID=2692693082120644840L;
    /**
     * Starts null until setItem is called; item_ is declared before xmlns_, but the encoders still
     * write xmlns first.
     */
    private Item item_;
    /**
     * The XMPP roster namespace, written as the query's xmlns attribute.
     */
    private String xmlns_="jabber:iq:roster";
    @Override
    public String getRootName()
    {
      return "query";
    }
  }
  public String getType(){
    return type_;
  }
  public void setType(String value) {
    type_ = value;
  }
  public String getFrom(){
    return from_;
  }
  public void setFrom(String value) {
    from_ = value;
  }
  public Query getQuery(){
    return query_;
  }
  public void setQuery(Query value) {
    query_ = value;
  }
  @Override
  public void encodeOne(XmlOutputStream xmlout)
  {
    // type and from are attributes of iq, and query is its only child element.
    xmlout.attr(ID_TYPE,NAME_TYPE,type_,VARNAME_TYPE);
    xmlout.attr(ID_FROM,NAME_FROM,from_,VARNAME_FROM);
    xmlout.field(ID_QUERY,NAME_QUERY,query_,VARNAME_QUERY,Query.class);
  }
  @Override
  public void decodeOne(XmlInputStream xmlin)throws XmlCodecException
  {
    type_=xmlin.attr(ID_TYPE,NAME_TYPE,type_,VARNAME_TYPE);
    from_=xmlin.attr(ID_FROM,NAME_FROM,from_,VARNAME_FROM);
    query_=xmlin.field(ID_QUERY,NAME_QUERY,query_,VARNAME_QUERY,Query.class);
  }
  @Override
  public void encodeOne(JsonOutStream out)
  {
    out.write("type",type_);
    out.write("from",from_);
    out.write("query",query_,Query.class);
  }
  @Override
  public void decodeOne(JsonInStream in)throws JsonCodecException
  {
    type_=in.read("type",type_);
    from_=in.read("from",from_);
    query_=in.read("query",query_,Query.class);
  }
  @Override
  public void dumpOne(Dumper dumper)
  {
    dumper.write("type",type_);
    dumper.write("from",from_);
    dumper.write("query",query_);
  }
  private static final int ID_TYPE = 1;
  private static final String NAME_TYPE = "type";
  private static final String VARNAME_TYPE = null;
  private static final int ID_FROM = 2;
  private static final String NAME_FROM = "from";
  private static final String VARNAME_FROM = null;
  private static final int ID_QUERY = 3;
  private static final String NAME_QUERY = "query";
  private static final String VARNAME_QUERY = null;
  private static final long serialVersionUID=2694388729112861329L;
  public static final  CmdCode CMD_CODE=CmdCode.CC_AddFriend;
  /**
   * Defaults to set, the XMPP iq type for a request that changes state. from_ and query_ start
   * null.
   */
  private String type_="set";
  private String from_;
  private Query query_;
  @Override
  public CmdCode getCmdCode(){return CMD_CODE;}
  @Override
  public String getRootName()
  {
    // The root is iq, while AddConferenceMember, AddGroup and AddMember use root.
    return "iq";
  }
}
