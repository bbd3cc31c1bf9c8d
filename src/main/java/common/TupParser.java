/*
 * Converts objects to XML-like strings through reflection and offers two small string helpers.
 * parseToString wraps an object's simple class name tag, and then a tupCall root, around the
 * output of process. process walks each declared field of that object: a List field emits a Size
 * element and recurses into its elements with their index appended to tag names, and every other
 * field becomes a single element. stringToInt and findStringElement return the caller's default on
 * empty or unparsable input rather than throwing.
 */
package common;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>
 * 标题: TupParser
 * </p>
 * <p>
 * 描述: 将对象转化为XML字符串，以及字符串解析工具
 * </p>
 * 
 */
public final class TupParser
{
    /**
     * 
     * <p>
     * 描述: 将字符串转换为整型
     * </p>
     * <p>
     * 实现: 目前只能转换十进制的字符串
     * </p>
     * 
     * @param str 待转换的字符串
     * @param defalutValue 转换失败时返回的默认值
     * @return 转换成功时返回实际值； 否则返回默认值
     */
    public static int stringToInt(String str, int defalutValue)
    {
        if (null == str || str.equals(""))
        {
            return defalutValue;
        }

        try
        {
            // parseInt accepts a leading sign, so "+12" gives 12. Hex text such as "0x1A",
            // surrounding spaces and values beyond the int range throw NumberFormatException and
            // return the default.
            return Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            return defalutValue;
        }
    }

    /**
     * 
     * <p>
     * 描述: 从被处理的数据中查找Element
     * </p>
     * 
     * @param dataToFind 被处理的数据
     * @param start Element的起始标记
     * @param end Element的结束标记
     * @param defalutValue 查找失败时返回的默认值
     * @return 成功： 被查到的Element；  失败：返回默认值
     */
    public static String findStringElement(String dataToFind, String start,
            String end, String defalutValue)
    {
        if (null == dataToFind || dataToFind.equals(""))
        {
            return defalutValue;
        }

        int startIndex = dataToFind.indexOf(start);
        // Searching for end from startIndex finds the first end marker at or after the start
        // marker. Example: "<a>5</a>" with "<a>" and "</a>" gives 0 and 4, and returns
        // substring(3, 4) = "5".
        int endIndex = dataToFind.indexOf(end, startIndex);

        if (-1 == startIndex || -1 == endIndex || endIndex <= startIndex)
        {
            return defalutValue;
        }

        return dataToFind.substring(startIndex + start.length(), endIndex);
    }

    private static String process(Object obj, int j)
    {
        StringBuilder sb = new StringBuilder();
        try
        {
            Field[] fields = obj.getClass().getDeclaredFields();
            String add;
            // -1 marks the top-level object, whose tags get no suffix. List elements are called
            // with their index, so their tags become for example id0 and id1.
            if (j == -1)
            {
                add = "";
            }
            else
            {
                add = String.valueOf(j);
            }
            for (Field field : fields)
            {
                // getDeclaredFields includes private and static fields but not inherited ones, so
                // a static field such as serialVersionUID would also be emitted.
                field.setAccessible(true);
                String fieldName = getName(field.getName());

                // A null String or Integer still produces an empty element pair, such as
                // <name></name>.
                if (field.getType() == String.class
                        || field.getType() == Integer.class)
                {
                    sb.append("<" + fieldName + add + ">");
                    if (field.get(obj) != null)
                    {
                        sb.append(String.valueOf(field.get(obj)));
                    }
                    sb.append("</" + fieldName + add + ">");
                }
                else if (field.getType() == java.util.List.class)
                {
                    // Only fields whose declared type is exactly java.util.List match this branch;
                    // a field declared as ArrayList goes to the else branch and emits its
                    // toString.
                    List< ? > list = (List< ? >)field.get(obj);
                    // A null list emits nothing, not even its Size element. Example: a field items
                    // holding two objects, each with a String field id, gives
                    // <itemsSize>2</itemsSize><id0>..</id0><id1>..</id1>.
                    if (list != null)
                    {
                        sb.append("<" + fieldName + add + "Size>");
                        sb.append(String.valueOf(list.size()));
                        sb.append("</" + fieldName + add + "Size>");
                        int i = 0;
                        for (Object o : list)
                        {
                            sb.append(process(o, i));

                            i++;
                        }
                    }
                }
                else
                {
                    sb.append("<" + fieldName + add + ">");
                    if (field.get(obj) != null)
                    {
                        sb.append(field.get(obj).toString());
                    }
                    sb.append("</" + fieldName + add + ">");
                }
            }
        }
        catch (IllegalAccessException e)
        {
            // If a field cannot be read, whatever was appended before the failure is still
            // returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static String getName(String str)
    {
        // Keeps the text after the last dot, so a.b.Foo becomes Foo and a nested class keeps its $
        // form, for example Outer$Inner.
        int i = str.lastIndexOf(".");
        if (i != -1)
        {
            str = str.substring(i + 1);
        }
        return str;
    }

    /**
     * <p>
     * 描述: 将解析的结果加入XML头尾中
     * </p>
     * <p>
     * 实现: 如<tupCall>data</tupCall>
     * </p>
     * 
     * @param input
     *            待处理的对象
     * @return 结果字符串
     */
    public static String parseToString(Object input)
    {

        // input must be non-null, since getClass is called on it directly.
        String objName = getName(input.getClass().getName());
        String res = "<" + objName + ">";

        res += process(input, -1);

        res += "</" + objName + ">";
        // Example: an a.b.Foo with a String field name = "x" yields
        // <tupCall><Foo><name>x</name></Foo></tupCall>.
        res = "<tupCall>" + res + "</tupCall>";

        return res;

    }
}
