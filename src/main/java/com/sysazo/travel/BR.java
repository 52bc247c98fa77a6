package com.sysazo.travel;

/**
 * Binding variable ids. The bindings write every id as a number except _all, the id of a change
 * to the whole object.
 */
public class BR {
    public static final int _all = 0;
}
