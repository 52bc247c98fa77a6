/*
 * Loader subclass whose only member is a private native create that takes a load mode.
 */
package com.sysazo.components.common.internal.access;

public class NTNvAmsLoader extends NTNvLoader {

    private native long create(long handle, String fid, int loadMode);

}
