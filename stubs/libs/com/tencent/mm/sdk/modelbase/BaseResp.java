// Stand-in for BaseResp of the WeChat open SDK (old com.tencent.mm.sdk packages): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;

    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();
}
