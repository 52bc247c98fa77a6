/*
 * Loader subclass whose only member is a native create that takes a file offset.
 */
package com.sysazo.components.common.internal.access;

/**
 * 拡張Amsファイルに対応した読み込みクラスです.<br>
 */
public class NTNvAmsExtLoader extends NTNvLoader {

    protected native long create(long handle, String fid, long fileOffset);

}
