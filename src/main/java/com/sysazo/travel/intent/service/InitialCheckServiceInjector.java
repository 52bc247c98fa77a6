/*
 * The method the component exposes to fill an InitialCheckService's fields.
 */
package com.sysazo.travel.intent.service;

public interface InitialCheckServiceInjector {
    void inject(InitialCheckService service);
}
