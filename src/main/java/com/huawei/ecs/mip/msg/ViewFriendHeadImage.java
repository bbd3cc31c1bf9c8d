/*
 * Builds a client "get" request for friends' head images and encodes it as an "iq" root with type
 * and from attributes and a nested Query. Query holds a namespace, which defaults to
 * "jabber:iq:headpic", and a collection of Items. Each Item is written as a "jid" element whose
 * text is the friend's jid, with width, height and head id attributes. Each of the three classes
 * has its own XML, JSON and dump methods; the outer class hands the Query to the stream together
 * with Query.class, and Query hands its items over with Item.class.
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

/**
 * Client request head images of a list of friends
 */

public class ViewFriendHeadImage extends ArgMsg
{

	private static final long serialVersionUID = 6443041460545249271L;

	/**
	 * The same command code as ViewFriendHeadImageAck.CMD_CODE, so the request and its reply
	 * report one code from getCmdCode.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_ViewFriendHeadImage;

	private static final int ID_TYPE = 1;
	private static final int ID_FROM = 2;
	private static final int ID_QUERY = 3;

	private static final String NAME_TYPE = "type";
	private static final String NAME_FROM = "from";
	private static final String NAME_QUERY = "query";

	private static final String VARNAME_TYPE = null;
	private static final String VARNAME_FROM = null;
	private static final String VARNAME_QUERY = null;

	/**
	 * The nested query element: an xmlns attribute and a list of Items, each written under the
	 * element name ELEMENTNAME_ITEMS.
	 */
	public static class Query extends BaseObj
	{

		private static final long serialVersionUID = 3103903906480564882L;

		private static final int ID_XMLNS = 1;

		private static final int ID_ITEMS = 2;

		private static final String NAME_XMLNS = "xmlns";

		private static final String NAME_ITEMS = "items";

		/**
		 * Each Item is written under "jid", the same name that Item.getRootName returns.
		 */
		private static final String ELEMENTNAME_ITEMS = "jid";

		private static final String VARNAME_XMLNS = null;

		private static final String VARNAME_ITEMS = null;

		/**
		 * "jabber:iq:headpic"
		 */
		private String xmlns_ = "jabber:iq:headpic";

		private Collection<Item> items_;

		/**
		 * One requested friend: the jid is the element's text content, and width, height and head
		 * id are its attributes.
		 */
		public static class Item extends BaseObj
		{

			private static final long serialVersionUID = 3103949990558224383L;

			/**
			 * The jid goes through content with a null NAME_JID and VARNAME "jid"; width, height
			 * and headid go through attr with short XML names.
			 */
			private static final int ID_JID = 0;
			private static final int ID_WIDTH = 2;
			private static final int ID_HEIGHT = 3;
			private static final int ID_HEADID = 4;

			private static final String NAME_JID = null;
			private static final String NAME_WIDTH = "w";
			private static final String NAME_HEIGHT = "h";
			private static final String NAME_HEADID = "headid";

			private static final String VARNAME_JID = "jid";
			private static final String VARNAME_WIDTH = "width";
			private static final String VARNAME_HEIGHT = "height";
			private static final String VARNAME_HEADID = null;

			public String getWidth()
			{
				return width_;
			}

			public void setWidth(String width_)
			{
				this.width_ = width_;
			}

			public String getHeight()
			{
				return height_;
			}

			public void setHeight(String height_)
			{
				this.height_ = height_;
			}

			public String getHeadid()
			{
				return headid_;
			}

			public void setHeadid(String headid_)
			{
				this.headid_ = headid_;
			}

			public String getJid()
			{
				return jid_;
			}

			public void setJid(String jid_)
			{
				this.jid_ = jid_;
			}

			private String width_;

			private String height_;

			private String headid_;

			private String jid_;

			/**
			 * The XML attribute names are short. For example, a width_ of "48" and a height_ of
			 * "48" become attributes w="48" and h="48" on the jid element.
			 */
			@Override
			public void encodeOne(XmlOutputStream out)
			{
				out.attr(ID_WIDTH, NAME_WIDTH, width_, VARNAME_WIDTH);
				out.attr(ID_HEIGHT, NAME_HEIGHT, height_, VARNAME_HEIGHT);

				out.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);

				// content takes the variable name before the value and the null element name after
				// it, which is the reverse of the attr argument order.
				out.content(ID_JID, VARNAME_JID, jid_, NAME_JID);
			}

			@Override
			public void decodeOne(XmlInputStream in) throws XmlCodecException
			{
				width_ = in.attr(ID_WIDTH, NAME_WIDTH, width_, VARNAME_WIDTH);
				height_ = in.attr(ID_HEIGHT, NAME_HEIGHT, height_, VARNAME_HEIGHT);

				headid_ = in.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);

