package app.purchase;

import com.velrimex.morningroutines.ui.FaqActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holder for back-press callbacks with an owner. Type is 0 when a FaqActivity owns it and 1 when a
 * fragment host owns it. The FaqActivity form starts enabled, and the host form starts disabled.
 */
public final class OnBackPressedCallbacks {
    public int type;
    public Object owner;
    public final ArrayList callbacks = new ArrayList<>();
    public boolean isEnabled;
    public final CopyOnWriteArrayList cancellables;

    public OnBackPressedCallbacks(FaqActivity faqActivity) {
        this(true);
        this.type = 0;
        this.owner = faqActivity;
    }

    /**
     * Each callback's b becomes its e AND enabled. Its listener is notified only when b actually
     * changes.
     */
    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        ArrayList callbacks = this.callbacks;
        // size is read once, so callbacks added during the loop are not visited.
        int size = callbacks.size();
        int index = 0;
        while (index < size) {
            Object item = callbacks.get(index);
            index++;
            b.p_2 callback = (b.p_2) item;
            boolean shouldEnable;
            if (callback.e && enabled) {
                shouldEnable = true;
            } else {
                shouldEnable = false;
            }
            if (callback.b == shouldEnable) {
                continue;
            }
            callback.b = shouldEnable;
            b1.x_2 holder = callback.c;
            if (holder != null) {
                o1.e_2 listener = (o1.e_2) holder.r;
                if (listener != null) {
                    listener.b();
                }
            }
        }
    }

    public OnBackPressedCallbacks(boolean enabled) {
        this.isEnabled = enabled;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    public OnBackPressedCallbacks(androidx.fragment.app.c_2 host) {
        this(false);
        this.type = 1;
        this.owner = host;
    }
}
