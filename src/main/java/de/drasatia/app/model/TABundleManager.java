/*
 * Decides which bundles the user owns by combining the loaded bundle list with promo codes stored
 * in the default Realm. The bundle list is loaded through the ContentLoader by whichever load
 * method runs first and then cached in mBundles. loadAllOwnedBundles splits it into premium
 * bundles, which have a purchase id, and free ones, which have a null id. It keeps premium bundles
 * that are purchased or unlocked by promo codes, then appends free bundles unless their parent is
 * already among the owned ones.
 */
package de.drasatia.app.model;

import de.drasatia.app.model.realm.Promocode;
import de.drasatia.app.persistence.ContentLoader;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TABundleManager extends ModelManager<TABundle> {

    private List<TABundle> mBundles;
    private Realm realm;

    public TABundleManager(ContentLoader<TABundle> mContentLoader) {
        super(mContentLoader);
        // One Realm instance is opened per manager and reused for every promo code query.
        realm = Realm.getDefaultInstance();
    }

    public boolean isBundles() {
        return (mBundles != null);
    }

    public List<TABundle> loadAllOwnedBundles() {

        List<TABundle> bundles = new ArrayList<TABundle>();

        // A promo code without a module unlocks the purchasable premium bundles except non-purchase ones and hgb24.
        // Without such a promo code, unpurchased premium bundles are only available if a module promo code matches them.
        boolean hasPromoCode = realm.where(Promocode.class).isNull("module").findFirst() != null;

        boolean isPurchased = false;
        boolean ownedBundle = false;
        for (TABundle bundle : loadPremiumBundles()) {
            isPurchased = bundle.isPurchased();
            // Handles unpurchased bundles that a general promo code does not cover; for example an
            // unpurchased bundle with id 7 is kept here only when no general code exists and a
            // code with module "7" does. Premium bundles always have a non-null purchase id, so
            // the equals call cannot hit null.
            if (!isPurchased && (bundle.isNonPurchasePremiumBundle() || !hasPromoCode || bundle.getIapId().equals("com.drasatia.hgb24"))) {
                // checking if any module promo code grants user access to this bundle
                ownedBundle = !hasPromoCode && moduleMatchesBundle(bundle);
                if (ownedBundle) {
                    bundles.add(bundle);
                }
            } else {
                bundles.add(bundle);
            }
        }

        // filter out free sub-modules whose parent bundle is already owned
        List<TABundle> freeBundles = new ArrayList<TABundle>();
        for (TABundle bundle : loadFreeBundles()) {
            // Holds the parent id, not the free bundle's own id.
            int bundleId = bundle.getParent();
            boolean freeBundleParentUnlocked = true;
            // sub module
            if (bundleId != TABundle.NO_PARENT) {
                // check if the parent bundle is owned
                for (TABundle premiumBundle : bundles) {
                    if (bundleId == premiumBundle.getId()) {
                        freeBundleParentUnlocked = false;
                        break;
                    }
                }
                if (freeBundleParentUnlocked) {
                    freeBundles.add(bundle);
                }
            } else {
                freeBundles.add(bundle);
            }
        }
        // Free bundles always follow all premium ones in the result.
        bundles.addAll(freeBundles);

        return bundles;
    }

    public boolean moduleMatchesBundle(TABundle bundle) {
        // Module promo codes store the bundle id as a string, so the id is converted before
        // comparing.
        boolean isModuleBundle = realm.where(Promocode.class).equalTo("module", String.valueOf(bundle.getId())).findFirst() != null;
        return isModuleBundle;
    }

    public List<TABundle> loadPremiumBundles() {
        if (!isBundles()) {
            // Loaded on first use and shared with loadFreeBundles and loadBundle; later calls
            // reuse the cached list without reloading.
            mBundles = mContentLoader.loadAll();
        }

        List<TABundle> bundles = new ArrayList<TABundle>();

        for (TABundle bundle : mBundles) {
            if (bundle.isPurchasable()) {
                bundles.add(bundle);
            }
        }

        return bundles;
    }

    public List<TABundle> loadFreeBundles() {
        if (!isBundles()) {
            mBundles = mContentLoader.loadAll();
        }

        List<TABundle> bundles = new ArrayList<TABundle>();

        for (TABundle bundle : mBundles) {
            // Free bundles are those with a null purchase id.
            if (bundle.getIapId() == null) {
                bundles.add(bundle);
            }
        }

        return bundles;
    }

    public TABundle loadBundle(int bundleId) {

        if (isBundles()) {
            return getBundle(bundleId);
        }  else {
            mBundles = mContentLoader.loadAll();
            return getBundle(bundleId);
        }

    }

    /**
     * Linear search by id over the cached list; returns null when no bundle has that id.
     */
    private TABundle getBundle(int bundleId) {
        for (TABundle bundle : mBundles) {
            if (bundle.getId() == bundleId) {
                return bundle;
            }
        }

        return null;
    }

}
