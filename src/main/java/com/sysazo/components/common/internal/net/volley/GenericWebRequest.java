package com.sysazo.components.common.internal.net.volley;

/**
 * The base of the map's requests, over the type of result they bring.
 */
public abstract class GenericWebRequest<T> {
}
