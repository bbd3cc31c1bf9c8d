/*
 * Models a news notice as a message element whose only data is a title attribute, as in <message
 * title="..."/>. XML carries the title as an attribute rather than a child element. JSON and the
 * dump write it under the key title.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class NewsMessage extends ArgMsg
{
    /**
     * <message title="..."/>
     * 
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_News;

    private static final long serialVersionUID = 3387290155715562636L;

    private static final String NAME_TITLE = "title";

    private static final int ID_TITLE = 1;

    private static final String VARNAME_TITLE = null;

    /**
     * Null until setTitle is called or decoding sets it; there is no default.
     */
    private String title_;

    /**
     * Get 'title'
     * 
     * @return title_
     */
    public String getTitle()
    {
        return this.title_;
    }

    /**
     * Set 'title'
     * 
     * @param title_
     */
    public void setTitle(final String title_)
    {
        this.title_ = title_;
    }

    @Override
    public void encodeOne(final XmlOutputStream xos)
    {
        // attr writes title_ as an attribute of message, so the element itself has no child
        // content.
        xos.attr(ID_TITLE, NAME_TITLE, this.title_, VARNAME_TITLE);
    }

    @Override
    public void decodeOne(final XmlInputStream xis) throws XmlCodecException
    {
        // The current title is handed in and the returned value replaces it.
        this.title_ = xis.attr(ID_TITLE, NAME_TITLE, this.title_, VARNAME_TITLE);
    }

    @Override
    public void encodeOne(final JsonOutStream jos)
    {
        jos.write("title", this.title_);
    }

    @Override
    public void decodeOne(final JsonInStream jis) throws JsonCodecException
    {
        this.title_ = jis.read("title", this.title_);
    }

    @Override
    public void dumpOne(final Dumper dr)
    {
        dr.write("title", this.title_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // The root element is message, not the generic root used by the ActionType messages.
        return "message";
    }
}
