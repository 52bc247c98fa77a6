/*
 * Binds the spot album screen to a SpotAlbumViewModel. The view model's selected-URL list and
 * display mode are watched as LiveData, and its loading state as an ObservableField, each under
 * its own local field id. A change in any of them, or a new view model, sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings then refreshes only the views whose masks include those
 * bits. The display mode decides which of the fab, retry button and delete button are visible, the
 * list size fills the delete button text, and the loading state controls the album list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.album.SpotAlbumViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

import java.util.List;

import ui.AlbumDisplayMode;

public class SpotAlbumFragmentBinding extends SpotAlbumBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take slots 6 to 8 of the bindings array,
        // after the bound views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.header_recycler_view, 7);
        sViewsWithIds.put(R.id.button_container, 8);
    }
    // views
    @NonNull
    private final LoadingLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    public SpotAlbumFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the six bound views plus the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpotAlbumFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields: 0 is the spot list, 1 the display mode and 2 the loading
        // state, the same ids used by the registration calls and by onFieldChange.
        super(bindingComponent, root, 3
            , (FloatingActionButton) bindings[5]
            , (FrameLayout) bindings[8]
            , (Button) bindings[4]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[3]
            , (Toolbar) bindings[6]
            );
        this.fab.setTag(null);
        this.actionButton.setTag(null);
        // The LoadingLayout at slot 1 is not a field of the base class, so it is kept here for
        // bindViewModel.
        this.mboundView1 = (LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.albumList.setTag(null);
        this.emptyLayout.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        // The listeners are created first because only the full rebind (0x10) attaches them.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole value, marks the spot list dirty; any other id returns
     * false, and no rebind follows.
     */
    private boolean onSpotListChanged(MutableLiveData<List<String>> spotList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the spot list, with bit 0x2 for the display mode.
     */
    private boolean onDisplayModeChanged(MutableLiveData<AlbumDisplayMode> displayMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x4 for the loading state field.
     */
    private boolean onLoadingStateChanged(ObservableField<LoadingLayout.LoadingState> loadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 spot list, 0x2 display mode, 0x4 loading state, 0x8 view model, 0x10 full
        // invalidation. 0x20 and 0x40 are added in this method, and 0x40 means the display mode is
        // DELETE.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotAlbumViewModel viewModel = this.viewModel;
        MutableLiveData<List<String>> viewModelSpotList = null;
        AlbumDisplayMode viewModelDisplayModeGetValue = null;
        LoadingStateHolder viewModelLoadingState = null;
        boolean viewModelLoadingStateIsHidden = false;
        List<String> viewModelSpotListGetValue = null;
        int viewModelSpotListValueGetSize = 0;
        String deleteButtonText = null;
        boolean viewModelDisplayModeEqualsNormal = false;
        boolean viewModelDisplayModeEqualsThumbnail = false;
        boolean viewModelDisplayModeEqualsDelete = false;

        // 0x1f covers every bit set from outside. Each nested mask below includes 0x8 and 0x10, so
        // a new view model or a full invalidation recomputes everything.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1c: loading state, view model or full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateField = null;
                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.state
                        viewModelLoadingStateField = viewModelLoadingState.getStatus();
                    }
                    // Registering again under local field 2 on each pass keeps the listener on
                    // whichever field object the current view model holds; null is passed when
                    // there is none.
                    updateRegistration(2, viewModelLoadingStateField);

                    // A null holder, field or state all end with isHidden false, which hides the
                    // album list below.
                    LoadingLayout.LoadingState viewModelLoadingStateGetValue = null;
                    if (viewModelLoadingStateField != null) {
                        viewModelLoadingStateGetValue = viewModelLoadingStateField.get();
                    }
                    // read viewModel.loadingState.state.isHidden()
                    viewModelLoadingStateIsHidden = viewModelLoadingStateGetValue != null ? viewModelLoadingStateGetValue.isHidden() : false;
            }
            // 0x19: spot list, view model or full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spotList
                        viewModelSpotList = viewModel.getSelectedUrlsLive();
                    }
                    updateLiveDataRegistration(0, viewModelSpotList);


                    if (viewModelSpotList != null) {
                        // read viewModel.spotList.getValue()
                        viewModelSpotListGetValue = viewModelSpotList.getValue();
                    }


                    if (viewModelSpotListGetValue != null) {
                        // read viewModel.spotList.getValue().size()
                        viewModelSpotListValueGetSize = viewModelSpotListGetValue.size();
                    }
                    // The size is the string's format argument, so 3 selected URLs give the text
                    // with 3, and a null list or value gives 0.
                    deleteButtonText = actionButton.getResources().getString(R.string.plan_spot_album_image_delete_button, viewModelSpotListValueGetSize);
            }
            // 0x1b adds the spot list bit to the display mode bits because the delete button's
            // visibility depends on both.
            if ((dirtyFlags & 0x1bL) != 0) {

                    LiveData<AlbumDisplayMode> viewModelDisplayMode = null;
                    if (viewModel != null) {
                        // read viewModel.displayMode
                        viewModelDisplayMode = viewModel.getDisplayMode();
                    }
                    updateLiveDataRegistration(1, viewModelDisplayMode);


                    if (viewModelDisplayMode != null) {
                        // read viewModel.displayMode.getValue()
                        viewModelDisplayModeGetValue = viewModelDisplayMode.getValue();
                    }
                // 0x1a leaves out the spot list bit, so a list change alone leaves the NORMAL and
                // THUMBNAIL results false; the fab and retry visibility bound under the same mask
                // are then left untouched.
                if ((dirtyFlags & 0x1aL) != 0) {
                    viewModelDisplayModeEqualsNormal = viewModelDisplayModeGetValue == AlbumDisplayMode.NORMAL;
                    viewModelDisplayModeEqualsThumbnail = viewModelDisplayModeGetValue == AlbumDisplayMode.THUMBNAIL;
                }
                // DELETE is checked under the wider 0x1b mask because the delete button's
                // visibility needs it on spot list changes too.
                viewModelDisplayModeEqualsDelete = viewModelDisplayModeGetValue == AlbumDisplayMode.DELETE;
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelDisplayModeEqualsDelete) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        boolean deleteButtonVisible = false;
        boolean viewModelSpotListValueSizeGreaterThan0 = false;
        // Runs only in DELETE mode. It re-reads and re-registers the spot list even when only the
        // display mode changed, because the 0x19 block is skipped then. For example, switching to
        // DELETE with 2 URLs selected gives a size above 0, so the button shows.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.spotList
                    viewModelSpotList = viewModel.getSelectedUrlsLive();
                }
                updateLiveDataRegistration(0, viewModelSpotList);


                if (viewModelSpotList != null) {
                    // read viewModel.spotList.getValue()
                    viewModelSpotListGetValue = viewModelSpotList.getValue();
                }

                // read viewModel.spotList.getValue().size() > 0
                viewModelSpotListValueSizeGreaterThan0 = (viewModelSpotListGetValue != null ? viewModelSpotListGetValue.size() : viewModelSpotListValueGetSize) > 0;
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // the delete button is shown only in delete mode with at least one entry
                deleteButtonVisible = viewModelDisplayModeEqualsDelete ? viewModelSpotListValueSizeGreaterThan0 : false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The fab shows only in NORMAL mode and the retry button only in THUMBNAIL mode; a
            // null mode hides both.
            ViewBindingAdapter.setVisible(this.fab, viewModelDisplayModeEqualsNormal);
            ViewBindingAdapter.setVisible(this.retryButton, viewModelDisplayModeEqualsThumbnail);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidation. The handlers read this.viewModel at click
            // time, so a later setViewModel needs no reattachment.
            ViewBindingAdapter.setClickListener(this.fab, mCallback3);
            ViewBindingAdapter.setClickListener(this.actionButton, mCallback2);
            ViewBindingAdapter.setClickListener(this.retryButton, mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextBindingAdapter.setText(this.actionButton, deleteButtonText);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            ViewBindingAdapter.setVisible(this.actionButton, deleteButtonVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Receives the holder itself, possibly null; the loading state bit 0x4 is not part of
            // this mask.
            LoadingLayoutKt.bindViewModel(this.mboundView1, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The list is visible only while the loading state reports hidden.
            ViewBindingAdapter.setVisible(this.albumList, viewModelLoadingStateIsHidden);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int sourceId , View view) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case reads the view model at click time and does nothing when it is null; case
            // 1 is the retry button.
            case 1: {
                SpotAlbumViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setMainImageFromThumbnail();
                }
                break;
            }
            // The action button removes the selected images; its text and visibility come from the
            // spot list bound above.
            case 2: {
                SpotAlbumViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.removeSelectedImages();
                }
                break;
            }
            case 3: {
                SpotAlbumViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFabClick();
                }
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which watched object changed, matching the ids given at
        // registration; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onSpotListChanged((MutableLiveData<List<String>>) object, fieldId);
            case 1 :
                return onDisplayModeChanged((MutableLiveData<AlbumDisplayMode>) object, fieldId);
            case 2 :
                return onLoadingStateChanged((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 120: id of the viewModel variable
            if (120 == variableId) {
                setViewModel((SpotAlbumViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpotAlbumViewModel ViewModel) {
        // 0x8 is part of every data mask, so a new view model refreshes all bound values and
        // re-registers all three observed objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
