/*
 * Carries the outcome of a load: a ResourceState, the loaded data if any, and a message. success
 * leaves the message null, error keeps both the message and whatever data it is given, and any
 * other state goes through the public constructor. equals and hashCode use all three fields, so
 * two results with the same content compare equal.
 */
package app.headers;

public class Resource<T> {
    public final ResourceState state;
    public final String message;
    public final T data;

    public Resource(ResourceState state, T data, String message) {
        this.state = state;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(ResourceState.ERROR, data, msg);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceState.SUCCESS, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (state != resource.state) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // state must be non-null here, since its hashCode is called directly, while a null message
        // or data counts as 0.
        int result = state.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "state=" + state +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
