/*
 * Holds one mutable Context field, which stays null until it is assigned.
 */
package modules;

import android.content.Context;

/**
 * Component module that holds the application Context; the Application sets `context` before it
 * builds the providers.
 */
public final class ContextModule {
    public Context context;

    // Neither argument is read.
    public ContextModule(int kind, boolean flag) {
    }
}
