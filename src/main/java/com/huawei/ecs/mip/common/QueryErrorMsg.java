/*
 * Provides the same error reporting as ErrorMsg, but reads the type and the ErrorQuery through
 * abstract getters that subclasses supply, rather than from fields of its own.
 */
package com.huawei.ecs.mip.common;

public abstract class QueryErrorMsg extends AckMsg
{
    private static final long serialVersionUID = -1288961861003717824L;

    /**
     * {@inheritDoc}
     */
    @Override
    public int errid()
    {
        // This returns 0 for a null type, for "success", or when no error object is present.
        // Otherwise it returns the error's code.
        if (getType() == null || getType().equals("success") || getErrorQuery() == null || getErrorQuery().getError() == null)
        {
            return 0;
        }
        
        return getErrorQuery().getError().getCode();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String errinfo()
    {
        // The type is ignored here, so error text is returned whenever an error object exists.
        if (getErrorQuery() == null || getErrorQuery().getError() == null)
        {
            return null;
        }
        
        return getErrorQuery().getError().getText();
    }
    
    /**
     * Response type: success.
     */
    public abstract String getType();
    
    /**
     * Error description.
     */
    public abstract ErrorQuery getErrorQuery();

}
