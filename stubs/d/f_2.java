package d;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * androidx.activity.result.ActivityResultLauncher under its shrunk name: wraps the launcher that
 * registerForActivityResult returned; O(input, options) is launch(input, options).
 */
public final class f_2 extends ActivityResultLauncher<Object> {
    private final ActivityResultLauncher<Object> launcher;

    @SuppressWarnings("unchecked")
    public f_2(ActivityResultLauncher<?> launcher) {
        this.launcher = (ActivityResultLauncher<Object>) launcher;
    }

    public void O(Object input, ActivityOptionsCompat options) {
        launch(input, options);
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        launcher.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return launcher.getContract();
    }
}
