/*
 * Binds one article row: an Article, two Boolean flags and a presenter fill the views of a
 * LinearLayout, and taps on the row and on the thumbnail go back to the presenter. Each setter
 * stores its value, ORs in a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits and updates only the views whose inputs changed. The article's saved
 * ObservableBoolean is registered as observed field 0, so toggling it reaches onFieldChange and
 * refreshes only the favorite icon and tint. The input bits are 0x1 saved, 0x2 presenter, 0x4
 * flagOne, 0x8 flagTwo, 0x10 article and 0x20 full rebind; higher bits only record branch
 * outcomes.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCallback;
import app.listener.ClickListener;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.article.ArticleViewBinder;
import compat.ContextDrawableCompat;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;

public class ArticleBinding2 extends ArticleBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Slot 0 of the mapped views; it receives the flagTwo background and the whole-row click
     * listener.
     */
    private final LinearLayout rootLayout;

    /**
     * Each listener wraps this binding with a source id, 2 for the thumbnail and 1 for the row,
     * and onPositionClicked switches on that id. Both are final, so they are attached once, on the
     * full rebind.
     */
    private final android.view.View.OnClickListener saveClickListener;
    private final android.view.View.OnClickListener itemClickListener;
    /**
     * The constructor overwrites this -1 start value through invalidateAll, which sets only the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public ArticleBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root and seven tagged children into an 8-slot array. No
        // included layouts or id-only views are involved, hence the null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArticleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is declared, used for the article's saved flag.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (TextView) bindings[2]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
        );
        // The binding tags have served their purpose in mapBindings, so each mapped view's tag is
        // reset to null.
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitleText.setTag(null);
        this.roundedThumbnail.setTag(null);
        this.dateText.setTag(null);
        this.badgeIcon.setTag(null);
        this.countText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the root can be looked up back to it.
        setRootTag(root);
        this.saveClickListener = new ClickListener(this, 2);
        this.itemClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x20. Every
            // view-updating mask in executeBindings includes 0x20 or follows from a block that
            // does, so all views are rebound.
            dirtyFlags = 0x20;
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
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generated variable id to its typed setter. Any id other than 71, 30, 60 or 7
        // returns false, telling the caller this layout has no such variable.
        if (71 == variableId) {
            setPresenter((ArticleCallback) variable);
        } else if (30 == variableId) {
            setFlagOne((Boolean) variable);
        } else if (60 == variableId) {
            setFlagTwo((Boolean) variable);
        } else if (7 != variableId) {
            return false;
        } else {
            setArticle((Article) variable);
        }
        return true;
    }

    @Override
    public void setPresenter(ArticleCallback Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // No block in executeBindings tests bit 0x2. The presenter is read only when a click
            // arrives, so the rebind requested here changes no view.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setFlagOne(Boolean FlagOne) {
        this.mFlagOne = FlagOne;
        synchronized (this) {
            // 0x4 feeds the thumbnail visibility block (mask 0x24).
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setFlagTwo(Boolean FlagTwo) {
        this.mFlagTwo = FlagTwo;
        synchronized (this) {
            // 0x8 feeds the background block (mask 0x28).
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            // 0x10 feeds every article-derived view through masks 0x30 and 0x31.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the saved ObservableBoolean, is ever registered, so any other local id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onSavedChanged((ObservableBoolean) object, fieldId);
    }

    private boolean onSavedChanged(ObservableBoolean Saved, int fieldId) {
        // Only a notification with field id 0 sets the saved bit and returns true, which makes the
        // framework schedule a rebind. Other ids cause none.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The bits are copied and cleared under the lock before any variable is read. A setter
        // called during binding therefore sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean flagOne = this.mFlagOne;
        Boolean flagTwo = this.mFlagTwo;
        Article article = this.mArticle;

        int saveButtonVisibility = 0;
        // Runs on a flagOne change or a full rebind. safeUnbox turns a null flagOne into false, so
        // the thumbnail ends up GONE.
        if ((dirtyFlags & 0x24) != 0) {
            boolean flagOneIsTrue = safeUnbox(flagOne);

            if ((dirtyFlags & 0x24) != 0) {
                if (flagOneIsTrue) {
                    // Bits 0x40 and 0x80 are written to the local copy only and never read. The
                    // same holds for the other outcome bits, except 0x800 and 0x8000.
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }

            saveButtonVisibility = flagOneIsTrue ? View.VISIBLE : View.GONE;
        }

        Drawable background = null;
        // Example: flagTwo true picks selector_pale_primary for the row background; false or null
        // picks selector_light_item.
        if ((dirtyFlags & 0x28) != 0) {
            boolean flagTwoIsTrue = safeUnbox(flagTwo);
            if ((dirtyFlags & 0x28) != 0) {
                if (flagTwoIsTrue) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }

            Context context = rootLayout.getContext();
            int drawableId = flagTwoIsTrue ? R.drawable.selector_pale_primary
                    : R.drawable.selector_light_item;
            background = ContextDrawableCompat.getDrawable(context, drawableId);
        }

        boolean savedValue = false;
        boolean writerIsNull = false;
        boolean writerNameIsNull = false;
        int labelVisibility = 0;
        int areaVisibility = 0;
        // holds the writer itself, or the provider name when there is no writer
        Object writerOrProviderName = null;
        String writerName = null;
        String areaName = null;
        String labelName = null;
        String imagePath = null;
        String title = null;

        // 0x31 covers an article change, a full rebind or a saved toggle. The inner 0x30 test
        // skips re-reading the article's fields when only the saved flag changed.
        if ((dirtyFlags & 0x31) != 0) {
            if ((dirtyFlags & 0x30) != 0) {
                ArticleWriter writer = null;
                Image image = null;
                ArticleLabel commonLabel = null;
                ArticleArea commonArea = null;

                // A null article leaves writer, image, label, area and title null. The area, label
                // and writer views then go GONE and every text is cleared.
                if (article != null) {
                    writer = article.getWriter();
                    image = article.getImage();
                    commonLabel = article.getCommonLabel();
                    title = article.getTitle();
                    commonArea = article.getCommonArea();
                }
                writerOrProviderName = writer;

                writerIsNull = writer == null;
                if ((dirtyFlags & 0x30) != 0) {
                    if (writerIsNull) {
                        // 0x800 (writer is null) and 0x8000 below (writer name is null) are the
                        // two outcome bits later read through mask 0x8800 to decide whether the
                        // provider name is needed.
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }

                if (writer != null) {
                    writerName = writer.name;
                }
                imagePath = image != null ? image.getPath() : null;
                if (commonLabel != null) {
                    labelName = commonLabel.name;
                }
                if (commonArea != null) {
                    areaName = commonArea.name;
                }

                // writerNameIsNull is also true when the writer itself is null, since writerName
                // then stays null.
                writerNameIsNull = writerName == null;
                boolean hasLabel = labelName != null;
                boolean hasArea = areaName != null;

                if ((dirtyFlags & 0x30) != 0) {
                    if (writerNameIsNull) {
                        dirtyFlags |= 0x8000;
                    } else {
                        dirtyFlags |= 0x4000;
                    }
                }
                if ((dirtyFlags & 0x30) != 0) {
                    if (hasLabel) {
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }
                if ((dirtyFlags & 0x30) != 0) {
                    if (hasArea) {
                        dirtyFlags |= 0x80000;
                    } else {
                        dirtyFlags |= 0x40000;
                    }
                }

                labelVisibility = hasLabel ? View.VISIBLE : View.GONE;
                areaVisibility = hasArea ? View.VISIBLE : View.GONE;
            }

            // updateRegistration moves observed field 0 to this article's saved flag, or clears it
            // when there is none, so a previous article's flag stops triggering rebinds.
            ObservableBoolean saved = article == null ? null : article.isSaved();
            updateRegistration(0, saved);

            if (saved != null) {
                // A missing saved flag counts as not saved.
                savedValue = saved.get();
            }
        }

        String providerName = null;
        // The provider is read only when the writer or its name is null, the only cases that fall
        // back to the provider name.
        if ((dirtyFlags & 0x8800) != 0) {
            Provider provider = article == null ? null : article.getProvider();

            if (provider != null) {
                providerName = provider.name;
            }
        }

        String writerText = null;
        int writerVisibility = 0;
        // Example: with no writer and a named provider, the text is that name and the view is
        // VISIBLE; with no writer and no provider name, the text is null and the view is GONE. A
        // writer with a null name still counts as present, so the view stays VISIBLE and shows the
        // provider name or nothing.
        if ((dirtyFlags & 0x30) != 0) {
            if (writerIsNull) {
                writerOrProviderName = providerName;
            }
            writerText = writerNameIsNull ? providerName : writerName;

            boolean hasWriter = writerOrProviderName != null;
            if ((dirtyFlags & 0x30) != 0) {
                if (hasWriter) {
                    dirtyFlags |= 0x20000;
                } else {
                    dirtyFlags |= 0x10000;
                }
            }
            writerVisibility = hasWriter ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x30) != 0) {
            // titleText shows the area name, subtitleText the label name, dateText the article
            // title as HTML and countText the writer-or-provider text. titleText, subtitleText and
            // countText also take the visibilities computed above.
            TextBindingAdapter.setText(titleText, areaName);
            titleText.setVisibility(areaVisibility);
            TextBindingAdapter.setText(subtitleText, labelName);
            subtitleText.setVisibility(labelVisibility);
            ImageLoadBindings.loadImage(roundedThumbnail, imagePath);
            TextBindings.bindHtmlText(dateText, title);
            // bindAuthorImage receives the whole article, even when it is null.
            ArticleViewBinder.bindAuthorImage(badgeIcon, article);
            TextBindingAdapter.setText(countText, writerText);
            countText.setVisibility(writerVisibility);
        }
        if ((dirtyFlags & 0x24) != 0) {
            // The thumbnail's visibility follows flagOne.
            thumbnail.setVisibility(saveButtonVisibility);
        }
        if ((dirtyFlags & 0x31) != 0) {
            // Icon and tint follow the saved value, so a saved toggle alone updates them without
            // redoing the texts or image.
            FavoriteBindings.setFavoriteListIcon(thumbnail, savedValue);
            FavoriteBindings.setFavoriteTint(thumbnail, savedValue);
        }
        if ((dirtyFlags & 0x20) != 0) {
            // The listeners never change, so they are set only on the full rebind.
            ViewBindingAdapter.setClickListener(thumbnail, saveClickListener);
            ViewBindingAdapter.setClickListener(rootLayout, itemClickListener);
        }
        if ((dirtyFlags & 0x28) != 0) {
            ViewBackgroundBindingAdapter.setBackground(rootLayout, background);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId , View callbackView) {

        // Source id 1 (row) calls onArticleUpdated and id 2 (thumbnail) calls onArticleClicked,
        // each with the current article, which may be null. Without a presenter, nothing happens.
        switch(sourceId) {
            case 1: {
                Article article = this.mArticle;

                ArticleCallback presenter = this.mPresenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onArticleUpdated(article);
                }
                break;
            }
            case 2: {
                Article article = this.mArticle;
                ArticleCallback presenter = this.mPresenter;

                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onArticleClicked(article);
                }
                break;
            }
        }
    }
}
