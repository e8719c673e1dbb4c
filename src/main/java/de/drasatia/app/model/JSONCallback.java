/*
 * Callback that receives whether an operation succeeded and its JSON result.
 */
package de.drasatia.app.model;

import org.json.JSONObject;

public interface JSONCallback {
    void operationCompleted(Boolean success, JSONObject result);
}
