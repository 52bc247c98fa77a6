/*
 * An abstract type with no members that joins the listed activity injector interfaces with Hilt's
 * activity and fragment-component entry points and the GeneratedComponent marker.
 */
package travel.base;

import com.sysazo.travel.ui.BaseActivityInjector;
import com.sysazo.travel.ui.BottomNavigationActivityInjector;
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivityInjector;
import com.sysazo.travel.ui.billing.PlayBillingActivityInjector;
import com.sysazo.travel.ui.top.MainActivityInjector;

import ml.a_2;

/**
 * A concrete subclass must implement each abstract method from all of these interfaces.
 */
public abstract class TravelListenerBase implements BaseActivityInjector,
        BottomNavigationActivityInjector, PaidFunctionIntroActivityInjector,
        PlayBillingActivityInjector, MainActivityInjector, a_2,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
