package app.purchase;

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
            default:
                // Each screen adds its mode here as it enters the build; the full set is in
                // src/unbuilt/java/app/purchase/SettingsUpdateHandler.java.
                throw new IllegalArgumentException("SettingsUpdateHandler mode " + this.mode);
        }
    }
}
