package com.sysazo.components.common.internal.net.volley;

import android.content.Context;

import com.android.volley.Request;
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

    public int cancel(final Object tag) {
        // Cancels every request in the queue whose tag matches this tag, and returns how many of
        // them were not cancelled before.
        final int[] cancelled = {0};
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (request.getTag() != tag) {
                    return false;
                }
                if (!request.isCanceled()) {
                    cancelled[0]++;
                }
                return true;
            }
        });
        return cancelled[0];
    }

    public void stop() {
        requestQueue.stop();
    }

}
