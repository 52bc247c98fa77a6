// Stand-in for the analytics SDK's file event store (the SDK is not served): its events live under one folder.
package wl;

import java.io.File;
import java.io.IOException;

public class b_2 {
    protected final File root;

    public b_2(File root) throws IOException {
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("Cannot create the event store folder " + root);
        }
        this.root = root;
    }
}