				jid_ = in.content(ID_JID, VARNAME_JID, jid_, NAME_JID);
			}

			/**
			 * The JSON keys come from the VARNAME constants ("width", "height", "jid") plus
			 * "headid". The same "48" width is written under the key "width" here, not "w" as in
			 * XML.
			 */
			@Override
			public void encodeOne(JsonOutStream out)
			{

				out.write(VARNAME_WIDTH, width_);
				out.write(VARNAME_HEIGHT, height_);
				out.write(NAME_HEADID, headid_);
				out.write(VARNAME_JID, jid_);
			}

			@Override
			public void decodeOne(JsonInStream in) throws JsonCodecException
			{
				width_ = in.read(VARNAME_WIDTH, width_);
				height_ = in.read(VARNAME_HEIGHT, height_);
				headid_ = in.read(NAME_HEADID, headid_);
				jid_ = in.read(VARNAME_JID, jid_);
			}

			@Override
			public void dumpOne(Dumper out)
			{
				out.write(VARNAME_WIDTH, width_);
				out.write(VARNAME_HEIGHT, height_);
				out.write(NAME_HEADID, headid_);
				out.write(VARNAME_JID, jid_);
			}

			@Override
			public String getRootName()
			{
				return "jid";

			}

		}

		public String getXmlns()
		{
			return xmlns_;
		}

		/**
		 * Setter for xmlns_
		 * @param xmlns_ the xmlns_ to set
		 */
		public void setXmlns(String xmlns_)
		{
			this.xmlns_ = xmlns_;
		}

		public Collection<Item> getItems()
		{
			return items_;
		}

		/**
		 * Setter for items_
		 * @param items_ the items_ to set
		 */
		public void setItems(Collection<Item> items_)
		{
			this.items_ = items_;
		}

		/**
		 * Writes xmlns as an attribute, then the item collection through field with the element
		 * name "jid" and Item.class.
		 */
		@Override
		public void encodeOne(XmlOutputStream out)
		{
			out.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
			out.field(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, ELEMENTNAME_ITEMS, Item.class);
		}

		@Override
		public void decodeOne(XmlInputStream in) throws XmlCodecException
		{
			xmlns_ = in.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
			// The decoder receives Item.class along with the element name, so it is told which
			// type to build for each "jid" element.
			items_ = in.field(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, ELEMENTNAME_ITEMS,
			        Item.class);
		}

		@Override
		public void encodeOne(JsonOutStream out)
		{

			// the attribute of xmlns
			out.write(NAME_XMLNS, xmlns_);

			// encode the elements.
			out.write(NAME_ITEMS, items_, Item.class);

		}

		@Override
		public void decodeOne(JsonInStream in) throws JsonCodecException
		{
			xmlns_ = in.read(NAME_XMLNS, xmlns_);
			items_ = in.read(NAME_ITEMS, items_, Item.class);

		}

		/**
		 * Unlike the encoders, the dump writes items without an element class.
		 */
		@Override
		public void dumpOne(Dumper out)
		{
			out.write(NAME_XMLNS, xmlns_);
			out.write(NAME_ITEMS, items_);

		}

		@Override
		public String getRootName()
		{
			return "query";

		}

	}

	public String getType()
	{
		return type_;
	}

	/**
	 * Setter for type_
	 * @param type_ the type_ to set
	 */
	public void setType(String type_)
	{
		this.type_ = type_;
	}

	public String getFrom()
	{
		return from_;
	}

	/**
	 * Setter for from_
	 * @param from_ the from_ to set
	 */
	public void setFrom(String from_)
	{
		this.from_ = from_;
	}

	public Query getQuery()
	{
		return query_;
	}

	/**
	 * Setter for query_
	 * @param query_ the query_ to set
	 */
	public void setQuery(Query query_)
	{
		this.query_ = query_;
	}

	/**
	 * Defaults to "get"; it keeps that value unless setType or a decode replaces it.
	 */
	private String type_ = "get";

	private String from_;

	private Query query_;

	@Override
	public void encodeOne(XmlOutputStream out)
	{
		out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		// The query is written as a child element, with Query.class given for its type.
		out.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{

		// decode attributes.
		type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);

		// decode elements.
		query_ = (Query) in.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
	}

	@Override
	public void encodeOne(JsonOutStream out)
	{
		out.write(NAME_TYPE, type_);
		out.write(NAME_FROM, from_);
		out.write(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		type_ = in.read(NAME_TYPE, type_);
		from_ = in.read(NAME_FROM, from_);
		query_ = in.read(NAME_QUERY, query_, Query.class);
	}

	@Override
	public void dumpOne(Dumper out)
	{
		out.write(NAME_TYPE, type_);
		out.write(NAME_FROM, from_);
		out.write(NAME_QUERY, query_);
	}

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		return "iq";
	}
}
