// Stand-in for SocializeConfig of the Umeng social SDK: the share settings reached through UMSocialService.getConfig().
package com.umeng.socialize.bean;

/** Nothing is shared here, so the settings have no effect. */
public class SocializeConfig {

    public void closeToast() {
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
    }
}
