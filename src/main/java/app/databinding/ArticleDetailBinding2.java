/*
 * Keeps an article detail screen's views in step with an ArticleDetailViewModel, a click handler
 * and a spot-button listener. Each setter and each observed change records a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes those bits, reads the article and its parts,
 * and refreshes only the views whose inputs changed. Three click callbacks send taps back into
 * onPositionClicked, which turns them into view model calls. An included layout binding shares the
 * view model and lifecycle owner and is rebound at the end of every pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleArea;
import com.sysazo.travel.data.server.contents.ArticleRelation;
import com.sysazo.travel.data.server.contents.ArticleSpotButton;
import com.sysazo.travel.data.server.contents.ArticleWriter;
import com.sysazo.travel.data.server.mocha.ArticleLabel;
import com.sysazo.travel.data.server.mocha.ArticleOutline;
import com.sysazo.travel.data.server.mocha.Credit;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.TextComponents;
import com.sysazo.travel.ui.article.ArticleDetailViewModel;
import com.sysazo.travel.ui.article.ArticleViewBinder;
import app.listener.ClickListener;
import app.ui.binding.FavoriteBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import adapters.TextBindingAdapter;

import java.util.List;

/**
 * The base class holds the view fields and the mViewModel, mClickHandler and mArticleListener
 * fields. Implementing OnItemClickCallback lets the ClickListener instances made in the
 * constructor report taps back to onPositionClicked.
 */
public class ArticleDetailBinding2 extends ArticleDetailBinding implements ClickListener.OnItemClickCallback {


	/**
	 * Describes the one included layout, so that mapBindings can inflate it and return its binding
	 * in its own slot.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to binding slots 26 to 46, for views found by their id rather than by a
	 * binding tag.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// 47 is the size of the bindings array, slots 0 to 46, and it must match the count passed
		// to mapBindings in the public constructor.
		sIncludes = new ViewDataBinding.IncludedLayouts(47);
		// The view in slot 2 holds the include, and the included layout's binding goes into slot
		// 25. That is why bindings[25] is cast to ArticleDetailBinding4 in the private
		// constructor.
		sIncludes.setIncludes(2,
				new String[]{"tt_article_detail_evalution_item"},
				new int[]{25},
				new int[]{com.sysazo.travel.R.layout.tt_article_detail_evalution_item});
		// Slots 26 to 46 cover toolbars, recyclers, the keyword chip group, the web view and the
		// ad container. executeBindings never sets these, so other code must fill them in.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(com.sysazo.travel.R.id.toolbar_article_loading, 26);
		sViewsWithIds.put(com.sysazo.travel.R.id.content_layout, 27);
		sViewsWithIds.put(com.sysazo.travel.R.id.article_appbar, 28);
		sViewsWithIds.put(com.sysazo.travel.R.id.article_collapsing_toolbar, 29);
		sViewsWithIds.put(com.sysazo.travel.R.id.toolbar_article, 30);
		sViewsWithIds.put(com.sysazo.travel.R.id.article_nested_scrollview, 31);
		sViewsWithIds.put(com.sysazo.travel.R.id.article_genre_area, 32);
		sViewsWithIds.put(com.sysazo.travel.R.id.related_spot_list_title, 33);
		sViewsWithIds.put(com.sysazo.travel.R.id.related_spot_list_recycler, 34);
		sViewsWithIds.put(com.sysazo.travel.R.id.article_content_recycler, 35);
		sViewsWithIds.put(com.sysazo.travel.R.id.keyword_horizontal_line_top, 36);
		sViewsWithIds.put(com.sysazo.travel.R.id.keyword_title, 37);
		sViewsWithIds.put(com.sysazo.travel.R.id.keyword_chip_group, 38);
		sViewsWithIds.put(com.sysazo.travel.R.id.keyword_horizontal_line_bottom, 39);
		sViewsWithIds.put(com.sysazo.travel.R.id.recommend_article_title_text, 40);
		sViewsWithIds.put(com.sysazo.travel.R.id.recommend_article_recycler, 41);
		sViewsWithIds.put(com.sysazo.travel.R.id.nearby_hotel_title_text, 42);
		sViewsWithIds.put(com.sysazo.travel.R.id.nearby_hotel_recycler, 43);
		sViewsWithIds.put(com.sysazo.travel.R.id.flight_calendar_title, 44);
		sViewsWithIds.put(com.sysazo.travel.R.id.flight_calendar_web_view, 45);
		sViewsWithIds.put(com.sysazo.travel.R.id.article_ad_container_view, 46);
	}

	/**
	 * Taken from slot 23 in this class rather than passed to the base constructor. Its visibility
	 * is the keyword-group result computed in executeBindings.
	 */
	private final Group keywordGroup;
	/**
	 * Each callback wraps this binding with a source id: mCallback0 uses 1, mCallback1 uses 2 and
	 * mCallback2 uses 3. Those ids pick the case in onPositionClicked.
	 */
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback0;
	private final View.OnClickListener mCallback1;

