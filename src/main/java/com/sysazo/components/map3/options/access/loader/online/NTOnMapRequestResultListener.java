package com.sysazo.components.map3.options.access.loader.online;

/** Told when an online loader's request ends. */
public interface NTOnMapRequestResultListener {

    void onRequestSuccess();

    void onRequestFailure();
}
