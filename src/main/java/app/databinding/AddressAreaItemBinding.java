package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoadBindings;

import com.sysazo.travel.data.server.contents.AddressArea;

/**
 * Binds one AddressArea row: image, name, region, and a check box two-way bound to
 * area.getSelected(). The area field and checkBox come from the superclass.
 */
public class AddressAreaItemBinding extends AddressAreaBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView region;
    // writes the check box state back into area.getSelected()
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            AddressArea currentArea = mAddressArea;

            // With no area, or no selected flag, the click is not stored anywhere.
            boolean areaNotNull = (currentArea) != (null);
            if (areaNotNull) {


                ObservableBoolean areaSelected = (((currentArea)).getSelected());

                boolean selectedNotNull = (areaSelected) != (null);
                if (selectedNotNull) {



                    ((areaSelected)).set(((checked)));
                }
            }
        }
    };
    // 0x1: selected changed, 0x2: area changed, 0x4: full rebind
    private long dirtyFlags = -1;

    public AddressAreaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 5 is the number of bound views, bindings[0] to bindings[4]. With no ids mapped, all of
        // them are found by their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressAreaItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 local field: slot 0 tracks the current ObservableBoolean from area.getSelected().
        super(bindingComponent, root, 1

            , (CheckBox) bindings[4]
            );

        // mapBindings has already read the view tags, so they are cleared here.
        this.checkBox.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.region = (TextView) bindings[3];
        this.region.setTag(null);
        setRootTag(root);
        // Schedules the first full bind (bit 0x4), which also attaches the check box listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlagsCacheValue;
        // Flags are read and cleared under the lock, so a setter firing during the bind queues
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCacheValue = dirtyFlags;
            dirtyFlags = 0;
        }
        ObservableBoolean areaSelected = null;
        AddressArea currentArea = mAddressArea;

        boolean selected = false;
        String nameText = null;
        String areaImageSmallImage = null;
        String areaRegionRegion = null;

        boolean areaNotNull = false;
        boolean selectedNotNull = false;

        // 7 means any change. 6 means the area was replaced or a full rebind is due, the only
        // cases where name, image and region need reading.
        if ((dirtyFlagsCacheValue & (7)) != 0) {


                if ((dirtyFlagsCacheValue & (6)) != 0) {
                    if (currentArea != null) {
                        // read area.getName()
                        nameText = currentArea.getName();
                        // read area.getImageSmall()
                        areaImageSmallImage = currentArea.getImageSmall();
                        // read area.getRegion()
                        areaRegionRegion = currentArea.getRegion();
                    }
                }

            areaNotNull = (currentArea) != (null);
            if (areaNotNull) {
                // read area.getSelected()
                areaSelected = currentArea.getSelected();
            }


            // Moves the observer to the current selected flag. A null area unregisters slot 0, so
            // changes to an old area's flag no longer reach this row.
            updateRegistration(0, areaSelected);


            selectedNotNull = (areaSelected) != (null);
            if (selectedNotNull) {

                // read area.getSelected().get()
                selected = areaSelected.get();
            }
        }

        if ((dirtyFlagsCacheValue & (7)) != 0) {

            // Runs for a selection change too, since only the check state depends on bit 0x1.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        // Only on a full rebind (bit 4), so the listener is attached once rather than on every
        // area change.
        if ((dirtyFlagsCacheValue & (4)) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.checkBox, (null), checkedListener);
        }
        if ((dirtyFlagsCacheValue & (6)) != 0) {

            ImageLoadBindings.loadCircleImage(this.image, areaImageSmallImage);
            TextViewBindingAdapter.setText(this.name, nameText);
            TextViewBindingAdapter.setText(this.region, areaRegionRegion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registration made in executeBindings, the only local field here.
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean Selected_, int eventFieldId) {
        switch (eventFieldId) {
            // Field id 0 is a whole-value change, which ObservableBoolean.set reports. Other ids
            // are ignored.
            case 0: {

                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 5 must stay equal to the id passed to notifyPropertyChanged in setArea.
            case 5 :
                setArea((AddressArea) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setArea(@Nullable AddressArea Area) {

        // Only bit 0x2 is set. Selection is still re-read, because mask 7 covers it.
        this.mAddressArea = Area;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

}
