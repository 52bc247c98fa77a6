// Stand-in for Play Billing's ProductDetails: a subscription has one base-plan offer with no tags (so no free trial).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // The offer token here is made from the product id, whereas Play Billing gives the token
        // the store issued.
        this.subscriptionOfferDetails = "subs".equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(productId + ":base", Collections.emptyList()))
                : null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final List<String> offerTags;

        SubscriptionOfferDetails(String offerToken, List<String> offerTags) {
            this.offerToken = offerToken;
            this.offerTags = offerTags;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }
    }
}
