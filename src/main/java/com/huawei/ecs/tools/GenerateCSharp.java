/*
 * Generates C# message classes from element-node metadata trees. Each top-level node gets its own
 * .cs file, whose class is built by generateCSharpClass: fields, a constructor, and encode, decode
 * and dump overrides, with the per-child text written by each MetaInfo child. The decode pass
 * hands the children a list, and any element nodes left in it are emitted recursively as nested
 * classes indented four spaces deeper. AllMsg.cs then registers and unregisters every message type
 * with MsgFactory. Every file opens with writeFileHeader and ends with writeFileTail, since the
 * header leaves the namespace brace open.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.metadata.ElementNode;
import com.huawei.ecs.mip.metadata.MetaInfo;
import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class GenerateCSharp
{
    /**
     * Copied from Logger.VERSION__ and stamped into the AllMsg.cs footer.
     */
    public static final String versionDate = Logger.VERSION__;

    /**
     * Per-message files are written first, numbered from 1 in iteration order; paths join dir and
     * name with a backslash, so dir "out" gives "out\AllMsg.cs".
     */
    private static void generateCSharpAll(Collection<ElementNode> nodes, String dir)
    {
        int i = 0;
        for (ElementNode n : nodes)
        {
            ++i;
            generateCSharpOne(i, n, dir);
        }

        String content;
        String name = "AllMsg" + ".cs";
        String path = dir + "\\" + name;
        // The target is cleared before the stream is opened, so the content starts from an empty
        // file.
        FileOutStream.clearFile(path);
        FileOutStream file = new FileOutStream(path, true);

        writeFileHeader(file, name);

        file.println("public static class AllMsg");
        file.println("{");
        file.println();

        file.println("    public static void registerMessages()");
        file.println("    {");
        // One line per node; a type "Foo" yields MsgFactory.registerClass<Foo>(Foo.MSG_TYPE,
        // Foo.CMD_CODE);.
        for (ElementNode node : nodes)
        {
            content = node.getType_();
            file.beginln("        MsgFactory.registerClass<").p(content).p(">(").p(content).p(".MSG_TYPE, ").p(content).p(".CMD_CODE").endl(");");
        }
        file.println("    }");
        file.println();
        // Mirrors the register loop in the same node order.
        file.println("    public static void unregisterMessages()");
        file.println("    {");
        for (ElementNode node : nodes)
        {
            content = node.getType_();
            file.beginln("        MsgFactory.unregisterClass<").p(content).p(">(").p(content).p(".MSG_TYPE, ").p(content).p(".CMD_CODE").endl(");");
        }
        file.println("    }");
        file.println();
        
        file.println("}");
        file.println();
        // The footer holds the version and the current time, so two runs never give byte-identical
        // AllMsg.cs files.
        file.beginln("// version ").p(versionDate).p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
        file.println();

        writeFileTail(file, name);

        file.close();
    }

    /**
     * The file is named after the node type, so type "LoginArg" goes to dir\LoginArg.cs and the
     * header shows "LoginArg.cs".
     */
    private static void generateCSharpOne(int i, ElementNode node, String dir)
    {
        String name = node.getType_();
        String path = dir + "\\" + name;
        path += ".cs";
        FileOutStream.clearFile(path);
        FileOutStream file = new FileOutStream(path, true);
        name = name + ".cs";

        writeFileHeader(file, name);

        node.hasCollectionChild();
        // topLevel is true here, which adds the sample XML, the message id and the command code to
        // the class.
        generateCSharpClass(file, node, "", true);

        writeFileTail(file, name);

        file.close();
    }

    /**
     * Writes the banner, using directives and the opening brace of namespace mip.msg, which
     * writeFileTail later closes.
     */
    private static void writeFileHeader(FileOutStream file, String name)
    {
        file.println("/*");
        file.beginln(" * ").p(name).endl();
        file.println(" * [auto generated]");
        file.println(" * MIP(Mobile Interface Protocol) with CTK(Common Tool Kit)");
        file.println(" * ECS(Enterprise Communication Suite)");
        file.println(" * Author: jdoe");
        file.println(" * Copyright (c) 2012 Example Corp.");
        file.println(" * All rights reserved.");
        file.println(" */");
        file.println("using System;");
        file.println("using System.Collections.Generic;");
        file.println("using System.Text;");
        file.println();
        file.println("using ctk.log;");
        file.println("using ctk.util;");
        file.println("using ctk.xml;");
        file.println();
        file.println("namespace mip.msg");
        file.println("{");
    }

    private static void writeFileTail(FileOutStream file, String name)
    {
        file.println("} /* end of namespace mip.msg */");
        file.println();
        file.beginln("/* end of file ").p(name).endl(" */");
    }

    // Turns a scoped name such as "a::b::c" into the dotted form "a.b.c".
    public static String formatClassName(String className)
    {
        // Trace "a::b::c": i=1 gives "a"; the loop finds j=4 and appends ".b"; then i=6 and no
        // further "::", so ".c" is appended, giving "a.b.c".
        int i = className.indexOf("::");
        if (i < 0) return className;

        String newName = className.substring(0, i);
        i += 2;
        for (int j = className.indexOf("::", i); j >= 0; j = className.indexOf("::", i))
        {
            newName += "." + className.substring(i, j);
            i = j + 2;
        }
        newName += "." + className.substring(i);
        return newName;
    }

    private static void generateCSharpClass(FileOutStream file, ElementNode node, String prefix, boolean topLevel)
    {
        String name = node.getName_();
        String type = node.getType_();
        // Only the segment after the last "::" becomes the C# class name, so "mip::msg::Login"
        // gives "Login".
        int begin = type.lastIndexOf("::");
        String className = type;
        if (begin != -1)
        {
            className = type.substring(begin + 2);
        }
        String base = node.getSuperclass_();
        // hasBase is fixed before any default is applied, so the base.encodeOne, decodeOne and
        // dumpOne calls appear only for a superclass named in the metadata, never for a chosen
        // default such as ArgMsg or BaseObj.
        boolean hasBase = base != null && base.length() > 0;
        if (hasBase)
        {
            base = formatClassName(base);
        }

        String cmdCode = null;
        if (topLevel)
        {
            // The node id is decoded into a message type and a command code; the command code text
            // becomes the CmdCode enum member written below.
            MsgId msgId = new MsgId(node.getId_().intValue());
            MsgType msgType = msgId.getMsgType();
            cmdCode = msgId.getCmdCode().toString();
            // The message-type base is chosen only when the metadata names no superclass; a null
            // or empty superclass string both count as naming none.
            if (!hasBase)
            {
                switch (msgType)
                {
                    case MT_ARG:
                        base = "ArgMsg";
                        break;
                    case MT_ACK:
                        base = "AckMsg";
                        break;
                    case MT_NOTIFY:
                        base = "NotifyMsg";
                        break;
                    // Any other message type leaves base unset, so it falls through to BaseObj.
                    default:
                        break;
                }
            }
        }
        if (base == null || base.length() == 0)
        {
            base = "BaseObj";
        }
        // Logs one line per class; for nested classes cmdCode is still null and is logged as such.
        Logger.begin(prefix).p(":class(").p(className).p(")base(").p(base).p(")name(").p(name).p(")cmdcode(").p(cmdCode).end(")");

        Collection<MetaInfo> children = node.getNodes();
        // Starts empty; the decode pass below lets children add element nodes that need their own
        // nested class.
        Collection<ElementNode> nodes = new ArrayList<ElementNode>();
        if (topLevel)
        {
            try
            {
                // Both XML texts are written as doc comments; if either call throws, the error is
                // logged and the class is generated without them.
                String sampleXml = node.getSampleMsgXml(1);
                String metadataXml = node.getMetadataXml(1);
                file.beginln(prefix).p("/** <!-- ").p(className).p(" Sample Message -->").p(sampleXml).endl();
                file.beginln(prefix).p(" */").endl();
                file.beginln(prefix).p("/** <!-- ").p(className).p(" Message Metadata -->").p(metadataXml).endl();
                file.beginln(prefix).p(" */").endl();
            }
            catch (Exception e)
            {
                Logger.error(e.toString());
            }
        }
        file.beginln(prefix).p("public ");
        file.p("class ").p(className).p(" : ").endl(base);
        file.beginln(prefix).p("{").endl();
        generateCSharpFields(file, children, prefix);

        file.beginln(prefix).p("    public ").p(className).endl("()");
        file.beginln(prefix).p("    {").endl();
        file.beginln(prefix).p("    }").endl();
        
        file.println();
        // Encoding passes a null node list, so only the decode pass gathers nested classes.
        file.beginln(prefix).p("    public override void encodeOne(XmlOutputStream _os)").endl();
        file.beginln(prefix).p("    {").endl();
        if (hasBase)
        {
            file.beginln(prefix).p("        base.encodeOne(_os);").endl();
        }
        generateCSharpCodecs(file, children, null, prefix, false, null, true);
        file.beginln(prefix).p("    }").endl();
        file.println();
        file.beginln(prefix).p("    public override void decodeOne(XmlInputStream _is)").endl();
        file.beginln(prefix).p("    {").endl();
        if (hasBase)
        {
            file.beginln(prefix).p("        base.decodeOne(_is);").endl();
        }
        generateCSharpCodecs(file, children, nodes, prefix, false, null, false);
        file.beginln(prefix).p("    }").endl();
        file.println();
        file.beginln(prefix).p("    public override void dumpOne(Dumper d)").endl();
        file.beginln(prefix).p("    {").endl();
        if (hasBase)
        {
            file.beginln(prefix).p("        base.dumpOne(d);").endl();
        }
        generateCSharpDumper(file, children, prefix);
        file.beginln(prefix).p("    }").endl();
        file.println();
        
        // Classes based on QueryErrorMsg also get getType and getErrorQuery, which return type_
        // and query_ fields that this code does not declare itself.
        if (base != null && base.equals("QueryErrorMsg"))
        {
            file.beginln(prefix).p("    public override string getType()").endl();
            file.beginln(prefix).p("    {").endl();
            file.beginln(prefix).p("        return type_;").endl();
            file.beginln(prefix).p("    }").endl();
            file.println();
            
            file.beginln(prefix).p("    public override ErrorQuery getErrorQuery()").endl();
            file.beginln(prefix).p("    {").endl();
            file.beginln(prefix).p("        return query_;").endl();
            file.beginln(prefix).p("    }").endl();
            file.println();
        }
        file.beginln(prefix).p("    public override String getRootName()").endl();
        file.beginln(prefix).p("    {").endl();
        // The root name is the element name, not the class name, so XML tags can differ from C#
        // type names.
        file.beginln(prefix).p("        return \"").p(name).endl("\";");
        file.beginln(prefix).p("    }").endl();
        file.println();

        // Only top-level classes get CMD_CODE and getCmdCode, because cmdCode is computed only in
        // the topLevel branch.
        if (topLevel)
        {
            file.beginln(prefix).p("    public const CmdCode CMD_CODE = CmdCode.").p(cmdCode).endl(";");
            file.println();
            file.beginln(prefix).p("    public override CmdCode getCmdCode()").endl();
            file.beginln(prefix).p("    {").endl();
            file.beginln(prefix).p("        return CMD_CODE;").endl();
            file.beginln(prefix).p("    }").endl();
            file.println();
        }

        // Nested classes are written before the closing brace, so they become inner classes; each
        // recursion adds four spaces to the prefix.
        if (!nodes.isEmpty())
        {
            Iterator<ElementNode> it = nodes.iterator();
            for (; it.hasNext(); )
            {
                ElementNode n = it.next();
                generateCSharpClass(file, n, prefix + "    ", false);
            }
        }
        file.beginln(prefix).p("} /* end of class ").p(className).p(" */").endl();
        file.println();
    }

    /**
     * Children write their codec text in collection order, which sets the element order in the
     * generated encode and decode bodies; encode picks the direction.
     */
    private static void generateCSharpCodecs(FileOutStream file, Collection<MetaInfo> children,
        Collection<ElementNode> nodes, String prefix, boolean parseQueryObject, String child, boolean encode)
    {
        Iterator<MetaInfo> it = children.iterator();
        for (; it.hasNext(); )
        {
            MetaInfo node = it.next();
            node.generateCSharpCodec(file, nodes, prefix, parseQueryObject, child, encode);
        }
    }

    /**
     * Each child writes its own dump statements in collection order.
     */
    private static void generateCSharpDumper(FileOutStream file, Collection<MetaInfo> children, String prefix)
    {
        Iterator<MetaInfo> it = children.iterator();
        for (; it.hasNext(); )
        {
            MetaInfo node = it.next();
            node.generateCSharpDumper(file, prefix);
        }
    }

    /**
     * Field declarations come first in the class body, ahead of the constructor and the methods
     * that use them.
     */
    private static void generateCSharpFields(FileOutStream file, Collection<MetaInfo> children, String prefix)
    {
        Iterator<MetaInfo> it = children.iterator();
        for (; it.hasNext(); )
        {
            MetaInfo node = it.next();
            node.generateCSharpField(file, prefix);
        }
    }

}
