/*
 * Builds the sectioned recommendation list shown in a RecyclerView, and supplies the data-binding
 * adapters for its images and reservation label. On every binding, bindDalroRelList creates a
 * fresh item list and calls the add helpers in a fixed order. Each helper appends the header,
 * sub-header and list items for one section to that shared list. Each helper uses null versus
 * empty input to choose between a list, an empty-state item or nothing. Item callbacks route back
 * to the DalroRelView listener, passing load requests and event objects tagged with a SectionType
 * and a FilterState built from hasBookmark.
 */
package dalrorel

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.i0_2
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dalroRel.ui.AboutButtonItem
import app.dalroRel.ui.ArticleListItem
import app.dalroRel.ui.PickupArticleItem
import app.dalroRel.ui.PickupSpotItem
import app.dalroRel.ui.SectionHeaderItem as RelatedSectionHeaderItem
import app.dalroRel.ui.SectionHeaderHelpItem
import app.dalroRel.ui.RecommendSpotsItem as SpotListItem
import app.dalroRel.ui.SubHeaderItem
import app.dalroRel.ui.SwitchItem
import app.dalroRel.ui.DalroRelMessageItem as TtMessageItem
import app.dalroRel.ui.UnregisterImageItem
import app.listitems.SectionHeaderItem
import app.evnevio.InterestedTagsItem
import app.evnevio.NoArticleResultsItem
import app.evnevio.NoSpotResultsItem
import app.util.GlideRequestHelper
import app.util.InterestedArticleEvent
import app.util.InterestedArticlesMoreEvent
import app.util.InterestedSpotEvent
import app.util.InterestedSpotsMoreEvent
import app.util.NoDataImageProvider
import app.util.PersonalizedArticleEvent
import app.util.PersonalizedArticlesMoreEvent
import app.util.PersonalizedSpotEvent
import app.util.PersonalizedSpotsMoreEvent
import app.util.RelatedArticleEvent
import app.util.RelatedArticlesMoreEvent
import app.util.RelatedSpotEvent
import app.util.RelatedSpotsMoreEvent
import app.util.SerendipityArticleEvent
import app.util.SerendipityArticlesMoreEvent
import app.util.SerendipitySpotEvent
import app.util.SerendipitySpotsMoreEvent
import app.util.TtImageLoadedEvent
import app.util.UiText
import analytics.FilterState
import analytics.SectionType
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelPickupItemType
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendItems
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item as a_2

/**
 * Adds the interested-tag header and tag chooser unless the tag dropdown is open. Null tags still
 * produce both items, while an empty list adds nothing: null gives header plus InterestedTagsItem,
 * an empty list gives no items, and one tag gives header plus item.
 */
private fun addInterestedTagSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    interestedTags: List<DalroRelInterestedTag>?,
    tagDropdownOpened: Boolean
) {
    if (tagDropdownOpened) return
    if (interestedTags == null || !interestedTags.none()) {
        sectionItems.add(SectionHeaderItem(UiText.fromResource(R.string.interested_tag_tt)))
        // Tag clicks forward the chosen tag to showInterestedTag, and the trailing lambda calls
        // hideContent.
        sectionItems.add(InterestedTagsItem(interestedTags, tagClickListener = { tag ->
            listener.showInterestedTag(tag)
        }) {
            listener.hideContent()
        })
    }
}

/**
 * Adds the for-you block from recommendItems.personalize: a help header when at least one of
 * articles or spots is non-empty, then an articles and a spots sub-section. Each sub-section
 * appears for a null list as well as a non-empty one. So with both lists null, no header is added
 * but both sub-sections are, and an empty list omits only its own sub-section.
 */
