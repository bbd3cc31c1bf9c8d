/*
 * Provides the base for acknowledgement messages that carry a type string and an optional
 * ErrorQuery. It encodes and decodes both fields symmetrically for XML and JSON, and dumps them.
 * Errors are reported only when the type is something other than "success" and an error object is
 * present.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Subclasses keep ID_TYPE and ID_QUERY paired with the same names in all four codec methods, so
 * that encoding and decoding stay symmetric.
 */
public abstract class ErrorMsg extends AckMsg
{
    private static final long serialVersionUID = 866898447924428439L;

    // =======================================================
    /**
     * Response type: success.
     */
    public String getType()
    {
        return type_;
    }
    
    public void setType(String type)
    {
        type_ = type;
    }
    
    /**
     * Error description.
     */
    public ErrorQuery getQuery()
    {
        return query_;
    }
    
    public void setQuery(ErrorQuery query)
    {
        query_ = query;
    }
    
    // =======================================================
    
    /**
     * Constructor.
     */
    public ErrorMsg()
    {
        // initialize all data member to default values.
        type_ = "success";
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(XmlOutputStream out)
    {
        // The type is written as an XML attribute, while the query is written as a nested element
        // of class ErrorQuery.
        out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        out.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, ErrorQuery.class);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(XmlInputStream in)
        throws XmlCodecException
    {
        // The current field value is passed as the default, so a missing attribute leaves the
        // constructor's "success" in place.
        type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        query_ = (ErrorQuery)in.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, ErrorQuery.class);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(JsonOutStream out)
    {
        out.write(NAME_TYPE, type_);
        out.write(NAME_QUERY, query_, ErrorQuery.class);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(JsonInStream in)
        throws JsonCodecException
    {
        // As in the XML path, the existing value acts as the default when the key is absent.
        type_ = in.read(NAME_TYPE, type_);
        query_ = in.read(NAME_QUERY, query_, ErrorQuery.class);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        dumper.write(NAME_TYPE, type_);
        dumper.write(NAME_QUERY, query_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int errid()
    {
        // A null type or "success" yields 0, even if an error object is present. Example: type
        // "failure" with an error code of 5 yields 5.
        if (getType() == null || getType().equals("success") || getQuery() == null || getQuery().getError() == null)
        {
            return 0;
        }
        
        return getQuery().getError().getCode();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String errinfo()
    {
        // The type is not checked here, so a "success" response that still carries an error object
        // returns that object's text.
        if (getQuery() == null || getQuery().getError() == null)
        {
            return null;
        }
        
        return getQuery().getError().getText();
    }
    
    // =======================================================
    // Local data.
    private String type_;
    private ErrorQuery query_;
    
    private static final String VARNAME_QUERY = null;
    private static final int ID_QUERY = -2;
    private static final String NAME_QUERY = "query";
    
    private static final String VARNAME_TYPE = null;
    private static final int ID_TYPE = -1;
    private static final String NAME_TYPE = "type";
}
