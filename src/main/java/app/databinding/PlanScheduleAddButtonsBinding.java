/*
 * Binds a row of six add-event buttons, one per AddEventMenuItem value. Each button's label comes
 * from that item's string resource, and all six share one enabled state. A click reports the
 * matching menu item to a ScheduleAdapter.ScheduleListener through onMoveTypeChanged. The dirty
 * bits are 0x1 for the listener, 0x4 for the flag that setExpanded stores and 0x8 for a full
 * rebind. Labels and click listeners are set only on a full rebind. The enabled state, and the
 * alpha that follows it, refresh on a full rebind or whenever that flag changes. Each
 * ClickListener carries a source id from 1 to 6, which onPositionClicked maps back to a menu item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.constants.AddEventMenuItem;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter;

public class PlanScheduleAddButtonsBinding extends PlanDetailBinding implements ClickListener.OnItemClickCallback {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

   private static final SparseIntArray VIEWS_WITH_IDS = null;

   private final LinearLayout rootLayout;

   private final Button spotSearchButton;

   private final View.OnClickListener spotSearchClickListener;

   private final Button addressSearchButton;

   private final View.OnClickListener addressSearchClickListener;

   private final Button favoritesButton;

   private final View.OnClickListener favoritesClickListener;

   private final Button collectionButton;

   private final View.OnClickListener collectionClickListener;

   private final Button addReservationButton;

   private final View.OnClickListener addReservationClickListener;

   private final Button addHomeButton;

   private final View.OnClickListener addHomeClickListener;

   /**
    * -1 marks every bit pending until invalidateAll, the last constructor step, sets it to 0x8.
    */
   private long dirtyFlags = -1L;

   public PlanScheduleAddButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
      // 7 is the number of mapped views: the root layout at index 0 and the six buttons at indexes
      // 1 to 6, matching the casts in the private constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
   }
   private PlanScheduleAddButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
      super(bindingComponent, root, 0
      );
      rootLayout = (LinearLayout) bindings[0];
      // Once mapBindings has located each view, its tag is cleared so the view keeps no leftover
      // data-binding tag.
      this.rootLayout.setTag(null);
      spotSearchButton = (Button) bindings[1];
      this.spotSearchButton.setTag(null);
      addressSearchButton = (Button) bindings[2];
      this.addressSearchButton.setTag(null);
      favoritesButton = (Button) bindings[3];
      this.favoritesButton.setTag(null);
      collectionButton = (Button) bindings[4];
      this.collectionButton.setTag(null);
      addReservationButton = (Button) bindings[5];
      this.addReservationButton.setTag(null);
      addHomeButton = (Button) bindings[6];
      this.addHomeButton.setTag(null);
      setRootTag(root);
      // listeners
      spotSearchClickListener = new ClickListener(this, 1);
      addressSearchClickListener = new ClickListener(this, 2);
      favoritesClickListener = new ClickListener(this, 3);
      collectionClickListener = new ClickListener(this, 4);
      addReservationClickListener = new ClickListener(this, 5);
      addHomeClickListener = new ClickListener(this, 6);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
              // Assigning 0x8 is enough, because 0x8 satisfies both the 0x8 and the 0xc masks in
              // executeBindings.
              dirtyFlags = 0x8L;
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
      // BR ids 71, 32 and 55 route to setItem, setSaved and setExpanded; any other id returns
      // false without side effects.
      if (71 == variableId) {
         setItem((ScheduleAdapter.ScheduleListener) variable);
      }
      else if (32 == variableId) {
         setSaved((java.lang.Boolean) variable);
      }
      else if (55 == variableId) {
         setExpanded((java.lang.Boolean) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setSaved(@Nullable java.lang.Boolean Saved) {
      this.expandedFlag = Saved;
   }
   @Override
   public void setExpanded(@Nullable java.lang.Boolean Expanded) {
      // The value goes into savedFlag, which executeBindings reads to decide whether the six
      // buttons are enabled; bit 0x4 makes that decision run again on the next pass.
      this.savedFlag = Expanded;
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(55);
      super.requestRebind();
   }
   @Override
   public void setItem(@Nullable ScheduleAdapter.ScheduleListener Item) {
      this.detailItem = Item;
      synchronized(this) {
              // Bit 0x1 lies outside both masks tested in executeBindings, so a new listener
              // updates no view; onPositionClicked reads detailItem when a button is clicked.
              dirtyFlags |= 0x1L;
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
          // The bits are taken and zeroed in one locked step, so a setter that runs during the
          // view updates leaves its bit for a following pass.
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
      // The field is read once per pass, so all six buttons get the same enabled value even if
      // setExpanded runs while the views are being updated.
      java.lang.Boolean temExpanded = savedFlag;
      int expandedItemAddEventMenuItemSPOT_SEARCHTitleRes = 0;
      int expandedItemAddEventMenuItemFAVORITESTitleRes = 0;
      int expandedItemAddEventMenuItemADD_HOMETitleRes = 0;
      int expandedItemAddEventMenuItemCOLLECTIONTitleRes = 0;
      int expandedItemAddEventMenuItemADDRESS_SEARCHTitleRes = 0;
      int expandedItemAddEventMenuItemADD_RESERVATIONTitleRes = 0;
      java.lang.String expandedItemAddEventMenuItemSPOT_SEARCHTitleResJavaLangObjectNullJavaLangObjectNull = null;
      java.lang.String expandedItemAddEventMenuItemFAVORITESTitleResJavaLangObjectNullJavaLangObjectNull = null;
      java.lang.String expandedItemAddEventMenuItemADD_HOMETitleResJavaLangObjectNullJavaLangObjectNull = null;
      java.lang.String expandedItemAddEventMenuItemCOLLECTIONTitleResJavaLangObjectNullJavaLangObjectNull = null;
      java.lang.String expandedItemAddEventMenuItemADDRESS_SEARCHTitleResJavaLangObjectNullJavaLangObjectNull = null;
      java.lang.String expandedItemAddEventMenuItemADD_RESERVATIONTitleResJavaLangObjectNullJavaLangObjectNull = null;
      boolean javaLangBooleanFalse = false;

        // The string lookups go through the root view's Context and run only on a full rebind, so
        // a flag change alone does not reload the labels.
        if ((dirtyFlags & 0x8L) != 0) {
                    expandedItemAddEventMenuItemSPOT_SEARCHTitleRes = AddEventMenuItem.SPOT_SEARCH.getTitleRes();
                    expandedItemAddEventMenuItemFAVORITESTitleRes = AddEventMenuItem.FAVORITES.getTitleRes();
                    expandedItemAddEventMenuItemADD_HOMETitleRes = AddEventMenuItem.ADD_HOME.getTitleRes();
                    expandedItemAddEventMenuItemCOLLECTIONTitleRes = AddEventMenuItem.COLLECTION.getTitleRes();
                    expandedItemAddEventMenuItemADDRESS_SEARCHTitleRes = AddEventMenuItem.ADDRESS_SEARCH.getTitleRes();
                    expandedItemAddEventMenuItemADD_RESERVATIONTitleRes = AddEventMenuItem.ADD_RESERVATION.getTitleRes();

                    expandedItemAddEventMenuItemSPOT_SEARCHTitleResJavaLangObjectNullJavaLangObjectNull = ((getRoot().getContext().getString(expandedItemAddEventMenuItemSPOT_SEARCHTitleRes)));
                    expandedItemAddEventMenuItemFAVORITESTitleResJavaLangObjectNullJavaLangObjectNull = ((getRoot().getContext().getString(expandedItemAddEventMenuItemFAVORITESTitleRes)));
                    expandedItemAddEventMenuItemADD_HOMETitleResJavaLangObjectNullJavaLangObjectNull = ((getRoot().getContext().getString(expandedItemAddEventMenuItemADD_HOMETitleRes)));
                    expandedItemAddEventMenuItemCOLLECTIONTitleResJavaLangObjectNullJavaLangObjectNull = ((getRoot().getContext().getString(expandedItemAddEventMenuItemCOLLECTIONTitleRes)));
                    expandedItemAddEventMenuItemADDRESS_SEARCHTitleResJavaLangObjectNullJavaLangObjectNull = ((getRoot().getContext().getString(expandedItemAddEventMenuItemADDRESS_SEARCHTitleRes)));
                    expandedItemAddEventMenuItemADD_RESERVATIONTitleResJavaLangObjectNullJavaLangObjectNull = ((getRoot().getContext().getString(expandedItemAddEventMenuItemADD_RESERVATIONTitleRes)));
            }

        // safeUnbox turns a null Boolean into false, so a flag that was never set or is null
        // leaves the buttons enabled. TRUE makes the computed value false.
        if ((dirtyFlags & 0xcL) != 0) {
                // buttons are enabled unless the flag is set
                javaLangBooleanFalse = safeUnbox(!safeUnbox(temExpanded));
            }
        // Worked case: setExpanded(TRUE) sets 0x4, and 0x4 & 0xc is nonzero. The value computed
        // above is false, so each button gets setEnabled(false) and bindAlphaByEnabled with false.
        // setExpanded(FALSE) or null gives true for all six.
        if ((dirtyFlags & 0xcL) != 0) {
            this.spotSearchButton.setEnabled(javaLangBooleanFalse);
            TextBindings.bindAlphaByEnabled(this.spotSearchButton, javaLangBooleanFalse);
            this.addressSearchButton.setEnabled(javaLangBooleanFalse);
            TextBindings.bindAlphaByEnabled(this.addressSearchButton, javaLangBooleanFalse);
            this.favoritesButton.setEnabled(javaLangBooleanFalse);
            TextBindings.bindAlphaByEnabled(this.favoritesButton, javaLangBooleanFalse);
            this.collectionButton.setEnabled(javaLangBooleanFalse);
            TextBindings.bindAlphaByEnabled(this.collectionButton, javaLangBooleanFalse);
            this.addReservationButton.setEnabled(javaLangBooleanFalse);
            TextBindings.bindAlphaByEnabled(this.addReservationButton, javaLangBooleanFalse);
            this.addHomeButton.setEnabled(javaLangBooleanFalse);
            TextBindings.bindAlphaByEnabled(this.addHomeButton, javaLangBooleanFalse);
        }
        // Labels and listeners are fixed per menu item, so only the full-rebind bit 0x8 reattaches
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            TextBindingAdapter.bindText(this.spotSearchButton, expandedItemAddEventMenuItemSPOT_SEARCHTitleResJavaLangObjectNullJavaLangObjectNull);
            ViewBindingAdapter.setOnClick(this.spotSearchButton, spotSearchClickListener);
            TextBindingAdapter.bindText(this.addressSearchButton, expandedItemAddEventMenuItemADDRESS_SEARCHTitleResJavaLangObjectNullJavaLangObjectNull);
            ViewBindingAdapter.setOnClick(this.addressSearchButton, addressSearchClickListener);
            TextBindingAdapter.bindText(this.favoritesButton, expandedItemAddEventMenuItemFAVORITESTitleResJavaLangObjectNullJavaLangObjectNull);
            ViewBindingAdapter.setOnClick(this.favoritesButton, favoritesClickListener);
            TextBindingAdapter.bindText(this.collectionButton, expandedItemAddEventMenuItemCOLLECTIONTitleResJavaLangObjectNullJavaLangObjectNull);
            ViewBindingAdapter.setOnClick(this.collectionButton, collectionClickListener);
            TextBindingAdapter.bindText(this.addReservationButton, expandedItemAddEventMenuItemADD_RESERVATIONTitleResJavaLangObjectNullJavaLangObjectNull);
            ViewBindingAdapter.setOnClick(this.addReservationButton, addReservationClickListener);
            TextBindingAdapter.bindText(this.addHomeButton, expandedItemAddEventMenuItemADD_HOMETitleResJavaLangObjectNullJavaLangObjectNull);
            ViewBindingAdapter.setOnClick(this.addHomeButton, addHomeClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        ScheduleAdapter.ScheduleListener detailItem = this.detailItem;
        // detailItem != null
        boolean detailItemJavaLangObjectNull = false;

        // With no listener set, every button click is ignored.
        detailItemJavaLangObjectNull = (detailItem) != (null);
        if (detailItemJavaLangObjectNull) {

            AddEventMenuItem temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = null;
            // sourceId is the number each ClickListener was built with; an id outside 1 to 6
            // returns before any callback.
            switch(sourceId) {
                case 1: {
                    temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = AddEventMenuItem.SPOT_SEARCH;
                    break;
                }
                case 2: {
                    temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = AddEventMenuItem.ADDRESS_SEARCH;
                    break;
                }
                case 3: {
                    temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = AddEventMenuItem.FAVORITES;
                    break;
                }
                case 4: {
                    temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = AddEventMenuItem.COLLECTION;
                    break;
                }
                case 5: {
                    temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = AddEventMenuItem.ADD_RESERVATION;
                    break;
                }
                case 6: {
                    temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME = AddEventMenuItem.ADD_HOME;
                    break;
                }
                default: {
                    return;
                }
            }
            // Only the enum constant is passed on; the clicked View in callbackArg_0 is not used.
            detailItem.onMoveTypeChanged(temDetailItemOnMoveTypeChangedSPOT_SEARCHDetailItemOnMoveTypeChangedADDRESS_SEARCHDetailItemOnMoveTypeChangedFAVORITESDetailItemOnMoveTypeChangedCOLLECTIONDetailItemOnMoveTypeChangedADD_RESERVATIONDetailItemOnMoveTypeChangedADD_HOME);
        }
    }
}
