/*
 * Eager singleton; sync's body is empty, so it only takes the instance lock.
 */
package app.http;

public class SharedInstance {

    private static final SharedInstance instance = new SharedInstance();

    public static SharedInstance getInstance() {
        return instance;
    }

    public synchronized void sync() {
    }
}
