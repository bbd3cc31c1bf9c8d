/*
 * Represents one XML element and converts it both ways: a small recursive-descent Parser turns
 * text into a Node tree, and encode_i writes the tree back as text. Attribute and child lists are
 * created lazily, and the text content lives in a Content object. read and write hand the element
 * to XmlInputStream or XmlOutputStream for typed decoding and encoding, while collect flattens it
 * into dotted names and values. The static dumping count from NodeBase makes encoding include
 * blank elements while toFormatted runs.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An XML element: name, attributes, child elements and text content.
 * Encoding styles (bits): 1 adds the XML declaration, 2 formats with one line per element, 4 and
 * 8 also write empty attributes and elements.
 */
public class Node extends NodeBase implements Dumpable
{
	private String name_;
	private List<Attr> attrs_;
	private List<Node> children_;
	private final Content content_ = new Content();
	/**
	 * Set by the parser when any CDATA section was seen in the element, so a parsed CDATA value is
	 * written back as CDATA.
	 */
	private boolean cdata_;

	public Node()
	{
	}

	public Node(String name)
	{
		name_ = name;
	}

	// ---- name, attributes, children, content

	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}

	public boolean nameIsEmpty()
	{
		return name_ == null || name_.length() == 0;
	}

	public List<Attr> attrs()
	{
		// Creates the list on first access; attrIsEmpty also treats an empty list as having no
		// attributes.
		if (attrs_ == null) attrs_ = new ArrayList<Attr>();
		return attrs_;
	}

	public boolean attrIsEmpty()
	{
		return attrs_ == null || attrs_.isEmpty();
	}

	public Attr getAttr(String name)
	{
		if (attrs_ != null)
		{
			for (Attr a : attrs_)
			{
				// With duplicate names the first one wins; a null name throws once there are
				// attributes.
				if (name.equals(a.getName())) return a;
			}
		}
		return null;
	}

	public void addAttr(Attr attr)
	{
		attrs().add(attr);
	}

	/**
	 * Sets the attribute, replacing an attribute of that name.
	 */
	public void setAttr(String name, String value)
	{
		Attr a = getAttr(name);
		// Only setAttr avoids duplicates; addAttr appends even when the name already exists.
		if (a == null) addAttr(new Attr(name, value));
		else a.setValue(value);
	}

	public List<Node> children()
	{
		if (children_ == null) children_ = new ArrayList<Node>();
		return children_;
	}

	public boolean nodeIsEmpty()
	{
		return children_ == null || children_.isEmpty();
	}

	public void addChild(Node child)
	{
		children().add(child);
	}

	/**
	 * First child element of that name, or null.
	 */
	Node getChild(String name)
	{
		if (children_ != null)
		{
			for (Node n : children_)
			{
				// Compares the raw name_, so an unnamed child matches no name.
				if (name.equals(n.name_)) return n;
			}
		}
		return null;
	}

	/**
	 * All child elements of that name.
	 */
	List<Node> getChildren(String name)
	{
		List<Node> res = new ArrayList<Node>();
		if (children_ != null)
		{
			for (Node n : children_)
			{
				if (name.equals(n.name_)) res.add(n);
			}
		}
		return res;
	}

	@Override
	public String getValue()
	{
		return content_.getValue();
	}

	@Override
	public void setValue(String value)
	{
		content_.setValue(value);
	}

	@Override
	public void clearValue()
	{
		content_.clearValue();
	}

	public boolean contentIsEmpty()
	{
		return content_.isEmpty();
	}

	/**
	 * Writes the text content as a CDATA section.
	 */
	public void setCdata(boolean cdata)
	{
		cdata_ = cdata;
	}

	// ---- codec

	/**
	 * Decodes an object of the class from this element.
	 */
	@Override
	public XmlCodecInterface read(XmlCodecInterface parent, Class<? extends XmlCodecInterface> cls) throws XmlCodecException
	{
		// cls needs a public no-argument constructor. Util.createInstance returns null otherwise,
		// and that becomes an XmlCodecException here.
		XmlCodecInterface obj = Util.createInstance(cls);
		if (obj == null) throw new XmlCodecException("cannot create " + cls.getName());
		obj.decode(new XmlInputStream(this));
		return obj;
	}

	/**
	 * Encodes the object into this element.
	 */
	@Override
	public void write(XmlCodecInterface parent)
	{
		// parent is the object being encoded: its encode fills this element's attributes, children
		// and content through an output stream over this node.
		parent.encode(new XmlOutputStream(this));
	}

	/**
	 * Names of the attributes and simple child elements that have values, in order; those of
	 * nested elements are prefixed with the element name, e.g. "body.time".
	 */
	public void collectNames(List<String> names)
	{
		collect(names, null, "");
	}

	/**
	 * Values of the names that collectNames gives.
	 */
	public void collectValues(Map<String, String> values)
	{
		collect(null, values, "");
	}

	/**
	 * Walks the attributes first, then the children, in order. It gathers names, values or both,
	 * depending on which argument is non-null. Example: <m id="1"><body><time>5</time></body></m>
	 * gives the names id and body.time.
	 */
	private void collect(List<String> names, Map<String, String> values, String prefix)
	{
		if (attrs_ != null)
		{
			for (Attr a : attrs_)
			{
				if (a.getValue() != null) put(names, values, prefix + a.getName(), a.getValue());
			}
		}
		if (children_ != null)
		{
			for (Node n : children_)
			{
				// Blank children add nothing: they have no attributes, no children and no value,
				// not even an empty string.
				if (n.isBlank())
					continue;
				// A leaf child that got past the blank check has a non-null value, possibly "",
				// and is recorded under its own name.
				if (n.attrIsEmpty() && n.nodeIsEmpty())
					put(names, values, prefix + n.name_, n.getValue());
				else
				{
					// A child with attributes or children also records its own text under its
					// name, then records its members under its name plus a dot.
					if (!n.contentIsEmpty()) put(names, values, prefix + n.name_, n.getValue());
					n.collect(names, values, prefix + n.name_ + ".");
				}
			}
		}
	}

	private static void put(List<String> names, Map<String, String> values, String name, String value)
	{
		// contains keeps each name once even when sibling elements repeat it. For example, two
		// item children give one name "item", and the map holds the last item's value.
		if (names != null && !names.contains(name)) names.add(name);
		if (values != null && value != null) values.put(name, value);
	}

	public String encode(int style, int indent, int level)
	{
		StringBuilder sb = new StringBuilder(256);
		// Bit 1 adds the declaration with no line break after it; with bit 2 set, the root then
		// starts on a new line because sb is not empty.
		if ((style & 1) != 0) sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		encode_i(sb, style, indent, level);
		return sb.toString();
	}

	/**
	 * No attributes, children or value; an empty string is a value.
	 */
	private boolean isBlank()
	{
		return attrIsEmpty() && nodeIsEmpty() && getValue() == null;
	}

	private void encode_i(StringBuilder sb, int style, int indent, int level)
	{
		// Blank children are written when bit 4 or 8 is set, or when any dump is running.
		// dumping() is a static count shared by every node in every thread.
		boolean all = (style & 12) != 0 || dumping() != 0;
		if ((style & 2) != 0)
		{
			if (sb.length() > 0) sb.append('\n');
			// Indentation is indent spaces per level, e.g. indent 4 at level 2 gives 8 spaces.
			for (int i = 0; i < indent * level; i++) sb.append(' ');
		}
		// An element without a name is written as <any>, so the fallback node from fromXml still
		// encodes as an element.
		String name = nameIsEmpty() ? "any" : name_;
		sb.append('<').append(name);
		if (attrs_ != null)
		{
			for (Attr a : attrs_)
			{
				String v = a.getValue();
				// Escapes into a throwaway Attr, so the stored attribute keeps its unescaped
				// value.
				new Attr(a.getName(), v == null ? null : XML.escape(v)).encode_i(sb, style, "");
			}
		}
		// With neither children nor content the element closes itself after its attributes, e.g.
		// <a x="1"/>.
		if (nodeIsEmpty() && contentIsEmpty())
		{
			sb.append("/>");
			return;
		}
		sb.append('>');
		if (!contentIsEmpty())
		{
			String v = getValue();
			// CDATA is used only when the text holds no "]]>", which would end the section early;
			// otherwise the text is escaped as usual.
			if (cdata_ && v.indexOf("]]>") < 0) sb.append("<![CDATA[").append(v).append("]]>");
			else sb.append(XML.escape(v));
		}
		if (!nodeIsEmpty())
		{
			for (Node n : children_)
			{
				// Children go one level deeper, so formatted output indents them one more step.
				if (all || !n.isBlank()) n.encode_i(sb, style, indent, level + 1);
			}
			// The closing tag gets its own line only when there are children; elements with only
			// text stay on one line.
			if ((style & 2) != 0)
			{
				sb.append('\n');
				for (int i = 0; i < indent * level; i++) sb.append(' ');
			}
		}
		sb.append("</").append(name).append('>');
	}

	/**
	 * Formatted text for logs, empty values included.
	 */
	public String toFormatted()
	{
		// The shared count is raised before encoding and lowered in finally, so it stays balanced
		// even when encoding throws. While it is raised, other threads encoding at the same time
		// also include blank elements.
		dumping(1);
		try
		{
			// Style 2 with a four-space indent from level 0, without the XML declaration.
			return encode(2, 4, 0);
		}
		finally
		{
			dumping(-1);
		}
	}

	@Override
	public String toString()
	{
		// Style 0 gives compact text with no declaration and, unless a dump is running, no blank
		// children.
		return encode(0, 0, 0);
	}

	@Override
	public void dump(Dumper d)
	{
		// enter uses a String argument as given, so the block opens with the full class name.
		d.enter(getClass().getName());
		d.write("name", name_);
		d.write("attrs", attrs_);
		d.write("value", getValue());
		d.write("children", children_);
		d.leave();
	}

	// ---- parsing

	/**
	 * Parses the text; text that is not XML gives an unnamed element holding it as content.
	 */
	public static Node fromXml(String xml)
	{
		try
		{
			return parse(xml);
		}
		catch (XmlCodecException | NumberFormatException e)
		{
			// Any parse error makes the whole input the content of an unnamed element, and null
			// input gives one with no value. A bad numeric character reference reaches here as
			// NumberFormatException from unescape.
			Node n = new Node();
			n.setValue(xml);
			return n;
		}
	}

	public static boolean isIdentifyStartChar(char c)
	{
		// Character.isLetter also accepts non-ASCII letters.
		return Character.isLetter(c) || c == '_';
	}

	public static boolean isIdentifyChar(char c)
	{
		// The parser also allows ':' in names, so a prefixed name such as soap:Body is read as one
		// name.
		return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
	}

	static Node parse(String xml) throws XmlCodecException
	{
		if (xml == null) throw new XmlCodecException("null xml");
		Parser p = new Parser(xml);
		p.skipMisc();
		Node root = p.element();
		p.skipMisc();
		// Anything after the root other than spaces, comments and declarations is an error, e.g. a
		// second root element.
		if (p.pos_ < xml.length()) throw new XmlCodecException("text after the root element");
		return root;
	}

	private static class Parser
	{
		private final String s_;
		/**
		 * Index of the next unread character; each method moves it past what it consumed.
		 */
		int pos_;

		Parser(String s)
		{
			s_ = s;
		}

		void skipSpaces()
		{
			while (pos_ < s_.length() && Character.isWhitespace(s_.charAt(pos_))) pos_++;
		}

		/** Skips spaces, declarations and comments. */
		void skipMisc() throws XmlCodecException
		{
			while (true)
			{
				skipSpaces();
				// The loop skips any mix of declarations, comments and DOCTYPE, in any order,
				// before and after the root.
				if (s_.startsWith("<?", pos_)) skipTo("?>");
				else if (s_.startsWith("<!--", pos_)) skipTo("-->");
				else if (s_.startsWith("<!DOCTYPE", pos_)) skipTo(">");
				else return;
			}
		}

		void skipTo(String end) throws XmlCodecException
		{
			int i = s_.indexOf(end, pos_);
			if (i < 0) throw new XmlCodecException("missing " + end);
			// Moves past the terminator. A missing terminator throws instead of running to the end
			// of the input.
			pos_ = i + end.length();
		}

		String name() throws XmlCodecException
		{
			int start = pos_;
			while (pos_ < s_.length() && (isIdentifyChar(s_.charAt(pos_)) || s_.charAt(pos_) == ':')) pos_++;
			// Any run of name characters is accepted, including the first character; an empty run
			// throws with the position.
			if (start == pos_) throw new XmlCodecException("name expected at " + pos_);
			return s_.substring(start, pos_);
		}

		void expect(char c) throws XmlCodecException
		{
			if (pos_ >= s_.length() || s_.charAt(pos_) != c) throw new XmlCodecException("'" + c + "' expected at " + pos_);
			pos_++;
		}

		Node element() throws XmlCodecException
		{
			expect('<');
			// name() stops at the first character that is not a name character, so the tag name
			// ends at a space, '>' or '/'.
			Node node = new Node(name());
			while (true)
			{
				skipSpaces();
				// A self-closing tag has no content, so its value stays null.
				if (s_.startsWith("/>", pos_))
				{
					pos_ += 2;
					return node;
				}
				if (s_.startsWith(">", pos_))
				{
					pos_++;
					break;
				}
				String an = name();
				skipSpaces();
				expect('=');
				skipSpaces();
				// 0 stands for the end of input, so the quote check fails with a position instead
				// of reading past the end.
				char q = pos_ < s_.length() ? s_.charAt(pos_) : 0;
				if (q != '"' && q != '\'') throw new XmlCodecException("quote expected at " + pos_);
				// The value runs to the next quote of the same kind, so the other kind may appear
				// inside, e.g. a='say "hi"'.
				int end = s_.indexOf(q, pos_ + 1);
				if (end < 0) throw new XmlCodecException("unterminated attribute");
				// Entities in attribute values are resolved here, and encode_i escapes them again
				// on output.
				node.addAttr(new Attr(an, unescape(s_.substring(pos_ + 1, end))));
				pos_ = end + 1;
			}
			StringBuilder text = new StringBuilder();
			while (true)
			{
				// Running out of input before the end tag is an error.
				if (pos_ >= s_.length()) throw new XmlCodecException("missing </" + node.name_ + ">");
				if (s_.startsWith("</", pos_))
				{
					pos_ += 2;
					String en = name();
					// The end tag must match the start tag exactly, prefix included.
					if (!en.equals(node.name_)) throw new XmlCodecException("</" + node.name_ + "> expected, </" + en + "> found");
					skipSpaces();
					expect('>');
					break;
				}
				if (s_.startsWith("<![CDATA[", pos_))
				{
					int end = s_.indexOf("]]>", pos_);
					if (end < 0) throw new XmlCodecException("unterminated CDATA");
					// CDATA text is kept raw, without unescaping, and joined with any text around
					// it.
					text.append(s_, pos_ + 9, end);
					node.cdata_ = true;
					pos_ = end + 3;
				}
				else if (s_.startsWith("<!--", pos_))
				{
					skipTo("-->");
				}
				else if (s_.charAt(pos_) == '<')
				{
					// Recurses for a child element. The text on either side of the child is joined
					// into this element's single value.
					node.addChild(element());
				}
				else
				{
					// Plain text runs to the next '<' or to the end of input. If it reaches the
					// end, the next loop pass fails with the missing end tag.
					int end = s_.indexOf('<', pos_);
					if (end < 0) end = s_.length();
					text.append(unescape(s_.substring(pos_, end)));
					pos_ = end;
				}
			}
			String t = text.toString();
			// Whitespace-only text is dropped, so indentation between elements does not become a
			// value, but it is kept for a CDATA element. For example, <a> <b/> </a> leaves a with
			// a null value.
			if (node.cdata_ || t.trim().length() > 0) node.setValue(t);
			return node;
		}

		static String unescape(String t) throws XmlCodecException
		{
			// Text without '&' is returned as it is.
			if (t.indexOf('&') < 0) return t;
			StringBuilder sb = new StringBuilder(t.length());
			for (int i = 0; i < t.length(); i++)
			{
				char c = t.charAt(i);
				if (c != '&')
				{
					sb.append(c);
					continue;
				}
				// An entity runs from '&' to the next ';'; without a ';' the text is rejected.
				int end = t.indexOf(';', i);
				if (end < 0) throw new XmlCodecException("bad entity");
				String e = t.substring(i + 1, end);
				if (e.equals("lt")) sb.append('<');
				else if (e.equals("gt")) sb.append('>');
				else if (e.equals("amp")) sb.append('&');
				else if (e.equals("quot")) sb.append('"');
				else if (e.equals("apos")) sb.append('\'');
				else if (e.startsWith("#x")) sb.append((char) Integer.parseInt(e.substring(2), 16));
				else if (e.startsWith("#")) sb.append((char) Integer.parseInt(e.substring(1)));
				else throw new XmlCodecException("unknown entity &" + e + ";");
				// Moves i to the ';', so the loop's i++ lands on the next character. For example,
				// &#x41; and &#65; both give 'A'.
				i = end;
			}
			return sb.toString();
		}
	}
}
