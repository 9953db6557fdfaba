/*
 * Only keeps its arguments; there is no allowAccess or processServerResponse.
 */
package b.b.a.d.a;

import android.content.Context;

/**
 * Stand-in for Google Play Licensing's ServerManagedPolicy (not served) under its shrunk name. It
 * keeps the context and obfuscator it was built with; the checker below never has a licence
 * response for it to store.
 */
public final class k {
    private final Context context;
    private final a_2 obfuscator;

    public k(Context context, a_2 obfuscator) {
        this.context = context;
        this.obfuscator = obfuscator;
    }
}
