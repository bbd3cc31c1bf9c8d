/*
 * Describes one element of a message schema as a tree, with attribute, child-element and content
 * metadata nodes beneath it. Decoding gives each child a back-link to this node. encodeOne and
 * decodeOne move the tree through the XML streams using matching field numbers. The other methods
 * walk the tree recursively to render sample XML, gather enum values by type and look for
 * list-valued descendants.
 */
package com.huawei.ecs.mip.metadata;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * 元素节点元数据。
 */
public class ElementNode extends MetaInfo
{
	private static final long serialVersionUID = 6585000079594616258L;
	
	/**
	 * Children of this node; any of these may be null when absent.
	 */
	private Collection<AttribNode> attributes_;
	private Collection<ElementNode> elements_;
	private ContentNode content_;

	/**
	 * 按照XML格式是出标签在SDK中的用法。
	 */
	public String toString()
	{
		// Renders a sample tag recursively: attributes inside the start tag, then child elements,
		// then content.
		StringBuilder kid = new StringBuilder(32);
		kid.append("<").append(getName_());
		if(attributes_ != null && !attributes_.isEmpty())
		{
			for(AttribNode attr : this.attributes_)
			{
				kid.append(attr);
			}
		}
		kid.append(">");
		if(elements_ != null && !elements_.isEmpty())
		{
			for(ElementNode elem : this.elements_)
			{
				kid.append(elem);
			}
		}
		// A content node takes precedence over this element's own default value.
		if(content_ != null)
		{
			kid.append(content_); 
		}
		else if(getDefault_() != null)
		{
			kid.append(getDefault_());
		}
		kid.append("</").append(getName_()).append(">");
		return kid.toString();
	}
	
	@Override
	public void encodeOne(XmlOutputStream xos)
	{
		// The base fields are written first, and fields 20–22 must keep the same numbers and names
		// as in decodeOne.
		super.encodeOne(xos);
		
		xos.field_list(20, "attrib", attributes_, null, AttribNode.class);
		xos.field_list(21, "element", elements_, null, ElementNode.class);
		xos.field(22, "content", content_, null, ContentNode.class);
	}
	
	@Override
	public void decodeOne(XmlInputStream xis) throws XmlCodecException
	{
		super.decodeOne(xis);

		// Reads in the same order as encodeOne, then points each decoded child's parent at this
		// node.
		attributes_ = xis.field_list(20, "attrib", attributes_, null, AttribNode.class);
		if(attributes_ != null)
		{
			for(AttribNode x : attributes_) {x.setParent_(this);}
		}
		elements_ = xis.field_list(21, "element", elements_, null, ElementNode.class);
		if(elements_ != null)
		{
			for(ElementNode x : elements_) {x.setParent_(this);}
		}
		content_ = xis.field(22, "content", content_, null, ContentNode.class);
		if(content_ != null)
			content_.setParent_(this);
	}
	
	/**
	 * @return the attributes
	 */
	public Collection<AttribNode> getAttributes()
	{
		return attributes_;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public void setAttributes(Collection<AttribNode> attributes)
	{
		this.attributes_ = attributes;
	}

	/**
	 * @return the elements
	 */
	public Collection<ElementNode> getElements()
	{
		return elements_;
	}

	/**
	 * @param elements the elements to set
	 */
	public void setElements(Collection<ElementNode> elements)
	{
		this.elements_ = elements;
	}

	/**
	 * @return the content
	 */
	public ContentNode getContent()
	{
		return content_;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(ContentNode content)
	{
		this.content_ = content;
	}

	public Collection<MetaInfo> getNodes()
	{
		// Returns attributes first, then elements, then content, skipping null entries.
		Collection<MetaInfo> kids = new ArrayList<MetaInfo>();
		if(this.getAttributes() != null)
		{
			for(MetaInfo mi : this.getAttributes())
			{
				if(mi != null) kids.add(mi);
			}
		}
		if(this.getElements() != null)
		{
			for(MetaInfo mi : this.getElements())
			{
				if(mi != null) kids.add(mi);
			}
		}
		if(this.getContent() != null)
			kids.add(this.getContent());

		return kids;
	}

	/** 判断本节点下是否有集合类子节点 */
	public boolean hasCollectionChild()
	{
		// A node counts as a collection if it is a list type or multiple itself, or if any child
		// element is one, checked depth-first. Attributes and content are not examined.
		typeName();
		if(isListType_()) return true;
		if(multiple()) return true;
		if(getElements() != null)
		{
			for(MetaInfo me : getElements())
			{
				if(me == null) continue;
				if(me.hasCollectionChild()) return true;
			}
		}
		return false;
	}

	/** 获取第一个元素子节点，若无元素子节点则返回空。 */
	public ElementNode getChildTypeElementNode()
	{
		if(getElements() != null)
		{
			// Returns on the first iteration; an empty collection falls through to null.
			for(ElementNode me : getElements())
			{
				return me;
			}
		}
		return null;
	}

	/**
	 * Maps type name to its values string for this node, its attributes and, recursively, its
	 * child elements. A later entry with the same type overwrites an earlier one.
	 */
	public void setupEnumValues(Map<String, String> enums)
	{
		if(this.getValues_() != null)
		{
			enums.put(getType_(), this.getValues_());
		}
		if(this.getAttributes() != null)
		{
			for(AttribNode x : getAttributes())
			{
				if(x.getValues_() == null) continue;
				enums.put(x.getType_(), x.getValues_());
			}
		}
		if(this.getElements() != null)
		{
			for(ElementNode x : this.getElements())
			{
				x.setupEnumValues(enums);
			}
		}
	}

	public String getSampleMsgXml(int indent)
	{
		String typeName = getType_();
		// The class is looked up by this node's type name in the msg package and needs a public
		// no-argument constructor.
		String clsname = "com.huawei.ecs.mip.msg." + typeName;
		try
		{
			Class<?> msgc = Class.forName(clsname);
			Object msgobj = msgc.newInstance();
			return ((BaseMsg)msgobj).toXml(15, indent, 1);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return "";
		}

	}

	public String getMetadataXml(int indent)
	{
		// Serializes this node's metadata under an "element" root through encodeOne.
		XmlOutputStream xos = new XmlOutputStream(this.getRootName());
		encodeOne(xos);
		return xos.encode(2, indent);
	}

	@Override
	public String getGeneratedFunctionName()
	{
		// Matches the stream method used for the field, field_list for repeated elements and field
		// for single ones, as in encodeOne.
		return this.multiple() ? "field_list" : "field";
	}

	@Override
	public String getRootName()
	{
		return "element";
	}


}
