package de.drasatia.app.model.realm;

import io.realm.RealmObject;

/**
 * This class is a Realm Object for promo codes.
 * It saves the latest entered promo code for one of the modules.
 * The module IDs are saved as Strings and the current Code as a String.
 */
public class Promocode extends RealmObject {

    /**
     * Holds the latest entered code for the module named in the module field; the class itself
     * does not enforce one entry per module.
     */
    private String currentCode;
    private String module;

    public String getCurrentCode() {
        return currentCode;
    }

    public void setCurrentCode(String currentCode) {
        this.currentCode = currentCode;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
