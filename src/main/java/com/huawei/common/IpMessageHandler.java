package com.huawei.common;

import android.content.Intent;

import com.huawei.data.BaseResponseData;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.service.eSpaceService;

/**
 * Protocol processing class interface
 *
 */
public abstract class IpMessageHandler
{
    // CommandID value
    public abstract int cmdID();
    
    // obtain Action
    public abstract String getAction();
    
    // Receives internal communication messages from the service side
    public abstract void onResponse(BaseMsg m);
    
    // Receives request messages
    public void onRequest(BaseMsg m)
    {
        // The default just logs, so subclasses that handle incoming requests must override this.
        LogSDK.d("no onRequest defined for "+m);
    }

    // Error response notification
    public void onError(BaseMsg m, int status)
    {
        // Handlers that return null from getAction() broadcast nothing on error. The failure is
        // only logged.
        String action = getAction();
        if (null != action)
        {
            BaseResponseData rspData = new BaseResponseData(m);
            Intent it = new Intent();
            it.setAction(action);
            it.putExtra("data", rspData);
            it.putExtra("result", status);
            // Receivers of this action get the wrapped message under "data" and the status code
            // under "result". These are the same keys a success response would use, so receivers
            // must check "result" to tell the two apart.
            eSpaceService.postBroadcast(it);
        }
        LogSDK.i("Request FaildCmdID="+cmdID()+",action="+action+",status="+status);
    }
}
