/*
 * Turns a response into a typed result and reports whether it streams.
 */
package http;

public interface ResponseParser<T> {
    T parse(HttpResponse response) throws Exception;

    boolean isStreaming();
}
