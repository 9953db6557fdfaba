/*
 * Click handler for the theme chooser dialog's buttons. Types 0 and 1 update the dialog for the
 * girl or boy theme, then run the matching ChildThemeSupplier held in a static field of
 * ThemeChooserDialog; that supplier logs the choice and saves the theme. Any other type calls P on
 * the dialog with both arguments false.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.velrimex.morningroutines.ui.ChildSettingsActivity;

public final class ChildSettingsClickListener implements View.OnClickListener {
    public final int type;

    public final ChildSettingsActivity.ThemeChooserDialog dialog;

    public ChildSettingsClickListener(
            final ChildSettingsActivity.ThemeChooserDialog themeChooserDialog, final int type) {
        this.type = type;
        this.dialog = themeChooserDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                String str = ChildSettingsActivity.ThemeChooserDialog.TAG;
                // The dialog is updated before the action runs. girlAction is static and must be
                // assigned before any click; otherwise the click throws after the visibility has
                // already changed.
                this.dialog.applyThemeVisibility(ChildGender.GIRL);

                final ChildThemeSupplier action = ChildSettingsActivity.ThemeChooserDialog.girlAction;
                if (action != null) {
                    action.invoke();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("girlAction");
                    throw null;
                }
            case 1:
                final String str1 = ChildSettingsActivity.ThemeChooserDialog.TAG;
                // Mirrors the girl branch: if boyAction is unset, the visibility change still
                // happens before the throw.
                this.dialog.applyThemeVisibility(ChildGender.BOY);

                final ChildThemeSupplier action1 = ChildSettingsActivity.ThemeChooserDialog.boyAction;
                if (action1 != null) {
                    action1.invoke();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("boyAction");
                    throw null;
                }
            default:
                final String str2 = ChildSettingsActivity.ThemeChooserDialog.TAG;
                this.dialog.P(false, false);
                break;
        }
    }
}
