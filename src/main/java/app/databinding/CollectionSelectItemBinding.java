/*
 * Binds one row of a list of collections that a spot can be saved to. A collection, a selected
 * flag and a listener arrive through the setters, and each setter sets a dirty bit and asks for a
 * rebind. executeBindings later reads and clears those bits under the lock. It then updates only
 * the views whose inputs changed: the check box state, the enabled state of the row and the check
 * box, the count text and its color, and the visibility of the title text. A tap on the row
 * container is forwarded as a click on the check box, and that click reports the collection and
 * the selected flag to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.ui.spot.save.SaveDestinationAdapter;

import binding.ClickBindingAdapter;
import app.listener.ClickListener;

public class CollectionSelectItemBinding extends CollectionSaveItemBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives the two views that carry no binding tag their slots in the bindings array, 4 and 5.
     * The tagged views take slots 0 to 3.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.sysazo.travel.R.id.space, 4);
        VIEWS_WITH_IDS.put(com.sysazo.travel.R.id.divider, 5);
    }
    // listeners
    private final View.OnClickListener checkClickListener;
    private final View.OnClickListener rowClickListener;

    /**
     * Bits: 0x1 selected, 0x2 listener, 0x4 collection, 0x8 everything. Bits 0x10 to 0x200 are set
     * only on the local copy inside executeBindings, to record which branch was taken. The
     * constructor replaces the initial -1 with 0x8 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public CollectionSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 6 matches indices 0 to 5, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }


    private CollectionSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views must be passed in the superclass constructor's parameter order. A local field
        // count of 0 means no observable fields are tracked, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Space) bindings[4]
            , (TextView) bindings[1]
            );
        // The binding tags were needed only so mapBindings could find these views, so they are
        // cleared here.
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.checkClickListener = new ClickListener(this, 1);
        // onPositionClicked switches on ids 1 and 2. In executeBindings the id 2 listener is
        // attached to the check box and the id 1 listener to the row container, so the field names
        // do not tell which view each one serves.
        this.rowClickListener = new ClickListener(this, 2);
        // This marks everything dirty, so the first pass also attaches the click and check
        // listeners, which happens only under bit 0x8.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared under the lock. A setter called during this pass
        // then sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Collection collection = this.mCollection;
        boolean collectionEnabled = false;
        String collectionTitle = null;
        boolean selected = this.mSelected;
        boolean collectionNotFull = false;
        int collectionTitleColor = 0;
        int collectionFullVisibility = 0;
        boolean collectionFull = false;

        // 0xc means the collection bit or the invalidate-all bit. With a null collection, the
        // title stays null and the collection counts as not full.
        if ((dirtyFlags & 0xcL) != 0) {
                if (collection != null) {
                    collectionTitle = collection.getTitle();
                    collectionFull = collection.isFull();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(collectionFull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(collectionFull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // For example, a full collection gives titleText VISIBLE, a count color from
                // gin_nezu and the 0x100 bit. A collection that is not full gives titleText GONE,
                // keshizumi and the 0x200 bit.
                collectionFullVisibility = ((collectionFull) ? (View.VISIBLE) : (View.GONE));
                collectionNotFull = !collectionFull;
                collectionTitleColor = ((collectionFull) ? (ViewDataBinding.getColorFromResource(countText, com.sysazo.travel.R.color.gin_nezu)) : (ViewDataBinding.getColorFromResource(countText, com.sysazo.travel.R.color.keshizumi)));
            if((dirtyFlags & 0xcL) != 0) {
                if(collectionNotFull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // a full collection can only be chosen when it already contains the spot
        if ((dirtyFlags & 0x100L) != 0 && collection != null) {
            collectionEnabled = collection.isSpotIncluded();
        }
        // A collection that is not full is always enabled, while a full one keeps the
        // isSpotIncluded result from above. Outside a collection pass the value is false, but it
        // is not applied, because the enabled states are written only under 0xc.
        if ((dirtyFlags & 0xcL) != 0) {
            if (collectionNotFull) {
                collectionEnabled = true;
            }
        } else {
            collectionEnabled = false;
        }
        // The check box state is refreshed when selected changes or on a full rebind. A listener
        // change alone (0x2) updates no view, because the listener is read at click time.
        if ((dirtyFlags & 0x9L) != 0) {
            p0.a_2.a(this.checkBox, selected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.checkBox.setEnabled(collectionEnabled);
            this.titleText.setVisibility(collectionFullVisibility);
            this.container.setEnabled(collectionEnabled);
            p0.g_2.g(this.countText, collectionTitle);
            this.countText.setTextColor(collectionTitleColor);
        }
        // Listeners are attached only on the invalidate-all pass, not on each data change.
        // checkedListener, passed here, calls setSelected with the check box's checked state.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindingAdapter.bindOnClick(this.checkBox, this.rowClickListener);
            p0.a_2.b(this.checkBox, null, checkedListener);
            ClickBindingAdapter.bindOnClick(this.container, this.checkClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including one raised by a setter after the last pass, means a rebind
        // is still due.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed because 0x8 already stands for every
                // input. requestRebind then schedules executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the ClickListener, and any other id is ignored. Case 1 comes
        // from the row container, and the check box click it triggers arrives here as case 2.
        switch(sourceId) {
            case 1: {
                // a click on the row toggles the check box
                View checkBoxView = checkBox;
                if (checkBoxView != null) {
                    checkBoxView.performClick();
                }
                break;
            }
            case 2: {
                // The values are read at click time, so the listener gets the selected flag as it
                // stands at that moment. A null listener makes the click do nothing, and a null
                // collection is passed on as it is.
                boolean selected = this.mSelected;
                SaveDestinationAdapter.OnSaveDestinationListener listener = this.mViewModel;
                Collection collection = this.mCollection;

                if (listener != null) {
                    listener.onCollectionSelected(collection, selected);
                }
                break;
            }
        }
    }
    // Writes the check box state back to the selected variable
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox.isChecked();
            setSelected(callbackArg_0);
        }
    };
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing can change here and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    // variable ids are those of the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable was not handled by this
        // binding.
        if (60 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (71 == variableId) {
            setViewModel((SaveDestinationAdapter.OnSaveDestinationListener) variable);
        }
        else if (12 == variableId) {
            setCollection((Collection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollection(Collection Collection) {
        // Each setter stores the value first, then sets its bit under the lock, notifies property
        // observers and asks for a rebind. The views change later, in executeBindings.
        this.mCollection = Collection;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SaveDestinationAdapter.OnSaveDestinationListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
