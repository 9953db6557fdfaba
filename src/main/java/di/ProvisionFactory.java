/*
 * Picks one object per get() call from which module the factory was built with and its index. The
 * single provider kept by the superclass is read again on every call, and each call builds a new
 * object. The data-module branch is tested first. A factory with neither module hands back the
 * provider's value unchanged.
 */
package di;

import javax.inject.Provider;

import android.content.Context;

import app.alarm.AnalyticsLogger;
import app.alarm.ContextHolder;
import app.alarm.DiplomaPrinter;
import app.alarm.FadeController;
import app.alarm.MailIntents;
import app.alarm.MusicPlayer;
import app.alarm.PermissionHelper;
import app.alarm.TimerState;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

import modules.ContextModule;
import pool.DataModule;

/**
 * Provides one value built from one provider. With the context module, index 2 to 9 are the
 * Context-built helpers; with the data module, 0 is the database and 1 the developer settings
 * built from it; without a module, the value is the repository a view model is built from (the
 * view-model holders read `provider`).
 */
public final class ProvisionFactory extends app.data.OneProviderFactory {
    public final ContextModule contextModule;
    public final DataModule dataModule;
    /**
     * Index meaning depends on the module. For the data module, 0 and every other index are both
     * valid. For the context module, only 2 to 9 are valid.
     */
    public final int index;

    /**
     * The provider must yield a Context, because get() casts its value to Context.
     */
    public ProvisionFactory(ContextModule contextModule, Provider contextProvider, int index) {
        super(contextProvider);
        this.contextModule = contextModule;
        this.dataModule = null;
        this.index = index;
    }

    /**
     * The provider must yield a Context for index 0 and a VelrimexDatabase for any other index,
     * matching the casts in get().
     */
    public ProvisionFactory(DataModule dataModule, Provider provider, int index) {
        super(provider);
        this.contextModule = null;
        this.dataModule = dataModule;
        this.index = index;
    }

    /**
     * The index is stored, but get() never reads it on this path.
     */
    public ProvisionFactory(Provider provider, int index) {
        super(provider);
        this.contextModule = null;
        this.dataModule = null;
        this.index = index;
    }

    @Override
    public Object get() {
        if (dataModule != null) {
            // Index 0 opens the database from a Context. Any other index, for example 1 or 5,
            // casts the value to the database and wraps it in the developer settings repository.
            return index == 0 ? dataModule.provideDatabase((Context) provider.get())
                    : dataModule.provideDevSettingsRepository((VelrimexDatabase) provider.get());
        }
        if (contextModule == null) {
            return provider.get();
        }
        Context context = (Context) provider.get();
        switch (index) {
            case 2:
                return new AnalyticsLogger(context);
            case 3:
                return new PermissionHelper(context);
            case 4:
                return new app.alarm.ReminderScheduler(context);
            case 5:
                return new ContextHolder(context);
            case 6:
                return new MusicPlayer(context);
            case 7:
                return new FadeController(context);
            case 8:
                return new TimerState(context);
            case 9:
                // The mail intents helper is built from the same Context and passed straight to
                // the printer.
                return new DiplomaPrinter(context, new MailIntents(context));
            default:
                // With the context module, indexes 0, 1 and anything above 9 end here.
                throw new IllegalStateException("Unknown provision " + index);
        }
    }
}
