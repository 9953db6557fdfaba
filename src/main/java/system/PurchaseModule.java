/*
 * Builds a new PurchaseManager on every call, passing the Context and the developer settings
 * repository in that order.
 */
package system;

import android.content.Context;

import app.dev.DevSettingsRepository;
import app.purchase.PurchaseManager;

/**
 * Component module for the purchase side.
 */
public final class PurchaseModule {
    // The argument is not read.
    public PurchaseModule(int kind) {
    }

    public PurchaseManager providePurchaseManager(Context context, DevSettingsRepository devSettingsRepository) {
        return new PurchaseManager(context, devSettingsRepository);
    }
}
