/*
 * Pairs a view with a map of captured values and a target list, with equality and hashing based on
 * the view and map only.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionValues {
    public final View view;
    public final HashMap values;
    public final ArrayList targets;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues otherTv = (TransitionValues) other;
            // The view is compared by identity and the map by content; targets is ignored, so
            // values with different target lists can still be equal.
            if (view == otherTv.view && values.equals(otherTv.values)) {
                return true;
            }
        } else {
                return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since identical views share a hash; a null view makes this
        // throw.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        returnValue = i4.h.g(returnValue + "    view = " + this.view + "\n", "    values:");

        Iterator iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            returnValue = returnValue + "    " + key + ": " + values.get(key) + "\n";
        }
        return returnValue;
    }

    public TransitionValues(View view) {
        this.view = view;
        values = new HashMap();
        targets = new ArrayList();
    }
}
