/*
 * The single method through which the component fills a TravelFirebaseMessagingService's fields.
 */
package com.sysazo.travel.firebase;

public interface TravelFirebaseMessagingServiceInjector {
    void inject(TravelFirebaseMessagingService service);
}
