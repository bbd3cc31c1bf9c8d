/*
 * Lays out a collection of encoded messages as a text table. The constructor encodes each message
 * to an XML node tree and takes the column names from the first message. Keys first seen in later
 * messages are added as new columns, and each column's width is the widest of its name and its
 * values. toString prints a rule, the header, a separator, one line per message and a closing
 * rule, each built by outline. outline pads every cell through outval, using display widths from
 * getWidth.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表格排版工具
 */
public class StringTable
{
    //列表头
    private List<String> names = new ArrayList<String>();
    //列宽度
    private Map<String, Integer> widths = new HashMap<String, Integer>();
    //标题行
    private Map<String, String> header = new HashMap<String, String>();
    //内容行
    private List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    
    /**
     * 从指定的多个带包体消息的列表生成表格。
     *  
     * @param msgs 多个带包体消息的列表
     */
    public StringTable(Collection<? extends BaseObj> msgs)
    {
    	// A null collection leaves every list and map empty, so toString returns an empty string.
    	if(msgs == null) return;
        boolean first = true;
        for(BaseObj msg : msgs)
        {
        	XmlOutputStream xos = new XmlOutputStream();
        	msg.encode(xos);
            if(first)
            {
                // Only the first message fixes the initial column order; the header row shows each
                // column's own name.
                xos.node().collectNames(names);
                for(String n : names)
                {
                    header.put(n, n);
                    widths.put(n, getWidth(n));
                }
                first = false;
            }
            Map<String, String> row = new HashMap<String, String>();
            xos.node().collectValues(row);
            rows.add(row);
            for(Map.Entry<String, String> dat : row.entrySet())
            {
            	String key = dat.getKey();
            	String val = dat.getValue();
            	Integer w = widths.get(key);
            	Integer d = getWidth(val);
            	// A key not present in the first message becomes a new column at the end, starting
            	// from the width of its name.
            	if(w == null)
            	{
            		w = getWidth(key);
            		names.add(key);
            		header.put(key, key);
            		widths.put(key, w);
            	}
            	
            	// Widths only grow, so each column ends as wide as its longest name or value.
            	if(w < d)
            	{
            		widths.put(key, d);
            	}
            }
        }
    }
    
    /**
     * Approximates display width from the UTF-8 bytes: an ASCII byte counts 1, and a byte with the
     * high bit set counts 2 and skips three bytes. For example, "ab" gives 2, and one three-byte
     * CJK character gives 2.
     */
    private int getWidth(String src)
    {
        if(src == null) return 0;
        byte[] u = null;
        try
        {
            u = src.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return src.length();
        }
        // If encoding fails, the width falls back to the character count.
        if(u == null) return src.length();
        int width = 0;
        for(int i = 0; i < u.length;)
        {
            if(u[i] < 0)
            {
                width += 2;  
                i += 3;
            }
            else
            {
                width += 1;
                i += 1;
            }
        }
        return width;
    }
    
    /**
     * Appends the start marker and the value, then pads with sign up to width; with width 5 and
     * value "ab", three pad characters follow. Wider values get no padding and are not cut.
     */
    private void outval(StringBuilder sb, int width, String value, char sign, String strt)
    {
        sb.append(strt);
        sb.append(value);
        int remain = getWidth(value);
        if(remain >= width) return;
        for(int i = 0; i < width - remain; i++)
        {
            sb.append(sign);
        }
    }
    
    private void outline(StringBuilder sb, List<String> names, Map<String, Integer> widths, 
            Map<String, String> values, String sol, char sign, String mid)
    {
        // With no columns, nothing is emitted, not even a newline.
        if(widths.size() <= 0) return;
        sb.append("\n");
        sb.append(sol);
        for(String n : names)
        {
            String value = "";
            // A null values map leaves every cell empty, so the pad character alone forms a rule
            // line.
            if(values != null)
            {
            	value = values.get(n);
            	if(value == null) value = "";
            }
            // Line breaks become "%" to keep each row on one line; both are single bytes, so the
            // measured width is unchanged.
            value = value.replaceAll("[\r\n]", "%");
            outval(sb, widths.get(n), value, sign, mid);
        }
        // Closes the line with the column divider after the last cell.
        sb.append(mid);
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder(64);
        outline(sb, names, widths, null, "--", '-', "-");
        outline(sb, names, widths, header, "| ", ' ', "|");
        outline(sb, names, widths, null, "+-", '-', "+");
        for(Map<String, String>row : rows)
        {
            outline(sb, names, widths, row, "|*", ' ', "|");
        }
        outline(sb, names, widths, null, "--", '-', "-");
        return sb.toString();
    }
}
