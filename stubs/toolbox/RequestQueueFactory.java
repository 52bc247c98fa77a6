// Invented library name for Volley's Volley.newRequestQueue: the same queue (disk cache, HurlStack network), built without the Volley class, whose pre-API-9 branch needs the Apache HTTP classes Robolectric lacks.
package toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    public static RequestQueue create(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
