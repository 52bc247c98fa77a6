/*
 * Lazily builds a g_2 component manager and injects the subclass once it attaches. Both onAttach
 * overloads cache the context from g_2.b, then call inject(). inject() casts the generated
 * component to SelectGallaNoForPlanComponent and passes this fragment, cast through e_2.a to
 * SelectGallaNoForPlanFragment. getContext() and onGetLayoutInflater() hand out g_2-built contexts
 * rather than the host's.
 */
package app.plan.collection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

public abstract class SelectGallaNoForPlanFragmentBase extends
      com.sysazo.travel.ui.BaseFragment implements GeneratedComponentManager {

   /**
    * Volatile so the first, unlocked null check in componentManager() never sees a half-built
    * manager.
    */
   private volatile g_2 componentManager;
   private final Object componentLock = new Object();
   private ContextWrapper hiltContext;
   private boolean hiltAvailable;
   /**
    * Keeps injection to a single run per instance, because both onAttach overloads end by calling
    * inject().
    */
   private boolean injected = false;

   protected g_2 createComponentManager() {
      return new g_2(this);
   }

   private void initializeComponentContext() {
      if (hiltContext == null) {
         hiltContext = g_2.b(super.getContext(), this);
         hiltAvailable = nl.a_2.a(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   public final g_2 componentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            // Second check inside the lock, so threads that passed the outer check together create
            // one manager, not several.
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   @Override
   public Context getContext() {
      // hiltAvailable is only set during initialization, so an unattached fragment gets null here
      // instead of an initialization from a null context.
      if (super.getContext() == null && !hiltAvailable) {
         return null;
      }
      initializeComponentContext();
      return hiltContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ql.a_2.b(
            this,
            super.getDefaultViewModelProviderFactory()
      );
   }

   protected void inject() {
      if (!injected) {
         injected = true;
         ((SelectGallaNoForPlanComponent) generatedComponent())
               .injectSelectGallaNoForPlan((com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanFragment) e_2
                     .a((Object) this));
      }
   }

   // Ensure this Fragment is never re-added to another host
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Captured before initializeComponentContext(), so it is null only on the first attach. Any
      // later attach must resolve through g_2.d to the identical activity.
      ContextWrapper wrappedContext = hiltContext;
      ul.Preconditions.d(
            wrappedContext == null
                  || g_2.d(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
                  + "Hilt Fragments should not be retained."
      );
      initializeComponentContext();
      inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The returned inflater is a clone bound to the context that g_2.c builds from the super
      // inflater and this fragment.
      return inflater.cloneInContext(g_2.c(inflater, this));
   }
}
