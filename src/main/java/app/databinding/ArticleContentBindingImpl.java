/*
 * Binds an ArticleContent, a link-click callback and an ArticleContentListener to a 24-view
 * article layout. Each setter stores its variable, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the bits and updates only the views
 * whose inputs changed. Two ObservableBoolean values are registered as local fields 0 and 1: the
 * content's isSavedSpot and the first link's isSaved. Flipping either one sets its own bit through
 * onFieldChange. Five click listeners carry fixed source ids, and onPositionClicked maps each id
 * to a listener call using the content current at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.util.ClickableLinkMovementMethod;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.AffiliateInfo;
import com.sysazo.travel.data.server.contents.ArticleContent;
import com.sysazo.travel.data.server.contents.ArticleLinks;
import com.sysazo.travel.ui.article.ArticleContentAdapter;
import com.sysazo.travel.ui.article.ArticleViewBinder;

import java.util.List;

public class ArticleContentBindingImpl extends ArticleContentBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views have an id but no binding expression. They are mapped to slots 20 to 23 of the
     * bindings array so the superclass constructor can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_article, 20);
        sViewsWithIds.put(R.id.article_spot_image, 21);
        sViewsWithIds.put(R.id.article_spot_info, 22);
        sViewsWithIds.put(R.id.article_spot_buttons, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ArticleContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-slot array that the private constructor unpacks by index; slots
        // 20 to 23 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ArticleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, which executeBindings uses through
        // updateRegistration(0, …) and updateRegistration(1, …). Every other argument is cast from
        // a fixed slot, so each index must match the superclass parameter order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            );
        // mapBindings has already located and stored these views, so the tags they carried from
        // the layout are cleared.
        this.authorNameText.setTag(null);
        this.iconImage.setTag(null);
        this.photoImage.setTag(null);
        this.commentText.setTag(null);
        this.dateText.setTag(null);
        this.commentButton.setTag(null);
        this.contentLayout.setTag(null);
        this.likeText.setTag(null);
        this.moreText.setTag(null);
        this.nameText.setTag(null);
        this.profileImage.setTag(null);
        this.saveText.setTag(null);
        this.linkLayout.setTag(null);
        this.tagsText.setTag(null);
        this.titleText.setTag(null);
        // The root and the two ConstraintLayouts are kept private because only executeBindings
        // uses them: for the link row's visibility and for mboundView9's click listener.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.badgeImage.setTag(null);
        this.markImage.setTag(null);
        // setRootTag associates this binding with root, so the data binding library can find the
        // binding again from the view.
        setRootTag(root);
        // listeners
        mCallback18 = new ClickListener(this, 3);
        // Each listener gets a fixed source id from 1 to 5, which onPositionClicked switches on.
        // The ids do not follow the numbers in the field names.
        mCallback19 = new ClickListener(this, 4);
        mCallback21 = new ClickListener(this, 5);
        mCallback22 = new ClickListener(this, 1);
        mCallback20 = new ClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x20 and schedules the first pass. That pass
        // reads every variable and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR. 0x20 is part of every mask that
                // executeBindings tests, so any other pending bit would be redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending binding until executeBindings clears the flags,
            // including a field-change bit from an observable.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id: 119 is the link-click callback, 15 the article and 67 the
        // listener. Any other id returns false, so the caller knows this binding has no such
        // variable. The casts are unchecked, so a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
            if (119 == variableId) {
                setCallback((ClickableLinkMovementMethod.OnLinkClickListener) variable);
            }
            else if (15 == variableId) {
                setArticle((ArticleContent) variable);
            }
            else if (67 == variableId) {
                setListener((ArticleContentAdapter.ArticleContentListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable ClickableLinkMovementMethod.OnLinkClickListener SaveState) {
        // All three setters follow the same order: store the field, OR in its bit under the lock,
        // notify observers with the id that setVariable uses, then request a rebind. The bit is
        // set before requestRebind so the scheduled pass sees it.
        this.callback = SaveState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable ArticleContent Content) {
        this.article = Content;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ArticleContentAdapter.ArticleContentListener Presenter) {
        this.listener = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the registration slots from executeBindings: 0 holds
        // content.isSavedSpot and 1 holds the first link's isSaved. Returning true tells
        // ViewDataBinding to schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSpotSaved((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLinkSaved((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only bit 0x1, so only the 0x29 blocks rerun: isSavedSpot is reread and markImage's icon
     * is updated. Any other field id returns false.
     */
    private boolean onChangeSpotSaved(ObservableBoolean SpotSaved, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangeSpotSaved but for the first link's isSaved. It sets bit 0x2, so the 0x2a
     * blocks rerun: the saved state is reread and iconImage's favorite tint and icon are updated.
     */
    private boolean onChangeLinkSaved(ObservableBoolean LinkSaved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A setter that runs during this pass
            // therefore sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every step of this pass sees the same values
        // even if a setter replaces a field meanwhile.
        ClickableLinkMovementMethod.OnLinkClickListener saveState = callback;
        ArticleContent content = article;
        ArticleContentAdapter.ArticleContentListener presenter = listener;
        String contentSpotAddress = null;
        AffiliateInfo contentAffiliateInfo = null;
        String contentCreditName = null;
        String contentCreditUrl = null;
        String contentTitle = null;
        boolean contentIsSavedSpotValue = false;
        String linkTitle = null;
        String contentText = null;
        String contentSpotName = null;
        String contentSpotNote = null;
        boolean contentAvailableSpot = false;
        int spotImageVisibility = 0;
        boolean linkIsSavedValue = false;
        int spotNameVisibility = 0;
        String linkImageUrl = null;
        String contentImageUrl = null;
        String contentImageName = null;
        int linkVisibility = 0;

        // 0x3f covers all six bits. Each mask below combines 0x20 with the bits of the inputs its
        // group depends on. For example, 0x28 is full rebind or content, 0x2c adds the callback
        // (0x4) and 0x38 adds the listener (0x10).
        if ((dirtyFlags & 0x3fL) != 0) {

            // With null content every value here stays null or false. The texts then receive null,
            // and both visibilities computed below become GONE.
            if ((dirtyFlags & 0x28L) != 0) {
                if (content != null) {
                    contentCreditUrl = content.creditUrl;
                    contentSpotAddress = content.spotAddress;
                    contentSpotName = content.spotName;
                    contentImageName = content.imageName;
                    contentSpotNote = content.spotNote;
                    contentImageUrl = content.imageUrl;
                    contentCreditName = content.creditName;
                    contentAvailableSpot = content.isAvailableSpot();
                    contentTitle = content.title;
                }
                boolean contentSpotNameEmpty = TextUtils.isEmpty(contentSpotName);
                boolean contentImageUrlEmpty = TextUtils.isEmpty(contentImageUrl);
                if((dirtyFlags & 0x28L) != 0) {
                    if(contentSpotNameEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(contentImageUrlEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so a spotName of "" hides
                // contentLayout just as a missing one does. The emptiness of imageUrl drives
                // linkLayout in the same way.
                spotNameVisibility = contentSpotNameEmpty ? View.GONE : View.VISIBLE;
                spotImageVisibility = contentImageUrlEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean contentIsSavedSpot = (content != null) ? content.isSavedSpot : null;
                // Re-registering slot 0 on each content change moves the observer to the new
                // content's isSavedSpot, or drops it when that value is null. Without this step,
                // changes on the new object would not set bit 0x1.
                updateRegistration(0, contentIsSavedSpot);
                if (contentIsSavedSpot != null) {
                    contentIsSavedSpotValue = contentIsSavedSpot.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                List<ArticleLinks> contentArticleLinks = (content != null) ? content.articleLinks : null;
                // A null or empty link list gives no link. Only the first link is ever bound.
                ArticleLinks link = (contentArticleLinks != null && !contentArticleLinks.isEmpty()) ? contentArticleLinks.get(0) : null;
                // The link's image and title are read only when content changed or a full rebind
                // runs. A bare 0x2 change rereads just the saved state.
                if ((dirtyFlags & 0x28L) != 0 && link != null) {
                    linkImageUrl = link.imageUrl;
                    linkTitle = link.title;
                }
                ObservableBoolean linkIsSaved = (link != null) ? link.isSaved : null;
                updateRegistration(1, linkIsSaved);
                // A missing link, or a link whose isSaved is null, shows as not saved.
                linkIsSavedValue = (linkIsSaved != null) ? linkIsSaved.get() : false;
                if ((dirtyFlags & 0x28L) != 0) {
                    boolean contentArticleLinksNull = contentArticleLinks == null;
                    if(contentArticleLinksNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                    // This visibility depends only on whether the list is null: a non-null empty
                    // list yields VISIBLE.
                    linkVisibility = contentArticleLinksNull ? View.GONE : View.VISIBLE;
                }
            }
            // The text is reread when the callback changes as well, because setTextWithLinks below
            // takes both.
            if ((dirtyFlags & 0x2cL) != 0 && content != null) {
                contentText = content.text;
            }
            if ((dirtyFlags & 0x38L) != 0 && content != null) {
                contentAffiliateInfo = content.affiliateInfo;
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ArticleViewBinder.setTextWithLinks(this.authorNameText, contentText, saveState);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Source ids by view: mboundView9 gets 1 (first link's articleId), iconImage 2
            // (delete), contentLayout 3 (save), badgeImage 4 (share) and markImage 5 (detail). The
            // listeners never change, so only a full rebind attaches them.
            ClickBindings.setOnClick(this.iconImage, mCallback20);
            ClickBindings.setOnClick(this.contentLayout, mCallback18);
            ClickBindings.setOnClick(this.mboundView9, mCallback22);
            ClickBindings.setOnClick(this.badgeImage, mCallback19);
            ClickBindings.setOnClick(this.markImage, mCallback21);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // iconImage shows the first link's saved state, with both tint and icon taken from the
            // same value.
            FavoriteBindings.setFavoriteTintList(this.iconImage, linkIsSavedValue);
            FavoriteBindings.setFavoriteIcon(this.iconImage, linkIsSavedValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ImageLoadBindings.loadImage(this.photoImage, linkImageUrl);
            p0.g_2.g(this.commentText, linkTitle);
            TextBindings.bindHtmlText(this.dateText, contentSpotAddress);
            // contentLayout is disabled when the spot is not available and hidden when spotName is
            // empty; these two rules apply independently.
            this.contentLayout.setEnabled(contentAvailableSpot);
            this.contentLayout.setVisibility(spotNameVisibility);
            TextBindings.bindHtmlText(this.likeText, contentSpotName);
            TextBindings.bindUriDecodedHtml(this.moreText, contentSpotNote);
            TextBindings.bindHtmlText(this.nameText, contentTitle);
            ImageLoadBindings.loadImageDefault(this.profileImage, contentImageUrl);
            TextBindings.bindHtmlText(this.saveText, contentImageName);
            // linkLayout's visibility follows the emptiness of content.imageUrl, not anything in
            // the link.
            this.linkLayout.setVisibility(spotImageVisibility);
            TextBindings.bindHtmlText(this.tagsText, contentCreditName);
            TextBindings.bindHtmlText(this.titleText, contentCreditUrl);
            // Both link containers share linkVisibility, so they are always shown or hidden
            // together.
            this.mboundView8.setVisibility(linkVisibility);
            this.mboundView9.setVisibility(linkVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Reruns when content or the listener changes, since the affiliate view is bound with
            // both.
            ArticleViewBinder.bindAffiliates(this.commentButton, contentAffiliateInfo, presenter);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // markImage shows the content's own saved state from slot 0, separate from the link's
            // state shown on iconImage.
            FavoriteBindings.setFavoriteListIcon(this.markImage, contentIsSavedSpotValue);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // The variables are read at click time, not binding time, so a click acts on the most
        // recently set article and listener. With no listener, every case does nothing.
        ArticleContentAdapter.ArticleContentListener presenter = listener;
        ArticleContent content = article;

        switch(sourceId) {
            // Cases 2 to 5 pass content as it is, which may be null.
            case 3: {
                if (presenter != null) {
                    presenter.onArticleSaveClick(content);
                }
                break;
            }
            case 4: {
                if (presenter != null) {
                    presenter.onArticleShareClick(content);
                }
                break;
            }
            case 5: {
                if (presenter != null) {
                    presenter.onArticleDetailClick(content);
                }
                break;
            }
            // Case 1 needs both content and a first link, and passes only that link's articleId.
            // An empty link list does nothing here.
            case 1: {
                if (presenter != null && content != null) {
                    List<ArticleLinks> contentArticleLinks = content.articleLinks;
                    if (contentArticleLinks != null && !contentArticleLinks.isEmpty()) {
                        ArticleLinks link = contentArticleLinks.get(0);
                        if (link != null) {
                            presenter.onUrlClick(link.articleId);
                        }
                    }
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    presenter.onArticleDeleteClick(content);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 content.isSavedSpot, 0x2 first link's isSaved, 0x4 saveState,
    // 0x8 content, 0x10 presenter, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
