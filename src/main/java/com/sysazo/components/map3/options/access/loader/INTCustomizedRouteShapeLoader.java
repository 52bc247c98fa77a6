package com.sysazo.components.map3.options.access.loader;

/** Fetches and caches map data of one kind; answers from its cache, queues what is missing. */
public interface INTCustomizedRouteShapeLoader {

}
