/*
 * Binds one flight-company row: the company name goes into a TextView, and a click on the root
 * LinearLayout goes to an OnCompanySelectedListener along with the current FlightCompany. Each
 * setter records what changed as a bit in dirtyFlags (0x1 company, 0x2 listener, 0x4 everything)
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views whose inputs changed. The click path reads the fields when the click
 * happens, so a new listener needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.data.server.mocha.FlightCompany;
import com.sysazo.travel.ui.reservation.add.flight.FlightCompanyAdapter;

public class FlightCompanyItemBinding2 extends FlightCompanyItemBinding implements ClickListener.OnItemClickCallback {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

   private static final SparseIntArray VIEWS_WITH_IDS = null;

   private final LinearLayout rootLayout;

   private final TextView companyNameText;

   private final View.OnClickListener itemClickListener;

   /**
    * Every bit starts set, so hasPendingBindings reports true until the constructor's
    * invalidateAll narrows the value to the full-rebind bit 0x4.
    */
   private long dirtyFlags = -1L;

   public FlightCompanyItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
   }
   private FlightCompanyItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
      super(bindingComponent, root, 0
      );
      rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      companyNameText = (TextView) bindings[1];
      this.companyNameText.setTag(null);
      setRootTag(root);
      // listeners
      itemClickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
              // Plain assignment drops any per-variable bits, since 0x4 alone already satisfies
              // every mask that executeBindings tests.
              dirtyFlags = 0x4L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
   }

   // variable ids are those of the generated BR class
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 27 and 71 are BR ids; any other id leaves the binding untouched and returns false.
      if (27 == variableId) {
         setFlightCompany((FlightCompany) variable);
      }
      else if (71 == variableId) {
         setListener((FlightCompanyAdapter.OnCompanySelectedListener) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setFlightCompany(@Nullable FlightCompany FlightCompany) {
      this.flightCompany = FlightCompany;
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   public void setListener(
       @Nullable FlightCompanyAdapter.OnCompanySelectedListener Listener) {
      this.listener = Listener;
      synchronized(this) {
              // Bit 0x2 is in neither mask that executeBindings tests, so a listener change alone
              // rebinds no view; onPositionClicked picks up the new listener at the next click.
              dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(71);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Copying and then zeroing inside the lock means a setter called while the views are
          // being updated sets a fresh bit and gets another pass, rather than having its change
          // wiped.
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
      FlightCompany flightCompany = this.flightCompany;
      java.lang.String flightCompanyName = null;

      // 0x5 matches a company change (0x1) or a full rebind (0x4); with a null company the name
      // stays null and is still handed to bindText.
      if ((dirtyFlags & 0x5L) != 0) {
        if (flightCompany != null) {
            // read flightCompany.getName()
            flightCompanyName = flightCompany.getName();
        }
    }
        // The click listener is attached only on a full rebind because it is one fixed object that
        // reads the current fields when fired.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.bindText(this.companyNameText, flightCompanyName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        FlightCompany flightCompany = this.flightCompany;
        FlightCompanyAdapter.OnCompanySelectedListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // Without a listener the click does nothing; a null company is still passed through when a
        // listener is present.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onCompanySelected(flightCompany);
        }
    }
}
