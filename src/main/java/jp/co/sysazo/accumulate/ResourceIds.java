/*
 * Holds a single int constant exposed as a string resource id.
 */
package jp.co.sysazo.accumulate;

public final class ResourceIds {
    public static final int stringResId = 2131820937;
}
