// Stand-in for Google Play Billing: details of one product. With no catalogue here, they are made from
// the product id and type asked for: the title is the id, the price is 0 US dollars and a
// subscription has one base plan whose offer token is the id.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private static final String CURRENCY = "USD";

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return productId;
    }

    public String getDescription() {
        return "";
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(0) : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        list.add(new SubscriptionOfferDetails(productId, new PricingPhase(0)));
        return list;
    }

    /** A price in micros of CURRENCY: what OneTimePurchaseOfferDetails and PricingPhase share. */
    abstract static class Price {
        private final long micros;

        Price(long micros) {
            this.micros = micros;
        }

        /**
         * The price is always formatted with the US locale, so 0 micros gives "$0.00", while Play
         * Billing gives the formatted string from the store.
         */
        public String getFormattedPrice() {
            return NumberFormat.getCurrencyInstance(Locale.US).format(micros / 1_000_000.0);
        }

        public long getPriceAmountMicros() {
            return micros;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY;
        }
    }

    public static final class OneTimePurchaseOfferDetails extends Price {
        OneTimePurchaseOfferDetails(long micros) {
            super(micros);
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String basePlanId, PricingPhase phase) {
            this.basePlanId = basePlanId;
            List<PricingPhase> list = new ArrayList<>();
            list.add(phase);
            this.phases = new PricingPhases(list);
        }

        /**
         * Here the offer token is the base plan id, which is the product id, while Play Billing
         * gives a separate opaque token.
         */
        public String getOfferToken() {
            return basePlanId;
        }

        public PricingPhases getPricingPhases() {
            return phases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase extends Price {
        PricingPhase(long micros) {
            super(micros);
        }
    }
}
