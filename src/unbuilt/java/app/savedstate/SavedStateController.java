/*
 * Holds saved-state bookkeeping for an owner and attaches it at most once, through performRestore.
 * That method runs only while owner.h().i equals p_2.INITIALIZED and the controller is not yet
 * attached; it then calls registry.a() and adds to owner.h() a LifecycleObserverSwitch bound to
 * this controller.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;

import e2.ViewSupplier;

import app.coroutine.DependencyFactory;
import app.lifecycle.LifecycleObserverSwitch;

import i4.SharedPool;

import java.util.LinkedHashMap;

/**
 * Attaches saved state handling to its owner's lifecycle.
 */
public final class SavedStateController {

    public final ViewSupplier owner;

    public final DependencyFactory registry;

    public final SharedPool analytics;

    /**
     * LinkedHashMap returns entries in insertion order when iterated.
     */
    public final LinkedHashMap providers;

    public boolean NaN = true;

    public Bundle cornerRadius;

    public boolean attached;

    public boolean active;

    public SavedStateController(ViewSupplier owner, DependencyFactory registry) {
        this.owner = owner;
        this.registry = registry;
        this.analytics = new SharedPool(9);
        this.providers = new LinkedHashMap();
    }

    public final void performRestore() {
        v_2 u = owner;
        if (u.h().i != p_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already"
                    + " attached.");
        }
        registry.a();
        u.h().a(new LifecycleObserverSwitch(2, this));
        // Set only after both checks and both calls succeed, so if registry.a() throws the
        // controller stays unattached and a later call is not refused as a repeat.
        this.attached = true;
    }
}
