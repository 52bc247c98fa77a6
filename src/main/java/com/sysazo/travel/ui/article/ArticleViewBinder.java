/*
 * Static helpers that fill article and spot screens: HTML text with clickable links, a short
 * localized date, affiliate offer rows, a seasonal action button, spot search buttons and the
 * author image. Each container binder first calls removeAllViews, so binding the same view again
 * replaces its children rather than appending to them, and it hides the container when it has
 * nothing to show. The two affiliate binders share createAffiliateView and differ only in the
 * source of the lists and in the listener type that receives clicks.
 */
package com.sysazo.travel.ui.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.AffiliateReservationType;
import com.sysazo.travel.constants.SeasonSpot;
import com.sysazo.travel.data.server.contents.AffiliateInfo;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.ArticleSpotButton;
import com.sysazo.travel.data.server.mocha.Affiliate;
import com.sysazo.travel.data.server.mocha.SpotData;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;

import app.ui.binding.AffiliateBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.SpotDetailBindings;
import app.ui.binding.TextBindings;

import app.util.ClickableLinkMovementMethod;

public class ArticleViewBinder {

    /**
     * Callback for bindSpotButtons; it receives the ArticleSpotButton behind the tapped button.
     */
    public interface ArticleSpotButtonListener {
        void onClick(ArticleSpotButton spotButton);
    }

    /**
     * A new ClickableLinkMovementMethod is made on each call, so each TextView reports link taps
     * to its own listener, while TextBindings.bindUriDecodedHtml sets the text itself.
     */
    public static void setTextWithLinks(TextView textView, String source, ClickableLinkMovementMethod.OnLinkClickListener listener) {
        ClickableLinkMovementMethod linkMovementMethod = new ClickableLinkMovementMethod();
        linkMovementMethod.setOnLinkClickListener(listener);
        textView.setMovementMethod(linkMovementMethod);
        TextBindings.bindUriDecodedHtml(textView, source);
    }