	public ArticleDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the inflated tree under root and fills a 47-entry array, placing each
		// view or included binding at its slot index.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
	}

	private ArticleDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 reserves two observed-field slots, matching localFieldId 0 (saved state) and 1
		// (included layout) in onFieldChange. The array indices given here decide which view each
		// base field refers to.
		super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[46], (com.google.android.material.appbar.AppBarLayout) bindings[28], (android.widget.TextView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[29], (androidx.recyclerview.widget.RecyclerView) bindings[35], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[32], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[17], (android.view.View) bindings[18], (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[1], (com.sysazo.travel.ui.widget.ObservableNestedScrollView) bindings[31], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[15], (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[16], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[9], (com.sysazo.travel.ui.widget.NestedCoordinatorLayout) bindings[27], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24], (android.widget.TextView) bindings[44], (android.webkit.WebView) bindings[45], (com.google.android.material.chip.ChipGroup) bindings[38], (android.view.View) bindings[39], (android.view.View) bindings[36], (android.widget.TextView) bindings[37], (androidx.recyclerview.widget.RecyclerView) bindings[43], (android.widget.TextView) bindings[42], (androidx.recyclerview.widget.RecyclerView) bindings[41], (android.widget.TextView) bindings[40], (android.widget.LinearLayout) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[34], (android.widget.TextView) bindings[33], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.Space) bindings[14], (android.widget.Space) bindings[19], (androidx.appcompat.widget.Toolbar) bindings[30], (androidx.appcompat.widget.Toolbar) bindings[26], (ArticleDetailBinding4) bindings[25]);
		// Each setTag(null) clears the tag that mapBindings used to find the view, so that tag is
		// not left on it once binding starts.
		this.author.setTag(null);
		this.authorLayout.setTag(null);
		this.commentUpdate.setTag(null);
		this.contentsText.setTag(null);
		this.costTime.setTag(null);
		this.costValue.setTag(null);
		this.costView.setTag(null);
		this.image.setTag(null);
		this.price.setTag(null);
		this.priceTime.setTag(null);
		this.priceValue.setTag(null);
		this.priceText.setTag(null);
		this.reference.setTag(null);
		this.referenceSpots.setTag(null);
		this.referenceLayout.setTag(null);
		this.referenceText.setTag(null);
		this.extraLayout.setTag(null);
		this.extraIcon.setTag(null);
		this.extraText.setTag(null);
		this.scrollUp.setTag(null);
		// The cast assumes slot 23 holds a ConstraintLayout Group. If the layout changes, this
		// throws ClassCastException.
		this.keywordGroup = (androidx.constraintlayout.widget.Group) bindings[23];
		this.keywordGroup.setTag(null);
		this.titleLayout.setTag(null);
		this.contentsLayout.setTag(null);
		this.topSpace.setTag(null);
		this.bottomSpace.setTag(null);
		// Registers the included binding as a child of this one.
		setContainedBinding(this.includedLayout);
		// Tags the root view so it can be traced back to this binding.
		setRootTag(root);
		// listeners
		mCallback2 = new ClickListener(this, 3);
		// mCallback0 is attached to priceText and mCallback1 to referenceSpots. Both are attached
		// only when bit 0x20 is set.
		mCallback0 = new ClickListener(this, 1);
		mCallback1 = new ClickListener(this, 2);
		// Called last, once all fields and callbacks exist, so the first executeBindings fills
		// every view and attaches the click listeners.
		invalidateAll();
	}

	/**
	 * Sets the single 0x20 bit. Every guard mask in executeBindings includes 0x20, so a full
	 * invalidation rebinds everything.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The flags are assigned rather than ORed, so any pending partial bits are replaced,
			// which is harmless because 0x20 already covers them.
			mDirtyFlags = 32;
		}
		// The included layout is invalidated as well, since it keeps its own dirty state.
		includedLayout.invalidateAll();
		requestRebind();
	}

	/**
	 * Reports true while this binding or the included one still has changes that executeBindings
	 * has not applied.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (includedLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Routes a variable id to its setter. Each id is the one the matching setter passes to
	 * notifyPropertyChanged. Unknown ids return false and change nothing.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (102 == variableId) {
			setClickHandler((View.OnClickListener) variable);
		} else if (120 == variableId) {
			setViewModel((ArticleDetailViewModel) variable);
		} else if (110 == variableId) {
			setArticleListener((ArticleViewBinder.ArticleSpotButtonListener) variable);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Sets the handler first, then marks bit 0x4 under the lock. Bit 0x4 feeds only the 0x2c mask,
	 * so a new handler re-runs only addActionButton on reference.
	 */
	@Override
	public void setClickHandler(View.OnClickListener ClickHandler) {
		this.mClickHandler = ClickHandler;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(102);
		super.requestRebind();
	}

	/**
	 * Bit 0x10 is part of only the 0x38 mask, so a new listener rebinds only the spot buttons in
	 * referenceLayout.
	 */
	@Override
	public void setArticleListener(ArticleViewBinder.ArticleSpotButtonListener ArticleListener) {
		this.mArticleListener = ArticleListener;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(110);
		super.requestRebind();
	}

	/**
	 * Bit 0x8 is in every guard mask (0x28, 0x29, 0x2c, 0x38), so a new view model makes nearly
	 * all views refresh, apart from the click listeners.
	 */
	@Override
	public void setViewModel(ArticleDetailViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(120);
		super.requestRebind();
	}

	/**
	 * The included binding gets the same owner, so any LiveData it observes follows this screen's
	 * lifecycle.
	 */
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		includedLayout.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Called when a registered observable changes. localFieldId 0 is the saved ObservableBoolean
	 * registered in executeBindings, and 1 is the included layout binding.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeSavedState((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeLoadingState((ArticleDetailBinding4) object, fieldId);
		}
		return false;
	}
	/**
	 * Field id 0 is data binding's id for any property. Only such a change marks bit 0x1, which
	 * triggers just the favourite icon update under the 0x29 mask.
	 */
	private boolean onChangeSavedState(androidx.databinding.ObservableBoolean SavedState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x2 is set here but appears in no guard mask in executeBindings. The included binding is
	 * still rebound by executeBindingsOn at the end of every pass.
	 */
	private boolean onChangeLoadingState(ArticleDetailBinding4 LoadingState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs on the UI thread when a rebind is due. It builds every value first and only then writes
	 * views, each group gated by the dirty bits it depends on.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The bits are copied and cleared under the lock, so a setter running during this pass
		// sets fresh bits and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Local copies keep this pass consistent even if a setter replaces a field partway
		// through.
		View.OnClickListener clickHandler = mClickHandler;
		ArticleDetailViewModel viewModel = mViewModel;
		ArticleViewBinder.ArticleSpotButtonListener articleListener = mArticleListener;
		String viewModelArticleText = null;
		boolean viewModelIsNativeArticle2 = false;
		boolean viewModelIsNotNativeArticle = false;
		int nativeArticleVisibility = 0;
		int nonNativeArticleVisibility = 0;
		Article viewModelArticle = null;
		ArticleArea viewModelArticleCommonArea = null;
		String viewModelArticleDeliveryStartTime = null;
		Image viewModelArticleImage = null;
		String viewModelArticleTitle = null;
		ArticleLabel viewModelArticleCommonLabel = null;
		ArticleWriter viewModelArticleWriter = null;
		TextComponents viewModelArticleTextComponents = null;
		List<ArticleLabel> viewModelArticleInterestLabels = null;
		ArticleOutline viewModelArticleTextComponentsOutline = null;
		Credit viewModelArticleImageCredit = null;
		String viewModelArticleCommonAreaName = null;
		String viewModelArticleImagePath = null;
		String viewModelArticleCommonLabelName = null;
		String viewModelArticleWriterName = null;
		String viewModelArticleImageCreditName = null;
		String viewModelArticleTextComponentsOutlineLeadSentence = null;
		String viewModelArticleTextComponentsOutlineNtjCredit = null;
		boolean viewModelArticleWriterIsNull = false;
		boolean viewModelArticleInterestLabelsIsNull = false;
		boolean viewModelArticleCommonAreaNameIsNotNull = false;
		boolean viewModelArticleImageCreditIsNull = false;
		boolean viewModelArticleCommonLabelNameIsNotNull = false;
		boolean viewModelArticleWriterNameIsNull = false;
		boolean viewModelArticleLeadSentenceIsEmpty = false;
		int viewModelArticleCommonAreaVisibility = 0;
		int viewModelArticleCommonLabelVisibility = 0;
		int viewModelArticleLeadSentenceVisibility = 0;
		String viewModelArticleSeason = null;
		ObservableBoolean viewModelArticleSaved = null;
		boolean viewModelIsSaved = false;
		List<ArticleSpotButton> viewModelArticleSpotButtons = null;
		// the writer, or the provider name when there is no writer
		Object writerOrProvider = null;
		boolean viewModelArticleAreasIsNull = false;
		ArticleRelation viewModelArticleRelation = null;
		List<SpotData> viewModelArticleRelationSpots = null;
		boolean viewModelArticleRelationSpotsGet0IsNull = false;
		boolean viewModelArticleRelationSpotsIsNotEmpty = false;
		boolean viewModelArticleImageCreditNameIsEmpty = false;
		Provider viewModelArticleProvider = null;
		String viewModelArticleProviderName = null;
		String writerOrProviderName = null;
		int keywordGroupVisibility = 0;
		int relatedSpotsVisibility = 0;
		int relatedSpotButtonVisibility = 0;
		int imageCreditVisibility = 0;
		int writerVisibility = 0;

		// 0x3d is every input bit except 0x2: saved 0x1, handler 0x4, view model 0x8, listener
		// 0x10 and full 0x20. If none of these is set, the article is not read at all.
		if ((dirtyFlags & 0x3dL) != 0) {
			// 0x28 means the view model changed or everything was invalidated. Only these cases
			// recompute text and visibility values.
			if ((dirtyFlags & 0x28L) != 0) {
				if (viewModel != null) {
					viewModelArticleText = viewModel.getArticleText();
					viewModelIsNativeArticle2 = viewModel.isNativeArticle2();
				}
				if ((dirtyFlags & 0x28L) != 0) {
					// Bits above 0x20 are set only in the local copy and record which branch a
					// condition took. Later blocks test them to decide whether a nested value is
					// needed. For example, 0x10000000 marks a native article and 0x8000 a
					// non-native one.
					if (viewModelIsNativeArticle2) {
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x200000000L;
					} else {
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x100000000L;
					}
				}
				// With a null view model, isNativeArticle2 stays false, so the non-native views
				// show and the native ones are hidden.
				nativeArticleVisibility = viewModelIsNativeArticle2 ? View.VISIBLE : View.GONE;
				nonNativeArticleVisibility = viewModelIsNativeArticle2 ? View.GONE : View.VISIBLE;
				viewModelIsNotNativeArticle = !viewModelIsNativeArticle2;
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelIsNotNativeArticle) {
						dirtyFlags |= 0x8000L;
						dirtyFlags |= 0x20000000L;
					} else {
						dirtyFlags |= 0x4000L;
						dirtyFlags |= 0x10000000L;
					}
				}
			}

			// The article is read for any of the 0x3d bits, because the season, saved and
			// spot-button blocks below also need it.
			if (viewModel != null) {
				viewModelArticle = viewModel.getArticle();
			}
			// Each nested part is read only when its parent is non-null, so a missing article,
			// image, writer or outline leaves its strings null instead of throwing.
			if ((dirtyFlags & 0x28L) != 0) {
				if (viewModelArticle != null) {
					viewModelArticleCommonArea = viewModelArticle.getCommonArea();
					viewModelArticleDeliveryStartTime = viewModelArticle.getDeliveryStartTime();
					viewModelArticleImage = viewModelArticle.getImage();
					viewModelArticleTitle = viewModelArticle.getTitle();
					viewModelArticleCommonLabel = viewModelArticle.getCommonLabel();
					viewModelArticleWriter = viewModelArticle.getWriter();
					viewModelArticleTextComponents = viewModelArticle.getTextComponents();
					viewModelArticleInterestLabels = viewModelArticle.getInterestLabels();
				}
				if (viewModelArticleCommonArea != null) {
					viewModelArticleCommonAreaName = viewModelArticleCommonArea.name;
				}
				if (viewModelArticleImage != null) {
					viewModelArticleImagePath = viewModelArticleImage.getPath();
					viewModelArticleImageCredit = viewModelArticleImage.getCredit();
				}
				if (viewModelArticleCommonLabel != null) {
					viewModelArticleCommonLabelName = viewModelArticleCommonLabel.name;
				}
				if (viewModelArticleWriter != null) {
					viewModelArticleWriterName = viewModelArticleWriter.name;
				}
				// These null checks decide later fallbacks: a null writer switches to the provider
				// name, and null interest labels fall back to checking the article's areas.
				viewModelArticleWriterIsNull = viewModelArticleWriter == null;
				viewModelArticleInterestLabelsIsNull = viewModelArticleInterestLabels == null;
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleWriterIsNull) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleInterestLabelsIsNull) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
				if (viewModelArticleTextComponents != null) {
					viewModelArticleTextComponentsOutline = viewModelArticleTextComponents.getOutline();
				}
				// Area and label names that are non-null show their TextView. A null name hides it
				// with GONE.
				viewModelArticleCommonAreaNameIsNotNull = viewModelArticleCommonAreaName != null;
				viewModelArticleImageCreditIsNull = viewModelArticleImageCredit == null;
				viewModelArticleCommonLabelNameIsNotNull = viewModelArticleCommonLabelName != null;
				viewModelArticleWriterNameIsNull = viewModelArticleWriterName == null;
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleCommonAreaNameIsNotNull) {
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x1000000L;
					}
				}
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleImageCreditIsNull) {
						dirtyFlags |= 0x800000000L;
					} else {
						dirtyFlags |= 0x400000000L;
					}
				}
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleCommonLabelNameIsNotNull) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleWriterNameIsNull) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
				if (viewModelArticleImageCredit != null) {
					viewModelArticleImageCreditName = viewModelArticleImageCredit.name;
				}
				if (viewModelArticleTextComponentsOutline != null) {
					viewModelArticleTextComponentsOutlineLeadSentence = viewModelArticleTextComponentsOutline.leadSentence;
					viewModelArticleTextComponentsOutlineNtjCredit = viewModelArticleTextComponentsOutline.ntjCredit;
				}
				viewModelArticleCommonAreaVisibility = viewModelArticleCommonAreaNameIsNotNull ? View.VISIBLE : View.GONE;
				viewModelArticleCommonLabelVisibility = viewModelArticleCommonLabelNameIsNotNull ? View.VISIBLE : View.GONE;
				// TextUtils.isEmpty treats both null and "" as empty, so a missing outline and a
				// blank lead sentence both hide costValue.
				viewModelArticleLeadSentenceIsEmpty = TextUtils.isEmpty(viewModelArticleTextComponentsOutlineLeadSentence);
				if ((dirtyFlags & 0x28L) != 0) {
					if (viewModelArticleLeadSentenceIsEmpty) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}
				viewModelArticleLeadSentenceVisibility = viewModelArticleLeadSentenceIsEmpty ? View.GONE : View.VISIBLE;
			}
			// The season is used only for the action button, which also depends on clickHandler,
			// hence the 0x2c mask with bit 0x4.
			if ((dirtyFlags & 0x2cL) != 0) {
				if (viewModelArticle != null) {
					viewModelArticleSeason = viewModelArticle.getSeason();
				}
			}
			// Bit 0x1 is included so that a saved-state change alone re-reads the flag without
			// recomputing the rest.
			if ((dirtyFlags & 0x29L) != 0) {
				if (viewModelArticle != null) {
					viewModelArticleSaved = viewModelArticle.isSaved();
				}
				// Moves the local-field-0 listener to the current ObservableBoolean, dropping the
				// one from any earlier article. Passing null just unregisters.
				updateRegistration(0, viewModelArticleSaved);
				if (viewModelArticleSaved != null) {
					viewModelIsSaved = viewModelArticleSaved.get();
				}
			}
			// Spot buttons depend on the article and articleListener, so bit 0x10 is included.
			if ((dirtyFlags & 0x38L) != 0) {
				if (viewModelArticle != null) {
					viewModelArticleSpotButtons = viewModelArticle.getSpotButtons();
				}
			}
			// Starts as the writer object. The 0x28 block below replaces it with the provider name
			// when there is no writer.
			writerOrProvider = viewModelArticleWriter;
		}
		// Bit 0x2000 is set only when the interest labels are null. Only then does the keyword
		// group's visibility depend on getAreas.
		if ((dirtyFlags & 0x2000L) != 0) {
			viewModelArticleAreasIsNull = (viewModelArticle != null ? viewModelArticle.getAreas() : null) == null;
		}
		// Relation spots are read for either branch bit of the native check. Native articles need
		// the first spot, and non-native ones need the emptiness check.
		if ((dirtyFlags & 0x10008000L) != 0) {
			if (viewModelArticle != null) {
				viewModelArticleRelation = viewModelArticle.getRelation();
			}
			if (viewModelArticleRelation != null) {
				viewModelArticleRelationSpots = viewModelArticleRelation.spots;
			}
			// Empty or null spot lists count as having a null first spot, so get(0) is never
			// called on an empty list.
			if ((dirtyFlags & 0x10000000L) != 0) {
				viewModelArticleRelationSpotsGet0IsNull = (viewModelArticleRelationSpots != null && !viewModelArticleRelationSpots.isEmpty() ? viewModelArticleRelationSpots.get(0) : null) == null;
			}
			if ((dirtyFlags & 0x8000L) != 0) {
				viewModelArticleRelationSpotsIsNotEmpty = !(viewModelArticleRelationSpots != null ? viewModelArticleRelationSpots.isEmpty() : false);
			}
		}
		// Bit 0x400000000 marks a non-null credit. Only then is its name checked for emptiness.
		if ((dirtyFlags & 0x400000000L) != 0) {
			viewModelArticleImageCreditNameIsEmpty = TextUtils.isEmpty(viewModelArticleImageCreditName);
		}
		// The provider is read when the writer is null (0x80000) or the writer's name is null
		// (0x200), the two cases that fall back to it.
		if ((dirtyFlags & 0x80200L) != 0) {
			if (viewModelArticle != null) {
				viewModelArticleProvider = viewModelArticle.getProvider();
			}
			if (viewModelArticleProvider != null) {
				viewModelArticleProviderName = viewModelArticleProvider.name;
			}
		}
		if ((dirtyFlags & 0x28L) != 0) {
			// For example, a writer whose name is null with a provider named "A" shows "A". A
			// writer named "B" shows "B" whatever the provider is.
			writerOrProviderName = viewModelArticleWriterNameIsNull ? viewModelArticleProviderName : viewModelArticleWriterName;
			// Non-null interest labels keep the keyword group visible whatever getAreas returns.
			if (!viewModelArticleInterestLabelsIsNull) {
				viewModelArticleAreasIsNull = false;
			}
			if (!viewModelIsNotNativeArticle) {
				viewModelArticleRelationSpotsIsNotEmpty = false;
			}
			if (viewModelArticleWriterIsNull) {
				writerOrProvider = viewModelArticleProviderName;
			}
			if (viewModelIsNotNativeArticle) {
				viewModelArticleRelationSpotsGet0IsNull = true;
			}
			if (viewModelArticleImageCreditIsNull) {
				viewModelArticleImageCreditNameIsEmpty = true;
			}
			if ((dirtyFlags & 0x28L) != 0) {
				if (viewModelArticleAreasIsNull) {
					dirtyFlags |= 0x200000L;
				} else {
					dirtyFlags |= 0x100000L;
				}
			}
			if ((dirtyFlags & 0x28L) != 0) {
				if (viewModelArticleRelationSpotsIsNotEmpty) {
					dirtyFlags |= 0x80000000L;
				} else {
					dirtyFlags |= 0x40000000L;
				}
			}
			if ((dirtyFlags & 0x28L) != 0) {
				if (viewModelArticleRelationSpotsGet0IsNull) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			if ((dirtyFlags & 0x28L) != 0) {
				if (viewModelArticleImageCreditNameIsEmpty) {
					dirtyFlags |= 0x2000000000L;
				} else {
					dirtyFlags |= 0x1000000000L;
				}
			}
			// Keyword group: labels non-null means VISIBLE. Labels null and areas null means GONE.
			// Labels null and areas non-null means VISIBLE.
			keywordGroupVisibility = viewModelArticleAreasIsNull ? View.GONE : View.VISIBLE;
			// titleLayout shows only for non-native articles whose related spot list is not empty.
			relatedSpotsVisibility = viewModelArticleRelationSpotsIsNotEmpty ? View.VISIBLE : View.GONE;
			boolean writerOrProviderExists = writerOrProvider != null;
			// referenceSpots shows only for native articles whose first related spot is non-null.
			relatedSpotButtonVisibility = viewModelArticleRelationSpotsGet0IsNull ? View.GONE : View.VISIBLE;
			// A null credit or an empty credit name hides costTime.
			imageCreditVisibility = viewModelArticleImageCreditNameIsEmpty ? View.GONE : View.VISIBLE;
			if ((dirtyFlags & 0x28L) != 0) {
				if (writerOrProviderExists) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
			// extraLayout hides only when there is no writer object and the provider name is null.
			// A writer that exists but has a null name still shows the layout, with the provider
			// name as its text.
			writerVisibility = writerOrProviderExists ? View.VISIBLE : View.GONE;
		}

		// Writes all text and visibility computed in the 0x28 block. Text and visibility are set
		// together so a hidden view never keeps stale text from an earlier article.
		if ((dirtyFlags & 0x28L) != 0) {
			TextBindingAdapter.setText(this.author, viewModelArticleCommonAreaName);
			this.author.setVisibility(viewModelArticleCommonAreaVisibility);
			TextBindingAdapter.setText(this.commentUpdate, viewModelArticleTextComponentsOutlineNtjCredit);
			this.commentUpdate.setVisibility(nativeArticleVisibility);
			TextBindingAdapter.setText(this.contentsText, viewModelArticleCommonLabelName);
			this.contentsText.setVisibility(viewModelArticleCommonLabelVisibility);
			TextBindingAdapter.setText(this.costTime, viewModelArticleImageCreditName);
			this.costTime.setVisibility(imageCreditVisibility);
			this.costValue.setVisibility(viewModelArticleLeadSentenceVisibility);
			TextBindingAdapter.setText(this.costValue, viewModelArticleTextComponentsOutlineLeadSentence);
			this.costView.setVisibility(nativeArticleVisibility);
			// A null path still goes to loadImage, so how a missing image looks is up to
			// ImageLoadBindings.
			ImageLoadBindings.loadImage(this.image, viewModelArticleImagePath);
			TextBindingAdapter.setText(this.price, viewModelArticleText);
			this.price.setVisibility(nonNativeArticleVisibility);
			this.priceTime.setVisibility(nonNativeArticleVisibility);
			// The same start time is formatted into two views. priceTime shows for non-native
			// articles and priceValue for native ones, so only one is visible.
			ArticleViewBinder.setFormattedDate(this.priceTime, viewModelArticleDeliveryStartTime);
			this.priceValue.setVisibility(nativeArticleVisibility);
			ArticleViewBinder.setFormattedDate(this.priceValue, viewModelArticleDeliveryStartTime);
			this.priceText.setVisibility(nonNativeArticleVisibility);
			this.referenceSpots.setVisibility(relatedSpotButtonVisibility);
			TextBindingAdapter.setText(this.referenceText, viewModelArticleTitle);
			this.extraLayout.setVisibility(writerVisibility);
			// Receives the whole article, which may be null, instead of a single field.
			ArticleViewBinder.bindAuthorImage(this.extraIcon, viewModelArticle);
			TextBindingAdapter.setText(this.extraText, writerOrProviderName);
			this.keywordGroup.setVisibility(keywordGroupVisibility);
			this.titleLayout.setVisibility(relatedSpotsVisibility);
			this.topSpace.setVisibility(nonNativeArticleVisibility);
			this.bottomSpace.setVisibility(nativeArticleVisibility);
			// The included layout gets the same view model, and its own bindings run at
			// executeBindingsOn below.
			this.includedLayout.setViewModel(viewModel);
		}
		// The click callbacks are final and never change, so they are attached only on a full
		// invalidation, not on every variable change.
		if ((dirtyFlags & 0x20L) != 0) {
			ViewBindingAdapter.setOnClick(this.priceText, this.mCallback0);
			ViewBindingAdapter.setOnClick(this.referenceSpots, this.mCallback1);
			ViewBindingAdapter.setOnClick(this.scrollUp, this.mCallback2);
		}
		// Runs when the handler or the view model changes, passing the current season and
		// clickHandler.
		if ((dirtyFlags & 0x2cL) != 0) {
			ArticleViewBinder.addActionButton(this.reference, viewModelArticleSeason, clickHandler);
		}
		// Re-runs with the current spot buttons and articleListener. Either may be null.
		if ((dirtyFlags & 0x38L) != 0) {
			ArticleViewBinder.bindSpotButtons(this.referenceLayout, viewModelArticleSpotButtons, articleListener);
		}
		// Runs on saved-state changes as well as view model changes. With no article or no saved
		// observable, viewModelIsSaved stays false.
		if ((dirtyFlags & 0x29L) != 0) {
			FavoriteBindings.setFavoriteFabIcon(this.scrollUp, viewModelIsSaved);
		}
		// Runs after this binding's own views are written, so the included layout also catches up
		// in the same pass.
		ViewDataBinding.executeBindingsOn(includedLayout);
	}
	// callback impls
	@Override
	public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		com.sysazo.travel.ui.article.ArticleDetailViewModel viewModel = mViewModel;
		// viewModel.article
		com.sysazo.travel.data.server.contents.Article viewModelArticle = null;
		// viewModel.article.relation
		com.sysazo.travel.data.server.contents.ArticleRelation viewModelArticleRelation = null;
		// viewModel.article != null
		boolean viewModelArticleJavaLangObjectNull = false;
		// viewModel != null
		boolean viewModelJavaLangObjectNull1 = false;
		// viewModel != null
		boolean viewModelJavaLangObjectNull2 = false;
		// viewModel.article.relation != null
		boolean viewModelArticleRelationJavaLangObjectNull = false;
		// viewModel.article.relation.spots
		java.util.List<com.sysazo.travel.data.server.mocha.SpotData> viewModelArticleRelationSpots = null;
		// viewModel != null
		boolean viewModelJavaLangObjectNull3 = false;
		// viewModel.article
		com.sysazo.travel.data.server.contents.Article viewModelArticle1 = null;



		// sourceId is the id given to each ClickListener in the constructor. Any other id does
		// nothing. At each step a null view model, article or relation ends the case quietly
		// without a call.
		switch(sourceId) {
			// Id 1 comes from priceText: it passes the article's URL to onReadMore.
			case 1: {
				viewModelJavaLangObjectNull1 = (viewModel) != (null);
				if (viewModelJavaLangObjectNull1) {
					viewModelArticle1 = viewModel.getArticle();


					viewModelArticleJavaLangObjectNull = (viewModelArticle1) != (null);
					if (viewModelArticleJavaLangObjectNull) {




						// viewModel.onReadMore(viewModel.article.url)
						viewModel.onReadMore(viewModelArticle1.getUrl());
					}
				}
				break;
			}
			// Id 2 comes from referenceSpots: it hands the related spots list, which may be null,
			// to setRelatedSpots.
			case 2: {
				viewModelJavaLangObjectNull3 = (viewModel) != (null);
				if (viewModelJavaLangObjectNull3) {
					viewModelArticle = viewModel.getArticle();


					viewModelArticleJavaLangObjectNull = (viewModelArticle) != (null);
					if (viewModelArticleJavaLangObjectNull) {
						viewModelArticleRelation = viewModelArticle.getRelation();


						viewModelArticleRelationJavaLangObjectNull = (viewModelArticleRelation) != (null);
						if (viewModelArticleRelationJavaLangObjectNull) {

							viewModelArticleRelationSpots = viewModelArticleRelation.spots;



							// viewModel.setRelatedSpots(viewModel.article.relation.spots)
							viewModel.setRelatedSpots(viewModelArticleRelationSpots);
						}
					}
				}
				break;
			}
			// Id 3 comes from scrollUp, whose icon follows the saved state. It calls
			// saveArticleAndLog. The icon then changes through the saved observable and bit 0x1,
			// not directly here.
			case 3: {
				viewModelJavaLangObjectNull2 = (viewModel) != (null);
				if (viewModelJavaLangObjectNull2) {


					// viewModel.saveArticleAndLog()
					viewModel.saveArticleAndLog();
				}
				break;
			}
		}
	}
	// dirty flag
	private  long mDirtyFlags = -1L;
}
