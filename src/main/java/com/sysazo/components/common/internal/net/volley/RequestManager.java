package com.sysazo.components.common.internal.net.volley;

import android.content.Context;

import com.android.volley.RequestQueue;

import toolbox.RequestQueueFactory;

/**
 * Holds one Volley queue, created from the given context.
 */
public class RequestManager {

    /** キュー */
    private final RequestQueue requestQueue; 

    public RequestManager(Context context) {
        requestQueue = RequestQueueFactory.create(context);
    }

    public void add(BaseWebRequest<?> request) {
        requestQueue.add(request);
    }

    public void cancel(Object tag) {
        // Cancels every request in the queue whose tag matches this tag.
        requestQueue.cancelAll(tag);
    }

    public void stop() {
        requestQueue.stop();
    }

}
