package app.common;

/**
 * A value handed to observers once: the first read through {@link #getContentIfNotHandled()} (or its
 * other names) returns it, later reads return null. {@link #peekContent()} reads it without handling it.
 */
public class Event2<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event2(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T getIfNotHandled() {
        return getContentIfNotHandled();
    }

    public T consume() {
        return getContentIfNotHandled();
    }

    public T getContent() {
        return getContentIfNotHandled();
    }

    public T getValue() {
        return getContentIfNotHandled();
    }

    public T peekContent() {
        return content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
