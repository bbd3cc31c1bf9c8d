/*
 * Holds one metadata node's attributes (name, type, optionality, multiplicity, protection, limit,
 * default, variable name, id), reads and writes them as numbered XML attributes, and prints Java
 * and C# source text for the generated message classes. typeName and getCSharpTypeName turn the
 * metadata type string into a target-language type and, as a side effect, set isListType_,
 * isObjectType_ and elementType_, so one of them must run before those flags are read. Each
 * generate* instance method first handles the node's own typed field, then, when hasFieldAttrs is
 * true, each AttribNode of the ElementNode. In codec generation a non-null listChild selects the
 * input-stream form and also gathers the object-typed child nodes it meets.
 */
package com.huawei.ecs.mip.metadata;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.xml.XML;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public abstract class MetaInfo extends BaseObj
{
    private static final long serialVersionUID = 4437818547562469330L;

    private String name_;
    private String type_;
    private String superclass_;
    private String memo_;
    /**
     * Boolean and Integer wrappers let an absent XML attribute stay null; optional(), multiple(),
     * isProtected() and isLimited() read null as false.
     */
    private Boolean optional_;
    private Boolean multiple_;
    private Boolean hexical_;
    private Boolean protected_;
    private Integer limited_;
    private String values_;
    private String default_;
    private String varname_;
    private Integer id_;

    public String getName_() {
        return name_;
    }

    public void setName_(String name) {
        name_ = name;
    }

    public String getType_() {
        return type_;
    }

    public void setType_(String type) {
        type_ = type;
    }

    public String getSuperclass_() {
        return superclass_;
    }

    public void setSuperclass_(String superClass) {
        superclass_ = superClass;
    }

    public Boolean getOptional_() {
        return optional_;
    }

    public void setOptional_(Boolean optional) {
        optional_ = optional;
    }

    public Boolean getMultiple_() {
        return multiple_;
    }

    public void setMultiple_(Boolean multiple) {
        multiple_ = multiple;
    }

    public Boolean getHexical_() {
        return hexical_;
    }

    public void setHexical_(Boolean hexical) {
        hexical_ = hexical;
    }

    public Boolean getProtected_() {
        return protected_;
    }

    public void setProtected_(Boolean protect) {
        protected_ = protect;
    }

    public Integer getLimited_() {
        return limited_;
    }

    public void setLimited_(Integer limited) {
        limited_ = limited;
    }

    public String getDefault_() {
        return default_;
    }

    public void setDefault_(String default1) {
        default_ = default1;
    }

    public String getValues_() {
        return values_;
    }

    public void setValues_(String values) {
        values_ = values;
    }

    public String getVarname_() {
        return varname_;
    }

    public void setVarname_(String varname) {
        varname_ = varname;
    }

    public String getMemo_() {
        return memo_;
    }

    public void setMemo_(String memo) {
        memo_ = memo;
    }

    public Integer getId_() {
        return id_;
    }

    public void setId_(Integer id) {
        id_ = id;
    }

    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // Each attribute is written under a fixed index and XML name; decodeOne must use the same
        // index and name pairs for a round trip to restore every field.
        stream.attr(1, "name", name_, null);
        stream.attr(2, "type", type_, null);
        stream.attr(3, "super", superclass_, null);
        stream.attr(4, "optional", optional_, null);
        stream.attr(5, "multiple", multiple_, null);
        stream.attr(6, "hexical", hexical_, null);
        stream.attr(7, "protected", protected_, null);
        stream.attr(8, "limited", limited_, null);
        stream.attr(9, "default", default_, null);
        stream.attr(10, "values", values_, null);
        stream.attr(11, "varname", varname_, null);
        stream.attr(12, "memo", memo_, null);
        stream.attr(13, "id",id_, null);
    }

    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        // Each read passes the field's current value to stream.attr, and the returned value
        // replaces the field.
        name_ = stream.attr(1, "name", name_, null);
        type_ = stream.attr(2, "type", type_, null);
        superclass_ = stream.attr(3, "super", superclass_, null);
        optional_ = stream.attr(4, "optional", optional_, null) ;
        multiple_ = stream.attr(5, "multiple", multiple_, null);
        hexical_ = stream.attr(6, "hexical", hexical_, null);
        protected_ = stream.attr(7, "protected", protected_, null);
        // default is read before limited here, but each call keeps the same index and name pair
        // that encodeOne uses.
        default_ = stream.attr(9, "default", default_, null);
        limited_ = stream.attr(8, "limited", limited_, null);
        values_ = stream.attr(10, "values", values_, null);
        varname_ = stream.attr(11, "varname", varname_, null);
        memo_ = stream.attr(12, "memo", memo_, null);
        id_ = stream.attr(13, "id", id_, null);
    }


    private boolean isObjectType_; // for source type
    private boolean isListType_;  // for List{} field type

    public boolean isObjectType_() {
        return isObjectType_;
    }

    public void setObjectType_(boolean isObjectType_) {
        this.isObjectType_ = isObjectType_;
    }

    public boolean isListType_() {
        return isListType_;
    }

    public void setListType_(boolean isListType_) {
        this.isListType_ = isListType_;
    }

    public String getElementType_() {
        return elementType_;
    }

    public void setElementType_(String elementType_) {
        this.elementType_ = elementType_;
    }

    private String elementType_; // for collection element type
    private MetaInfo parent_;

    public MetaInfo getParent_() {
        return parent_;
    }

    public void setParent_(MetaInfo parent_) {
        this.parent_ = parent_;
    }

    /**
     * Returns true only for an ElementNode with a non-empty attribute collection whose type is
     * null or a List{} type. It returns false when the type is a user object or the node is
     * multiple. Example: an ElementNode typed "Int32", not multiple, with one attribute gives
     * true; typed "ns::Foo" it gives false.
     */
    public boolean hasFieldAttrs() {
        if(!(this instanceof ElementNode))
            return false;

        ElementNode node = (ElementNode)this;
        if(node.getAttributes() == null || node.getAttributes().isEmpty())
            return false;

        if(getType_() == null)
            return true;

        // typeName() sets isListType_ / isObjectType_
        typeName();
        if(isListType_)
            return true;

        if(isObjectType_)
            return false;

        if(multiple())
            return false;

        return true;
    }

    /**
     * For a list of object types, returns the child type element node. For a plain object type,
     * returns this node only when it has child nodes. Every other case returns null. A node whose
     * type resolves to an object type must be an ElementNode for the cast below to succeed.
     */
    public ElementNode getUserDefinedTypeElement() {

        // typeName() sets isListType_ / isObjectType_
        typeName();
        if(isListType_) {
            if(isObjectType_) {
                ElementNode child = getChildTypeElementNode();
                if(child != null)
                    return child;
            }
        } else {
            if(isObjectType_) {
                ElementNode element = (ElementNode)this;
                if(element.getNodes().size() <= 0)
                    return null;
                return (ElementNode)this;
            }
        }
        return null;
    }


    /**
     * Emits the codec call lines for this node: one for its own typed field, then one for each
     * attribute, which is passed this node as the element so the call also names the owning
     * element. When bByName is true every line uses functionName; otherwise the own field uses
     * getGeneratedFunctionName() and the attributes use "field_attr".
     */
    public void generateCodec(
            FileOutStream out,
            Collection<ElementNode> listChild,
            String indent,
            boolean bByName,
            String functionName,
            boolean passProtected) {

        if(getType_() != null) {
            String name =bByName ? functionName : getGeneratedFunctionName();
            generateCodecField(out, name, null, this, listChild, indent, bByName, passProtected);
        }

        if(!hasFieldAttrs())
            return;

        ElementNode node = (ElementNode)this;
        for(AttribNode attribNode : node.getAttributes() ) {
            String name = bByName ? functionName : "field_attr";
            generateCodecField(out, name, node, attribNode, listChild, indent, bByName, passProtected);
        }
    }

    /**
     * Same structure as generateCodec, but each line is produced by generateCSharpCodecField.
     */
    public void generateCSharpCodec(
            FileOutStream out,
            Collection<ElementNode> listChild,
            String indent,
            boolean bByName,
            String functionName,
            boolean passProtected) {

        if(getType_() != null) {
            String name =bByName ? functionName : getGeneratedFunctionName();
            generateCSharpCodecField(out, name, null, this, listChild, indent, bByName, passProtected);
        }

        if(!hasFieldAttrs())
            return;

        ElementNode node = (ElementNode)this;
        for(AttribNode attribNode : node.getAttributes() ) {
            String name = bByName ? functionName : "field_attr";
            generateCSharpCodecField(out, name, node, attribNode, listChild, indent, bByName, passProtected);
        }
    }

    /**
     * Emits dumper lines for this node's own typed field and then for each attribute, in the same
     * order as the codec and field generators.
     */
    public void generateDumper(
            FileOutStream out,
            String indent) {

        if(getType_() != null) {
            generateDumperField(out, null, this, indent);
        }

        if(!hasFieldAttrs())
            return;

        ElementNode node = (ElementNode)this;
        for(AttribNode attribNode : node.getAttributes() ) {
            generateDumperField(out, node, attribNode, indent);
        }
    }
    public void generateCSharpDumper(
            FileOutStream out,
            String indent) {

        if(getType_() != null) {
            generateCSharpDumperField(out, null, this, indent);
        }

        if(!hasFieldAttrs())
            return;

        ElementNode node = (ElementNode)this;
        for(AttribNode attribNode : node.getAttributes() ) {
            generateCSharpDumperField(out, node, attribNode, indent);
        }

    }

    /**
     * Prints a line of the form d.write("name", name_); and adds ", true" for protected fields.
     * Example: varname "user_id", protected, gives d.write("userId", userId_, true);.
     */
    public static void generateDumperField(
            FileOutStream out,
            ElementNode element,
            MetaInfo info,
            String indent) {

        String varName = info.varName();
        out.beginln(indent).p("        ");
        out.p("d.write(\"").p(varName).p("\", ");
        out.p(varName).p("_");
        if(info.isProtected())
            out.p(", true");
        out.endl(");");
    }

    /**
     * Prints the same text as generateDumperField; the dumper call has the same form for C#
     * output.
     */
    public static void generateCSharpDumperField(
            FileOutStream out,
            ElementNode element,
            MetaInfo info,
            String indent) {

        String varName = info.varName();
        out.beginln(indent).p("        ");
        out.p("d.write(\"").p(varName).p("\", ");
        out.p(varName).p("_");
        if(info.isProtected())
            out.p(", true");
        out.endl(");");
    }


    /**
     * Prints one codec statement. With listChild non-null it is var_ = (Type)_is.fn(...), with the
     * cast only for object types; otherwise _os.fn(...). By name the arguments are "var", var_;
     * otherwise they are ID_X, an optional NAME_ of the element, NAME_X, var_, VARNAME_X. Example:
     * varname "user_id", type Int32, no element, not by name, no listChild, fn "f" gives
     * _os.f(ID_USERID, NAME_USERID, userId_, VARNAME_USERID);.
     */
    public static void generateCodecField(
            FileOutStream out,
            String functionName,
            ElementNode element,
            MetaInfo field,
            Collection<ElementNode> listChild,
            String indent,
            boolean bByName,
            boolean passProtected
            ) {

        boolean bOut = listChild != null;
        // This call must precede the checks on isObjectType_ and isListType_ below, because it is
        // what sets them.
        String typeName = field.typeName();
        String varName = field.varName();
        String upperName = field.upperName();
        String Param = typeName;

        if(field.multiple()) {
            Param = "Collection<" + typeName + ">";
        }

        out.beginln(indent);
        out.p("        ");
        if(bOut) {
            out.p(varName).p("_ = ");
            if(field.isObjectType_) {
                out.p("(").p(Param).p(")");
            }
            out.p("_is.");
        } else {
            out.p("_os.");
        }

        out.p(functionName).p("(");

        if(bByName) {
            out.p("\"").p(varName).p("\", ");
            out.p(varName).p("_");
        } else {
            out.p("ID_").p(upperName);
            if(element != null) {
                out.p(", NAME_").p(element.upperName());
            }
            out.p(", ").p(field.getXmlNameId()).p("_").p(upperName);
            out.p(", ").p(varName).p("_");
            out.p(", ").p(field.getVarNameId()).p("_").p(upperName);
        }

        // List fields also pass the element class and, when not by name, the ELEMENTNAME_
        // constant. When the element is an object type and the input form is in use, the child
        // type node is collected so its class can be generated too.
        if(field.isListType_) {
            if(!bByName) {
                out.p(", ELEMENTNAME_").p(upperName);
            }
            out.p(", ").p(field.elementType_).p(".class");

            if(field.isObjectType_ && bOut) {
                ElementNode child = field.getChildTypeElementNode();
                if(child != null)
                    listChild.add(child);
            }
        } else {
                // A non-list object field passes its own class and is itself collected, which
                // requires the field to be an ElementNode. A multiple simple field passes the
                // class of a single item.
                if(field.isObjectType_) {
                    out.p(", ").p(typeName).p(".class");
                    if(bOut)
                        listChild.add((ElementNode)field);
                } else if(field.multiple()) {
                    out.p(", ").p(typeName).p(".class");
                }
        }

        // ", true" is appended only when the field is protected and the caller asked for
        // protection to be passed.
        if(field.isProtected()) {
            if(passProtected) {
                out.p(", true");
            }
        }

        out.endl(");");
    }

    /**
     * Mirrors generateCodecField with C# type names and typeof(...) instead of .class. The input
     * form gets no cast.
     */
    public static void generateCSharpCodecField(
            FileOutStream out,
            String functionName,
            ElementNode element,
            MetaInfo field,
            Collection<ElementNode> listChild,
            String indent,
            boolean bByName,
            boolean passProtected
            ) {

        boolean bOut = listChild != null;
        // typeNameCSharp sets the list and object flags read below, so it must run first.
        String typeName = field.typeNameCSharp();
        String varName = field.varName();
        String upperName = field.upperName();

        out.beginln(indent);
        out.p("        ");
        if(bOut) {
            out.p(varName).p("_ = ");
            out.p("_is.");
        } else {
            out.p("_os.");
        }

        out.p(functionName).p("(");

        if(bByName) {
            out.p("\"").p(varName).p("\", ");
            out.p(varName).p("_");
        } else {
            out.p("ID_").p(upperName);
            if(element != null) {
                out.p(", NAME_").p(element.upperName());
            }
            out.p(", ").p(field.getXmlNameId()).p("_").p(upperName);
            out.p(", ").p(varName).p("_");
            out.p(", ").p(field.getVarNameId()).p("_").p(upperName);
        }

        if(field.isListType_) {
            if(!bByName) {
                out.p(", ELEMENTNAME_").p(upperName);
            }
            out.p(", ").p("typeof").p("(").p(field.elementType_).p(")");

            if(field.isObjectType_ && bOut) {
                ElementNode child = field.getChildTypeElementNode();
                if(child != null)
                    listChild.add(child);
            }
        } else {
                if(field.isObjectType_) {
                    out.p(", ").p("typeof").p("(").p(typeName).p(")");
                    if(bOut)
                        listChild.add((ElementNode)field);
                } else if(field.multiple()) {
                    out.p(", ").p("typeof").p("(").p(typeName).p(")");
                }
        }

        if(field.isProtected()) {
            if(passProtected) {
                out.p(", true");
            }
        }

        out.endl(");");
    }



    /**
     * Emits Java field declarations for the node's own typed field and then for each attribute.
     */
    public void generateField(FileOutStream out, String indent) {

        if(getType_() != null) {
            generateDefineField(out, null, this, indent);
        }

        if(!hasFieldAttrs())
            return;

        ElementNode node = (ElementNode)this;
        for(AttribNode attribNode : node.getAttributes() ) {
            generateDefineField(out, node, attribNode, indent);
        }
    }

    /**
     * Emits C# field declarations in the same order as generateField.
     */
    public void generateCSharpField(FileOutStream out, String indent) {

        if(getType_() != null) {
            generateCSharpDefineField(out, null, this, indent);
        }

        if(!hasFieldAttrs())
            return;

        ElementNode node = (ElementNode)this;
        for(AttribNode attribNode : node.getAttributes() ) {
            generateCSharpDefineField(out, node, attribNode, indent);
        }
    }

    /**
     * Prints a private field with an optional initializer, a getter, a setter, and the static
     * constants that the codec lines refer to: ID_, NAME_, VARNAME_ and, for lists, ELEMENTNAME_.
     * Example: varname "isActive", type Bool, not optional gives boolean active_, getter
     * isActive(), setter setActive(boolean active), and NAME_ACTIVE set to the XML name.
     */
    public static void generateDefineField(
            FileOutStream out,
            ElementNode element,
            MetaInfo field,
            String indent) {

        String name = field.xmlname();
        String varName = field.varName();
        String typeName = field.typeName();
        String upperName = field.upperName();


        if(field.multiple()) {
            typeName = "Collection<" + typeName + ">";
        }

        // The check runs after the Collection wrap, so a multiple Bool field is not treated as
        // boolean and its getter gets the "get" prefix.
        boolean isBoolean = typeName == null ? false :
            (typeName.equals("Boolean") || typeName.equals("boolean") );
        // The accessor names are built from the raw varname(), not from varName(), so underscores
        // survive into the getter and setter names.
        String getFunction = funcGetName(isBoolean, field.varname());
        String setFunction = funcSetName(field.varname());

        out.beginln(indent).p("    private ").p(typeName).p(" ").p(varName).p("_");
        if(field.hasDefaultValue()) {
            out.p(" = ");
            generateDefaultValue(out, field, typeName, isBoolean);
        }
        out.endl(";");

        out.beginln(indent).p("    public  ").p(typeName).p(" ").p(getFunction)
        .p("() { return ").p(varName).endl("_; }");

        out.beginln(indent).p("    public  void ").p(setFunction)
        .p("(").p(typeName).p(" ").p(varName).p(") { ")
        .p(varName).p("_ = ").p(varName).endl("; }");

        out.beginln(indent).p("    private static final int ID_").p(upperName)
        .p(" = ").p(field.id_).endl(";");

        // The element's NAME_ constant is declared only when the element has no type of its own.
        // Otherwise the element's own field declaration already prints a NAME_ constant under that
        // name.
        if(element != null && element.getType_() == null) {
            out.beginln(indent).p("    private static final String NAME_").p(element.upperName())
            .p(" = ").pString(element.xmlname()).endl(";");
        }

        out.beginln(indent).p("    private static final String NAME_").p(upperName)
        .p(" = ").pString(name).endl(";");

        out.beginln(indent).p("    private static final String VARNAME_").p(upperName)
        .p(" = ").pString(field.varname_).endl(";");

        // For list fields, getChildTypeElementNode must return a node; the base implementation
        // returns null.
        if(field.isListType_) {
            ElementNode child = field.getChildTypeElementNode();
            out.beginln(indent).p("    private static final String ELEMENTNAME_").p(upperName)
            .p(" = ").pString(child.getName_()).endl(";");
        }

        out.println();
    }

    /**
     * C# counterpart: the storage field is var_m, the public property is var_ with get and set,
     * constants use const, and multiple fields become List<>.
     */
    public static void generateCSharpDefineField(
            FileOutStream out,
            ElementNode element,
            MetaInfo field,
            String indent) {

        String name = field.xmlname();
        String varName = field.varName();
        String typeName = field.typeNameCSharp();
        String upperName = field.upperName();


        if(field.multiple()) {
            typeName = "List<" + typeName + ">";
        }

        boolean isBoolean = typeName == null ? false :
            (typeName.equals("bool?") || typeName.equals("bool") );
        String functionName = varName + "_";
        String nameM = functionName + "m";

        out.beginln(indent).p("    private ").p(typeName).p(" ").p(nameM);
        if(field.hasDefaultValue()) {
            out.p(" = ");
            generateDefaultValue(out, field, typeName, isBoolean);
        }
        out.endl(";");

        out.beginln(indent).p("    public  ")
        .p(typeName).p(" ").p(functionName).p(" { get { return ").p(nameM).p("; } ")
        .p("set").p(" { ").p(nameM).p(" = value; } }").endl();

        out.beginln(indent).p("    private const int ID_").p(upperName)
        .p(" = ").p(field.id_).endl(";");

        if(element != null && element.getType_() == null) {
            out.beginln(indent).p("    private const String NAME_").p(element.upperName())
            .p(" = ").pString(element.xmlname()).endl(";");
        }

        out.beginln(indent).p("    private const String NAME_").p(upperName)
        .p(" = ").pString(name).endl(";");

        out.beginln(indent).p("    private const String VARNAME_").p(upperName)
        .p(" = ").pString(field.varname_).endl(";");

        if(field.isListType_) {
            ElementNode child = field.getChildTypeElementNode();
            out.beginln(indent).p("    private const String ELEMENTNAME_").p(upperName)
            .p(" = ").pString(child.getName_()).endl(";");
        }

        out.println();
    }

    /**
     * A default is emitted only when one is given and the field is not optional. For the numeric
     * types listed in isNumberType, "0" is skipped because it matches the language's default.
     * Example: Int32 with "0" gives false, Int32 with "5" gives true, and String with "0" gives
     * true. The check uses the raw type_, so a type such as "Optional{Int32}" is not seen as
     * numeric.
     */
    public boolean hasDefaultValue() {
        if(default_ == null || default_.length() <= 0)
            return false;

        if(optional())
            return false;

        if(!isNumberType(getType_()))
            return true;

        if(default_.equals("0"))
            return false;
        return true;
    }

    /**
     * Matches only exact type spellings, so wrapped types such as "Optional{Int32}" or
     * "List{Int32}" return false.
     */
    public static boolean isNumberType(String type) {
        if(type == null)
            return false;

        if(type.equals("Bool"))
            return true;
        if(type.equals("Int8"))
            return true;
        if(type.equals("Uint8"))
            return true;
        if(type.equals("Int16"))
            return true;
        if(type.equals("Uint16"))
            return true;
        if(type.equals("Int32"))
            return true;
        if(type.equals("Uint32"))
            return true;
        if(type.equals("Int64"))
            return true;
        if(type.equals("Uint64"))
            return true;
        if(type.equals("Float"))
            return true;
        if(type.equals("Double"))
            return true;

        return false;
    }

    /**
     * A String default is printed as a quoted literal. A boolean default is parsed with XML.read;
     * on a parse error the exception is logged and the resulting null is printed. Any other
     * default is printed as written.
     */
    private static void generateDefaultValue(
            FileOutStream out,
            MetaInfo info,
            String typeName,
            boolean isBoolean
            ) {

        if(typeName != null && typeName.equals("String")) {
            out.pString(info.default_);
        } else if(isBoolean) {
            Boolean value = null;
            try {
                value = XML.read(info.default_, (Boolean)null);
            } catch (XmlCodecException e) {
                Logger.beginError().p(e).end();
            }
            out.p(value);
        } else {
            out.p(info.default_);
        }
    }

    public String xmlname() {
        return name_;
    }

    /**
     * Falls back to the XML name when no separate variable name is set.
     */
    public String varname() {
        return varname_ == null ? xmlname() : varname_;
    }

    /**
     * Upper-cases the converted varName(), not the raw varname(). Example: "user_id" gives
     * "USERID".
     */
    public String upperName() {
        return varName().toUpperCase();
    }

    public boolean optional() {
        return optional_ != null ? optional_ : false;
    }

    public boolean multiple() {
        return multiple_ != null ? multiple_ : false;
    }

    public boolean isProtected() {
        return protected_ != null ? protected_ : false;
    }

    public boolean isLimited() {
        return limited_ != null && limited_ > 0;
    }

    /**
     * Only meaningful after typeName or typeNameCSharp has set the flags.
     */
    public boolean isSimpleType() {
        return !(isObjectType_ || isListType_);
    }

    public String typeName() {
        return getTypeName(type_, optional());
    }

    public String typeNameCSharp() {
        return getCSharpTypeName(type_, optional());
    }

    /**
     * Maps metadata types to Java. An optional number becomes its boxed type, and Time maps to
     * long. Enum{X} gives int and stores X in elementType_. Optional{X} recurses with optional set
     * to true. List{X} stores the boxed element type and sets isListType_. Any other name is an
     * object type: it sets isObjectType_ and drops everything up to the last "::". Example:
     * "a::b::Msg" gives "Msg".
     */
    public String getTypeName(String type, boolean optional) {
        if(type == null)
            return null;

        if(type.equals("Bool"))
            return optional ? "Boolean" : "boolean";
        if(type.equals("Int8"))
            return optional ? "Byte" : "byte";
        if(type.equals("Int16"))
            return optional ? "Short" : "short";
        if(type.equals("Int32"))
            return optional ? "Integer" : "int";
        if(type.equals("Int64"))
            return optional ? "Long" : "long";
        if(type.equals("Float"))
            return optional ? "Float" : "float";
        if(type.equals("Double"))
            return optional ? "Double" : "double";
        if(type.equals("String"))
            return "String";
        if(type.equals("Time"))
            return optional ? "Long" : "long";

        if(type.equals("Bytes"))
            return "byte[]";

        if(type.startsWith("Enum{")) {
            elementType_ = type.substring(5, type.length() -1);
            return "int";
        }

        if(type.startsWith("Optional{")) {
            // The substring strips the nine-character "Optional{" prefix and the closing brace.
            // Example: "Optional{Int32}" recurses on "Int32" and gives "Integer".
            return getTypeName(type.substring(9, type.length() - 1), true);
        }

        if(type.startsWith("List{")) {
            // The element is resolved as optional, so primitives become boxed. A user element type
            // sets isObjectType_ during the inner call, which is how a field becomes both list and
            // object. Example: "List{ns::Foo}" gives "Collection<Foo>", with elementType_ "Foo"
            // and both flags set.
            elementType_ = type.substring(5, type.length() - 1);
            elementType_ = getTypeName(elementType_, true);
            isListType_ = true;

            return "Collection<" + elementType_ + ">";
        }

        isObjectType_ = true;
        int pos = type.lastIndexOf("::");
        if(pos != -1) {
            type = type.substring(pos + 2);
        }

        return type;
    }

    /**
     * Same mapping as getTypeName with C# names: nullable "?" types for optionals, sbyte for Int8,
     * and List<> for lists. It sets the same shared flags and elementType_.
     */
    public String getCSharpTypeName(String type, boolean optional) {
        if(type == null)
            return null;

        if(type.equals("Bool"))
            return optional ? "bool?" : "bool";
        if(type.equals("Int8"))
            return optional ? "sbyte?" : "sbyte";
        if(type.equals("Int16"))
            return optional ? "short?" : "short";
        if(type.equals("Int32"))
            return optional ? "int?" : "int";
        if(type.equals("Int64"))
            return optional ? "long?" : "long";
        if(type.equals("Float"))
            return optional ? "float?" : "float";
        if(type.equals("Double"))
            return optional ? "double?" : "double";
        if(type.equals("String"))
            return "String";
        if(type.equals("Time"))
            return optional ? "long?" : "long";

        if(type.equals("Bytes"))
            return "byte[]";

        if(type.startsWith("Enum{")) {
            elementType_ = type.substring(5, type.length() -1);
            return "int";
        }

        if(type.startsWith("Optional{")) {
            return getCSharpTypeName(type.substring(9, type.length() - 1), true);
        }

        if(type.startsWith("List{")) {
            elementType_ = type.substring(5, type.length() - 1);
            elementType_ = getCSharpTypeName(elementType_, true);
            isListType_ = true;

            return "List<" + elementType_ + ">";
        }

        isObjectType_ = true;
        int pos = type.lastIndexOf("::");
        if(pos != -1) {
            type = type.substring(pos + 2);
        }

        return type;
    }

    /**
     * Builds the generated variable name in three steps. A leading "is" is dropped when the name
     * is longer than two characters. The first letter is lower-cased unless the second letter is
     * also upper case, which keeps names such as "URLPath". Each underscore is removed and the
     * letter after it is upper-cased. Example: "user_id" gives "userId", and "isActive" gives
     * "active".
     */
    public String varName() {
        StringBuffer buffer = new StringBuffer(varname());

        if(buffer.length() > 2) {
            String s = buffer.substring(0, 2);
            if(s.equals("is")) {
                buffer.delete(0, 2);
            }
        }

        if(isUpperChar(buffer, 0)) {
            if(buffer.length() == 1 || !isUpperChar(buffer, 1))
                buffer.setCharAt(0, Character.toLowerCase(buffer.charAt(0)));
        }

        for(int i = 1; i < buffer.length(); ++i) {
            if(buffer.charAt(i) == '_') {
                buffer.delete(i, i+1);
                if(!isUpperChar(buffer, i))
                    buffer.setCharAt(i, Character.toUpperCase(buffer.charAt(i)));
            }
        }

        return buffer.toString();
    }

    /**
     * Returns true when no character is lower case, which includes the empty buffer and buffers
     * holding only digits or symbols.
     */
    public static boolean isUpperString(StringBuffer s) {
        for(int i = 0; i < s.length() ; i++) {
            if(Character.isLowerCase(s.charAt(i)))
                return false;
        }
        return true;
    }

    public static boolean isUpperChar(StringBuffer s, int i) {
        return Character.isUpperCase(s.charAt(i));
    }

    /**
     * Drops a leading "is" when the name is longer than two characters, title-cases the first
     * letter, and prefixes "is" for booleans or "get" otherwise. Example: (true, "isActive") gives
     * "isActive", and (false, "count") gives "getCount".
     */
    public static String funcGetName(boolean isBoolean, String name) {
        StringBuffer buffer = new StringBuffer(name);

        if(buffer.length() > 2) {
            String s = buffer.substring(0, 2);
            if(s.equals("is")) {
                buffer.delete(0, 2);
            }
        }

        buffer.setCharAt(0, Character.toTitleCase(buffer.charAt(0)));

        if(isBoolean) {
            buffer.insert(0, "is");
        } else {
            buffer.insert(0, "get");
        }

        return buffer.toString();
    }

    /**
     * Same stripping and title-casing as funcGetName with a "set" prefix. Example: "isActive"
     * gives "setActive".
     */
    public static String funcSetName(String name) {
        StringBuffer buffer = new StringBuffer(name);

        if(buffer.length() > 2) {
            String s = buffer.substring(0, 2);
            if(s.equals("is")) {
                buffer.delete(0, 2);
            }
        }

        buffer.setCharAt(0, Character.toTitleCase(buffer.charAt(0)));
        buffer.insert(0, "set");

        return buffer.toString();
    }

    /**
     * Returns null in this class. hasFieldAttrs checks ElementNode.getAttributes() for null before
     * any generator iterates it.
     */
    public Collection<AttribNode> getAttributes() {
        return null;
    }

    public abstract String getGeneratedFunctionName();

    /**
     * The generated codec calls use this prefix for the variable-name constant, while
     * generateDefineField always declares that constant as VARNAME_. A subclass that overrides it
     * must also make sure a constant with the new prefix is declared.
     */
    public String getVarNameId() {
        return "VARNAME";
    }

    /**
     * Prefix for the XML-name constant in codec calls; the field generators always declare that
     * constant as NAME_.
     */
    public String getXmlNameId() {
        return "NAME";
    }

    /**
     * Returns null in this class. getUserDefinedTypeElement and the codec generators then collect
     * nothing, but generateDefineField reads the node's name for list fields.
     */
    public ElementNode getChildTypeElementNode() {
        return null;
    }

    public boolean hasCollectionChild() {
        return false;
    }

}
