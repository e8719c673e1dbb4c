/*
 * Passes image clicks from page JavaScript to a delegate supplied at construction.
 */
package de.drasatia.app.viewmodel;

import android.webkit.JavascriptInterface;

public class WebAppInterface {

    public interface ActionDelegate {

        void triggerAction();
    }

    ActionDelegate delegate;

    public WebAppInterface(ActionDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Without this annotation, page JavaScript cannot call the method.
     */
    @JavascriptInterface
    public void imageClicked() {
        delegate.triggerAction();
    }
}
