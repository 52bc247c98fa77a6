package com.sysazo.components.map3.options.access.loader.common.value;

/** A request to a loader; subclasses compare by value, as the loaders key their caches on them. */
public abstract class NTBaseRequestParams {
}
