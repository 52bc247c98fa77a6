/*
 * Binds a season-info row from a season name and a SpotData. The best-time and status blocks are
 * shown or hidden depending on whether the spot has that data, and their texts come from the spot.
 * The inherited divider, title, bottom divider, date view and image are styled through
 * SpotDetailBindings from the season name. Bit 0x1 marks the season name, 0x2 the spot data and
 * 0x4 a full rebind. executeBindings snapshots and clears these bits, then chooses its work by
 * mask: 0x5 for season-name styling, 0x6 for spot visibility and text, and 0x7 for the icon, which
 * depends on both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.SpotDetailBindings;

import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.data.server.mocha.SeasonSpotStatus;
import com.sysazo.travel.data.server.mocha.SpotData;

public class SpotSeasonBinding extends SeasonInfoItemBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

   private static final SparseIntArray VIEWS_WITH_IDS = null;

   private final LinearLayout rootLayout;

   private final RelativeLayout bestTimeLayout;

   private final TextView bestTimeText;

   private final RelativeLayout statusLayout;

   private final TextView statusText;

   /**
    * -1 keeps every bit set until invalidateAll, at the end of the constructor, sets it to 0x4.
    */
   private long dirtyFlags = -1L;

   public SpotSeasonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 10 is the number of mapped views, at indexes 0 to 9 of the bindings array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
   }
   private SpotSeasonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Indexes 2, 3, 8, 6 and 7 go to the superclass constructor, and 0, 1, 4, 5 and 9 go to this
      // class's own fields, so each mapped view is used once.
      super(bindingComponent, root, 0
,(View) bindings[2]
,(TextView) bindings[3]
,(ImageView) bindings[8]
,(View) bindings[6]
,(TextView) bindings[7]
      );
      this.divider.setTag(null);
      this.titleView.setTag(null);
      rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      bestTimeLayout = (RelativeLayout) bindings[1];
      this.bestTimeLayout.setTag(null);
      bestTimeText = (TextView) bindings[4];
      this.bestTimeText.setTag(null);
      statusLayout = (RelativeLayout) bindings[5];
      this.statusLayout.setTag(null);
      statusText = (TextView) bindings[9];
      this.statusText.setTag(null);
      this.imageView.setTag(null);
      this.dividerBottom.setTag(null);
      this.dateView.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
              // 0x4 alone matches the 0x5, 0x6 and 0x7 masks, so the first pass runs every
              // binding.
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
      // BR ids 101 and 107 select setSeasonName and setSpotData; any other id returns false.
      if (101 == variableId) {
         setSeasonName((java.lang.String) variable);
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
   public void setSeasonName(@Nullable java.lang.String SeasonName) {
      this.seasonName = SeasonName;
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(101);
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
      java.lang.String seasonName = this.seasonName;
      int spotDataBestTimeJavaLangObjectNullVISIBLEGONE = 0;
      int spotDataStatusJavaLangObjectNullVISIBLEGONE = 0;
      java.lang.String spotDataBestTimeGet = null;
      SpotData spotData = this.spotData;
      MultiLangData spotDataBestTime = null;
      SeasonSpotStatus spotDataStatus = null;
      java.lang.String spotDataStatusGetName = null;

      // Any change enters this block, since 0x7 covers all three bits. A null spotData leaves both
      // bestTime and status null, which makes both blocks GONE.
      if ((dirtyFlags & 0x7L) != 0) {


                if (spotData != null) {
                    // read spotData.bestTime
                    spotDataBestTime = spotData.bestTime;
                    // read spotData.status
                    spotDataStatus = spotData.status;
                }


                // read spotData.bestTime == null
                boolean spotDataBestTimeJavaLangObjectNull = (spotDataBestTime) == (null);
                // read spotData.status == null
                boolean spotDataStatusJavaLangObjectNull = (spotDataStatus) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(spotDataBestTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(spotDataStatusJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read spotData.bestTime == null ? View.GONE : View.VISIBLE
                spotDataBestTimeJavaLangObjectNullVISIBLEGONE = ((spotDataBestTimeJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read spotData.status == null ? View.GONE : View.VISIBLE
                spotDataStatusJavaLangObjectNullVISIBLEGONE = ((spotDataStatusJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // The text values are read only under 0x6, because a season-name-only change (0x1)
            // never updates these texts.
            if ((dirtyFlags & 0x6L) != 0) {

                if (spotDataBestTime != null) {
                    // read spotData.bestTime.get()
                    spotDataBestTimeGet = spotDataBestTime.get();
                }

                if (spotDataStatus != null) {
                    // read spotData.status.getName()
                    spotDataStatusGetName = spotDataStatus.getName();
                }
            }
        }
        // This runs on a season-name change or a full rebind, and each helper receives only the
        // season name, not the spot.
        if ((dirtyFlags & 0x5L) != 0) {
            SpotDetailBindings.bindBestTimeBackground(this.divider, seasonName);
            SpotDetailBindings.bindBestTimeLabel(this.titleView, seasonName);
            SpotDetailBindings.bindStatusBackground(this.dividerBottom, seasonName);
            SpotDetailBindings.bindStatusLabel(this.dateView, seasonName);
        }
        // Visibility is computed in the 0x7 block but applied only here, so a season-name-only
        // change leaves it as it was. Worked case: a spot with bestTime set and status null gives
        // VISIBLE plus the bestTime text for the first block, and GONE plus a null text for the
        // status block.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bestTimeLayout.setVisibility(spotDataBestTimeJavaLangObjectNullVISIBLEGONE);
            TextBindingAdapter.bindText(this.bestTimeText, spotDataBestTimeGet);
            this.statusLayout.setVisibility(spotDataStatusJavaLangObjectNullVISIBLEGONE);
            TextBindingAdapter.bindText(this.statusText, spotDataStatusGetName);
        }
        // Either input changing (0x1 or 0x2), or a full rebind, reaches this call. spotDataStatus
        // is null when spotData is null or has no status.
        if ((dirtyFlags & 0x7L) != 0) {
            SpotDetailBindings.bindSeasonStatusIcon(this.imageView, seasonName, spotDataStatus);
        }
    }
}
