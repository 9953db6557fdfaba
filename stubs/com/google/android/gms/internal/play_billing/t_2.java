package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Play Billing's internal ImmutableList under its shrunk name (not served); k is copyOf. */
public final class t_2 {
    private t_2() {
    }

    public static <E> List<E> k(Collection<? extends E> elements) {
        // This accepts null elements, which ImmutableList.copyOf rejects.
        return Collections.unmodifiableList(new ArrayList<>(elements));
    }
}
