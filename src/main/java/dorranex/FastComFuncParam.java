/*
 * Builds the XML request strings for digit-map create, match and destroy calls, and escapes the
 * digit-map text with a literal substring replacer.
 */
package dorranex;

public final class FastComFuncParam {
	private FastComFuncParam() {
	}

	/**
	 * Replaces each non-overlapping match from left to right. For example, ("a&b", "&", "&amp;")
	 * gives "a&amp;b". With no match it returns oSource itself.
	 */
	public static String replaceString(String oSource, String oSource_r, String oSource_w) {
		if (oSource == null) {
			return null;
		}
		String r_oString = null;
		int n_index = 0;
		StringBuffer rStringBuffer = new StringBuffer();
		r_oString = oSource;
		n_index = oSource.indexOf(oSource_r);
		if (n_index >= 0) {
			while (n_index >= 0) {
				rStringBuffer.append(r_oString.substring(0, n_index) + oSource_w);
				r_oString = r_oString.substring(n_index + oSource_r.length());
				n_index = r_oString.indexOf(oSource_r);
			}
			rStringBuffer.append(r_oString);
			r_oString = rStringBuffer.toString();
		}
		return r_oString;
	}

	public static String encodeString(String sXML) {
		if (sXML == null) {
			return "";
		}
		
		// & must be escaped first, or the & in entities added by later steps would be escaped
		// again.
		String sucStr = replaceString(sXML, "&", "&amp;");
		sucStr = replaceString(sucStr, "<", "&lt;");
		sucStr = replaceString(sucStr, ">", "&gt;");
		sucStr = replaceString(sucStr, "&apos;", "&apos;");
		sucStr = replaceString(sucStr, "\"", "&quot;");
		return sucStr;		
	}
	
	public static String digitmapCreateParam(int intype, String indigitmap) {
		// Only the digit map is escaped; intype is a number.
		return "<comfunc>\r\n<type>" + intype + "</type>\r\n" + "<digitmap>" + encodeString(indigitmap) + "</digitmap>\r\n" + "</comfunc>";
	}
	
	public static String digitmapMatchParam(long inhandle, String innum) {
		return "<comfunc>\r\n<handle>" + inhandle + "</handle>\r\n" + "<inputnum>" + innum + "</inputnum>\r\n" + "</comfunc>";
	}

	public static String digitmapDestroyParam(long inhandle) {
		return "<comfunc>\r\n<handle>" + inhandle + "</handle>\r\n" + "</comfunc>";
	}
}
