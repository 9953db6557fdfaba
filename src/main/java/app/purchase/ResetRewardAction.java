package app.purchase;

import kotlin.Unit;
import android.content.Context;

import app.alarm.AppUtils;

import com.velrimex.morningroutines.ui.RewardSettingsActivity;

/**
 * Current stars always reset to zero; a rewardCount of zero or below leaves the target stars as
 * they were.
 */
public final class ResetRewardAction implements f9.a_2 {

    public final Context context;
    public final int rewardCount;

    public ResetRewardAction(Context context, int i) {
        this.rewardCount = i;
        this.context = context;
    }

    @Override
    public final Object a() {
        Context context = this.context;
        AppUtils.setCurrentStars(context, 0);
        int i2 = this.rewardCount;
        if (i2 > 0) {
            AppUtils.setTargetStars(context, i2);
        }
        return Unit.INSTANCE;
    }
}
