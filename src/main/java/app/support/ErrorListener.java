package app.support;

/**
 * Reports a failure with both a readable message and its cause.
 */
public interface ErrorListener {

    /**
     * Called if error occurred.
     *
     * @param message Error message.
     * @param ex Exception object.
     */
    void onError(String message, Exception ex);
}
