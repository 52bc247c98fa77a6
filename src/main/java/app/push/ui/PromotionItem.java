/*
 * Lists the promotions a dialog can show. Each one pairs a title string, a drawable and the
 * BillingPageType the promotion leads to.
 */
package app.push.ui;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.billing.BillingPageType;

public enum PromotionItem {
    ALBUM(R.string.promotion_item_spot_album, R.drawable.album_dialog_image, BillingPageType.PLAN_ALBUM),
    NOTIFICATION(R.string.promotion_item_plan_album, R.drawable.notification_dialog_image, BillingPageType.NOTIFICATION),
    COEDITING(R.string.promotion_item_reminder, R.drawable.coediting_dialog_image, BillingPageType.CO_EDITING),
    ;

    private final int titleRes;
    private final int imageRes;
    /**
     * The billing page reached from this promotion, read through getPlan.
     */
    private final BillingPageType plan;

    /**
     * Arguments follow each constant's order: title string resource, image drawable resource, then
     * billing page.
     */
    PromotionItem(int title, int image, BillingPageType plan) {
        this.titleRes = title;
        this.imageRes = image;
        this.plan = plan;
    }

    public final BillingPageType getPlan() {
        return plan;
    }

    public final int getImageRes() {
        return imageRes;
    }
}
