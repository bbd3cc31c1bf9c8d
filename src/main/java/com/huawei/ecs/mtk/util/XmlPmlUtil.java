package com.huawei.ecs.mtk.util;

import java.util.Iterator;
import java.util.List;

import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.xml.Attr;
import com.huawei.ecs.mtk.xml.Node;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * XmlPmlUtil
 * 
 * a tool used to convert between pml code and xml code
 * 
 * PUBLIC-INTERFACE
 */
public class XmlPmlUtil
{
	private static final String ANY_TAG = "any";
	private static final String TYPE_TAG = "__type__";
	private static final String ATTR_TAG = "=";
	private static final String CONTENT_TAG = "_";
	private static final String KEY_TAG = "__key__";
	private static final String MAP_TAG = "map";

	/**
	 * pml to xml
	 * @param pml
	 * @return xml, or null if the conversion fails
	 */
	public static String pml2xml(String pml)
	{
		// Any exception during parsing or conversion is swallowed, so callers must handle a null
		// result.
		try
		{
			PmlInStream pis = new PmlInStream(pml);
			XmlOutputStream xos = new XmlOutputStream();
			
			Unit u = pis.unit();
			Node n = xos.node();
			pml2xml(u, n);
			String xml = xos.toXml();

			return xml;
		}
		catch (Exception e)
		{
		}

		return null;
	}

	/**
	 * xml to pml
	 * @param xml
	 * @return pml, or null if the conversion fails
	 */
	public static String xml2pml(String xml)
	{
		try
		{
			XmlInputStream xis = new XmlInputStream(xml);
			PmlOutStream pos = new PmlOutStream();
			
			Node n = xis.node();
			Unit u = pos.unit();
			xml2pml(n, u);
			String pml = pos.toPml();
			
			return pml;
		}
		catch (Exception e)
		{
		}

		return null;
	}

	/**
	 * fills the xml node from the pml unit
	 * @param pml1 source unit
	 * @param xml target node
	 */
	public static void pml2xml(Unit pml1, Node xml)
	{
		// An unnamed unit is written as "any", which xml2pml turns back into an unnamed unit.
		if (!pml1.nameIsEmpty()) xml.setName(pml1.name());
		else xml.setName(ANY_TAG);
		if (!pml1.typeIsEmpty()) xml.setAttr(TYPE_TAG, pml1.type());

		if (!pml1.valueIsEmpty())
		{
			if (pml1.valueIsSimple())
			{
				xml.setValue(pml1.valueString());
			}
			else
			{
				List<Unit> uc = pml1.children();
				Iterator<Unit> ucit = uc.iterator();

				while (ucit.hasNext())
				{
					Unit pml1c = ucit.next();

					// A child named "_" holds text content rather than a child element, the
					// reverse of what xml2pml builds when a unit already has a value.
					if (!pml1c.nameIsEmpty() && pml1c.name().equals(CONTENT_TAG))
					{
						xml.setValue(pml1c.valueString());
					}
					else if (!pml1c.typeIsEmpty() && pml1c.type().equals(ATTR_TAG))
					{
						Attr attr = new Attr(pml1c.name(), pml1c.valueString());
						xml.addAttr(attr);
					}
					else
					{
						// A unit becomes map form when its parent is typed "map" or the child's
						// name is not a valid identifier, and the parent is then marked "map" so
						// xml2pml restores the names.
						if ((!pml1.typeIsEmpty() && pml1.type().equals(MAP_TAG)) || hasSpecial(pml1c.name()))
						{
							xml.setAttr(TYPE_TAG, MAP_TAG);

							// the child's name is kept in a key attribute, since it may not be a valid xml name
							Node node = new Node();
							String name = pml1c.name();
							Attr key = new Attr(KEY_TAG, name);
							node.addAttr(key);
							// The name is cleared only for the recursive call so that the child
							// node is written as "any", then put back because the source unit is
							// left as it was.
							pml1c.name(null);
							pml2xml(pml1c, node);
							pml1c.name(name);

							xml.addChild(node);
						}
						else
						{
							Node xmlc = new Node();
							pml2xml(pml1c, xmlc);
							xml.addChild(xmlc);
						}
					}
				}
			}
		}
	}

	/**
	 * fills the pml unit from the xml node
	 * @param xml source node
	 * @param pml1 target unit
	 */
	public static void xml2pml(Node xml, Unit pml1)
	{
		if (!xml.nameIsEmpty())
		{
			String name = xml.getName();

			if (!name.equals(ANY_TAG))
			{
				pml1.name(xml.getName());
			}
		}

		String type = "";
		Attr attrType = xml.getAttr(TYPE_TAG);
		if (attrType != null)
		{
			type = attrType.getValue();
			pml1.type(type);
		}

		// Every attribute except the type and key markers becomes a child unit typed "=", matching
		// what pml2xml reads back as an attribute.
		if (!xml.attrIsEmpty())
		{
			List<Attr> a = xml.attrs();
			Iterator<Attr> ait = a.iterator();

			while (ait.hasNext())
			{
				Attr attr = ait.next();
				String name = attr.getName();

				if (!name.equals(TYPE_TAG) && !name.equals(KEY_TAG))
				{
					Unit u = new Unit(name, ATTR_TAG, attr.getValue());
					pml1.add(u);
				}
			}
		}

		if (!xml.nodeIsEmpty())
		{
			List<Node> nodes = xml.children();
			Iterator<Node> nit = nodes.iterator();

			while (nit.hasNext())
			{
				Node node = nit.next();
				Attr key = node.getAttr(KEY_TAG);
				Unit u;
				// The key attribute only restores the name when this node is typed "map";
				// otherwise the key is dropped and the child keeps its element name.
				if (type.equals(MAP_TAG) && key != null)
				{
					u = new Unit();
					xml2pml(node, u);
					// The name is set after the recursion because the recursive call would leave a
					// child named "any" unnamed.
					u.name(key.getValue());
					pml1.add(u);
				}
				else
				{
					u = new Unit();
					xml2pml(node, u);
					pml1.add(u);
				}
			}
		}

		if (!xml.contentIsEmpty())
		{
			// Text goes into the unit's own value only if nothing set it yet; otherwise it is kept
			// as a child named "_".
			if (pml1.valueIsEmpty())
			{
				pml1.value(xml.getValue());
			}
			else
			{
				Unit content = new Unit(CONTENT_TAG, null,xml.getValue());
				pml1.add(content);
			}
		}
	}

	/**
	 * @param value
	 * @return true if value is not a valid identifier; false for null or empty
	 */
	public static boolean hasSpecial(String value)
	{
		// An empty or null name never forces map form.
		if (value == null || value.length() == 0) return false;
		
		char c = value.charAt(0);
		
		// The first character is checked with the stricter start rule, so "1a" counts as special
		// while "a1" does not.
		if (!Node.isIdentifyStartChar(c)) return true;
		
		for (int i = 1; i < value.length(); i++)
		{
			c = value.charAt(i);
			
			if (!Node.isIdentifyChar(c)) return true;
		}
		
		return false;
	}
}
