/*
 * Declares the component's injection entry point for LoadCollectionsService.
 */
package com.sysazo.travel.intent.service;

public interface LoadCollectionsServiceInjector {
    void inject(LoadCollectionsService service);
}
