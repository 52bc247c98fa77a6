/*
 * Package-private subclass of wl.e_2.c_2 that inherits all its behaviour unchanged.
 */
package app.support;

class DefaultFailureHandler extends wl.e_2.c_2 {
}
