/*
 * Defines a file upload request (CC_FileUpload) that names a sender, a collection of receivers and
 * one FileInfo carrying the file name, total length, completed length and a byte block. The
 * encodeOne, decodeOne and dumpOne methods handle only this class's fields in the order from,
 * receivers, file, without calling the ArgMsg versions. For the file part, the outer methods pass
 * file_ with FileInfo.class, and FileInfo handles its four fields the same way. The XML and JSON
 * paths name the receivers differently, so a change to one path does not carry over to the other.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * 上传文件
 * 
 */
public class FileUpload extends ArgMsg
{
    /**
     * The same command code is used by FileUploadAck.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FileUpload;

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
        
        public String getName()
        {
            return name_;
        }
    
        public void setName(String name)
        {
            name_ = name;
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
         * Only content has a variable name. It serves as the JSON and dump key because
         * NAME_CONTENT is null.
         */
        private static final String 
            //
            VARNAME_NAME = null, //
            VARNAME_TOTAL = null, //
            VARNAME_CURRENT = null, //
            VARNAME_CONTENT = "content";

        private static final String 
            //
            NAME_NAME = "name", //
            NAME_TOTAL = "total", //
            NAME_CURRENT = "current", //
            NAME_CONTENT = null; //
        
        /**
         * Unlike the download and upload-ack FileInfo classes, this one uses ID 1, for name.
         */
        static private final int
            ID_NAME = 1,
            ID_TOTAL = 2,
            ID_CURRENT = 3,
            ID_CONTENT = 4;
        
        /**
         * 文件名称。
         */
        private String name_;
        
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
        private static final long serialVersionUID = 7954254351410069493L;

        @Override
        public void encodeOne(XmlOutputStream os)
        {
            // name, total and current become XML attributes. content is written last, with the
            // variable name passed before the value.
            os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            os.attr(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
            os.attr(ID_CURRENT, NAME_CURRENT, current_, VARNAME_CURRENT);
            os.content(ID_CONTENT, VARNAME_CONTENT, content_, NAME_CONTENT);
        }
        
        @Override
        public void decodeOne(XmlInputStream is) throws XmlCodecException
        {
            // Reads the fields in encode order, feeding each current value in and keeping the
            // returned one.
            name_ = is.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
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
            os.write(NAME_NAME, name_);
            // The long fields are boxed before writing. name_ is written as a plain String.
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
            name_ = is.read(NAME_NAME, name_);
            // The boxed current values are passed in, and the results are stored back in the
            // primitive fields.
            total_ = is.read(NAME_TOTAL, Long.valueOf(total_));
            current_ = is.read(NAME_CURRENT, Long.valueOf(current_));
            content_ = is.read(VARNAME_CONTENT, content_);
        }
        
        @Override
        public void dumpOne(Dumper dumper)
        {
            // Dump keys match the JSON keys: name, total, current, content.
            dumper.write(NAME_NAME, name_);
            dumper.write(NAME_TOTAL, total_);
            dumper.write(NAME_CURRENT, current_);
            dumper.write(VARNAME_CONTENT, content_);
        }

        @Override
        public String getRootName()
        {
            return "file";
        }
    }

    public FileUpload()
    {
        super();
    }
    
    private static final String 
        //
        VARNAME_FROM = null, //
        VARNAME_RECEIVERS = "receivers", //
        VARNAME_FILE = null;

    /**
     * In XML, receivers is written under the name "to", while JSON and the dump use "receivers".
     */
    private static final String 
        //
        NAME_FROM = "from", //
        NAME_RECEIVERS = "to", //
        NAME_FILE = "file";
    
    /**
     * IDs 1 to 3 are used by the XML calls, in the same order in encodeOne and decodeOne.
     */
    static private final int
        ID_FROM = 1,
        ID_RECEIVERS = 2,
        ID_FILE = 3;
    
    @Override
    public void encodeOne(XmlOutputStream os)
    {
        // Does not call super.encodeOne, so only from, receivers and file are written.
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        // Each receiver is written as a String list entry with the variable name "receivers".
        os.field_list(ID_RECEIVERS, NAME_RECEIVERS, receivers_, VARNAME_RECEIVERS, String.class);
        os.field(ID_FILE, NAME_FILE, file_, VARNAME_FILE, FileInfo.class);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        // Replaces receivers_ with the collection returned by the stream, using the current one as
        // input.
        receivers_ = is.field_list(ID_RECEIVERS, NAME_RECEIVERS, receivers_, 
                VARNAME_RECEIVERS, String.class);
        file_ = (FileInfo) is.field(ID_FILE, NAME_FILE, file_, VARNAME_FILE, FileInfo.class);
    }
    
    /**
     * Json写入字段。
     * @param os Json输出流。
     */
    @Override
    public void encodeOne(JsonOutStream os)
    {
        os.write(NAME_FROM, from_);
        // The JSON key is "receivers", not "to", with String given as the element type.
        os.write(VARNAME_RECEIVERS, receivers_, String.class);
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
        from_ = is.read(NAME_FROM, from_);
        // Reads receivers as Strings under the same "receivers" key used when writing.
        receivers_ = is.read(VARNAME_RECEIVERS, receivers_, String.class);
        file_ = is.read(NAME_FILE, file_, FileInfo.class);
    }

    /**
     * Log打印Json内容。
     * @param dumper Dumper工具。
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        dumper.write(NAME_FROM, from_);
        // The receivers collection is dumped under "receivers".
        dumper.write(VARNAME_RECEIVERS, receivers_);
        dumper.write(NAME_FILE, file_);
    }

    public String getFrom()
    {
        return from_;
    }
    
    public void setFrom(String from)
    {
        from_ = from;
    }

    /**
     * Returns the stored reference itself, so callers that modify it change the message.
     */
    public Collection<String> getReceivers()
    {
        return receivers_;
    }
    
    public void setReceivers(Collection<String> receivers)
    {
        // Keeps the given collection reference without copying it.
        receivers_ = receivers;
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
        // This root name is distinct from the nested FileInfo root name, "file".
        return "FileUpload";
    }

    private String from_;
    private Collection<String> receivers_;
    private FileInfo file_;

    private static final long serialVersionUID = 2814024523937977232L;
}
