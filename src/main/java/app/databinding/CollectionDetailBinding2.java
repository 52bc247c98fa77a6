/*
 * Binds a collection detail screen from two inputs, a Collection and a CollectionDetailViewModel,
 * set through setCollection and setViewModel or through setVariable with ids 12 and 120. Each
 * setter ORs a bit into mDirtyFlags and asks for a rebind. F() then takes and clears those bits,
 * reads the collection and the view model's LiveData values, and writes text, visibility,
 * clickability and alpha only for the blocks whose bits are set. LiveData updates come back
 * through onFieldChange, which sets the matching bit. Seven ClickListener instances report taps to
 * onPositionClicked by source id, which routes them to view model actions.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import app.ui.time.RelativeTimeBinder;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.data.server.contents.collection.CollectionMember;
import com.sysazo.travel.ui.collection.detail.CollectionDetailViewModel;
import com.sysazo.travel.ui.widget.InterceptSingleTapFrameLayout;

import java.time.OffsetDateTime;
import java.util.List;

public class CollectionDetailBinding2 extends CollectionDetailBinding implements ClickListener.OnItemClickCallback {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the view ids of views that have no binding expressions to their slots 15–24 in the
     * bindings array; slots 0–14 are the views found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1, 2, 4, 8 and 16 mark LiveData slots 0–4 as changed. Bit 32 marks a new collection, 64
     * a new view model, and 128 a full rebind. F() ORs higher bits into its local copy to carry
     * branch results within one pass.
     */
    private long mDirtyFlags;

    private final TextView addSpotText;
    private final View.OnClickListener addMemoClickListener;
    private final View.OnClickListener addSpotClickListener;
    private final View.OnClickListener addSpotTextClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener editIconClickListener;
    private final View.OnClickListener inviteClickListener;
    private final View.OnClickListener viewAllClickListener;

    static {
        sViewsWithIds.put(R.id.collection_detail_toolbar, 15);
        sViewsWithIds.put(R.id.collection_detail_coordinator, 16);
        sViewsWithIds.put(R.id.collection_detail_spot_view_pager, 17);
        sViewsWithIds.put(R.id.collection_detail_scroll_view, 18);
        sViewsWithIds.put(R.id.collection_detail_layout, 19);
        sViewsWithIds.put(R.id.collection_detail_horizontal_line, 20);
        sViewsWithIds.put(R.id.collection_detail_add_spot_card, 21);
        sViewsWithIds.put(R.id.collection_detail_recycler_view, 22);
        sViewsWithIds.put(R.id.collection_detail_spot_list_empty_view, 23);
        sViewsWithIds.put(R.id.collection_detail_space, 24);
    }

    public CollectionDetailBinding2(DataBindingComponent bindingComponent, View view) {
        // Asks for 25 slots, indices 0 to 24, which covers the highest index used here (24, the
        // space view).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private CollectionDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the number of LiveData observer slots. F() registers them at indices 0 to 4,
        // and onFieldChange dispatches on the same indices.
        super(bindingComponent, view, 5, (TextView) bindings[11], (TextView) bindings[7], (CardView) bindings[21], (InterceptSingleTapFrameLayout) bindings[1], (CoordinatorLayout) bindings[16], (ImageView) bindings[5], (Button) bindings[14], (View) bindings[20], (ConstraintLayout) bindings[19], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (RecyclerView) bindings[22], (NestedScrollView) bindings[18], (ConstraintLayout) bindings[0], (Space) bindings[24], (Space) bindings[12], (TextView) bindings[6], (TextView) bindings[23], (ViewPager) bindings[17], (TextView) bindings[2], (Toolbar) bindings[15], (TextView) bindings[4], (TextView) bindings[3]);
        // Starts with every bit set. The Z() call at the end of the constructor then replaces this
        // with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.interceptTapFrame.setTag(null);
        this.headerImage.setTag(null);
        this.actionButton.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.footerLayout.setTag(null);
        this.bottomSpace.setTag(null);
        this.detailLabel.setTag(null);
        this.tabTitle.setTag(null);
        this.headerTitle.setTag(null);
        this.footerText.setTag(null);
        // Index 13 is not part of the superclass constructor, so this subclass keeps its own
        // reference to it.
        TextView textView = (TextView) bindings[13];
        this.addSpotText = textView;
        textView.setTag(null);
        setRootTag(view);
        // Source ids 1 to 7 are the values onPositionClicked switches on. Each listener below must
        // keep the id that its case expects.
        this.addSpotClickListener = new ClickListener(this, 3);
        this.addMemoClickListener = new ClickListener(this, 5);
        this.inviteClickListener = new ClickListener(this, 4);
        this.addSpotTextClickListener = new ClickListener(this, 6);
        this.editIconClickListener = new ClickListener(this, 1);
        this.viewAllClickListener = new ClickListener(this, 7);
        this.editClickListener = new ClickListener(this, 2);
        // Marks everything dirty so the first binding pass fills every view.
        Z();
    }

    /**
     * Handles slot 1, the hasMembers LiveData read for the member button. Only fieldId 0 is
     * handled; any other value is reported as unhandled.
     */
    private boolean onChangeBooleanData(LiveData<Boolean> p, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 3, the second registration of hasMembers that drives the shared-members label,
     * and maps it to bit 8.
     */
    private boolean onChangeBooleanDataAlt(LiveData<Boolean> p, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 2, the update-time LiveData, and maps it to bit 4 so that the
     * update-information block re-runs.
     */
    private boolean onChangeDateTimeData(LiveData<OffsetDateTime> p, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 0, the role-name resource id LiveData, and maps it to bit 1, which drives the
     * footer notice.
     */
    private boolean onChangeIntegerData(LiveData<Integer> p, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 4, the update-user LiveData. Bit 16 is in mask 0xd4, so the time and the user
     * are rebound together.
     */
    private boolean onChangeStringData(LiveData<String> p, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void F() {
        // Takes and clears the flags under the lock. A change that arrives while this pass runs
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Collection collection = this.collection;
        CollectionDetailViewModel viewModel = this.collectionDetailViewModel;
        // 0xa0 is bit 32 (new collection) or bit 128 (full rebind). Every value derived from the
        // collection is computed only in that case.
        long collectionFlags = dirtyFlags & 0xa0L;
        String title;
        String note;
        boolean myCollection;
        String spotCountText;
        boolean noteEmpty;
        boolean editable;
        boolean noteVisible;
        float editAlpha;
        if (collectionFlags != 0L) {
            int count;
            // A null collection is treated as someone else's empty collection: count 0, no title
            // or note, not editable.
            if (collection != null) {
                count = collection.getCount();
                title = collection.getTitle();
                note = collection.getNote();
                myCollection = collection.getMyCollection();
            } else {
                myCollection = false;
                count = 0;
                title = null;
                note = null;
            }
            if (collectionFlags != 0L) {
                if (myCollection) {
                    dirtyFlags |= 0x200L | 0x2000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
            }
            // Formats the count into the spot-count string. For example, count 3 becomes
            // collection_spot_count formatted with 3.
            spotCountText = this.detailLabel.getResources()
                    .getString(R.string.collection_spot_count, Integer.valueOf(count));
            noteEmpty = TextUtils.isEmpty(note);
            editable = ViewDataBinding.safeUnbox(myCollection);
            if ((dirtyFlags & 0xa0L) != 0L) {
                dirtyFlags |= editable ? 0x20000L : 0x10000L;
            }
            noteVisible = !noteEmpty;
            // Others' collections show the edit image at 0.2 alpha, and its clickability is also
            // turned off below.
            editAlpha = editable ? 1.0F : 0.2F;
        } else {
            myCollection = false;
            noteEmpty = false;
            editable = false;
            noteVisible = false;
            editAlpha = 0.0F;
            spotCountText = null;
            title = null;
            note = null;
        }
        boolean notShared;
        String memberButtonText;
        Integer noticeResId;
        String updatedBy;
        OffsetDateTime updatedAt;
        boolean hasNotice;
        // 0xdf covers every LiveData bit plus the view-model and full-rebind bits. A change to the
        // collection alone (bit 32) skips all view model reads.
        if ((dirtyFlags & 0xdfL) != 0L) {
            // 0xc1 is slot 0, bit 64 or bit 128. A new view model or a full rebind always re-reads
            // the role name.
            long noticeFlags = dirtyFlags & 0xc1L;
            if (noticeFlags != 0L) {
                LiveData<Integer> noticeData;
                if (viewModel != null) {
                    noticeData = viewModel.getRoleName();
                } else {
                    noticeData = null;
                }
                // Re-points observer slot 0 at the current view model's LiveData, so later changes
                // reach onChangeIntegerData.
                updateLiveDataRegistration(0, noticeData);
                if (noticeData != null) {
                    noticeResId = noticeData.getValue();
                } else {
                    noticeResId = null;
                }
                // A notice exists whenever a resource id is present. Bit 0x80000 tells the later
                // block to resolve that id into text.
                hasNotice = noticeResId != null;
                if (noticeFlags != 0L) {
                    dirtyFlags |= hasNotice ? 0x80000L : 0x40000L;
                }
            } else {
                hasNotice = false;
                noticeResId = null;
            }
            long memberButtonFlags = dirtyFlags & 0xc2L;
            if (memberButtonFlags != 0L) {
                LiveData<Boolean> sharedData;
                if (viewModel != null) {
                    sharedData = viewModel.getHasMembers();
                } else {
                    sharedData = null;
                }
                updateLiveDataRegistration(1, sharedData);
                // safeUnbox turns a null LiveData value into false. A missing or false hasMembers
                // therefore shows the invite text rather than the member-list text.
                boolean inviteShown = !ViewDataBinding.safeUnbox(sharedData != null ? sharedData.getValue() : null);
                if (memberButtonFlags != 0L) {
                    dirtyFlags |= inviteShown ? 0x800L : 0x400L;
                }
                memberButtonText = this.firstLabel.getResources()
                        .getString(inviteShown ? R.string.collection_invite : R.string.collection_member_list);
            } else {
                memberButtonText = null;
            }
            // 0xd4 combines the time slot (4), the user slot (16), bit 64 and bit 128. Both values
            // are read together because bindUpdateInformation takes both.
            if ((dirtyFlags & 0xd4L) != 0L) {
                LiveData<OffsetDateTime> updatedAtData;
                LiveData<String> updatedByData;
                if (viewModel != null) {
                    updatedAtData = viewModel.getUpdateTime();
                    updatedByData = viewModel.getUpdateUser();
                } else {
                    updatedByData = null;
                    updatedAtData = null;
                }
                updateLiveDataRegistration(2, updatedAtData);
                updateLiveDataRegistration(4, updatedByData);
                if (updatedAtData != null) {
                    updatedAt = updatedAtData.getValue();
                } else {
                    updatedAt = null;
                }
                if (updatedByData != null) {
                    updatedBy = updatedByData.getValue();
                } else {
                    updatedBy = null;
                }
            } else {
                updatedAt = null;
                updatedBy = null;
            }
            // The same hasMembers LiveData is registered again in slot 3. A change to it sets both
            // bit 2 and bit 8, refreshing the member button and the shared label separately.
            long sharedFlags = dirtyFlags & 0xc8L;
            if (sharedFlags != 0L) {
                LiveData<Boolean> sharedData;
                if (viewModel != null) {
                    sharedData = viewModel.getHasMembers();
                } else {
                    sharedData = null;
                }
                updateLiveDataRegistration(3, sharedData);
                notShared = !ViewDataBinding.safeUnbox(sharedData != null ? sharedData.getValue() : null);
                if (sharedFlags != 0L) {
                    // Bit 0x4000 is set only when the collection is shared. It triggers the
                    // member-count text below.
                    dirtyFlags |= notShared ? 0x8000L : 0x4000L;
                }
            } else {
                notShared = false;
            }
        } else {
            notShared = false;
            updatedAt = null;
            updatedBy = null;
            noticeResId = null;
            memberButtonText = null;
            hasNotice = false;
        }
        long collectionBindFlags = dirtyFlags & 0xa0L;
        boolean memoSpaceVisible;
        if (collectionBindFlags != 0L) {
            // the add-memo link is only offered on the user's own collections
            if (!myCollection) {
                noteEmpty = false;
            }
            // The space below the note is always shown on the user's own collection. Otherwise it
            // appears only when a note exists: for someone else's collection with an empty note,
            // it is hidden.
            memoSpaceVisible = myCollection ? true : noteVisible;
        } else {
            memoSpaceVisible = false;
            noteEmpty = false;
        }
        String noticeText;
        // Runs only when hasNotice set bit 0x80000, so noticeResId is non-null here and unboxing
        // it is safe.
        if ((dirtyFlags & 0x80000L) != 0L) {
            int resId = ViewDataBinding.safeUnbox(noticeResId);
            noticeText = getRoot().getContext().getString(resId);
        } else {
            noticeText = null;
        }
        String sharedText;
        // A null view model or member list counts as 0 members. For example, 3 members format
        // collection_shared_number_format with 3 and 10.
        if ((dirtyFlags & 0x4000L) != 0L) {
            List<CollectionMember> members;
            if (viewModel != null) {
                members = viewModel.getMemberList();
            } else {
                members = null;
            }
            int memberCount = members != null ? members.size() : 0;
            sharedText = this.secondLabel.getResources()
                    .getString(R.string.collection_shared_number_format, Integer.valueOf(memberCount),
                    Integer.valueOf(10));
        } else {
            sharedText = null;
        }
        long sharedBindFlags = dirtyFlags & 0xc8L;
        if (sharedBindFlags != 0L) {
            // When the collection is not shared, the not-shared string replaces the count text.
            // The count block did not run in that case, so sharedText was null until here.
            if (notShared) {
                sharedText = this.secondLabel.getResources().getString(R.string.collection_not_shared);
            }
        } else {
            sharedText = null;
        }
        long noticeBindFlags = dirtyFlags & 0xc1L;
        // Without a notice the footer gets an empty string, and with one it gets the resolved
        // text. When the footer block is skipped the value is null and is never bound.
        String footerMessage = noticeBindFlags != 0L ? !hasNotice ? "" : noticeText : null;
        if (collectionBindFlags != 0L) {
            // The add-memo title uses the adjusted noteEmpty, so it appears only for an own
            // collection with an empty note.
            ViewBindingAdapter.bindVisible(this.titleText, noteEmpty);
            this.headerImage.setClickable(editable);
            TextBindingAdapter.bindText(this.thirdLabel, note);
            ViewBindingAdapter.bindVisible(this.thirdLabel, noteVisible);
            ViewBindingAdapter.bindVisible(this.bottomSpace, memoSpaceVisible);
            TextBindingAdapter.bindText(this.detailLabel, spotCountText);
            this.tabTitle.setClickable(editable);
            TextBindingAdapter.bindText(this.tabTitle, title);
            if (ViewDataBinding.T() >= 11) {
                this.headerImage.setAlpha(editAlpha);
            }
        }
        // Bit 128 is set only by Z(). Click listeners and the notes line limits do not depend on
        // data, so they are attached only on a full rebind.
        if ((0x80L & dirtyFlags) != 0L) {
            ViewBindingAdapter.bindOnClick(this.titleText, this.addMemoClickListener);
            ViewBindingAdapter.bindOnClick(this.subtitleText, this.addSpotClickListener);
            ViewBindingAdapter.bindOnClick(this.headerImage, this.editClickListener);
            ViewBindingAdapter.bindOnClick(this.actionButton, this.viewAllClickListener);
            ViewBindingAdapter.bindOnClick(this.firstLabel, this.inviteClickListener);
            TextView notesView = this.thirdLabel;
            // Passes the collapsed and expanded line limits for the notes text, both read from
            // integer resources.
            TextBindings.scalingNotesLayout(notesView,
                    notesView.getResources().getInteger(R.integer.collection_detail_notes_collapsed_max_lines),
                    this.thirdLabel.getResources().getInteger(R.integer.collection_detail_notes_expand_max_lines));
            ViewBindingAdapter.bindOnClick(this.tabTitle, this.editIconClickListener);
            ViewBindingAdapter.bindOnClick(this.addSpotText, this.addSpotTextClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextBindingAdapter.bindText(this.firstLabel, memberButtonText);
        }
        if (sharedBindFlags != 0L) {
            TextBindingAdapter.bindText(this.secondLabel, sharedText);
        }
        if ((dirtyFlags & 0xd4L) != 0L) {
            RelativeTimeBinder.bindUpdateInformation(this.headerTitle, updatedAt, updatedBy);
        }
        // The footer text and its visibility are bound together, so an empty footer is also
        // hidden.
        if (noticeBindFlags != 0L) {
            TextBindingAdapter.bindText(this.footerText, footerMessage);
            ViewBindingAdapter.bindVisible(this.footerText, hasNotice);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        h0();
    }

    @Override
    public final void onPositionClicked(int sourceId, View view) {
        CollectionDetailViewModel.EditButtonType editButtonType;
        CollectionDetailViewModel collectionDetailViewModel;
        boolean hasViewModel = false;
        if (sourceId != 1) {
            if (sourceId == 2) {
                collectionDetailViewModel = this.collectionDetailViewModel;
                if (collectionDetailViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    editButtonType = CollectionDetailViewModel.EditButtonType.EDIT_ICON;
                } else {
                    return;
                }
            } else if (sourceId == 3) {
                collectionDetailViewModel = this.collectionDetailViewModel;
                if (collectionDetailViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    collectionDetailViewModel.onClickAddSpotButton();
                    return;
                }
                return;
            } else if (sourceId == 4) {
                collectionDetailViewModel = this.collectionDetailViewModel;
                if (collectionDetailViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    collectionDetailViewModel.onMemberListTapped();
                    return;
                }
                return;
            } else if (sourceId == 5) {
                collectionDetailViewModel = this.collectionDetailViewModel;
                if (collectionDetailViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    editButtonType = CollectionDetailViewModel.EditButtonType.ADD_MEMO;
                } else {
                    return;
                }
            } else if (sourceId == 6) {
                collectionDetailViewModel = this.collectionDetailViewModel;
                if (collectionDetailViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    collectionDetailViewModel.onClickAddSpotButton();
                    return;
                }
                return;
            } else if (sourceId == 7) {
                collectionDetailViewModel = this.collectionDetailViewModel;
                if (collectionDetailViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    collectionDetailViewModel.onFilterMenuTapped();
                    return;
                }
                return;
            } else {
                return;
            }
        } else {
            collectionDetailViewModel = this.collectionDetailViewModel;
            if (collectionDetailViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                editButtonType = CollectionDetailViewModel.EditButtonType.EDIT_ICON;
            } else {
                return;
            }
        }
        // Reached only for ids 1, 2 and 5, each of which has already checked that the view model
        // is non-null.
        collectionDetailViewModel.onEditButtonTapped(editButtonType);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeStringData((LiveData) observable, fieldId);
                    }
                    return onChangeBooleanDataAlt((LiveData) observable, fieldId);
                }
                return onChangeDateTimeData((LiveData) observable, fieldId);
            }
            return onChangeBooleanData((LiveData) observable, fieldId);
        }
        return onChangeIntegerData((LiveData) observable, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            setCollection((Collection) variable);
        } else if (120 != variableId) {
            return false;
        } else {
            setViewModel((CollectionDetailViewModel) variable);
        }
        return true;
    }

    @Override
    public void setCollection(Collection Collection) {
        this.collection = Collection;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(12);
        super.h0();
    }

    @Override
    public void setViewModel(CollectionDetailViewModel ViewModel) {
        this.collectionDetailViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(120);
        super.h0();
    }
}
