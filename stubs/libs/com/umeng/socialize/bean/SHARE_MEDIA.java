// Stand-in for SHARE_MEDIA of the Umeng social SDK: the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, TENCENT
}
