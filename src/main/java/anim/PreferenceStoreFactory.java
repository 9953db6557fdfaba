/*
 * Builds a new PreferenceStore on every get, taking the Context from the injected provider. The
 * module is stored but get never uses it, and nothing is cached.
 */
package anim;

import javax.inject.Provider;

import android.content.Context;

import app.alarm.PreferenceStore;

import modules.ContextModule;

/**
 * Provides the preference store, built from the Context.
 */
public final class PreferenceStoreFactory implements Provider<PreferenceStore> {
    public final ContextModule module;
    public final Provider contextProvider;

    // kind is not read.
    public PreferenceStoreFactory(int kind, ContextModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        return new PreferenceStore((Context) contextProvider.get());
    }
}
