/*
 * Fixed set of HTTP verbs a request may name.
 */
package http;

public enum HttpMethod {GET, POST, PUT, DELETE, HEAD, PATCH}
