// Stand-in for ConstantsAPI of the WeChat open SDK (old com.tencent.mm.sdk packages): the command types of requests and responses.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
