/*
 * Holds one offer as four strings with plain getters and setters; values are kept exactly as set
 * and are null before that.
 */
package com.norvalia.BeansLib;

/**
 * One DTH offer.
 */
public class DTHOffer {
    private String offerId;
    private String offerName;
    /**
     * offerAmount and offerDisc stay text, so any arithmetic on them needs parsing by the caller.
     */
    private String offerAmount;
    private String offerDisc;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public String getOfferDisc() {
        return offerDisc;
    }

    public void setOfferDisc(String offerDisc) {
        this.offerDisc = offerDisc;
    }
}
