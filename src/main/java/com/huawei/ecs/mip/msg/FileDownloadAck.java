/*
 * Defines the reply to a file download command (CC_FileDownload): the reply carries one nested
 * FileInfo holding the total length, the length completed so far and the current byte content.
 * Each encodeOne, decodeOne and dumpOne first delegates to DefaultAckMsg and then handles file_,
 * so the inherited ack fields always come before the file element. FileInfo writes its own fields
 * in the order total, current, content, and decoding reads them back in that same order. Outside
 * the codec calls, callers fill or read the message through getFile and setFile.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.DefaultAckMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * 文件下载响应
 */
public class FileDownloadAck extends DefaultAckMsg
{

    /**
     * Returned by getCmdCode, so every instance reports CC_FileDownload as its command.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FileDownload;

    /**
     * 文件信息
     */
    public static class FileInfo extends BaseObj
    {
        /**
         * 文件信息
         */
        public FileInfo()
        {
        }
        
        public long getTotal()
        {
            return total_;
        }
    
        public void setTotal(long total)
        {
            total_ = total;
        }

        public long getCurrent()
        {
            return current_;
        }
    
        public void setCurrent(long current)
        {
            current_ = current;
        }

        public byte[] getContent()
        {
            return content_;
        }
    
        public void setContent(byte[] content)
        {
            content_ = content;
        }
        
        /**
         * Variable names given to the codecs. Only content has one, and the JSON and dump code use
         * it as the key "content" because NAME_CONTENT is null.
         */
        private static final String 
            //
            VARNAME_TOTAL = null, //
            VARNAME_CURRENT = null, //
            VARNAME_CONTENT = "content";

        private static final String 
            //
            NAME_TOTAL = "total", //
            NAME_CURRENT = "current", //
            NAME_CONTENT = null; //
        
        /**
         * Field IDs passed to the XML calls. Numbering starts at 2, and encodeOne and decodeOne
         * use the same ID for each field.
         */
        static private final int
            ID_TOTAL = 2,
            ID_CURRENT = 3,
            ID_CONTENT = 4;
        
        /**
         * 文件总长度。
         */
        private long total_;
        
        /**
         * 当前为止，已经完成的长度。
         */
        private long current_;
        
        /**
         * 文件的当前内容。
         */
        private byte[] content_;
        
        /**
         * 序列化接口。
         */
        private static final long serialVersionUID = 9169439261172862413L;

        @Override
        public void encodeOne(XmlOutputStream os)
        {
            // total and current are written as attributes, and content goes through content().
            // Note that content() takes the variable name before the value and the element name
            // last.
            os.attr(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
            os.attr(ID_CURRENT, NAME_CURRENT, current_, VARNAME_CURRENT);
            os.content(ID_CONTENT, VARNAME_CONTENT, content_, NAME_CONTENT);
        }
        
        @Override
        public void decodeOne(XmlInputStream is) throws XmlCodecException
        {
            // Each read receives the field's current value and assigns the returned value back, in
            // the same order as encodeOne.
            total_ = is.attr(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
            current_ = is.attr(ID_CURRENT, NAME_CURRENT, current_, VARNAME_CURRENT);
            content_ = is.content(ID_CONTENT, VARNAME_CONTENT, content_, NAME_CONTENT);
        }
        
        /**
         * JSon写入字段。
         * @param os JSon输出流。
         */
        @Override
        public void encodeOne(JsonOutStream os)
        {
            // The longs are boxed with Long.valueOf before writing. The resulting keys are
            // "total", "current" and "content".
            os.write(NAME_TOTAL, Long.valueOf(total_));
            os.write(NAME_CURRENT, Long.valueOf(current_));
            os.write(VARNAME_CONTENT, content_);
        }
        
        /**
         * JSon读入字段。
         * @param is JSon输入流。
         * @throws JsonCodecException JSon异常。
         */
        @Override
        public void decodeOne(JsonInStream is) throws JsonCodecException
        {
            // The boxed current value goes into read, and the result is stored back in the
            // primitive field.
            total_ = is.read(NAME_TOTAL, Long.valueOf(total_));
            current_ = is.read(NAME_CURRENT, Long.valueOf(current_));
            content_ = is.read(VARNAME_CONTENT, content_);
        }
        
        @Override
        public void dumpOne(Dumper dumper)
        {
            dumper.write(NAME_TOTAL, total_);
            dumper.write(NAME_CURRENT, current_);
            dumper.write(VARNAME_CONTENT, content_);
        }

        @Override
        public String getRootName()
        {
            // Same name as the outer NAME_FILE, "file".
            return "file";
        }
    }

    public FileDownloadAck()
    {
        super();
    }

    private static final String 
        //
        VARNAME_FILE = null;

    private static final String 
        //
         NAME_FILE = "file";
    
    static private final int
        ID_FILE = 3;
    
    @Override
    public void encodeOne(XmlOutputStream os)
    {
        // Inherited ack fields go out first, then file_ under ID 3 with FileInfo.class as its
        // type.
        super.encodeOne(os);
        os.field(ID_FILE, NAME_FILE, file_, VARNAME_FILE, FileInfo.class);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        super.decodeOne(is);
        // Mirrors encodeOne: superclass fields are read first, then the file element is cast back
        // to FileInfo.
        file_ = (FileInfo) is.field(ID_FILE, NAME_FILE, file_, VARNAME_FILE, FileInfo.class);
    }
    
    /**
     * Json写入字段。
     * @param os Json输出流。
     */
    @Override
    public void encodeOne(JsonOutStream os)
    {
        super.encodeOne(os);
        // The JSON key is "file", written after the inherited ack fields.
        os.write(NAME_FILE, file_, FileInfo.class);
    }

    /**
     * Json读入字段。
     * @param is Json输入流。
     * @throws JsonCodecException Json异常。
     */
    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        super.decodeOne(is);
        // Replaces file_ with the decoded FileInfo, using the current file_ as the value passed
        // in.
        file_ = is.read(NAME_FILE, file_, FileInfo.class);
    }

    /**
     * Log打印Json内容。
     * @param dumper Dumper工具。
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        super.dumpOne(dumper);
        // file_ is dumped under "file" after the superclass output.
        dumper.write(NAME_FILE, file_);
    }

    public FileInfo getFile()
    {
        return file_;
    }
    
    public void setFile(FileInfo file)
    {
        file_ = file;
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "FileDownloadAck";
    }

    private FileInfo file_;

    private static final long serialVersionUID = 3028122099462169489L;
}
