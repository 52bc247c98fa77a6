// Stand-in for an HTTP client library's cookie store shared between processes (not served); here one store a process.
package core;

public class MultiProcessCookieJar extends CookieJar {
}
