/*
 * The injection method the component offers for LoadSavedSpotCodeListService.
 */
package com.sysazo.travel.intent.service;

public interface LoadSavedSpotCodeListServiceInjector {
    void inject(LoadSavedSpotCodeListService service);
}
