// Stand-in for LocationClient of the Baidu location SDK: reports one location read from system properties
// (defaults in brackets): impress.location.lat [30.2741], impress.location.lng [120.1551],
// impress.location.province [浙江省], impress.location.city [杭州市], impress.location.address [浙江省杭州市西湖区文三路].
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    /** Every option gets the same configured location. */
    public void setLocOption(LocationClientOption option) {
    }

    /** The location reaches the registered listeners on the main thread, after start() returns. */
    public void start() {
        mStarted = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("impress.location.lat", "30.2741")),
                Double.parseDouble(System.getProperty("impress.location.lng", "120.1551")),
                System.getProperty("impress.location.province", "浙江省"),
                System.getProperty("impress.location.city", "杭州市"),
                System.getProperty("impress.location.address", "浙江省杭州市西湖区文三路"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    if (mStarted) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    /** No further locations are reported until the next start(). */
    public void stop() {
        mStarted = false;
    }
}
