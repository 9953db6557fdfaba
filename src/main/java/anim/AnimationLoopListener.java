package anim;

import android.content.Context;

import app.alarm.PreferenceStore;

import modules.ContextModule;

/**
 * Provides the preference store, built from the Context.
 */
public final class AnimationLoopListener implements p8.c_2<PreferenceStore> {
    public final ContextModule module;
    public final p8.c_2 contextProvider;

    // The first argument is the merged-class kind.
    public AnimationLoopListener(int kind, ContextModule module, p8.c_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        return new PreferenceStore((Context) contextProvider.get());
    }
}
