/*
 * Contract for a releasable resource that reports whether it was released.
 */
package disposables;

public interface Disposable {


    boolean isDisposed();

    /**
     * 释放资源
     */
    void dispose();

}
