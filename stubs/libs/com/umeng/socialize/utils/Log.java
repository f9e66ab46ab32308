// Stand-in for the Log of the Umeng social SDK (com.umeng.socialize.utils): writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
