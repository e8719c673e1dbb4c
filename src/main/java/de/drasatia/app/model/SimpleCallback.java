/*
 * Callback that receives whether an operation succeeded and an untyped result.
 */
package de.drasatia.app.model;

public interface SimpleCallback {
    void operationCompleted(Boolean success, Object result);
}
