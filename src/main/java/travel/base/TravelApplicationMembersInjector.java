/*
 * Interface with one method that takes a TravelApplication instance.
 */
package travel.base;

import com.sysazo.travel.app.TravelApplication;

public interface TravelApplicationMembersInjector {
    void injectApplication(TravelApplication instance);
}
