/*
 * Sends HTTP requests through one lazily created instance and its single OkHttpClient. getAsyn,
 * postAsyn and UploadDelegate.postAsyn each build a request and hand it to deliver, which enqueues
 * it. Replies arrive on OkHttp's threads and are reposted to the main looper through mDelivery, so
 * callbacks may touch views. Each outcome reaches the callback as either onResponse with the body
 * or onError with the request.
 */
package com.jalvevex.impress.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Asynchronous GET, form POST and multipart upload on one OkHttpClient. Every callback is
 * delivered on the main thread; onResponse receives the raw body, onError the request that failed
 * (a reply other than 2xx counts as an error).
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * This Handler is bound to the main looper whichever thread first builds the instance.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final UploadDelegate mUploadDelegate = new UploadDelegate();

    private OkHttpClientManager() {
    }

    /**
     * The method is synchronized so that concurrent first calls create a single instance and
     * client.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public static void getAsyn(String url, ResultCallback<String> callback) {
        getInstance().deliver(new Request.Builder().url(url).build(), callback);
    }

    /**
     * Sends params as a form body; a null value is sent as "".
     */
    public static void postAsyn(String url, Map<String, String> params, ResultCallback<String> callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        getInstance().deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().mUploadDelegate;
    }

    private void deliver(final Request request, final ResultCallback<String> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                // A network failure is reported with the request built here, not the one OkHttp
                // passes in.
                sendError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read before the status check. A non-2xx reply becomes an
                    // IOException such as "HTTP 500", so it takes the same error path as a failed
                    // read.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // This runs on an OkHttp worker thread, so the callback is posted to the main
                    // thread rather than called here.
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    private void sendError(final Request request, final Exception e, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * Multipart upload of one file with form fields.
     */
    public class UploadDelegate {

        /**
         * Form fields come before the file part; a null field value is sent as "". tag is attached
         * to the request.
         */
        public void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback<String> callback, Object tag) {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Param param : params) {
                    builder.addFormDataPart(param.key, param.value == null ? "" : param.value);
                }
            }
            // The file is sent as application/octet-stream whatever its real type, under part name
            // fileKey with its own file name.
            builder.addFormDataPart(fileKey, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            deliver(new Request.Builder().url(url).post(builder.build()).tag(tag).build(), callback);
        }
    }

    /**
     * A key and value pair for one upload form field; the value may be null.
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Every method here passes String as T.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
