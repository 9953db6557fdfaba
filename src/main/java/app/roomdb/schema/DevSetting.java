/*
 * An immutable id, key and flag triple with value equality, where withValue builds a changed copy.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;

public final class DevSetting {
    public final int id;
    public final String key;
    public final boolean value;

    public DevSetting(
        int id,
        String key,
        boolean value
    ) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    /**
     * Returns a new object with id and key from setting and the given flag; setting itself stays
     * unchanged, and a null setting throws NullPointerException.
     */
    public static DevSetting withValue(DevSetting setting, boolean newValue) {
        return new DevSetting(
            setting.id,
            setting.key,
            newValue
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DevSetting)) return false;

        DevSetting that = (DevSetting) o;
        if (this.id != that.id) return false;
        else if (!Intrinsics.areEqual(this.key, that.key)) return false;
        else if (this.value != that.value) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines fields as 31*(31*id + key hash) + flag hash, where Boolean.hashCode gives 1231
        // for true and 1237 for false.
        int res = Integer.hashCode(this.id);
        res = 31 * res + this.key.hashCode();
        res = 31 * res + Boolean.hashCode(this.value);
        return res;
    }

    @Override
    public String toString() {
        return "DevSetting(id=" + id + ", key=" + key + ", value=" + value + ")";
    }
}
