// Stand-in for BaseReq of the WeChat open SDK (old com.tencent.mm.sdk packages): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();
}
