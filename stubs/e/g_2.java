package e;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * ActivityResultContracts merged by R8 into one class with a kind. The app uses kind 2, launched
 * with one permission name: RequestPermission (granted or not comes back).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    public g_2(int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown contract kind " + kind);
        }
        this.contract = new ActivityResultContracts.RequestPermission();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
