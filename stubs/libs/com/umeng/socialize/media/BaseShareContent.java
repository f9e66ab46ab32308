// Stand-in for BaseShareContent of the Umeng social SDK: the title, text, image and link of a share.
package com.umeng.socialize.media;

/** Nothing is shared here, so the content is not kept. */
public abstract class BaseShareContent {

    public void setTitle(String title) {
    }

    public void setShareContent(String shareContent) {
    }

    public void setShareImage(UMImage shareImage) {
    }

    public void setTargetUrl(String targetUrl) {
    }
}
