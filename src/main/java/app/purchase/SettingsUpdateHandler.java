package app.purchase;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import java.util.List;

import com.velrimex.morningroutines.ui.RewardSettingsActivity;

/**
 * mode fixes what target and the received value must be. A mismatch fails with ClassCastException
 * at the cast.
 */
public final class SettingsUpdateHandler implements r9.d_2 {

    public final int mode;
    public final Object target;

    public SettingsUpdateHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object b(Object obj, v8.c_2 frame) {
        switch (this.mode) {
            case 2:
                List list = (List) obj;
                MainFlowActivity mainFlowActivity = (MainFlowActivity) this.target;
                // The view model's flow starts out holding null, before the routines are loaded;
                // the pages are built from the loaded list only.
                if (list == null) {
                    return r8.l_2.a;
                }
                // The list is stored before startCertificate so that call sees the new value.
                mainFlowActivity.routines = list;
                mainFlowActivity.startCertificate();
                return r8.l_2.a;
            case 0:
                ((Number) obj).intValue();
                ((RewardSettingsActivity) this.target).refreshTargetStars();
                // The star count is discarded; only the arrival of a value triggers
                // refreshTargetStars.
                return r8.l_2.a;
            default:
                // Each screen adds its mode here as it enters the build; the full set is in
                // src/unbuilt/java/app/purchase/SettingsUpdateHandler.java.
                throw new IllegalArgumentException("SettingsUpdateHandler mode " + this.mode);
        }
    }
}
