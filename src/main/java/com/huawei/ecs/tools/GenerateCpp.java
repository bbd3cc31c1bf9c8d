/*
 * Generates C++ header and source files for MIP messages from MSML metadata element nodes.
 * generateAllMsgs walks the nodes in collection order and pairs each node with a directly
 * following node whose type ends in "Ack". Each pair goes to generateOneMessage, which emits class
 * declarations by recursing through generateClass. Enum initializer names gathered during that
 * recursion are handed back through a shared list that generateAllMsgHeader needs to build
 * registerMessages and unregisterMessages, so the per-message files must be written before the
 * AllMsg files. Member defines, codec calls and constructor initializers come from parallel walks
 * over each node's MetaInfo children and their attributes.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.MsgClass;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.metadata.AttribNode;
import com.huawei.ecs.mip.metadata.ContentNode;
import com.huawei.ecs.mip.metadata.ElementNode;
import com.huawei.ecs.mip.metadata.MetaInfo;
import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GenerateCpp {
	/** Tag string of enum type . */
	final static String ENUM_TAG = "Enum{";
	/** Tag string of optional type . */
	final static String OPT_TAG = "Optional{";
	/** Tag string of list type . */
	final static String LIST_TAG = "List{";

	/** The version of tool kit. */
	public final static String versionDate = Logger.VERSION__;

	/**
	 * Generate entry.
	 *
	 * @param allMsgNode
	 *            all message node of MSML metadata.
	 * @param outdir
	 *            output directory.
	 */
	private static void generateAllMsgs(Collection<ElementNode> allMsgNode,
			String outdir) {
		// Filled by generateClass with names such as "LoginArg::StatusInitializer", and read when
		// the AllMsg header is written.
		java.util.List<String> initializers = new ArrayList<String>();
		// An array allows index lookahead; it keeps the collection's iteration order and nothing
		// here reorders it.
		ElementNode[] sortedNodes = allMsgNode.toArray(new ElementNode[0]);
		for (int i = 0; i < sortedNodes.length; i++) {
			ElementNode reqNode = sortedNodes[i];
			ElementNode ackNode = null;
			int ackidx = i + 1;
			// Example: nodes [Login, LoginAck, Logout] give (Login, LoginAck) in one file; i jumps
			// to 1, the loop moves on to 2, and Logout is written alone. Any following type ending
			// in "Ack" is paired, whatever the request's name.
			if (ackidx < sortedNodes.length
					&& sortedNodes[ackidx].getType_().endsWith("Ack")) {
				ackNode = sortedNodes[ackidx];
				i = ackidx;
			}
			generateOneMessage(reqNode, ackNode, outdir, initializers);
		}
		// Must follow the loop, because only the loop fills initializers.
		generateAllMsgHeader(allMsgNode, outdir, initializers);
		generateAllMsgSource(allMsgNode, outdir);
	}

	/**
	 * Generate all message source file.
	 *
	 * @param allMsgNode
	 *            all message node of MSML metadata.
	 * @param outdir
	 *            output directory.
	 */
	private static void generateAllMsgSource(Collection<ElementNode> allMsgNode,
			String outdir)
	{
		String shortname = "AllMsg";
		String filebase = "mip_msg_" + shortname.toLowerCase();
		String outfname = filebase + ".cpp";
		// The directory and file name are joined with a backslash separator.
		String outF = outdir + "\\" + outfname;

		// Clearing first and then opening in append mode leaves only this run's output in the
		// file.
		FileOutStream.clearFile(outF);
		FileOutStream fos = new FileOutStream(outF, true);
		writeFileHeader(fos, outfname, shortname.toUpperCase(), false);
		fos.beginln("#include \"").p(filebase).p(".h\"").endl();
		fos.println();

		// Apart from its include, the generated .cpp holds only this version and timestamp line.
		fos.beginln("// version ").p(versionDate)
				.p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
		fos.println();

		writeFileTail(fos, outfname, shortname.toUpperCase(), false);
		fos.close();
	}

	/**
	 * Message classes not listed here get an empty prefix, so their files are named from the type
	 * alone.
	 */
	private static String getFilePrefix(MsgClass msgcls){
		return msgcls == MsgClass.MC_Conference ? "conf_"
				: msgcls == MsgClass.MC_InstanceMessage ? "im_"
				: msgcls == MsgClass.MC_NotifyMessage ? "notify_"
				: msgcls == MsgClass.MC_PersonalInformation ? "pim_"
				: "";
	}
	/**
	 * Example: type "ConfInviteNotify" in class MC_Conference gives "confinvitenotify", then
	 * "confinvite" with the trailing "notify" removed, and finally "conf_confinvite". The include
	 * lines in the AllMsg header must use this same name as generateOneMessage.
	 */
	private static String getFileNameBase(ElementNode node){
		String fileBase = node.getType_().toLowerCase();
		// The class part of the numeric id, not the type name, decides the prefix.
		MsgId msgId = new MsgId(node.getId_().intValue());
		String filePrefix = getFilePrefix(msgId.getMsgClass());
		if (fileBase.endsWith("notify")){
			fileBase = fileBase.substring(0, fileBase.length() - "notify".length());
		}
		return filePrefix + fileBase;
	}

	private static void generateAllMsgHeader(Collection<ElementNode> allMsgNode,
			String outdir, java.util.List<String> initializers)
	{
		String shortname = "AllMsg";
		String filebase = "mip_msg_" + shortname.toLowerCase();
		String outfname = filebase + ".h";
		String outF = outdir + "\\" + outfname;

		FileOutStream.clearFile(outF);
		FileOutStream fos = new FileOutStream(outF, true);
		writeFileHeader(fos, outfname, shortname.toUpperCase(), true);

		fos.println("#include \"mip_msg_factory.h\"");
		fos.println();
		// An Ack directly after another node is skipped because its class is written into the
		// header of that node, as paired in generateAllMsgs.
		ElementNode[] inclNodes = allMsgNode.toArray(new ElementNode[0]);
		for (int i = 0; i < inclNodes.length; i++){
			// The name comes from the request node, which matches the header that holds both the
			// request and its Ack.
			fos.beginln("#include \"mip_msg_").p(getFileNameBase(inclNodes[i])).endl(".h\"");
			if (i + 1 < inclNodes.length && inclNodes[i + 1].getType_().endsWith("Ack")){
				i++;
			}
		}
		fos.println();

		fos.println("namespace mip { namespace msg {");
		fos.println();

		fos.println("class AllMsg");
		fos.println("{");

		fos.println();
		fos.println("    public: static void registerMessages()");
		fos.println("    {");
		// Each initializer becomes a scoped temporary such as "{ LoginArg::StatusInitializer __;
		// }", so its constructor runs the CTK_ENUM_INIT lines once. The block and its blank line
		// are left out when there are no enums.
		if (!initializers.isEmpty()){
			for(String initializer : initializers){
				fos.beginln("        { ").p(initializer).p(" __; }").endl();
			}
			fos.println();
		}
		// Unlike the include loop, every node is registered here, Acks included.
		for (ElementNode node : allMsgNode)
		{
			String typename = node.getType_();
			fos.beginln("        MIP_MSG_REGISTER(").p(typename).endl(");");
		}
		fos.println("    }");

		fos.println();
		fos.println("    public: static void unregisterMessages()");
		fos.println("    {");
		if (!initializers.isEmpty()){
			for(String initializer : initializers){
				// Removes the "Initializer" suffix to get back the enum name, e.g.
				// "LoginArg::StatusInitializer" becomes "LoginArg::Status".
				String enumClasdName = initializer.substring(0, initializer.length() - "Initializer".length());
				fos.beginln("        CTK_ENUM_FINI(").p(enumClasdName).p(");").endl();
			}
			fos.println();
		}
		for (ElementNode node : allMsgNode)
		{
			String typename = node.getType_();
			fos.beginln("        MIP_MSG_UNREGISTER(").p(typename).endl(");");
		}
		fos.println("    }");

		fos.println();
		fos.println("};");
		fos.println();

		fos.println("}}");
		fos.println();

		// The timestamp changes on every run, so regenerated files always differ.
		fos.beginln("// version ").p(versionDate)
				.p(" generated at ").p(new Date(System.currentTimeMillis())).endl();
		fos.println();

		writeFileTail(fos, outfname, shortname.toUpperCase(), true);
		fos.close();
	}

	/**
	 * Generate one request message and response(if any) message.
	 *
	 * @param node
	 *            element of request message.
	 * @param ackNode
	 *            element of response message.
	 * @param outdir
	 *            output directory.
	 * @param enumClasses
	 * 	          (OUT) enum class name, for generating initializer.
	 */
	private static void generateOneMessage(ElementNode node, ElementNode ackNode,
			String outdir, java.util.List<String>enumClasses)
	{
		// typename is passed only to the .cpp helpers; the header guard uses the file base.
		String typename = node.getType_();
		String FName = getFileNameBase(node);
		String filebase = "mip_msg_" + FName;
		String outfname = filebase + ".h";
		String outF = outdir + "\\" + outfname;

		FileOutStream.clearFile(outF);
		FileOutStream fos = new FileOutStream(outF, true);
		// The guard comes from the upper-cased file base, e.g. "CONF_CONFINVITE" gives
		// _MIP_MSG_CONF_CONFINVITE_H_.
		writeFileHeader(fos, outfname, FName.toUpperCase(), true);

		fos.println("#include \"mip_msg_errormsg.h\"");
		fos.println();

		fos.println("namespace mip { namespace msg {");
		fos.println();

		// The request and its Ack share one header, and both are top level, so each gets a command
		// code and metadata comments.
		generateClass(fos, "", node, "    ", true, enumClasses);
		if (ackNode != null)
			generateClass(fos, "", ackNode, "    ", true, enumClasses);

		fos.println("}}");
		fos.println();

		writeFileTail(fos, outfname, FName.toUpperCase(), true);
		fos.close();

		// The source file has the same base name as the header, and its include is written
		// commented out.
		outfname = "mip_msg_" + getFileNameBase(node)
				+ ".cpp";
		outF = outdir + "\\" + outfname;
		FileOutStream.clearFile(outF);
		fos = new FileOutStream(outF, true);
		// writeFileHeader and writeFileTail use shortname only for header guards, so typename
		// leaves no trace in the source file.
		writeFileHeader(fos, outfname, typename.toUpperCase(), false);
		fos.beginln("//#include \"").p(filebase).p(".h\"").endl();
		fos.println();
		writeFileTail(fos, outfname, typename.toUpperCase(), false);
		fos.close();
	}

	/**
	 * Write file header segment content.
	 * @param fos
	 *            output stream to write data.
	 * @param outfname
	 *            output file name.
	 * @param shortname
	 *            short name of current message type.
	 * @param isHdr
	 *            true: output header file; false: output source file.
	 */
	private static void writeFileHeader(
			FileOutStream fos, String outfname, String shortname, boolean isHdr)
	{
		fos.println("/*");
		fos.beginln(" * ").p(outfname).endl();
		fos.println(" * [auto generated]");
		fos.println(" * MIP(Mobile Interface Protocol) with CTK(Common Tool Kit)");
		fos.println(" * ECS(Enterprise Communication Suite)");
		fos.println(" * Author: jdoe 000000(0000)/example");
		fos.println(" * Copyright (c) 2011-2012 Example Corp.");
		fos.println(" * All rights reserved.");
		fos.println(" */");

		// Headers get an include guard; source files instead get the precompiled-header include.
		if (isHdr)
		{
			fos.beginln("#ifndef _MIP_MSG_").p(shortname).endl("_H_");
			fos.beginln("#define _MIP_MSG_").p(shortname).endl("_H_");
		}
		else
		{
			fos.beginln("#include \"my_prec.h\"").endl();
		}
		fos.println();
	}

	/**
	 * Write file tail segment content.
	 *
	 * @param fos
	 *            output stream to write data.
	 * @param outfname
	 *            output file name.
	 * @param shortname
	 *            short name of current message type.
	 * @param isHdr
	 *            true: output header file; false: output source file.
	 */
	private static void writeFileTail(
			FileOutStream fos, String outfname, String shortname, boolean isHdr)
	{
		// Closes the guard opened by writeFileHeader, so both must receive the same shortname and
		// isHdr.
		if (isHdr)
		{
			fos.beginln("#endif // _MIP_MSG_").p(shortname).endl("_H_");
			fos.println();
		}
		fos.beginln("/* end of file ").p(outfname).endl(" */");
	}

	/**
	 * Generate class segment content of MIP message structure.
	 *
	 * @param fos
	 *            output stream to write data.
	 * @param prefix
	 *            insert prefix for multi layer class type.
	 * @param node
	 *            message node of message structure node of MSML metadata.
	 * @param ind
	 *            indentation character of multi layer class type .
	 * @param isTop
	 *            true: node is message element; false: node is message
	 *            structure of some layer.
	 * @param enumClasses
	 * 	          (OUT) enum class name, for generating initializer.
	 */
	private static void generateClass(FileOutStream fos, String prefix,
			ElementNode node, String ind, boolean isTop, java.util.List<String>enumClasses) {
		// This class's own enum names; they are passed to enumClasses only after the class body is
		// closed.
		java.util.List<String> encls0 = new ArrayList<String>();
		String className = node.getName_();
		String clsbase = getClassBaseName(node.getType_());
		String basename = node.getSuperclass_();
		// A non-empty explicit superclass selects the "2" define macros and adds the super codec
		// call.
		boolean isSuper = basename != null && basename.length() > 0;
		String baseclass = isSuper ? basename : null;
		String cmdcode = null;

		// top-level messages: command code and default base class by message type.
		if (isTop) {
			MsgId msgId = new MsgId(node.getId_().intValue());
			MsgType bclass = msgId.getMsgType();
			// For nested classes cmdcode stays null, and the log line below prints it that way.
			cmdcode = msgId.getCmdCode().toString();
			if (baseclass == null) {
				// For message types other than these three the result is null, and BaseObj is used
				// below.
				baseclass = bclass == MsgType.MT_ARG ? "ArgMsg" //
						: bclass == MsgType.MT_ACK ? "AckMsg" //
								: bclass == MsgType.MT_NOTIFY ? "NotifyMsg" //
										: null;
			}
		}
		if (baseclass == null) {
			baseclass = "BaseObj";
		}

		// message or class declare
		Logger.begin(ind).p(":class(").p(clsbase).p(")base(").p(baseclass)
				.p(")name(").p(className).p(")cmdcode(").p(cmdcode).end(")");

		// Children whose type is a user-defined element are collected so that their classes can be
		// nested inside this one.
		Collection<MetaInfo> mnodes = node.getNodes();
		java.util.Collection<ElementNode> userClsNodes = new java.util.ArrayList<ElementNode>();
		if (!mnodes.isEmpty()) {
			for (MetaInfo mnode : mnodes) {
				ElementNode fieldTypeNode = mnode.getUserDefinedTypeElement();
				if (fieldTypeNode != null) {
					userClsNodes.add(fieldTypeNode);
				}
			}
		}

		java.util.Map<String, String> enumValues = new java.util.TreeMap<String, String>();
		if (isTop) {
			// Filled only for top-level nodes, with enum type strings as keys and comma-separated
			// alias lists as values. Because the map is a TreeMap, enums are written in key order.
			// Nested classes therefore never have enums, so the null enumClasses they receive is
			// never touched.
			node.setupEnumValues(enumValues);
		}

		// class declare tag .
		if (isTop) {
			fos.beginln(ind).p("/** <!-- ").p(clsbase).p(" Sample Message -->").p(node.getSampleMsgXml(2)).endl();
			fos.beginln(ind).p(" */").endl();
			fos.beginln(ind).p("/** <!-- ").p(clsbase).p(" Message Metadata -->").p(node.getMetadataXml(2)).endl();
			fos.beginln(ind).p(" */").endl();
		}
		fos.beginln(ind).p("class MIP_API ").p(clsbase).p(" : public ").p(baseclass).endl();
		fos.beginln(ind).p("{").endl();

		// code block of enum type field defined here.
		if (!enumValues.isEmpty()) {
			fos.beginln(ind).p("public:").endl();
			// Indent grows by four for the enum bodies and is restored after the loop.
			ind += "    ";
			for (java.util.Map.Entry<String, String> enumField : enumValues.entrySet()) {
				String enumfname = enumField.getKey();
				// Example: key "Enum{LoginArg::Status}" gives "LoginArg::Status", and
				// getClassBaseName then gives "Status".
				if (enumfname.startsWith("Enum{")) { // remove the "Enum{" prefix.
					enumfname = enumfname.substring("Enum{".length(),
							enumfname.length() - 1);
				}
				java.util.ArrayList<String> eAlias = new java.util.ArrayList<String>();
				java.util.ArrayList<Integer> eValue = new java.util.ArrayList<Integer>();
				// Fills the two lists in parallel, one alias and one integer value per position.
				setupEnumNameValues(enumField.getValue(), eAlias, eValue);

				String enumclass = getClassBaseName(enumfname);
				fos.beginln(ind).p("enum ").p(enumclass).endl();
				fos.beginln(ind).p("{").endl();
				for (int i = 0; i < eAlias.size(); i++) {
					fos.beginln(ind).p("    ").p(eAlias.get(i)) //
							.p(" = ").p(eValue.get(i)) //
							.p(",").endl();
				}
				fos.beginln(ind).p("};").endl();

				// generate enum initializer struct.
				fos.beginln(ind).p("struct ").p(enumclass).p("Initializer").endl();
				fos.beginln(ind).p("{").endl();
				fos.beginln(ind).p("    ").p(enumclass).p("Initializer()").endl();
				fos.beginln(ind).p("    {").endl();
				for (int i = 0; i < eAlias.size(); i++) {
					fos.beginln(ind).p("        CTK_ENUM_INIT(") //
						.p(enumclass).p(", ").p(eAlias.get(i)) //
						.p(");").endl();
				}
				fos.beginln(ind).p("    }").endl();
				fos.beginln(ind).p("};").endl();
				// The qualified name, e.g. "LoginArg::Status", is used for the name getter and for
				// the AllMsg initializer list.
				String enclsfname = clsbase + "::" + enumclass;
				encls0.add(enclsfname);
			}
			ind = ind.substring(0, ind.length() - 4);
			fos.println();
		}

		// generate sub declare of user defined types.
		if (!userClsNodes.isEmpty()) {
			// Each nested class gets its own "public:" label and is indented four spaces further.
			for (ElementNode usercls : userClsNodes) {
				fos.beginln(ind).p("public:").endl();
				generateClass(fos, prefix + clsbase + "::",
						usercls, ind + "    ", false, null);
			}
		}

		// generate defines.
		fos.beginln(ind).p("private:").endl();
		// The macro is chosen by two choices: message or class, and with or without an explicit
		// superclass.
		if (isTop) {
			if (isSuper) {
				fos.beginln(ind) //
					.p("    MIP_MSG_DEFINE_MESSAGE2(") //
					.p(node.getType_()).p(", ") //
					.p(node.getSuperclass_()).p(", ") //
					.p(cmdcode).p(");") //
					.endl();
			} else {
				fos.beginln(ind) //
					.p("    MIP_MSG_DEFINE_MESSAGE(") //
					.p(node.getType_()).p(", ") //
					.p(cmdcode).p(");") //
					.endl();
			}
		} else {
			if (isSuper) {
				fos.beginln(ind) //
					.p("    MIP_MSG_DEFINE_CLASS2(") //
					.p(node.getType_()).p(", ") //
					.p(node.getSuperclass_()).p(");") //
					.endl();
			} else {
				fos.beginln(ind) //
					.p("    MIP_MSG_DEFINE_CLASS(") //
					.p(node.getType_()).p(");") //
					.endl();
			}
		}
		fos.println();
		// Fieldless classes get no field defines, no codec_i and no default constructor.
		if (mnodes.isEmpty()) {
		} else {
			for (MetaInfo fnode : mnodes) {
				generateDefine(fos, fnode, ind);
			}
			fos.println();
			fos.beginln(ind).p("protected:").endl();
			fos.beginln(ind).p("    template<class CodecStream>").endl();
			fos.beginln(ind).p("    void codec_i(CodecStream& _cs)").endl();
			fos.beginln(ind).p("    {").endl();
			// The superclass part is coded before this class's own fields.
			if (isSuper) {
				fos.beginln(ind).p("        MIP_MSG_CODEC_SUPER(CodecStream, _cs);").endl();
			}
			// Codec lines sit eight spaces deeper, and the indent is cut back again after the
			// loop.
			ind += "        ";
			for (MetaInfo fnode : mnodes) {
				generateCodec(fos, fnode, ind);
			}
			ind = ind.substring(0, ind.length() - 8);
			fos.beginln(ind).p("    }").endl();
			fos.println();

			// structure default constructor
			fos.beginln(ind).p("public:").endl();
			fos.beginln(ind).p("    ").p(clsbase).endl("()");
			// Writes the member-initializer list between the constructor name and its empty body.
			generateClassInitializer(fos, mnodes, ind + "    ");
			fos.beginln(ind).p("    {").endl();
			fos.beginln(ind).p("    }").endl();
			fos.println();
		}

		// Fieldless classes get codec only when based on DefaultAckMsg, and then codec only
		// delegates to the superclass. That path needs its own "public:" because the last label
		// written was "private:".
		if (!mnodes.isEmpty() || baseclass.equals("DefaultAckMsg")) {
			if (mnodes.isEmpty()) {
				fos.beginln(ind).p("public:").endl();
			}
			fos.beginln(ind).p("    template<class CodecStream>").endl();
			fos.beginln(ind).p("    void codec(CodecStream& _cs)").endl();
			fos.beginln(ind).p("    {").endl();
			fos.beginln(ind).p("        MIP_MSG_CODEC_ENTRY(CodecStream, _cs, \"")
				.p(className).p("\");").endl();
			if (mnodes.isEmpty()) {
				fos.beginln(ind).p("        MIP_MSG_CODEC_SUPER(CodecStream, _cs);").endl();
			} else {
				fos.beginln(ind).p("        codec_i(_cs);").endl();
			}
			fos.beginln(ind).p("    }").endl();
			fos.println();
		}

		// built-in support error query of error response.
		if (basename != null && basename.equals("QueryErrorMsg")) {
			fos.beginln(ind).p("    virtual const ErrorQuery& getErrorQuery() const").endl();
			fos.beginln(ind).p("    {").endl();
			fos.beginln(ind).p("        return query();").endl();
			fos.beginln(ind).p("    }").endl();
			fos.println();
		}

		fos.beginln(ind).p("}; /* end of class ").p(clsbase).p(" */").endl();
		fos.println();

		// generate enum class name getter method.
		if (!encls0.isEmpty()) {
			for (String ecls : encls0) {
				fos.beginln(ind).p("CTK_ENUM_NAME_GETTER(").p(ecls).p(");").endl();
				enumClasses.add(ecls + "Initializer");
			}
			fos.println();
		}
	}

	private static void setupEnumNameValues(String nameValues,
			java.util.ArrayList<String>eAlias,
			java.util.ArrayList<Integer>eValue) {
		// Starting at -1 gives the first alias without an explicit value the number 0.
		int v = -1;
		int bi = 0;
		// Splits on commas, and the part after the last comma is handled after the loop. Example:
		// "A,B=5,C" gives A=0, B=5, C=6, and a string without commas yields one entry.
		int segpos = nameValues.indexOf(',', bi);
		while (segpos >= 0) {
			String segment = nameValues.substring(bi, segpos);
			v = setupOneEnumNameValue(segment, eAlias, eValue, v);
			bi = segpos + 1;
			segpos = nameValues.indexOf(',', bi);
		}
		String segment = nameValues.substring(bi);
		v = setupOneEnumNameValue(segment, eAlias, eValue, v);
	}

	private static int setupOneEnumNameValue(String segment,
			java.util.ArrayList<String>eAlias,
			java.util.ArrayList<Integer>eValue,
			int v)
	{
		// An explicit "=n" resets the counter, so later implicit aliases continue from n. A
		// non-numeric value makes the Integer constructor throw NumberFormatException.
		int sp = segment.indexOf('=');
		if (sp < 0) {
			eAlias.add(segment.trim());
			v++;
			eValue.add(v);
		} else {
			eAlias.add(segment.substring(0, sp).trim());
			v = new Integer(segment.substring(++sp).trim());
			eValue.add(v);
		}

		return v;
	}

	private static void generateClassInitializer(FileOutStream fos,
			Collection<MetaInfo> mnodes, String ind) {
		// Counts emitted initializers across all fields so that only the first gets ":" and the
		// rest get ",".
		int initNumber = 0;
		for (MetaInfo fnode : mnodes) {
			initNumber = generateInit(fos, fnode, initNumber, ind);
		}
	}

	private static int generateInit(FileOutStream fos11, MetaInfo fnode,
			int initNumber, String ind) {
		// Both the field itself and each of its attributes may contribute an initializer.
		if (fnode.getType_() != null) {
			initNumber = generateInitField(fos11, null, fnode, initNumber, ind);
		}
		if (fnode.hasFieldAttrs()) {
			// The cast requires that a node reporting field attributes is an ElementNode.
			ElementNode fnode2 = (ElementNode) fnode;
			for (AttribNode fnode3 : fnode2.getAttributes()) {
				initNumber = generateInitField(fos11, fnode2, fnode3,
						initNumber, ind);
			}
		}
		return initNumber;
	}

	private static int generateInitField(FileOutStream fos,
			ElementNode parent, MetaInfo fnode, int initNumber,
			String ind)
	{
		// A skipped field does not advance the count, so separators stay correct.
		if (! fnode.hasDefaultValue())
			return initNumber;
		fos.beginln(ind).p(initNumber == 0 ? ": " : ", ") //
				.p(fnode.varname()).p("_(");
		if (fnode.getType_() != null) {
			// Only a non-empty String default is quoted; an empty or null one gives "name_()".
			// Other defaults are inserted as raw text, and a null type leaves empty parentheses.
			if (fnode.getType_().equals("String")) {
				if (fnode.getDefault_() != null
						&& fnode.getDefault_().length() > 0) {
					fos.p('"').p(fnode.getDefault_()).p('"');
				}
			} else {
				fos.p(fnode.getDefault_());
			}
		}
		fos.p(')').endl();

		return initNumber + 1;
	}

	private static void generateDefine(FileOutStream fos, MetaInfo fnode,
			String ind) {

		// Attribute lines get an extra four spaces here, while field lines add them inside
		// generateDefineField, so both end up in the same column.
		if (fnode.getType_() != null) {
			generateDefineField(fos, null, fnode, ind);
		}
		if (fnode.hasFieldAttrs()) {
			ElementNode fnodeElm = (ElementNode) fnode;
			for (AttribNode fn : fnodeElm.getAttributes()) {
				generateDefineField(fos, fnodeElm, fn, ind + "    ");
			}
		}
	}

	private static void generateDefineField(FileOutStream fos,
			ElementNode parent, MetaInfo fnode, String ind) {
		// typeName may set list, object and element-type flags on the node. generateCodecField
		// reads the list flag, which is why generateClass writes every define before any codec
		// line.
		String fieldtype = typeName(fnode);
		// A repeated field is wrapped once more in vector around whatever typeName returned.
		if (fnode.multiple()) {
			fieldtype = "vector<" + fieldtype + ">";
		}
		if (parent != null) {
			fos.beginln(ind).p("MIP_MSG_DEFINE_FATTR(").p(fnode.getId_()) //
					.p(", ").p(fieldtype).p(", ").p(parent.xmlname()) //
					.p(", ").p(fnode.xmlname()) //
					.p(");") //
					.endl();
		} else {
			fos.beginln(ind).p("    MIP_MSG_DEFINE_FIELD(").p(fnode.getId_()) //
					.p(", ").p(fieldtype).p(", ").p(fnode.varname()) //
					.p(");") //
					.endl();
		}
	}

	private static void generateCodec(FileOutStream fos, MetaInfo fnode,
			String ind) {

		if (fnode.getType_() != null) {
			generateCodecField(fos, null, fnode, ind);
		}
		if (fnode.hasFieldAttrs()) {
			ElementNode fnodeElm = (ElementNode) fnode;
			for (AttribNode fn : fnodeElm.getAttributes()) {
				generateCodecField(fos, fnodeElm, fn, ind);
			}
		}
	}

	private static void generateCodecField(FileOutStream fos,
			ElementNode parent, MetaInfo fnode, String ind) {

		// The macro name is assembled in parts, e.g. a protected attribute with identical names
		// gives "MIP_MSG_COD_P_ATTR (_cs, id);//MIP_PROTECTED_VALUE".
		fos.beginln(ind).p("MIP_MSG_");
		fos.p(fnode.isProtected() ? "COD_P" : "CODEC").p("_");
		if (parent != null) {
			fos.p("FATTR(_cs, ").p(parent.xmlname()).p(", ").p(fnode.xmlname());
		} else if (fnode instanceof AttribNode) {
			// ATT_X passes the XML name explicitly when it differs from the variable name.
			if (!fnode.xmlname().equals(fnode.varname())) {
				fos.p("ATT_X(_cs, ").p(fnode.varname()).p(", \"").p(fnode.xmlname()).p("\"");
			} else {
				fos.p("ATTR (_cs, ").p(fnode.varname());
			}
		} else if (fnode instanceof ContentNode) {
			fos.p("CNTNT(_cs, ").p(fnode.varname());
		} else {
			// Precedence: a list of simple element types gets FLD_S, then a repeated field with a
			// variable name gets LIST, then a differing XML name gets FLD_X, and anything else
			// gets FIELD.
			ElementNode elemType = null;
			if (fnode.isListType_()) {
				elemType = fnode.getChildTypeElementNode();
			}
			if (elemType != null && isSimpleType(elemType.getType_())) {
				fos.p("FLD_S(_cs, ").p(fnode.varname()).p(", \"").p(elemType.xmlname()).p("\"");
			} else if (fnode.multiple()
					&& fnode.getVarname_() != null && fnode.getVarname_().length() > 0) {
				fos.p("LIST (_cs, ").p(fnode.varname()).p(", \"").p(fnode.xmlname()).p("\"");
			} else if (!fnode.xmlname().equals(fnode.varname())) {
				fos.p("FLD_X(_cs, ").p(fnode.varname()).p(", \"").p(fnode.xmlname()).p("\"");
			} else {
				fos.p("FIELD(_cs, ").p(fnode.varname());
			}
		}
		fos.p(");");
		if(fnode.isProtected()){
			fos.p("//MIP_PROTECTED_VALUE");
		}
		fos.endl();
	}

	/**
	 * Get field type name in c/c++ string.
	 *
	 * @param fnode
	 *            field node.
	 * @return c/c++ type name.
	 */
	private static String typeName(MetaInfo fnode) {
		String mtype = fnode.getType_();
		return getTypeName(fnode, mtype);
	}

	/**
	 * Recursive, and it has side effects on fnode. Example: "Optional{Enum{A::Status}}" loses the
	 * Optional wrapper and becomes "Enum<Status>", then "Optional<Enum<Status>>"; "List{x::Item}"
	 * sets element type "Item" and the list flag and returns "vector<Item>".
	 */
	private static String getTypeName(MetaInfo fnode, String mtype) {
		if (mtype == null) {
			return null;
		}
		if (mtype.startsWith(ENUM_TAG)) {
			String enumFName = mtype.substring(ENUM_TAG.length(),
					mtype.length() - 1);
			fnode.setElementType_(enumFName);
			String enumtype = getClassBaseName(fnode.getElementType_());
			return "Enum<" + enumtype + ">";
		}//
		else if (mtype.startsWith(OPT_TAG)) {
			mtype = mtype.substring(OPT_TAG.length(), mtype.length() - 1);
			mtype = getTypeName(fnode, mtype);
			return "Optional<" + mtype + ">";
		} //
		else if (mtype.startsWith(LIST_TAG)) {
			mtype = mtype.substring(LIST_TAG.length(), mtype.length() - 1);
			fnode.setElementType_(getTypeName(fnode, mtype));
			fnode.setListType_(true);
			return "vector<" + fnode.getElementType_() + ">";
		}//
		else {
			// Simple types pass through unchanged; other types mark the node as an object type and
			// lose any "::" qualification.
			if (isSimpleType(mtype))
				return mtype;
			fnode.setObjectType_(true);
			int tsep = mtype.lastIndexOf("::");
			if (tsep != -1) {
				tsep += 2;
				mtype = mtype.substring(tsep);
			}
			return mtype;
		}
	}

	/**
	 * Is simple base type or not.
	 * @param mtype
	 * 			   type string.
	 * @return true: simple type; false: non-simple type.
	 */
	private static boolean isSimpleType(String mtype) {
		// A null type counts as not simple, so list fields with no child element type fall through
		// to the other codec macros.
		if ((mtype == null)) {
			return false;
		} else if (MetaInfo.isNumberType(mtype)) {
			return true;
		} else if (mtype.equals("String")) {
			return true;
		} else if (mtype.equals("Time")) {
			return true;
		} else if (mtype.equals("Bytes")) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps the text after the last "::", e.g. "A::B::C" gives "C"; text without "::" is returned
	 * unchanged.
	 */
	static String getClassBaseName(String mtype) {
		int tsep = mtype.lastIndexOf("::");
		if (tsep < 0)
			return mtype;
		tsep += 2;
		return mtype.substring(tsep);
	}

	/**
	 * get type name of full class path.
	 * @param fnode
	 *            field node.
	 * @return type name.
	 */
	static String getFullPathTypeName(MetaInfo fnode) {
		// Prepends each ancestor's type until reaching a missing parent or one with a null type.
		// Example: field type "Item" under parent "Order" gives "Order::Item".
		String type = fnode.getType_();
		if (type == null)
			return type;

		MetaInfo pnode = fnode.getParent_();
		while (pnode != null && pnode.getType_() != null) {
			type = pnode.getType_() + "::" + type;
			pnode = pnode.getParent_();
		}
		return type;
	}
}
