// Invented library name for Volley's Volley.newRequestQueue.
package toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    public static RequestQueue create(Context context) {
        return Volley.newRequestQueue(context);
    }
}
