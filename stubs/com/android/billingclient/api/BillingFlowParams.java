// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public static final class Builder {
        private final List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productDetailsParamsList.clear();
            productDetailsParamsList.addAll(list);
            return this;
        }

        public BillingFlowParams build() {
            // An empty list still builds here, whereas Play Billing's build throws when no product
            // details are given.
            return new BillingFlowParams(new ArrayList<>(productDetailsParamsList));
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                // Missing details or a missing offer token still build here, whereas Play Billing
                // requires the details, and an offer token for a subscription.
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
