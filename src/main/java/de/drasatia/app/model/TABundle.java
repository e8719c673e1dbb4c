/*
 * Holds one content bundle: its id, title, tag, optional in-app purchase id, purchase state, price
 * and type. Whether it can be bought follows from the purchase id, and its kind from the type
 * string.
 */
package de.drasatia.app.model;

import java.util.List;

public class TABundle {

    /**
     * Marker parent value for top-level bundles; every instance starts with it.
     */
    public static int NO_PARENT = -1;

    private String mTitle;
    private String mTag;
    private String mIapId;
    private boolean mPurchased;
    private String currencyCode;
    private String price;

    private String type;
    private int parent = NO_PARENT;
    private List<Integer> classes;
    private boolean obsolete;
    private int mId;

    public enum TABundleType {TABUNDLE_TYPE_KNOWLEDGE, TABUNDLE_TYPE_TRAINING, TA_BUNDLE_TYPE_STEFA}

    private TABundle() {}

    public int getId() { return mId; }
    public String getTitle() { return mTitle; }
    public String getTag() { return mTag; }
    public String getIapId() { return mIapId; }
    public List<Integer> getClasses() { return classes; }
    public String getType() { return type; }
    public int getParent() { return parent; }

    /**
     * A null or empty purchase id counts as not purchasable.
     */
    public boolean isPurchasable() { return mIapId != null && mIapId.length() > 0; }
    public boolean isPurchased() { return mPurchased; }
    void setPurchased(boolean purcased) { mPurchased = purcased; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public boolean isObsolete() { return obsolete; }

    /**
     * Maps "test_training" to training and "stefa" to STEFA; any other string falls back to
     * knowledge. type must be non-null here, or equals throws.
     */
    public TABundleType bundleType() {
        if (type.equals("test_training")){
            return TABundleType.TABUNDLE_TYPE_TRAINING;
        } else if (type.equals("stefa")) {
            return TABundleType.TA_BUNDLE_TYPE_STEFA;
        } else {
            return TABundleType.TABUNDLE_TYPE_KNOWLEDGE;
        }
    }

    /**
     * True for bundles with no purchase id, and for STEFA bundles even when they carry one.
     */
    public boolean isNonPurchasePremiumBundle() {
        return mIapId == null || bundleType() == TABundleType.TA_BUNDLE_TYPE_STEFA;
    }
}
