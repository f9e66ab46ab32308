// Stand-in for UMSocialService of the Umeng social SDK: there is no WeChat here, so a share never goes out.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** The status postShare reports: not shared (200 would mean shared). */
    static final int STATUS_NOT_SHARED = 40000;

    private final SocializeConfig mConfig = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return mConfig;
    }

    /** The content is not kept: nothing is shared here. */
    public void setShareMedia(BaseShareContent shareMedia) {
    }

    /**
     * Logs the attempt (tag "UMSocialService"), calls onStart() at once, then
     * onComplete(platform, STATUS_NOT_SHARED, entity) on the main thread.
     */
    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        Log.i("UMSocialService", "not shared to " + platform);
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, STATUS_NOT_SHARED, new SocializeEntity());
            }
        });
    }
}
