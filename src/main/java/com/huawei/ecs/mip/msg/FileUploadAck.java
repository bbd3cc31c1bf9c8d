/*
 * Defines the reply to a file upload (CC_FileUpload): the reply carries a FileInfo with total
 * length, an "old" length, a block length and a current length, and no content. Each encodeOne,
 * decodeOne and dumpOne runs the DefaultAckMsg version first and then handles file_. FileInfo
 * writes its four numbers in the order total, old, block, current, and decoding reads them in the
 * same order.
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
 * 文件上传响应
 */
public class FileUploadAck extends DefaultAckMsg
{

    /**
     * Shares CC_FileUpload with the FileUpload request.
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
        
        public long getTotal()
        {
            return total_;
        }
    
        public void setTotal(long total)
        {
            total_ = total;
        }

        public long getOld()
        {
            return old_;
        }
    
        public void setOld(long old)
        {
            old_ = old;
        }

        public int getBlock()
        {
            return block_;
        }
    
        public void setBlock(int block)
        {
            block_ = block;
        }

        public long getCurrent()
        {
            return current_;
        }
    
        public void setCurrent(long current)
        {
            current_ = current;
        }

        /**
         * Every variable name here is null. These are passed to each XML attribute call.
         */
        private static final String 
            //
            VARNAME_TOTAL = null, //
            VARNAME_OLD = null, //
            VARNAME_BLOCK = null, //
            VARNAME_CURRENT = null;

        private static final String 
            //
            NAME_TOTAL = "total", //
            NAME_OLD = "old", //
            NAME_BLOCK = "block", //
            NAME_CURRENT = "current";
        
        /**
         * IDs 2 to 5. The same ID goes with each field in encodeOne and decodeOne.
         */
        static private final int
            ID_TOTAL = 2,
            ID_OLD = 3,
            ID_BLOCK = 4,
            ID_CURRENT = 5;
        
        /**
         * 文件总长度。
         */
        private long total_;
        
        /**
         * 当前为止，已经完成的长度。
         */
        private long old_;
        
        /**
         * 当前 Block 的长度。
         */
        private int block_;
        
        /**
         * 当前为止，已经完成的总长度。
         */
        private long current_;
        
        /**
         * 序列化接口。
         */
        private static final long serialVersionUID = 5647874912641337046L;

        @Override
        public void encodeOne(XmlOutputStream os)
        {
            // All four values become XML attributes. Unlike the other FileInfo classes, there is
            // no content() call.
            os.attr(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
            os.attr(ID_OLD, NAME_OLD, old_, VARNAME_OLD);
            os.attr(ID_BLOCK, NAME_BLOCK, block_, VARNAME_BLOCK);
            os.attr(ID_CURRENT, NAME_CURRENT, current_, VARNAME_CURRENT);
        }
        
        @Override
        public void decodeOne(XmlInputStream is) throws XmlCodecException
        {
            total_ = is.attr(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
            // old_ is read second, matching its position in encodeOne.
            old_ = is.attr(ID_OLD, NAME_OLD, old_, VARNAME_OLD);
            // block_ is the only int field, so this overload returns an int.
            block_ = is.attr(ID_BLOCK, NAME_BLOCK, block_, VARNAME_BLOCK);
            current_ = is.attr(ID_CURRENT, NAME_CURRENT, current_, VARNAME_CURRENT);
        }
        
        /**
         * JSon写入字段。
         * @param os JSon输出流。
         */
        @Override
        public void encodeOne(JsonOutStream os)
        {
            os.write(NAME_TOTAL, Long.valueOf(total_));
            os.write(NAME_OLD, Long.valueOf(old_));
            // block_ is boxed as an Integer, while the other three are boxed as Longs.
            os.write(NAME_BLOCK, Integer.valueOf(block_));
            os.write(NAME_CURRENT, Long.valueOf(current_));
        }
        
        /**
         * JSon读入字段。
         * @param is JSon输入流。
         * @throws JsonCodecException JSon异常。
         */
        @Override
        public void decodeOne(JsonInStream is) throws JsonCodecException
        {
            total_ = is.read(NAME_TOTAL, Long.valueOf(total_));
            old_ = is.read(NAME_OLD, Long.valueOf(old_));
            // The Integer overload is used for block, and its result is stored back into the int
            // field.
            block_ = is.read(NAME_BLOCK, Integer.valueOf(block_));
            current_ = is.read(NAME_CURRENT, Long.valueOf(current_));
        }
        
        @Override
        public void dumpOne(Dumper dumper)
        {
            // Dump keys match the JSON keys: total, old, block, current.
            dumper.write(NAME_TOTAL, total_);
            dumper.write(NAME_OLD, old_);
            dumper.write(NAME_BLOCK, block_);
            dumper.write(NAME_CURRENT, current_);
        }

        @Override
        public String getRootName()
        {
            return "file";
        }
    }

    public FileUploadAck()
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
        // Ack fields first, then file_ under ID 3 with FileInfo.class as its type.
        super.encodeOne(os);
        os.field(ID_FILE, NAME_FILE, file_, VARNAME_FILE, FileInfo.class);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        super.decodeOne(is);
        // Superclass fields are decoded before the file element, mirroring encodeOne.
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
        // The JSON "file" entry follows the inherited ack fields.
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
        // Replaces file_ with the decoded FileInfo.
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
        return "FileUploadAck";
    }

    private FileInfo file_;

    private static final long serialVersionUID = 2813954847069410192L;
}
