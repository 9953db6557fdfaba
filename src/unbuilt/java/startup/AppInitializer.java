/*
 * Runs startup components listed in a metadata Bundle: each key whose value equals the
 * androidx_startup string and whose class implements StartupComponent is created through
 * doInitialize, after its dependencies. Results are stored per class in mInitialized, so a
 * component is created once and later requests get the stored result. A set of classes in progress
 * detects dependency cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.velrimex.morningroutines.R;
import com.google.android.gms.internal.measurement.d0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object LOCK;
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    static {
        LOCK = new Object();
    }

    public AppInitializer(Context context) {
        // The application context is kept, not the caller's.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking on the volatile field: the Context from the first call is used
        // and later arguments are ignored.
        if(AppInitializer.sInstance == null) {
            synchronized(AppInitializer.LOCK) {
                if(AppInitializer.sInstance == null) {
                    AppInitializer.sInstance = new AppInitializer(context);
                }
            }
        }

        return AppInitializer.sInstance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String startupValue = this.mContext.getString(R.string.androidx_startup);
        // A null bundle initializes nothing.
        if(bundle != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator keys = bundle.keySet().iterator();
                // Metadata entries whose value is the startup marker name components to initialize
                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    // getString returns the default null when the value is absent or not a String,
                    // so such keys are skipped.
                    if(startupValue.equals(bundle.getString(key, null))) {
                        Class<StartupComponent> initClass = StartupComponent.class;
                        // A listed class that cannot be loaded ends the pass, rethrown wrapped in
                        // d0_2; a loaded class not implementing StartupComponent is skipped.
                        Class<?> clz = Class.forName(key);
                        if(initClass.isAssignableFrom(clz)) {
                            this.mDiscovered.add(clz);
                        }
                    }
                }

                // mDiscovered is a HashSet, so independent components run in no set order; only
                // dependencies are forced to run first.
                Iterator i = this.mDiscovered.iterator();
                while(i.hasNext()) {
                    this.doInitialize(((Class)i.next()), initializing);
                }

            }
            catch(ClassNotFoundException e) {
                throw new d0_2(e, 3);
            }
        }
    }

    public final Object doInitialize(Class clz, HashSet initializing) {
        Object result = null;
        HashMap items = this.mInitialized;
        boolean traceEnabled = tracing.TraceHelper.isEnabled();
        try {
            if(traceEnabled) {
                tracing.TraceHelper.beginSection(clz.getSimpleName());
            }
            // A class still being initialized further up the chain means a dependency cycle
            if(initializing.contains(clz)) {
                // E.g. A depends on B and B on A: while A is in progress B starts, B asks for A,
                // and this throws; each enclosing catch wraps it again in d0_2.
                throw new IllegalStateException("Cannot initialize " + clz.getName() + ". Cycle detected.");
            }
            if(!items.containsKey(clz)) {
                initializing.add(clz);
                try {
                    // Needs a no-argument constructor reachable by reflection; a failure here, in
                    // a dependency or in create is wrapped in d0_2.
                    StartupComponent component = (StartupComponent)clz.getDeclaredConstructor().newInstance();
                    List deps = component.dependencies();
                    if(!deps.isEmpty()) {
                        for(Object dep : deps) {
                            if(!items.containsKey(dep)) {
                                this.doInitialize(((Class)dep), initializing);
                            }
                        }
                    }
                    result = component.create(this.mContext);
                    initializing.remove(clz);
                    // The result is stored only after create returns, so a component that failed
                    // is tried again on a later request.
                    items.put(clz, result);
                    return result;
                }
                catch(Throwable t) {
                    throw new d0_2(t, 3);
                }
            }
            // Already created: the stored result is returned without building the component again.
            return items.get(clz);
        }
        finally {
            Trace.endSection();
        }
    }
}
