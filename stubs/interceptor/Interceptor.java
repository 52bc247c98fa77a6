// Stand-in for an HTTP client library's interceptor (not served); the code only keeps a list of them.
package interceptor;

public interface Interceptor {
}
