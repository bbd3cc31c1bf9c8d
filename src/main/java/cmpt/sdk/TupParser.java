/*
 * Converts Java objects to a flat tag-delimited text and reads values back out of such text.
 * parseToString walks an object's declared fields by reflection through process, writing scalars
 * and enums as <name>value</name>, lists as a <nameSize> count followed by their elements, and
 * other objects as a wrapping tag around a recursive call. Inside a list, each element's position
 * is added to its tag names. In the other direction, findStringElement cuts out the text between a
 * start and end tag, and stringToInt/stringToLong turn it into a number with a caller-chosen
 * fallback; parseCertDateTime combines the two to fill a DateTime. All members are static and no
 * mutable state is shared.
 */
package cmpt.sdk;

import cmpt.common.Log;
import cmpt.object.DateTime;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public final class TupParser
{
    /**
     * Sentinel -1: process takes it as "no list index", and checkInt uses it as the lowest
     * accepted value.
     */
    public static final int BUTT = -1;
    
    public static final String DMRESULT_RESULT_STA = "<result>";
    
    public static final String DMRESULT_RESULT_END = "</result>";
    
    public static final String DMRESULT_PSZNUM_STA = "<pszNum>";
    
    public static final String DMRESULT_PSZNUM_END = "</pszNum>";
    
    public static final String DMRESULT_LENGTH_STA = "<length>";
    
    public static final String DMRESULT_LENGTH_END = "</length>";
    
    /**
     * 字符次转为整型
     * 
     * @param str
     *            待转换字符串
     * @param errnum
     *            转换失败后返回值
     * @return 转换后的值
     */
    public static int stringToInt(String str, int errnum)
    {
        // The fallback covers null, empty and unparsable input, and Integer.parseInt does not
        // trim, so stringToInt(" 5", 0) returns 0, as does stringToInt("12a", 0).
        int intnum = errnum;
        if ((null == str) || str.equals(""))
        {
            return intnum;
        }
        
        try
        {
            intnum = Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            // Out-of-range text such as "3000000000" also throws NumberFormatException here, so
            // overflow yields errnum rather than a wrapped value.
            intnum = errnum;
        }
        
        return intnum;
        
    }
    
    /**
     * 字符次转为长整型
     * 
     * @param str
     *            待转换字符串
     * @param errnum
     *            转换失败后返回值
     * @return 转换后的值
     */
    public static long stringToLong(String str, long errnum)
    {
        // Same rules as stringToInt but over the long range, so "3000000000" parses here while it
        // falls back in stringToInt.
        long longnum = errnum;
        if ((null == str) || str.equals(""))
        {
            return longnum;
        }
        try
        {
            longnum = Long.parseLong(str);
        }
        catch (NumberFormatException e)
        {
            longnum = errnum;
        }
        
        return longnum;
    }
    
    /**
     * Returns the text between the first start tag and the next end tag after it, or strError if
     * the input is null or empty or either tag is missing; e.g. ("<a>7</a>", "<a>", "</a>", "")
     * finds iBegin 0 and iEnd 4 and returns substring(3, 4) = "7", and "<a></a>" gives "".
     */
    public static String findStringElement(String elementValue,
            String elementFlagBegin, String elementFlagEnd, String strError)
    {
        int iBegin, iEnd;
        String elementDest = strError;
        // 查找起始
        if ((null == elementValue) || elementValue.equals(""))
        {
            return elementDest;
        }
        
        iBegin = elementValue.indexOf(elementFlagBegin); // 开始标签起始位置
        // The end search starts at the start tag, so an end tag earlier in the string is not
        // matched; if the start tag is absent, iBegin is -1, indexOf treats it as 0, and the check
        // below rejects the result.
        iEnd = elementValue.indexOf(elementFlagEnd, iBegin);
        
        if ((iBegin != -1) && (iEnd != -1) && (iEnd > iBegin))
        {
            elementDest = elementValue.substring(
                    iBegin + elementFlagBegin.length(), iEnd); // 赋值
        }
        
        return elementDest;
    }
    
    /**
     * Keeps what follows the last dot, e.g. "cmpt.object.DateTime" becomes "DateTime"; a name with
     * no dot, such as a field name, comes back unchanged.
     */
    private static String getName(String fullName)
    {
        String result = fullName;
        int index = fullName.lastIndexOf(".");
        if (-1 != index)
        {
            result = fullName.substring(index + 1);
        }
        return result;
    }
    
    /**
     * Returns "" for a null object, so a null nested field becomes an empty element; listindex -1
     * adds no suffix, and any other value is appended to every tag this call writes.
     * getDeclaredFields includes static fields, leaves out inherited ones, and lists them in no
     * guaranteed order.
     */
    private static String process(Object dto, int listindex)
    {
        StringBuilder stringValue = new StringBuilder();
        if (null == dto)
        {
            return "";
        }
        Field[] fields;
        try
        {
            fields = dto.getClass().getDeclaredFields();
            String listIndex = "";
            if (-1 == listindex)
            {
                listIndex = "";
            }
            else
            {
                listIndex = String.valueOf(listindex);
            }
            
            for (Field field : fields)
            {
                // Needed so private fields can be read; without it field.get throws
                // IllegalAccessException.
                field.setAccessible(true);
                String paramName = field.getName();
                paramName = getName(paramName);
                // Strings, boxed types and any primitive are written directly, with a null
                // reference shown as "null"; e.g. int count = 3 gives "<count>3</count>" at the
                // top level and "<count2>3</count2>" inside list element 2.
                if ((field.getType() == String.class)
                        || (field.getType() == int.class)
                        || (field.getType() == Integer.class)
                        || field.getType().isPrimitive()
                        || (field.getType() == Long.class)
                        || (field.getType() == Short.class)
                        || (field.getType() == Byte.class)
                        || (field.getType() == Boolean.class)
                        || (field.getType() == Character.class)
                        || (field.getType() == Float.class)
                        || (field.getType() == Double.class))
                {
                    stringValue.append("<").append(paramName)
                            .append(listIndex).append(">");
                    stringValue.append(String.valueOf(field.get(dto)));
                    stringValue.append("</").append(paramName)
                            .append(listIndex).append(">");
                }
                else if (field.getType() == java.util.List.class)
                {
                    List<?> list = (List<?>) field.get(dto);
                    if (null != list)
                    {
                        stringValue.append("<" + paramName + listIndex + "Size" +">");
                        stringValue.append(String.valueOf(list.size()));
                        stringValue.append("</" + paramName + listIndex + "Size" +">");
                        int index = 0;
                        Iterator<?> iterator = list.iterator();
                        while (iterator.hasNext())
                        {
                            stringValue.append(process(iterator.next(), index));
                            ++index;
                        }
                    }
                    
                }
                else if (Enum.class.isAssignableFrom(field.getType()))
                {
                    stringValue.append("<").append(paramName)
                            .append(listIndex).append(">");
                    if (null == field.get(dto))
                    {
                        stringValue.append("</").append(paramName)
                                .append(listIndex).append(">");
                    }
                    else
                    {
                        stringValue.append(String.valueOf(field.get(dto)));
                        stringValue.append("</").append(paramName)
                                .append(listIndex).append(">");
                    }
                }
                else
                {
                    // The nested object is processed with the same index as its parent, so inside
                    // list element 1 a field obj holding x writes "<obj1><x1>…</x1></obj1>".
                    int index = BUTT;
                    if (!listIndex.trim().equals(""))
                    {
                        index = Integer.valueOf(listIndex);
                    }
                    stringValue.append("<").append(paramName)
                            .append(listIndex).append(">");
                    stringValue.append(process(field.get(dto), index));
                    stringValue.append("</").append(paramName)
                            .append(listIndex).append(">");
                }
            }
        }
        catch (IllegalAccessException e)
        {
            // On failure the text built so far is still returned.
            e.printStackTrace();
        }
        return stringValue.toString();
    }
    
    /**
     * Wraps the fields of dto in its short class name and a tupEvvoVex root; dto must not be null
     * because its class name is read first.
     */
    public static String parseToString(Object dto)
    {
        String paramName = dto.getClass().getName();
        paramName = getName(paramName);
        String startElement = "<" + paramName + ">";
        // Top-level fields get no index suffix; e.g. an object of class a.b.Foo with int x = 1
        // gives "<tupEvvoVex><Foo><x>1</x></Foo></tupEvvoVex>".
        String allElement = process(dto, BUTT);
        String endElement = "</" + paramName + ">";
        allElement = "<tupEvvoVex>" + startElement + allElement + endElement
                + "</tupEvvoVex>";
        return allElement;
    }
    
    /**
     * Only the empty string is rejected and logged under "vendor"; null passes and returns true.
     */
    public static boolean checkString(String param, String funcName)
    {
        if ("".equals(param))
        {
            Log.d("vendor", funcName + " param is wrong");
            return false;
        }
        
        return true;
    }
    
    /**
     * Values of -1 and above pass, so BUTT itself is accepted and -2 is rejected.
     */
    public static boolean checkInt(int param, String funcName)
    {
        if (param < BUTT)
        {
            Log.d("vendor", funcName + " param is wrong");
            return false;
        }
        return true;
    }
    
    // Return the DateTime form a XML string
    /**
     * 用于解析回调消息提醒中的日期时间信息
     * 
     * @param result
     *            日期时间的XML字符串
     * @return 本地日期时间信息
     */
    public static DateTime parseCertDateTime(String result)
    {
        // Each field is looked up on its own in the whole string, not within a parent element; a
        // missing or malformed tag, such as "<year>x</year>", leaves that field 0.
        DateTime TupDateTime = new DateTime();
        
        TupDateTime.setYear(TupParser.stringToInt(TupParser.findStringElement(
                result, "<year>", "</year>", ""), 0));
        
        TupDateTime.setMonth(TupParser.stringToInt(TupParser
                .findStringElement(result, "<month>", "</month>", ""), 0));
        
        TupDateTime.setDay(TupParser.stringToInt(TupParser.findStringElement(
                result, "<day>", "</day>", ""), 0));
        
        TupDateTime.setHour(TupParser.stringToInt(TupParser
                .findStringElement(result, "<hour>", "</hour>", ""), 0));
        
        TupDateTime.setMinute(TupParser.stringToInt(TupParser
                .findStringElement(result, "<minute>", "</minute>", ""), 0));
        
        TupDateTime.setSecond(TupParser.stringToInt(TupParser
                .findStringElement(result, "<second>", "</second>", ""), 0));
        
        TupDateTime.setUtcSec(TupParser.stringToLong(TupParser
                .findStringElement(result, "<utcsec>", "</utcsec>", ""), 0));
        
        TupDateTime
                .setSec64(TupParser.stringToLong(TupParser.findStringElement(
                        result, "<sec64>", "</sec64>", ""), 0));
        return TupDateTime;
    }
    
}
