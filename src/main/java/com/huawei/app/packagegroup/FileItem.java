/*
 * Wraps a File with a type that is computed once, in the constructor. A directory becomes DIR, a
 * file is matched by the ending of its lower-cased name, and anything unmatched is OTHER.
 */
package com.huawei.app.packagegroup;

import java.io.File;
import java.util.Locale;

/**
 * One entry of the file browser: a folder or a file, typed by its extension.
 */
public class FileItem
{
    public enum Type
    {
        DIR, CSV, WORD, EXCEL, PPT, PDF, CER, PEM, OTHER
    }

    private final File file;

    private final Type type;

    public FileItem(File file)
    {
        this.file = file;
        // The type is not recomputed, so later changes on disk are not reflected by getType.
        this.type = typeOf(file);
    }

    private static Type typeOf(File file)
    {
        if (file.isDirectory())
        {
            return Type.DIR;
        }
        // Lower-casing with the English locale keeps the match independent of the device language,
        // so "Report.DOCX" becomes "report.docx" and is typed WORD.
        String name = file.getName().toLowerCase(Locale.ENGLISH);
        if (name.endsWith(".csv"))
        {
            return Type.CSV;
        }
        if (name.endsWith(".doc") || name.endsWith(".docx"))
        {
            return Type.WORD;
        }
        if (name.endsWith(".xls") || name.endsWith(".xlsx"))
        {
            return Type.EXCEL;
        }
        if (name.endsWith(".ppt") || name.endsWith(".pptx"))
        {
            return Type.PPT;
        }
        if (name.endsWith(".pdf"))
        {
            return Type.PDF;
        }
        if (name.endsWith(".cer"))
        {
            return Type.CER;
        }
        if (name.endsWith(".pem"))
        {
            return Type.PEM;
        }
        // Only the ending is tested, so "notes.pdf.pem" is PEM, and "archive.tar" or a name
        // without a dot is OTHER.
        return Type.OTHER;
    }

    public Type getType()
    {
        return type;
    }

    public String getName()
    {
        return file.getName();
    }

    public File getFile()
    {
        return file;
    }
}
