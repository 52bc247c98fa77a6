/*
 * Contract for sending events, screen views, progress values and errors, plus a flush. The nested
 * static helpers fill in a null label when the caller leaves it out.
 */
package app.repository;

public interface EventSender {
    
    String getString(int resId);

    void flushEvents();

    void sendErrorEvent(String errorMessage);

    void sendEvent(int category, int action, String label);

    /**
     * Forwards with a null label, so implementations only need the three-argument form.
     */
    default void sendEvent(int category, int action) {
        sendEvent(category, action, null);
    }

    void sendScreenEvent(String screenName, String label);

    void sendScreenView(String screenName);

    void sendProgressEvent(int category, int progress, int max);

    void sendEventWithLabel(int category, String action, String label);

    public static final class EventSenderDefaults {
        /**
         * Bit 4 of the mask i marks label as omitted. For example, i = 4 sends null and i = 0
         * sends the given label. A non-null obj always throws UnsupportedOperationException.
         */
        public static void sendEventWithLabel$default(EventSender eventSender, int category, String action, String label, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendEvent");
            }
            eventSender.sendEventWithLabel(category, action, (i & 4) != 0 ? null : label);
        }

        /**
         * Applies the same mask rule as the helper above, but forwards to the three-argument
         * sendEvent.
         */
        public static void sendEvent$default(EventSender eventSender, int category, int action, String label, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendEvent");
            }
            eventSender.sendEvent(category, action, (i & 4) != 0 ? null : label);
        }
    }
}
