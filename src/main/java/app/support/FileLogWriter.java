/*
 * Passes the file to its parent constructor, which may throw IOException.
 */
package app.support;

import java.io.File;
import java.io.IOException;

class FileLogWriter extends wl.b_2 {

    public FileLogWriter(File file) throws IOException {
        super(file);
    }
}
