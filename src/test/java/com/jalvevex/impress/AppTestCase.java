package com.jalvevex.impress;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.user.LoginActivity;
import com.jalvevex.impress.bean.User;
import com.jalvevex.impress.util.OkHttpClientManager;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

/** Starts the backend stand-in once per test JVM and points the app at it before AppClient loads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final BackendServer server = startServer();

    private static BackendServer startServer() {
        BackendServer s = BackendServer.start(0);
        System.setProperty("impress.base_url", s.baseUrl());
        return s;
    }

    @Before
    public void resetBackend() {
        server.reset();
    }

    /**
     * ButterKnife drops a click until the main looper has run since the last one; a test that ends
     * before would leave every ButterKnife click of the next test dropped. The screens of earlier
     * tests stay subscribed to EventBus: a new default instance leaves them behind.
     */
    @Before
    public void resetStatics() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Whether any of the app's requests is on its way. */
    private static boolean requestsPending() throws Exception {
        Method instance = OkHttpClientManager.class.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Field client = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(instance.invoke(null))).getDispatcher();
        return calls.getRunningCallCount() + calls.getQueuedCallCount() > 0;
    }

    /**
     * A reply or picture still on its way would reach the next test's main looper, even before its
     * application exists: each test waits for its own, until none has been seen for 100 ms (a task
     * just handed to a worker does not show yet).
     */
    @After
    public void awaitReplies() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 100 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            quiet = requestsPending() || picturesLoading() ? 0 : quiet + 20;
        }
        // A screen's own timers (the verification-code countdowns) go on posting after the test; one
        // landing before the next test's application exists would lay the old screen out and fail with
        // an NPE. Detached from their windows, the old views are no longer laid out.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View v : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(v, true);
        }
    }

    /** A worker of the image loaders (ImageLoader's uil-pool, Glide's fifo-pool) that is not waiting for a task. */
    private static boolean picturesLoading() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            String name = t.getKey().getName();
            if ((name.startsWith("uil-pool-") || name.startsWith("fifo-pool-thread-"))
                    && !Arrays.toString(t.getValue()).contains("ThreadPoolExecutor.getTask")) {
                return true;
            }
        }
        return false;
    }

    /** Lets the main looper run until the condition holds (okhttp answers on its own threads). */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until no request is on its way and every reply has been handled. */
    protected static void idleUntilAnswered() {
        idleUntil(() -> {
            if (requestsPending()) {
                return false;
            }
            // a reply handled now may send the next request
            shadowOf(Looper.getMainLooper()).idle();
            return !requestsPending();
        });
    }

    protected static void idleUntilToast() {
        idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // ButterKnife's click listeners ignore every click until the looper has re-enabled them
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views under v, in screen order. */
    protected static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewPager) {
            // only the page on screen
            ViewPager pager = (ViewPager) v;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    collect(pager.getChildAt(i), sb);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Drags a pull-to-refresh view down (refresh) or, with its content scrolled to the end, up (load more). */
    protected static void pull(ViewGroup v, boolean up) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c instanceof AbsListView) {
                ((AbsListView) c).setSelection(up ? ((AbsListView) c).getCount() - 1 : 0);
            } else if (c instanceof RecyclerView) {
                ((RecyclerView) c).scrollToPosition(up ? ((RecyclerView) c).getAdapter().getItemCount() - 1 : 0);
            } else if (c instanceof ScrollView) {
                c.scrollTo(0, up ? 100000 : 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        float y = 300;
        int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < moves.length; i++) {
            float at = y + (up ? -1 : 1) * i * 300;
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, moves[i], 10, at, 0));
        }
    }

    /** The first visible TextView under v showing exactly t (only the current page of a ViewPager). */
    protected static TextView find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        TextView found = null;
        for (int i = 0; v instanceof ViewGroup && found == null && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (!(v instanceof ViewPager) || c.getLeft() == v.getScrollX()) {
                found = find(c, t);
            }
        }
        return found;
    }

    /** Taps the text t shown under root: on the nearest view that takes clicks, or as a list row. */
    protected static void tap(View root, String t) {
        View v = find(root, t);
        assertTrue("not shown: " + t, v != null);
        for (; ; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
    }

    /** Posts to the stand-in, as the stored member unless kv names another (lt-id, lt-token). */
    protected static JsonObject call(String path, String... kv) throws IOException {
        FormEncodingBuilder form = new FormEncodingBuilder();
        User u = user();
        if (u != null && !Arrays.asList(kv).contains("lt-id")) {
            form.add("lt-id", u.getmId()).add("lt-token", u.getmToken());
        }
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        return new JsonParser().parse(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
    }

    /** One member sends money to another through the stand-in: sign in, pay password, transfer. */
    protected static void transfer(String from, String to, String money) throws IOException {
        JsonObject u = call("user/login", "mobile", from, "password", "abc123").getAsJsonObject("data");
        String id = u.get("user_id").getAsString(), token = u.get("token").getAsString();
        call("user/checkPayPassword", "lt-id", id, "lt-token", token, "password", "123456");
        call("pay/transferForRestMoney", "lt-id", id, "lt-token", token, "mobile", to, "money", money);
    }

    protected static boolean isLoggedIn() {
        return PreferenceUtil.getBooleanSharePreference(RuntimeEnvironment.getApplication(),
                Constant.CONFIG_IS_LOGIN, false);
    }

    private static User user() {
        return SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getUser();
    }

    /** Logs in through LoginActivity, as a member does. */
    protected static void login(String phone, String password) {
        User before = user();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phoneEt, phone);
        type(a, R.id.login_passwordEt, password);
        click(a, R.id.login_Btn);
        // stored as this login's member, not an earlier one's
        idleUntil(() -> isLoggedIn() && user() != null && phone.equals(user().getmPhone())
                && (before == null || !before.getmToken().equals(user().getmToken())));
        // the screens it started (MainActivity) are not the test's
        while (shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
    }

    protected static void login(String phone) {
        login(phone, "abc123");
    }
}