    /**
     * Null or empty hides the view. Any other value must be an ISO-8601 date-time with an offset
     * such as +09:00, or OffsetDateTime.parse throws DateTimeParseException. The shown date is the
     * one in the string's own offset, without conversion to the device time zone.
     */
    public static void setFormattedDate(TextView textView, String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            textView.setVisibility(View.GONE);
            return;
        }
        // ロケールを変更
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                .withLocale(textView.getResources().getConfiguration().locale);
        OffsetDateTime offsetDateTime = OffsetDateTime.parse(dateStr);
        textView.setText(offsetDateTime.format(dateTimeFormatter));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Null info or a null listener hides the group. Sections are added in a fixed order: ticket,
     * hotel, car rental, then gourmet, and each tapped row reports its own section's
     * AffiliateReservationType.
     */
    public static void bindAffiliates(ViewGroup viewGroup, AffiliateInfo affiliateInfo, ArticleContentAdapter.ArticleContentListener listener) {
        viewGroup.removeAllViews();
        if (affiliateInfo == null || listener == null) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        if (affiliateInfo.ticketAffiliate != null && !affiliateInfo.ticketAffiliate.isEmpty()) {
            addAffiliateButtons(viewGroup.getContext(), viewGroup, affiliateInfo.ticketAffiliate, AffiliateReservationType.ACTIVITY, listener);
        }
        if (affiliateInfo.hotelAffiliate != null && !affiliateInfo.hotelAffiliate.isEmpty()) {
            addAffiliateButtons(viewGroup.getContext(), viewGroup, affiliateInfo.hotelAffiliate, AffiliateReservationType.HOTEL, listener);
        }
        if (affiliateInfo.carRentalAffiliate != null && !affiliateInfo.carRentalAffiliate.isEmpty()) {
            addAffiliateButtons(viewGroup.getContext(), viewGroup, affiliateInfo.carRentalAffiliate, AffiliateReservationType.CAR_RENTAL, listener);
        }
        if (affiliateInfo.gourmetAffiliate != null && !affiliateInfo.gourmetAffiliate.isEmpty()) {
            addAffiliateButtons(viewGroup.getContext(), viewGroup, affiliateInfo.gourmetAffiliate, AffiliateReservationType.GOURMET, listener);
        }
        // The real child count is checked because a list holding only null entries adds no rows.
        // For example, a hotel list of [null] leaves zero children and the group is hidden.
        if (viewGroup.getChildCount() > 0) {
            // With a null root the layout_* attributes of the inflated layout's root are ignored.
            // The footer date is today's device date, not a value from the data.
            TextView updateDateTextView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_affiliate_update_date, null);
            SpotDetailBindings.bindUpdateDate(updateDateTextView, LocalDate.now());
            viewGroup.addView(updateDateTextView);
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as bindAffiliates, but the lists come from SpotData and clicks go to a
     * RelatedSpotAdapter.SpotActionListener.
     */
    public static void bindSpotAffiliates(ViewGroup viewGroup, SpotData spotData, RelatedSpotAdapter.SpotActionListener listener) {
        viewGroup.removeAllViews();
        if (spotData == null || listener == null) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        if (spotData.ticketAffiliate != null && !spotData.ticketAffiliate.isEmpty()) {
            addSpotAffiliateButtons(viewGroup.getContext(), viewGroup, spotData.ticketAffiliate, AffiliateReservationType.ACTIVITY, listener);
        }
        if (spotData.hotelAffiliate != null && !spotData.hotelAffiliate.isEmpty()) {
            addSpotAffiliateButtons(viewGroup.getContext(), viewGroup, spotData.hotelAffiliate, AffiliateReservationType.HOTEL, listener);
        }
        if (spotData.carRentalAffiliate != null && !spotData.carRentalAffiliate.isEmpty()) {
            addSpotAffiliateButtons(viewGroup.getContext(), viewGroup, spotData.carRentalAffiliate, AffiliateReservationType.CAR_RENTAL, listener);
        }
        if (spotData.gourmetAffiliate != null && !spotData.gourmetAffiliate.isEmpty()) {
            addSpotAffiliateButtons(viewGroup.getContext(), viewGroup, spotData.gourmetAffiliate, AffiliateReservationType.GOURMET, listener);
        }
        if (viewGroup.getChildCount() > 0) {
            TextView updateDateTextView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_affiliate_update_date, null);
            SpotDetailBindings.bindUpdateDate(updateDateTextView, LocalDate.now());
            viewGroup.addView(updateDateTextView);
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    private static void addAffiliateButtons(final Context context, ViewGroup parent, List<Affiliate> affiliates, final AffiliateReservationType reservationType, final ArticleContentAdapter.ArticleContentListener listener) {
        // Null entries are skipped. The lambda captures both the affiliate and the category, so a
        // click reports the list the row came from.
        for (final Affiliate affiliate : affiliates) {
            if (affiliate == null) {
                continue;
            }
            View affiliateView = createAffiliateView(context, affiliate);
            affiliateView.setOnClickListener(v -> onAffiliateClicked(listener, affiliate, reservationType, v));
            parent.addView(affiliateView);
        }
    }

    private static void addSpotAffiliateButtons(final Context context, ViewGroup parent, List<Affiliate> affiliates, final AffiliateReservationType reservationType, final RelatedSpotAdapter.SpotActionListener listener) {
        for (final Affiliate affiliate : affiliates) {
            if (affiliate == null) {
                continue;
            }
            View affiliateView = createAffiliateView(context, affiliate);
            affiliateView.setOnClickListener(v -> onSpotAffiliateClicked(listener, affiliate, reservationType, v));
            parent.addView(affiliateView);
        }
    }

    /**
     * The view is inflated without a parent and the caller adds it. The image and both prices are
     * delegated to AffiliateBindings, and the main text is hidden when empty so no blank line
     * remains.
     */
    private static View createAffiliateView(Context context, Affiliate affiliate) {
        View affiliateView = LayoutInflater.from(context).inflate(R.layout.article_affiliate, null);
        AffiliateBindings.setAffiliateImage((ImageView) affiliateView.findViewById(R.id.article_coupon_image), affiliate);
        TextView couponMainText = (TextView) affiliateView.findViewById(R.id.article_coupon_main_text);
        if (TextUtils.isEmpty(affiliate.text)) {
            couponMainText.setVisibility(View.GONE);
        } else {
            couponMainText.setVisibility(View.VISIBLE);
            couponMainText.setText(affiliate.text);
        }
        AffiliateBindings.setUndiscountedPrice((TextView) affiliateView.findViewById(R.id.article_coupon_price_un_discount), affiliate);
        AffiliateBindings.setPriceText((TextView) affiliateView.findViewById(R.id.article_coupon_price_discount), affiliate);
        return affiliateView;
    }

    /**
     * Forwards the affiliate and its category to the article listener.
     */
    private static void onAffiliateClicked(ArticleContentAdapter.ArticleContentListener listener, Affiliate affiliate, AffiliateReservationType reservationType, View parent) {
        listener.onAffiliateClick(affiliate, reservationType);
    }

    /**
     * Forwards the affiliate and its category to the spot listener.
     */
    private static void onSpotAffiliateClicked(RelatedSpotAdapter.SpotActionListener listener, Affiliate affiliate, AffiliateReservationType reservationType, View parent) {
        listener.onAffiliateClick(affiliate, reservationType);
    }

    public static void addActionButton(ViewGroup container, String id, View.OnClickListener listener) {
        // A rebind replaces the earlier button. A null or unknown id hides the container and adds no button.
        container.removeAllViews();
        if (id == null) {
            container.setVisibility(View.GONE);
            return;
        }
        SeasonSpot seasonSpot = SeasonSpot.Companion.fromKey(id);
        if (seasonSpot == null) {
            container.setVisibility(View.GONE);
            return;
        }
        // The fourth constructor argument applies the season's style as defStyleRes, with
        // defStyleAttr 0, so that style alone sets the button's default look. Its label comes from
        // getBannerRes.
        Button actionButton = new Button(container.getContext(), null, 0, seasonSpot.getStyleRes());
        // The same body_margin_normal dimension serves as both padding and margin on all four
        // sides.
        int marginSize = container.getContext().getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
        actionButton.setPadding(marginSize, marginSize, marginSize, marginSize);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
        actionButton.setLayoutParams(layoutParams);
        actionButton.setText(seasonSpot.getBannerRes());
        actionButton.setOnClickListener(listener);
        container.addView(actionButton);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one flat full-width button per entry, in list order, titled with the entry's title. A
     * null list, an empty list or a null listener hides the group.
     */
    public static void bindSpotButtons(ViewGroup viewGroup, List<ArticleSpotButton> spotButtons, ArticleSpotButtonListener listener) {
        viewGroup.removeAllViews();
        if (spotButtons == null || spotButtons.isEmpty() || listener == null) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        for (final ArticleSpotButton spotButton : spotButtons) {
            Button button = new Button(viewGroup.getContext(), null, 0, R.style.Widget_ButtonStyle_Flat_ArticleSpotSearch);
            int marginSize = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
            button.setPadding(marginSize, marginSize, marginSize, marginSize);
            ViewGroup.LayoutParams buttonLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This cast is valid because buttonLp was created as LinearLayout.LayoutParams just
            // above.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonLp;
            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
            button.setLayoutParams(buttonLp);
            button.setText(spotButton.title);
            button.setOnClickListener(v -> onSpotButtonClicked(listener, spotButton, v));
            viewGroup.addView(button);
        }
        viewGroup.setVisibility(View.VISIBLE);
    }

    private static void onSpotButtonClicked(ArticleSpotButtonListener listener, ArticleSpotButton button, View parent) {
        listener.onClick(button);
    }

    /**
     * The writer takes precedence over the provider. A writer with a non-null name decides alone:
     * an empty imageUrl hides the view even when the provider has an image. Only without a named
     * writer is the provider's image path used. When neither has a name the view is hidden, and a
     * null article leaves the view unchanged.
     */
    public static void bindAuthorImage(ImageView imageView, Article article) {
        if (article == null) {
            return;
        }
        if (article.getWriter() != null && article.getWriter().name != null) {
            if (TextUtils.isEmpty(article.getWriter().imageUrl)) {
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            ImageLoadBindings.INSTANCE.loadImageDefault(imageView, article.getWriter().imageUrl);
            return;
        }
        if (article.getProvider() != null && article.getProvider().name != null) {
            // A missing image object and an empty path both hide the view, so no empty load is
            // attempted.
            if (article.getProvider().image == null || TextUtils.isEmpty(article.getProvider().image.getPath())) {
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            ImageLoadBindings.INSTANCE.loadImageDefault(imageView, article.getProvider().image.getPath());
            return;
        }
        imageView.setVisibility(View.GONE);
    }
}
