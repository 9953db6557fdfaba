/*
 * get switches on the kind fixed at construction. Kind 0 returns the module's own context field,
 * so every call yields that same Context.
 */
package di;

import javax.inject.Provider;

import app.alarm.MailIntents;

import modules.ContextModule;

/**
 * Provides what the context module builds without other providers: 0 the application Context,
 * 1 the mail intents helper.
 */
public final class ContextFactory implements Provider {
    public final ContextModule module;
    public final int kind;

    public ContextFactory(ContextModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return module.context;
            default:
                // Every kind other than 0 lands here, and each get builds a new MailIntents around
                // the module's context.
                return new MailIntents(module.context);
        }
    }
}
