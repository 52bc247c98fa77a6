/*
 * Binds a CollectionMember to a ConstraintLayout row: the user name goes into the parent's
 * memberName view, and a second TextView is shown only when the member is the owner. Setting the
 * member sets bit 0x1 and invalidateAll sets 0x2; executeBindings re-reads both values when either
 * bit is pending. Nothing is observed, so onFieldChange always returns false and the local field
 * count is 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

public class CollectionMemberBinding2 extends CollectionMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no viewIdMap, mapBindings fills the three slots only from the layout's bound views: 0
     * is the root, 1 goes to the parent constructor, 2 is nameText.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Starts at -1 (every bit) until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;

    public CollectionMemberBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private CollectionMemberBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.memberName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the same id reported through notifyPropertyChanged in setCollectionMember; other
        // ids return false.
        if (73 == variableId) {
            setCollectionMember((com.sysazo.travel.data.server.contents.collection.CollectionMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollectionMember(@Nullable com.sysazo.travel.data.server.contents.collection.CollectionMember CollectionMember) {
        // The member is stored before the bit is set, so the rebind requested here always sees the
        // new value.
        this.mCollectionMember = CollectionMember;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sysazo.travel.data.server.contents.collection.CollectionMember collectionMember = this.mCollectionMember;
        java.lang.String collectionMemberUserName = null;
        boolean collectionMemberOwner = false;
        int collectionMemberOwnerViewGONEViewVISIBLE = 0;
        // 0x3 covers both a new member and a full invalidation. A null member leaves the name null
        // and owner false.
        if ((dirtyFlags & 0x3L) != 0) {


                if (collectionMember != null) {
                    // read collectionMember.userName
                    collectionMemberUserName = collectionMember.getUserName();
                    // read collectionMember.owner
                    collectionMemberOwner = collectionMember.isOwner();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(collectionMemberOwner) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read collectionMember.owner ? View.VISIBLE : View.GONE
                collectionMemberOwnerViewGONEViewVISIBLE = collectionMemberOwner ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: owner true gives VISIBLE. Owner false, or a null member, gives GONE, which
        // takes nameText out of the layout, and for a null member memberName's text is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setVisibility(collectionMemberOwnerViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.memberName, collectionMemberUserName);
        }
    }
}
