/*
 * Binds a nearby-spot history row: the localized name from SpotData.name appears in a TextView,
 * and taps on that text go to a NearbySpotHistoryListener along with the current SpotData. Here
 * 0x1 marks the listener, 0x2 the spot data and 0x4 a full rebind. Each setter ORs in its bit and
 * requests a rebind, and executeBindings snapshots and clears the bits before updating views. Only
 * spot-data changes and full rebinds touch the views, because the click handler looks up the
 * listener and spot at click time.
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

import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.explore.nearby.NearbySpotHistoryAdapter;

public class NearbySpotItemBinding extends SpotDataItemBinding implements ClickListener.OnItemClickCallback {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

   private static final SparseIntArray VIEWS_WITH_IDS = null;

   private final LinearLayout rootLayout;

   private final TextView nameText;

   private final View.OnClickListener clickListener;

   /**
    * -1 keeps every bit set until invalidateAll, at the end of the constructor, replaces it with
    * 0x4.
    */
   private long dirtyFlags = -1L;

   public NearbySpotItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
   }
   private NearbySpotItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
      super(bindingComponent, root, 0
      );
      rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      nameText = (TextView) bindings[1];
      this.nameText.setTag(null);
      setRootTag(root);
      // listeners
      clickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      // 71 and 107 are BR ids; any other id changes nothing and returns false.
      if (71 == variableId) {
         setNearbyListener((NearbySpotHistoryAdapter.NearbySpotHistoryListener) variable);
      }
      else if (107 == variableId) {
         setSpotData((SpotData) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setNearbyListener(
       @Nullable NearbySpotHistoryAdapter.NearbySpotHistoryListener Listener) {
      this.nearbyListener = Listener;
      synchronized(this) {
              // Bit 0x1 lies outside the 0x6 and 0x4 masks, so swapping the listener schedules a
              // pass that updates no view.
              dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(71);
      super.requestRebind();
   }
   @Override
   public void setSpotData(@Nullable SpotData SpotData) {
      this.spotData = SpotData;
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(107);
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
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
      SpotData spotData = this.spotData;
      java.lang.String spotDataNameGet = null;
      MultiLangData spotDataName = null;

      // 0x6 matches a spot-data change (0x2) or a full rebind (0x4); a null spotData or a null
      // name leaves the text null, and bindText then receives null.
      if ((dirtyFlags & 0x6L) != 0) {
        if (spotData != null) {
            // read spotData.name
            spotDataName = spotData.name;
        }


        // The name is checked separately from the spot, so a spot without a name yields a null
        // text instead of throwing.
        if (spotDataName != null) {
            // read spotData.name.get()
            spotDataNameGet = spotDataName.get();
        }
    }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full rebind because the listener object never changes; it
            // resolves its target from the fields at click time.
            ViewBindingAdapter.setOnClick(this.nameText, clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.bindText(this.nameText, spotDataNameGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyListener = this.nearbyListener;
        // nearbyListener != null
        boolean nearbyListenerJavaLangObjectNull = false;
        SpotData spotData = this.spotData;

        // Without a listener the tap is dropped; the spot may be null and is forwarded as is.
        nearbyListenerJavaLangObjectNull = (nearbyListener) != (null);
        if (nearbyListenerJavaLangObjectNull) {

            nearbyListener.onSpotClick(spotData);
        }
    }
}
