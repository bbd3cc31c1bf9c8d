/*
 * Orders contacts by numeric contactId, ascending, using the difference between the two parsed
 * ids; ids that cannot be parsed sort after numeric ones. A single shared instance is handed out
 * by getIns.
 */
package com.huawei.utils;

import com.huawei.common.PersonalContact;

import java.util.Comparator;

/**
 * 实现Comparator接口的Person比较器
 */
public class PersonComparator implements Comparator<PersonalContact>
{
    private static PersonComparator ins = new PersonComparator();
    
    /**
     * Keeps the last computed difference between calls; for example, ids "5" and "12" give -7.
     */
    int flag = 10000;
    
    @Override
    public int compare(PersonalContact p1, PersonalContact p2)
    {
        try
        {
            flag = Integer.parseInt(p1.getContactId()) - Integer.parseInt(p2.getContactId());
        }
        catch (Exception e)
        {
            // A non-numeric or null id counts as greater than a numeric one; two such ids count as equal.
            return Boolean.compare(!isNumeric(p1.getContactId()), !isNumeric(p2.getContactId()));
        }
        
        return flag;
    }
    
    private static boolean isNumeric(String id)
    {
        try
        {
            Integer.parseInt(id);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
    
    public static PersonComparator getIns()
    {
        return ins;
    }
}
