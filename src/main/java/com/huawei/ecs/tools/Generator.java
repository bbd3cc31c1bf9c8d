/*
 * Turns parsed message metadata into Java source for message classes: each ElementNode becomes one
 * file whose class encodes and decodes itself as XML and JSON, dumps its fields and reports its
 * root name and command code. generateAll drives a run, calling generateOne per node and then
 * writing AllMsg.java, whose generated methods register or unregister every listed class with
 * MsgFactory. generateClass writes a class body and recurses for nested element types, while
 * field, codec and dump lines are delegated to each MetaInfo child. Output goes through a
 * FileOutStream that the caller opens, frames with the header and tail writers, and closes.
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

public class Generator
{
    /**
     * Holds the version string from Logger, which the trailer of AllMsg.java repeats.
     */
    public static final String versionDate = Logger.VERSION__;

    /**
     * Writes one file per node in iteration order, then the registry file; the counter idx is 1
     * for the first node.
     */
    private static void generateAll(Collection<ElementNode> nodes, String filepath)
    {
        int idx = 0;
        for (ElementNode node : nodes)
        {
            generateOne(++idx, node, filepath);
        }

        /* make msg class */
        String javaName = new StringBuilder("AllMsg").append(".java").toString();
        String javaPath = new StringBuilder(String.valueOf(filepath)).append("\\").append(javaName).toString();
        FileOutStream.clearFile(javaPath);

        FileOutStream fos = new FileOutStream(javaPath, true);
        writeFileHeader(fos, javaName);

        fos.println("import com.huawei.ecs.mip.common.MsgFactory;");
        fos.println();
        fos.println("public class AllMsg");
        fos.println("{");
        fos.println();
        fos.println("    public static void registerMessages()");
        fos.println("    {");
        // Both loops walk nodes in the same order, so the unregister list mirrors the register
        // list; each line pairs a class's MSG_TYPE and CMD_CODE constants with its Class object.
        for (ElementNode node : nodes)
        {
            String classtype = node.getType_();
            fos.beginln("        MsgFactory.registerClass(").p(classtype).p(".MSG_TYPE, ").p(classtype).p(".CMD_CODE, ").p(classtype).endl(".class);");
        }
        fos.println("    }");
        fos.println();
        fos.println("    public static void unregisterMessages()");
        fos.println("    {");
        for (ElementNode node : nodes)
        {
            String classtype = node.getType_();
            fos.beginln("        MsgFactory.unregisterClass(").p(classtype).p(".MSG_TYPE, ").p(classtype).p(".CMD_CODE, ").p(classtype).endl(".class);");
        }
        fos.println("    }");
        fos.println();
        fos.println("}");
        fos.println();
        // The trailer records the version string and the time of generation, so AllMsg.java
        // differs on each run even when nodes do not.
        fos.beginln("// version ").p(versionDate).p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
        fos.println();

        writeFileTail(fos, javaName);
        fos.close();
    }

    /**
     * Writes one compilation unit named after the node's type, for example type LoginArg gives
     * LoginArg.java under filepath; the top-level class is generated here, and nested classes are
     * written inside it by generateClass.
     */
    private static void generateOne(int msgid, ElementNode node, String filepath)
    {
        /* class */
        String type = node.getType_();
        String classpath = filepath + "\\" + type;
        String javaPath = classpath + ".java";
        FileOutStream.clearFile(javaPath);

        String javaName = new StringBuilder(String.valueOf(type)).append(".java").toString();
        FileOutStream fos = new FileOutStream(javaPath, true);
        writeFileHeader(fos, javaName);

        // The Collection import is written only when the node has a collection child, so other
        // generated files get no unused import.
        if (node.hasCollectionChild())
        {
            fos.println("import java.util.Collection;");
            fos.println();
        }
        fos.println("import com.huawei.ecs.mip.common.*;");
        fos.println("import com.huawei.ecs.mtk.xml.*;");
        fos.println("import com.huawei.ecs.mtk.json.*;");
        fos.println("import com.huawei.ecs.mtk.util.*;");
        fos.println();

        generateClass(fos, node, "", true);

        writeFileTail(fos, javaName);
        fos.close();
    }

    /**
     * Every generated file opens with the same comment block carrying its own file name and
     * declares package com.huawei.ecs.mip.msg, so all message classes and AllMsg share one
     * package.
     */
    private static void writeFileHeader(FileOutStream fos, String javaName)
    {
        fos.println("/*");
        fos.beginln(" * ").p(javaName).endl();
        fos.println(" * [auto generated]");
        fos.println(" * MIP(Mobile Interface Protocol) with MTK(Mini Tool Kit)");
        fos.println(" * ECS(Enterprise Communication Suite)");
        fos.println(" * Author: sample 000000(0000)/example");
        fos.println(" * Copyright (c) 2011-2012 Example Corp.");
        fos.println(" * All rights reserved.");
        fos.println(" */");
        fos.println("package com.huawei.ecs.mip.msg;");
        fos.println();
    }

    /**
     * Closing marker that repeats the file name; callers write it after the class body and just
     * before closing the stream.
     */
    private static void writeFileTail(FileOutStream fos, String javaName)
    {
        fos.beginln("/* end of file ").p(javaName).endl(" */");
    }

    /**
     * Builds the dotted form from the text before the first :: plus each later segment after a
     * dot; text without :: comes back unchanged. For a::b::C, pos is 1 so name is a and sep is 3,
     * the loop adds b to give a.b and moves sep to 6, and the final append gives a.b.C.
     */
    public static String formatClassName(String type)
    {
        int pos = type.indexOf("::");
        if (pos < 0)
        {
            return type;
        }

        String name = type.substring(0, pos);
        int sep = pos + 2;
        pos = type.indexOf("::", sep);
        while (pos >= 0)
        {
            name = new StringBuilder(name).append(".").append(type.substring(sep, pos)).toString();
            sep = pos + 2;
            pos = type.indexOf("::", sep);
        }
        return new StringBuilder(name).append(".").append(type.substring(sep)).toString();
    }

    /**
     * Emits one class at indentation ws; top is true for the message class of a file and false for
     * nested element classes, which are written static and get no javadoc, no command code and no
     * message base class.
     */
    private static void generateClass(FileOutStream fos, ElementNode node, String ws, boolean top)
    {
        String name = node.getName_();
        String type = node.getType_();
        // Only the last :: segment becomes the class name, so a::b::LoginAck yields LoginAck,
        // while the serialVersionUID below still hashes the full type string.
        int pos = type.lastIndexOf("::");
        if (pos != -1)
        {
            type = type.substring(pos + 2);
        }
        String base = node.getSuperclass_();
        // hasBase records whether the metadata named a superclass; it is fixed before any default
        // base is chosen, so the generated encode, decode and dump methods call super only for an
        // explicit superclass, never for ArgMsg, AckMsg, NotifyMsg or BaseObj picked as defaults.
        boolean hasBase = (base != null && base.length() > 0);
        if (hasBase)
        {
            base = formatClassName(base);
        }
        else
        {
            base = null;
        }

        String cmdcode = null;
        // For a message class MsgId splits the node id into message type and command code; the
        // command code's string form is later written verbatim as a CmdCode constant name.
        if (top)
        {
            MsgId msgid = new MsgId(node.getId_().intValue());
            MsgType msgtype = msgid.getMsgType();
            cmdcode = msgid.getCmdCode().toString();
            // Without an explicit superclass the message type picks the base; any type other than
            // these three leaves base null, which then becomes BaseObj.
            if (base == null)
                switch (msgtype)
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
                }
        }
        if (base == null)
        {
            base = "BaseObj";
        }

        Logger.begin(ws).p(":class(").p(type).p(")base(").p(base).p(")name(").p(name).p(")cmdcode(").p(cmdcode).end(")");
        Collection<MetaInfo> nodes = node.getNodes();
        // nested gathers child element types needing their own inner classes; only the XML decode
        // pass passes this list to generateCodec, the encode passes get null and the JSON decode
        // pass a throwaway list, so each type is gathered once.
        Collection<ElementNode> nested = new ArrayList<ElementNode>();

        if (top)
        {
            // A failure while rendering the sample or metadata XML is only logged. The class is
            // still written, without these javadoc comments.
            try
            {
                String sampleXml = node.getSampleMsgXml(1);
                String metadataXml = node.getMetadataXml(1);
                fos.beginln(ws).p("/** <!-- ").p(type).p(" Sample Message -->").p(sampleXml).endl();
                fos.beginln(ws).p(" */").endl();
                fos.beginln(ws).p("/** <!-- ").p(type).p(" Message Metadata -->").p(metadataXml).endl();
                fos.beginln(ws).p(" */").endl();
            }
            catch (Exception e)
            {
                Logger.error(e.toString());
            }
        }

        fos.beginln(ws).p("public ");
        if (!top)
        {
            fos.p("static ");
        }
        fos.p("class ").p(type).p(" extends ").endl(base);
        fos.beginln(ws).p("{").endl();

        // The value hashes the full node type rather than the stripped class name.
        fos.beginln(ws).p("    private static final long serialVersionUID = ").p(generateSerialVersionUID(node.getType_())).endl("L;");
        fos.println();
        generateFields(fos, nodes, ws);
        fos.beginln(ws).p("    public ").p(type).endl("()");
        fos.beginln(ws).p("    {").endl();
        fos.beginln(ws).p("    }").endl();
        fos.println();
        fos.beginln(ws).p("    public void encodeOne(XmlOutputStream ").p("_os").endl(")");
        fos.beginln(ws).p("    {").endl();
        if (hasBase)
        {
            fos.beginln(ws).p("        super.encodeOne(").p("_os").endl(");");
        }
        generateCodecs(fos, nodes, null, ws, false, null, true);
        fos.beginln(ws).p("    }").endl();
        fos.println();
        fos.beginln(ws).p("    public void decodeOne(XmlInputStream ").p("_is").endl(") throws XmlCodecException");
        fos.beginln(ws).p("    {").endl();
        if (hasBase)
        {
            fos.beginln(ws).p("        super.decodeOne(").p("_is").endl(");");
        }
        // The XML decode pass is the one that fills nested; members follow a fixed order of XML
        // encode and decode, JSON encode and decode, then dumpOne, each written by the same
        // per-child loop with different flags.
        generateCodecs(fos, nodes, nested, ws, false, null, false);
        fos.beginln(ws).p("    }").endl();
        fos.println();

        fos.beginln(ws).p("    public void encodeOne(JsonOutStream ").p("_os").endl(")");
        fos.beginln(ws).p("    {").endl();
        if (hasBase)
        {
            fos.beginln(ws).p("        super.encodeOne(").p("_os").endl(");");
        }
        generateCodecs(fos, nodes, null, ws, true, "write", true);
        fos.beginln(ws).p("    }").endl();
        fos.println();
        fos.beginln(ws).p("    public void decodeOne(JsonInStream ").p("_is").endl(") throws JsonCodecException");
        fos.beginln(ws).p("    {").endl();
        if (hasBase)
        {
            fos.beginln(ws).p("        super.decodeOne(").p("_is").endl(");");
        }
        generateCodecs(fos, nodes, new ArrayList<ElementNode>(), ws, true, "read", false);
        fos.beginln(ws).p("    }").endl();
        fos.println();

        fos.beginln(ws).p("    public void dumpOne(").p("Dumper").p(" d)").endl();
        fos.beginln(ws).p("    {").endl();
        if (hasBase)
        {
            fos.beginln(ws).p("        super.dumpOne(d);").endl();
        }
        generateDumper(fos, nodes, ws);
        fos.beginln(ws).p("    }").endl();
        fos.println();

        // getErrorQuery is emitted only when the explicit superclass formats to exactly
        // QueryErrorMsg; a default base never matches.
        if (base != null && base.equals("QueryErrorMsg"))
        {
            fos.beginln(ws).p("    public ErrorQuery getErrorQuery()").endl();
            fos.beginln(ws).p("    {").endl();
            fos.beginln(ws).p("        return getQuery();").endl();
            fos.beginln(ws).p("    }").endl();
            fos.println();
        }

        /** getRootName */
        fos.beginln(ws).p("    public String getRootName()").endl();
        fos.beginln(ws).p("    {").endl();
        // getRootName returns the node's name, not its type, as a string literal.
        fos.beginln(ws).p("        return \"").p(name).endl("\";");
        fos.beginln(ws).p("    }").endl();
        fos.println();

        // CMD_CODE and getCmdCode appear only on top-level classes, since cmdcode stays null for
        // nested ones.
        if (top)
        {
            /** CMD-CODE */
            fos.beginln(ws).p("    public static final CmdCode CMD_CODE = CmdCode.").p(cmdcode).endl(";");
            fos.println();
            fos.beginln(ws).p("    public CmdCode getCmdCode()").endl();
            fos.beginln(ws).p("    {").endl();
            fos.beginln(ws).p("        return CMD_CODE;").endl();
            fos.beginln(ws).p("    }").endl();
            fos.println();
        }

        // Nested classes come after all members, each indented four more spaces and generated with
        // top false; recursion reaches as deep as their own nested children.
        if (!nested.isEmpty())
        {
            String nws = new StringBuilder(String.valueOf(ws)).append("    ").toString();
            for (ElementNode n : nested)
            {
                generateClass(fos, n, nws, false);
            }
        }

        fos.beginln(ws).p("} /* end of class ").p(type).p(" */").endl();
        fos.println();
    }

    /**
     * Each MetaInfo child writes its own codec lines; json and encode choose the format and
     * direction, jsonmethod is null for XML and write or read for JSON, and nested is where child
     * element types may be collected.
     */
    private static void generateCodecs(FileOutStream fos, Collection<MetaInfo> nodes, Collection<ElementNode> nested, String ws, boolean json, String jsonmethod, boolean encode)
    {
        for (MetaInfo mi : nodes)
        {
            mi.generateCodec(fos, nested, ws, json, jsonmethod, encode);
        }
    }

    private static void generateDumper(FileOutStream fos, Collection<MetaInfo> nodes, String ws)
    {
        for (MetaInfo mi : nodes)
        {
            mi.generateDumper(fos, ws);
        }
    }

    private static void generateFields(FileOutStream fos, Collection<MetaInfo> nodes, String ws)
    {
        for (MetaInfo mi : nodes)
        {
            mi.generateField(fos, ws);
        }
    }

    /**
     * Starts from 0x7fffffff and XORs in each nonzero byte of the name shifted into one of eight
     * byte positions, from the top byte down, cycling every eight bytes. For the name AB, A (65)
     * is shifted left 56 and B (66) left 48 before both are XORed with the starting value.
     */
    private static long generateSerialVersionUID(String className)
    {
        byte[] arrName = className.getBytes();
        long muti = 0x7fffffff;
        int n = 0;
        for (int i = 0; i < arrName.length; i++)
        {
            if (arrName[i] != 0)
            {
                // n counts only nonzero bytes, so zero bytes do not advance the position; (7 - (n
                // & 7)) << 3 gives shifts 56, 48 and so on down to 0, then repeats at 56.
                muti ^= ((long) arrName[i] << ((7 - (n++ & 0x7)) << 3));
            }
        }
        return muti;
    }
}
