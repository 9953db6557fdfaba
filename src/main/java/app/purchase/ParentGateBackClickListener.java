/*
 * Click handler that leaves the parent gate by calling finishWithCancel on its activity; type 0
 * and every other type take that same path.
 */
package app.purchase;

import android.view.View;

import com.velrimex.morningroutines.ui.ParentGateActivity;

public final class ParentGateBackClickListener implements View.OnClickListener {
    public final int type;

    public final ParentGateActivity activity;

    public ParentGateBackClickListener(final ParentGateActivity parentGateActivity, final int type) {
        this.type = type;
        this.activity = parentGateActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.activity.finishWithCancel();
                break;
            default:
                this.activity.finishWithCancel();
                break;
        }
    }
}
