package app.coroutine;

import android.content.Context;
import android.content.Intent;

import com.velrimex.morningroutines.ui.BuyActivity;

import functions.ResultSupplier;

import kotlin.Unit;

/**
 * One Function0 for many small jobs, chosen by kind. argument is cast to the type each case
 * expects, so a kind paired with the wrong argument fails with ClassCastException.
 */
public final class DependencyFactory implements ResultSupplier {
    public final int kind;
    public final Object argument;

    public DependencyFactory(int i, Object obj) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 5:
                Context buyContext = (Context) this.argument;
                buyContext.startActivity(new Intent(buyContext, BuyActivity.class));
                return unit;
            default:
                // Each screen adds its kind here as it enters the build; the full set is in
                // src/unbuilt/java/app/coroutine/DependencyFactory.java.
                throw new IllegalArgumentException("Unknown kind: " + this.kind);
        }
    }

}
