// Stand-in for an HTTP client library's event listener (not served); the code only stores it.
package client;

public interface Listener {
}