private fun addPersonalizedSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    recommendItems: DalroRelRecommendItems?,
    hasBookmark: Boolean
) {
    val personalized = recommendItems?.personalize
    val personalizedArticles = personalized?.articles
    val personalizedSpots = personalized?.spots

    if (
        !(personalizedArticles.isNullOrEmpty() && personalizedSpots.isNullOrEmpty())
    ) {
        sectionItems.add(
            SectionHeaderHelpItem(
                UiText.fromResource(R.string.tt_selected_recommend_for_you)
            )
        )
    }

    // Article taps load the pickup list by article id and pass a PersonalizedArticleEvent with the
    // tapped position and bookmark filter state to showError. Toggling the list forwards its
    // expanded flag to setRefreshing, and the trailing lambda passes the more event.
    if (personalizedArticles == null || !personalizedArticles.none()) {
        sectionItems.add(SubHeaderItem(R.string.cmn_articles))
        sectionItems.add(
            ArticleListItem(articles = personalizedArticles,
                onClick = { article, title, position ->
                    listener.loadPickupList(
                        article.id,
                        SectionType.SECTION_TT_PERSONALIZED_ARTICLE
                    )
                    listener.showError(
                        PersonalizedArticleEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(PersonalizedArticlesMoreEvent)
            }
        )
    }

    // Spot taps use spot.code with loadRecommendList instead of an article id with loadPickupList.
    // Otherwise the wiring matches the articles block.
    if (personalizedSpots == null || !personalizedSpots.none()) {
        sectionItems.add(SubHeaderItem(R.string.cmn_spots))
        sectionItems.add(
            SpotListItem(
                spots = personalizedSpots,
                onClick = { spot, title, position ->
                    listener.loadRecommendList(
                        spot.code,
                        SectionType.SECTION_TT_PERSONALIZED_SPOT
                    )
                    listener.showError(
                        PersonalizedSpotEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(PersonalizedSpotsMoreEvent)
            }
        )
    }
}

/**
 * Always adds a header. It uses the server-supplied title when there is at least one article and a
 * title, and otherwise the fixed unregistered-favorite title. For example, one article with a null
 * title gets the fixed title.
 */
private fun addRelatedArticlesSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    recommendItems: DalroRelRecommendItems?,
    hasBookmark: Boolean
) {
    val articles = recommendItems?.relation?.articleList?.items
    val title = recommendItems?.relation?.articleList?.title

    if (!articles.isNullOrEmpty() && title != null) {
        sectionItems.add(RelatedSectionHeaderItem(UiText.fromString(title)))
    } else {
        sectionItems.add(
            SectionHeaderItem(
                UiText.fromResource(R.string.tt_unregistered_favorite_article_section_title)
            )
        )
    }

    // Only a non-null empty list shows UnregisterImageItem. A null list falls into the else branch
    // and still adds the sub-header and an ArticleListItem with articles set to null. The spots
    // section passes true here instead of false.
    if (articles != null && articles.none()) {
        sectionItems.add(UnregisterImageItem(false))
    } else {
        sectionItems.add(SubHeaderItem(R.string.cmn_articles))
        sectionItems.add(
            ArticleListItem(articles = articles,
                onClick = { article, title, position ->
                    listener.loadPickupList(
                        article.id,
                        SectionType.SECTION_TT_RELATED_ARTICLE
                    )
                    listener.showError(
                        RelatedArticleEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(RelatedArticlesMoreEvent)
            }
        )
    }
}

/**
 * Applies the same header and body rules as the related articles section, to relation.spotList.
 * Spot taps load the recommend list by spot.code under SECTION_TT_RELATED_SPOT.
 */
private fun addRelatedSpotsSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    recommendItems: DalroRelRecommendItems?,
    hasBookmark: Boolean
) {
    val spots = recommendItems?.relation?.spotList?.items
    val title = recommendItems?.relation?.spotList?.title

    if (!spots.isNullOrEmpty() && title != null) {
        sectionItems.add(RelatedSectionHeaderItem(UiText.fromString(title)))
    } else {
        sectionItems.add(
            SectionHeaderItem(
                UiText.fromResource(R.string.tt_unregistered_favorite_spot_section_title)
            )
        )
    }

    // Empty non-null spots show UnregisterImageItem(true), while null spots still build a
    // SpotListItem with spots set to null.
    if (spots != null && spots.none()) {
        sectionItems.add(UnregisterImageItem(true))
    } else {
        sectionItems.add(SubHeaderItem(R.string.cmn_spots))
        sectionItems.add(
            SpotListItem(
                spots = spots,
                onClick = { spot, title, position ->
                    listener.loadRecommendList(
                        spot.code,
                        SectionType.SECTION_TT_RELATED_SPOT
                    )
                    listener.showError(
                        RelatedSpotEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(RelatedSpotsMoreEvent)
            }
        )
    }
}

/**
 * The serendipity header appears when at least one of its two lists is non-empty. Each sub-section
 * appears when its list is null or has any element, the same test that the other sections write as
 * !none().
 */
private fun addSerendipitySection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    recommendItems: DalroRelRecommendItems?,
    hasBookmark: Boolean
) {
    val serendipityArticles = recommendItems?.serendipity?.articles
    val serendipitySpots = recommendItems?.serendipity?.spots

    if (!(serendipityArticles.isNullOrEmpty() && serendipitySpots.isNullOrEmpty())) {
        sectionItems.add(
            SectionHeaderItem(
                UiText.fromResource(R.string.tt_serendipity_section_title)
            )
        )
    }


    if (serendipityArticles == null || serendipityArticles.any()) {
        sectionItems.add(SubHeaderItem(R.string.cmn_articles))
        sectionItems.add(
            ArticleListItem(articles = serendipityArticles,
                onClick = { article, title, position ->
                    listener.loadPickupList(
                        article.id,
                        SectionType.SECTION_TT_SERENDIPITY_ARTICLE
                    )
                    listener.showError(
                        SerendipityArticleEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(SerendipityArticlesMoreEvent)
            }
        )
    }

    if (serendipitySpots == null || serendipitySpots.any()) {
        sectionItems.add(SubHeaderItem(R.string.cmn_spots))
        sectionItems.add(
            SpotListItem(
                spots = serendipitySpots,
                onClick = { spot, title, position ->
                    listener.loadRecommendList(
                        spot.code,
                        SectionType.SECTION_TT_SERENDIPITY_SPOT
                    )
                    listener.showError(
                        SerendipitySpotEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(SerendipitySpotsMoreEvent)
            }
        )
    }
}

/**
 * Always adds exactly one message item, whatever the icon or text. As a result, the message row
 * sits between the personalized and interested sections on every binding.
 */
private fun addTtMessageSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    ttMessageIcon: Int,
    ttMessage: String
) {
    sectionItems.add(TtMessageItem(ttMessageIcon, ttMessage, listener))
}

/**
 * Adds the interested articles sub-section only when there is at least one interested tag and the
 * dropdown is closed. Unlike addInterestedTagSection, null tags suppress it here. So while tags
 * are still null, the tag header and chooser show but no interested article or spot rows do.
 */
private fun addInterestedArticlesSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    interestedTags: List<DalroRelInterestedTag>?,
    interestedArticles: List<DalroRelRecommendArticle>?,
    tagDropdownOpened: Boolean,
    hasBookmark: Boolean
) {
    if (
        interestedTags == null || interestedTags.none() ||
        tagDropdownOpened
    ) {
        return
    }
    sectionItems.add(SubHeaderItem(R.string.cmn_articles))
    // A non-null empty result shows NoArticleResultsItem, while null results still build an
    // ArticleListItem with articles set to null.
    if (interestedArticles != null && interestedArticles.none()) {
        sectionItems.add(
            NoArticleResultsItem()
        )
    } else {
        sectionItems.add(
            ArticleListItem(articles = interestedArticles,
                onClick = { article, title, position ->
                    listener.loadPickupList(
                        article.id,
                        SectionType.SECTION_TT_INTERESTED_ARTICLE
                    )
                    listener.showError(
                        InterestedArticleEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }) {
                listener.showError(InterestedArticlesMoreEvent)
            }
        )
    }
}

/**
 * Uses the same gating as the articles variant: nothing is added for null or empty tags or an open
 * dropdown. An empty non-null spot list yields NoSpotResultsItem, and a null one still builds a
 * SpotListItem.
 */
private fun addInterestedSpotsSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    interestedTags: List<DalroRelInterestedTag>?,
    interestedSpots: List<DalroRelRecommendSpot>?,
    tagDropdownOpened: Boolean,
    hasBookmark: Boolean
) {
    if (
        interestedTags == null || interestedTags.none() ||
        tagDropdownOpened
    ) {
        return
    }
    sectionItems.add(SubHeaderItem(R.string.cmn_spots))
    if (interestedSpots != null && interestedSpots.none()) {
        sectionItems.add(NoSpotResultsItem())
    } else {
        sectionItems.add(
            SpotListItem(
                spots = interestedSpots,
                onClick = { spot, title, position ->
                    listener.loadRecommendList(
                        spot.code,
                        SectionType.SECTION_TT_INTERESTED_SPOT
                    )
                    listener.showError(
                        InterestedSpotEvent(position, FilterState.fromBoolean(hasBookmark))
                    )
                },
                onToggle = { isExpanded ->
                    listener.setRefreshing(isExpanded)
                }
            ) {
                listener.showError(InterestedSpotsMoreEvent)
            }
        )
    }
}

@BindingAdapter("tt_image_url", "ttListener")
fun ImageView.bindTtImage(url: String?, listener: DalroRelView) {
    val imageUrl = url?.replace("http://", "https://")
    GlideRequestHelper
        .getGlideRequests(this)
        .load(imageUrl)
        .placeholder(R.drawable.bg_no_text_placeholder)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on to apply the error drawable itself, and nothing
                // is passed to the listener on failure.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Report the loaded image once the view is ready for it
                i0_2.a(this@bindTtImage) {
                    // Fires on every successful load, whether from network or cache and whether or
                    // not it is the first resource. A rebind that loads the same url again
                    // therefore reports again.
                    listener.showError(TtImageLoadedEvent)
                }
                // Returning false leaves setting the drawable on the view to Glide.
                return false
            }
        })
        .error(R.drawable.bg_no_text_placeholder)
        .centerCrop()
        .into(this)
}

/**
 * Shows the affiliate-reservation label only when the bound value is exactly true. Null and false
 * both hide it with GONE, so it takes no layout space.
 */
@BindingAdapter("app:reservationLiveData")
fun TextView.bindAffiliateReservation(affiliateReservation: Boolean?) {
    val visibility = if (affiliateReservation == null || affiliateReservation == false) {
        View.GONE
    } else {
        // The text is set only on the visible path, and hiding leaves whatever text was already
        // there.
        setText(R.string.affiliate_reservation)
        View.VISIBLE
    }
    setVisibility(visibility)
}

/**
 * Unlike bindTtImage, the placeholder comes from NoDataImageProvider for this context and is
 * reused on error, and no listener is attached to the load.
 */
@BindingAdapter("loadImageWithPlaceholder")
fun ImageView.loadImageWithPlaceholder(url: String?) {
    val imageUrl = url?.replace("http://", "https://")
    val placeHolderRes = NoDataImageProvider.getNoDataImageResId(context)
    GlideRequestHelper
        .getGlideRequests(context)
        .load(imageUrl)
        .placeholder(placeHolderRes)
        .error(placeHolderRes)
        .centerCrop()
        .into(this)
}

/**
 * With requireAll = true, data binding calls this adapter only when all nine attributes are set on
 * the view.
 */
@BindingAdapter(
    "ttListener",
    "ttRecommendItems",
    "ttInterestedTags",
    "ttInterestedSpotAndArticles",
    "ttTagDropdownOpened",
    "ttMessageIcon",
    "ttMessage",
    "ttswitchData",
    "ttHasBookmark",
    requireAll = true
)
/**
 * Rebuilds the whole item list on every binding, in a fixed section order: pickup, personalized,
 * message, interested tags, interested articles, interested spots, related articles, related
 * spots, serendipity, switch, footer. hideInterestedSpotSection is passed on as tagDropdownOpened,
 * so a true value drops all three interested sections together.
 */
fun RecyclerView.bindDalroRelList(
    listener: DalroRelView,
    recommendItems: DalroRelRecommendItems?,
    interestedTags: List<DalroRelInterestedTag>?,
    interestedSpotsAndArticles: DalroRelInterestedSpotsAndArticles?,
    hideInterestedSpotSection: Boolean,
    ttMessageIcon: Int,
    ttMessage: String,
    switchData: Boolean,
    hasBookmark: Boolean
) {
    // The adapter is created once and reused on later bindings. The cast at the end assumes a
    // GroupAdapter, so any other adapter already set on this RecyclerView makes it throw
    // ClassCastException.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }
    val sectionItems = ArrayList<a_2<*>>()
    addPickupSection(sectionItems, listener, recommendItems, hasBookmark)
    addPersonalizedSection(sectionItems, listener, recommendItems, hasBookmark)
    addTtMessageSection(
        sectionItems = sectionItems,
        listener = listener,
        ttMessageIcon = ttMessageIcon,
        ttMessage = ttMessage
    )
    addInterestedTagSection(
        sectionItems = sectionItems,
        listener = listener,
        interestedTags = interestedTags,
        tagDropdownOpened = hideInterestedSpotSection
    )
    addInterestedArticlesSection(
        sectionItems,
        listener,
        interestedTags,
        interestedSpotsAndArticles?.articles,
        hideInterestedSpotSection,
        hasBookmark
    )
    addInterestedSpotsSection(
        sectionItems,
        listener,
        interestedTags,
        interestedSpotsAndArticles?.spots,
        hideInterestedSpotSection,
        hasBookmark
    )
    addRelatedArticlesSection(sectionItems, listener, recommendItems, hasBookmark)
    addRelatedSpotsSection(sectionItems, listener, recommendItems, hasBookmark)
    addSerendipitySection(sectionItems, listener, recommendItems, hasBookmark)
    addBottomSection(sectionItems, listener, switchData)
    addFooter(sectionItems, listener)
    (adapter as GroupAdapter<*>).c0(sectionItems)
}

/**
 * Appends the about button, which is the last item because bindDalroRelList calls this helper
 * last.
 */
fun addFooter(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView
) {
    sectionItems.add(AboutButtonItem(listener))
}

/**
 * Adds one switch row whose checked state is the bound switchData value.
 */
fun addBottomSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    checked: Boolean
) {
    sectionItems.add(SwitchItem(listener, checked))
}

/**
 * Always adds exactly one pickup item. Only a pickup whose type equals the SPOT type name gets
 * PickupSpotItem. Every other case, including a null pickup or null recommendItems, gets
 * PickupArticleItem with the possibly null pickup.
 */
fun addPickupSection(
    sectionItems: MutableList<a_2<*>>,
    listener: DalroRelView,
    recommendItems: DalroRelRecommendItems?,
    hasBookmark: Boolean
) {
    val pickup = recommendItems?.personalize?.pickup
    val item = if (pickup?.type == DalroRelPickupItemType.SPOT.typeName) {
        PickupSpotItem(pickup, listener, hasBookmark)
    } else {
        PickupArticleItem(pickup, listener, hasBookmark)
    }
    sectionItems.add(item)
}
