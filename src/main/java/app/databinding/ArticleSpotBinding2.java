/*
 * Binds a spot card. It writes the spot's name and address name into two text views and hides the
 * address view when the spot has no address data. It sets the icon from the spot's observable
 * saved flag and fills the price area from the spot and the handler. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and refreshes
 * only the views whose masks match. The three click listeners made in the constructor call back
 * into onPositionClicked with ids 1, 2 and 3, which pass the current spot to the listener or the
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class ArticleSpotBinding2 extends ArticleSpotBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no expressions, so they get slots 6 to 8 of the bindings array.
        // The constructor passes them straight to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_spot_image, 6);
        sViewsWithIds.put(R.id.article_spot_info, 7);
        sViewsWithIds.put(R.id.article_spot_buttons, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ArticleSpotBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: indexes 0 to 5 are the bound views and 6 to 8 are the id-only
        // views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ArticleSpotBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the only observed field is the spot's saved flag,
        // which executeBindings registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The bound views are already mapped into fields, so their layout tags are cleared here.
        this.badgeView.setTag(null);
        this.cardLayout.setTag(null);
        this.iconView.setTag(null);
        this.introductionView.setTag(null);
        this.priceLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Each id must match a case in onPositionClicked. Id 2 goes on badgeView (detail click),
        // id 3 on iconView (plan add) and id 1 on cardLayout (spot click), as wired in
        // executeBindings.
        mCallback8 = new app.listener.ClickListener(this, 2);
        mCallback6 = new app.listener.ClickListener(this, 3);
        mCallback7 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full rebind. Every mask in executeBindings includes it, so all
                // views are refreshed and the click listeners are attached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 108, 107 and 67 select listener, spot and handler. Any other id returns
        // false, telling the caller that this layout has no such variable.
        if (108 == variableId) {
            setListener((com.sysazo.travel.ui.article.RelatedSpotAdapter.OnSpotClickListener) variable);
        }
        else if (107 == variableId) {
            setSpot((com.sysazo.travel.data.server.mocha.SpotData) variable);
        }
        else if (67 == variableId) {
            setHandler((com.sysazo.travel.ui.article.RelatedSpotAdapter.SpotActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.sysazo.travel.ui.article.RelatedSpotAdapter.OnSpotClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 matches none of the masks in executeBindings, because the listener is read
            // only when the card is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setSpot(@Nullable com.sysazo.travel.data.server.mocha.SpotData Spot) {
        this.spot = Spot;
        synchronized(this) {
            // Bit 0x4 falls in the 0x14, 0x15 and 0x1c masks, so a new spot refreshes the texts,
            // the saved icon and the price area.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.sysazo.travel.ui.article.RelatedSpotAdapter.SpotActionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x1c, so a new handler re-runs the price-area binding and
            // nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the spot's saved flag that executeBindings registered with
            // updateRegistration.
            case 0 :
                return onChangeSpotSaved((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpotSaved(androidx.databinding.ObservableBoolean SpotSaved, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks a change to the whole observable. Setting 0x1 makes the next pass
            // refresh only the saved icon, and returning true reports that a rebind is needed.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.sysazo.travel.data.server.contents.MultiLangData spotName = null;
        com.sysazo.travel.data.server.contents.MultiLangData spotAddressName = null;
        int spotAddressNameViewGONEViewVISIBLE = 0;
        java.lang.String spotNameGet = null;
        androidx.databinding.ObservableBoolean spotSaved = null;
        java.lang.String spotAddressNameGet = null;
        com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;
        com.sysazo.travel.ui.article.RelatedSpotAdapter.SpotActionListener handler = this.handler;
        boolean spotIsSavedGet = false;
        boolean spotAddressNameJavaLangObjectNull = false;

        synchronized(this) {
            // The bits are copied and cleared under the same lock the setters use, so a bit set
            // during this pass stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x1d covers saved flag (0x1), spot (0x4), handler (0x8) and full rebind (0x10), but
        // not the listener bit 0x2.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Mask 0x14 is spot or full rebind. For example, setSpot alone leaves 0x4, and 0x4 &
            // 0x14 is nonzero, so the texts are recomputed.
            if ((dirtyFlags & 0x14L) != 0) {
                    if (spot != null) {
                        spotAddressName = spot.addressName;
                        spotName = spot.name;
                    }


                if(spotAddressName != null) {
                    spotAddressNameGet = spotAddressName.get();
                }
                // A null spot also leaves spotAddressName null, so the address view becomes GONE.
                spotAddressNameJavaLangObjectNull = (spotAddressName) == (null);
                if ((dirtyFlags & 0x14L) != 0) {
                    if(spotAddressNameJavaLangObjectNull) {
                            // Bits 0x40 and 0x20 are set only in this local copy, which no later
                            // check reads.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                if(spotName != null) {
                    spotNameGet = spotName.get();
                }


                    spotAddressNameViewGONEViewVISIBLE = ((spotAddressNameJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            // Mask 0x15 lets a change of the saved flag alone (0x1) refresh the icon without
            // touching the text block.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (spot != null) {
                        spotSaved = spot.isSaved;
                    }
                    // Registering slot 0 again moves observation to the current spot's saved flag.
                    // Passing null when there is no spot drops the earlier registration.
                    updateRegistration(0, spotSaved);


                    if (spotSaved != null) {
                        // If the spot or its flag is null, spotIsSavedGet stays false, so the icon
                        // shows the unsaved state.
                        spotIsSavedGet = spotSaved.get();
                    }
            }
        }
        // Mask 0x1c is spot, handler or full rebind. The spot and handler are passed even when
        // null.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.sysazo.travel.ui.article.ArticleViewBinder.bindSpotAffiliates(this.priceLayout, spot, handler);
        }
        // The listeners are attached only on a full rebind, because they read the current spot,
        // listener and handler when tapped.
        if ((dirtyFlags & 0x10L) != 0) {

            app.ui.binding.ViewBindingAdapter.setClickListener(this.cardLayout, mCallback7);
            app.ui.binding.ViewBindingAdapter.setClickListener(this.badgeView, mCallback8);
            app.ui.binding.ViewBindingAdapter.setClickListener(this.iconView, mCallback6);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            app.ui.binding.FavoriteBindings.setFavoriteListIcon(this.iconView, spotIsSavedGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            adapters.TextBindingAdapter.setText(this.introductionView, spotAddressNameGet);
            this.introductionView.setVisibility(spotAddressNameViewGONEViewVISIBLE);
            adapters.TextBindingAdapter.setText(this.titleView, spotNameGet);
        }
    }
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        switch(position) {
            case 2: {
                com.sysazo.travel.ui.article.RelatedSpotAdapter.SpotActionListener handler = this.handler;
                com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;
                boolean handlerJavaLangObjectNull = false;



                // Despite its name, the flag is true when a handler is present. The spot is passed
                // on even if null.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSpotDetailClick(spot);
                }
                break;
            }
            case 3: {
                com.sysazo.travel.ui.article.RelatedSpotAdapter.SpotActionListener handler = this.handler;
                com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSpotPlanAdd(spot);
                }
                break;
            }
            // Card tap: this case uses the listener, not the handler, and does nothing when no
            // listener is set.
            case 1: {
                boolean listenerJavaLangObjectNull = false;
                com.sysazo.travel.data.server.mocha.SpotData spot = this.spot;
                com.sysazo.travel.ui.article.RelatedSpotAdapter.OnSpotClickListener listener = this.listener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onSpotClick(spot);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
