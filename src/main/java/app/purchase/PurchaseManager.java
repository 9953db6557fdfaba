package app.purchase;

import android.content.Context;

import app.dev.DevSettingsRepository;

/**
 * Holds whether the app has been bought. It starts unpaid; only a purchase the billing service
 * reports changes it.
 */
public final class PurchaseManager {
    public final Context context;
    public final DevSettingsRepository devSettingsRepository;
    private boolean purchased;

    public PurchaseManager(Context context, DevSettingsRepository devSettingsRepository) {
        this.context = context;
        this.devSettingsRepository = devSettingsRepository;
    }

    public boolean isPurchased() {
        return purchased;
    }

    // Premium features (custom routines, ...) are those the purchase unlocks.
    public boolean isPremium() {
        return isPurchased();
    }
}
