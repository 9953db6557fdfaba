/*
 * A Function0 that resets the current star count to zero and, when rewardCount is positive, sets
 * it as the new target; with a zero or negative count the target stays unchanged.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import app.alarm.AppUtils;


public final class ResetRewardAction implements Function0 {

    public final Context context;
    public final int rewardCount;

    public ResetRewardAction(Context context, int rewardCount) {
        this.rewardCount = rewardCount;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        AppUtils.setCurrentStars(context, 0);
        int rewardCount = this.rewardCount;
        if (rewardCount > 0) {
            AppUtils.setTargetStars(context, rewardCount);
        }
        return Unit.INSTANCE;
    }
}
