/*
 * Carries the same sixteen values as a row of the onDemandRoutines and routines tables, set once
 * by the constructor. equals, hashCode and toString are all built from every field, in declaration
 * order. Each String is checked for null before any field is stored, so no partly built object
 * exists. hashCode relies on that check and calls hashCode on each String without a guard. Only
 * position can be reassigned after construction.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;

public final class OnDemandRoutine {
    public final int id;
    public final String name;
    public final String type;
    public final String subType;
    public final boolean enabled;
    public final boolean timerEnabled;
    /**
     * This is the only non-final field. equals and hashCode both read it, so reassigning it
     * changes both results for this object, which matters while the object sits in a hash-based
     * collection.
     */
    public int position;
    public final String uiResultsIconRes;
    public final String uiGirlLayoutRes;
    public final String uiBoyLayoutRes;
    public final String uiSettingsIconRes;
    public final String uiMusicRes;
    public final String uiResultsInterIconRes;
    public final long duration;
    public final long minimalDuration;
    public final boolean customRoutine;

    public OnDemandRoutine(int id, String name, String type, String subType, boolean enabled, boolean timerEnabled, int position, String uiResultsIconRes, String uiGirlLayoutRes, String uiBoyLayoutRes, String uiSettingsIconRes, String uiMusicRes, String uiResultsInterIconRes, long duration, long minimalDuration, boolean customRoutine) {
        // Every String parameter goes through Intrinsics.checkNotNullParameter before any field is set; the primitive
        // parameters skip this step.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(subType, "subType");
        Intrinsics.checkNotNullParameter(uiResultsIconRes, "uiResultsIconRes");
        Intrinsics.checkNotNullParameter(uiGirlLayoutRes, "uiGirlLayoutRes");
        Intrinsics.checkNotNullParameter(uiBoyLayoutRes, "uiBoyLayoutRes");
        Intrinsics.checkNotNullParameter(uiSettingsIconRes, "uiSettingsIconRes");
        Intrinsics.checkNotNullParameter(uiMusicRes, "uiMusicRes");
        Intrinsics.checkNotNullParameter(uiResultsInterIconRes, "uiResultsInterIconRes");
        this.id = id;
        this.name = name;
        this.type = type;
        this.subType = subType;
        this.enabled = enabled;
        this.timerEnabled = timerEnabled;
        this.position = position;
        this.uiResultsIconRes = uiResultsIconRes;
        this.uiGirlLayoutRes = uiGirlLayoutRes;
        this.uiBoyLayoutRes = uiBoyLayoutRes;
        this.uiSettingsIconRes = uiSettingsIconRes;
        this.uiMusicRes = uiMusicRes;
        this.uiResultsInterIconRes = uiResultsInterIconRes;
        this.duration = duration;
        this.minimalDuration = minimalDuration;
        this.customRoutine = customRoutine;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Primitives
     * use ==. Strings use Intrinsics.areEqual, which handles null and otherwise defers to
     * String.equals, so the comparison is case-sensitive. Two routines with the same id but any
     * other field different are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false here without a separate
        // check.
        if (!(other instanceof OnDemandRoutine)) {
            return false;
        }
        OnDemandRoutine routine = (OnDemandRoutine) other;
        if (this.id != routine.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, routine.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, routine.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subType, routine.subType)) {
            return false;
        }
        if (this.enabled != routine.enabled) {
            return false;
        }
        if (this.timerEnabled != routine.timerEnabled) {
            return false;
        }
        if (this.position != routine.position) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiResultsIconRes, routine.uiResultsIconRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiGirlLayoutRes, routine.uiGirlLayoutRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiBoyLayoutRes, routine.uiBoyLayoutRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiSettingsIconRes, routine.uiSettingsIconRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiMusicRes, routine.uiMusicRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiResultsInterIconRes, routine.uiResultsInterIconRes)) {
            return false;
        }
        if (this.duration != routine.duration) {
            return false;
        }
        if (this.minimalDuration != routine.minimalDuration) {
            return false;
        }
        // Reached only when all fifteen earlier fields matched; the last field then decides the
        // result directly.
        return this.customRoutine == routine.customRoutine;
    }

    /**
     * Folds all sixteen fields with the multiplier 31, in the same order as equals, so equal
     * objects get equal hashes. Int arithmetic wraps on overflow without error.
     */
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so for id 3 the seed is 3 * 31 = 93. Each
        // following line adds the next field's hash and multiplies by 31 again.
        int result = Integer.hashCode(this.id) * 31;
        result = (this.name.hashCode() + result) * 31;
        result = (this.type.hashCode() + result) * 31;
        result = (this.subType.hashCode() + result) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping enabled alone
        // shifts the sum by 6 before the multiply.
        result = (Boolean.hashCode(this.enabled) + result) * 31;
        result = (Boolean.hashCode(this.timerEnabled) + result) * 31;
        result = (Integer.hashCode(this.position) + result) * 31;
        result = (this.uiResultsIconRes.hashCode() + result) * 31;
        result = (this.uiGirlLayoutRes.hashCode() + result) * 31;
        result = (this.uiBoyLayoutRes.hashCode() + result) * 31;
        result = (this.uiSettingsIconRes.hashCode() + result) * 31;
        result = (this.uiMusicRes.hashCode() + result) * 31;
        result = (this.uiResultsInterIconRes.hashCode() + result) * 31;
        // Long.hashCode XORs the high and low 32 bits, so any non-negative duration below 2^31,
        // such as 60000, hashes to itself.
        result = (Long.hashCode(this.duration) + result) * 31;
        result = (Long.hashCode(this.minimalDuration) + result) * 31;
        // The final field is added without a trailing multiply, which ends the fold.
        return Boolean.hashCode(this.customRoutine) + result;
    }

    /**
     * Prints every field as name=value in declaration order inside OnDemandRoutine(...), so the
     * output changes whenever a field is added or reordered. Booleans print as true or false, and
     * Strings print without quotes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OnDemandRoutine(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", type=");
        builder.append(this.type).append(", subType=").append(this.subType).append(", enabled=");
        builder.append(this.enabled);
        builder.append(", timerEnabled=");
        builder.append(this.timerEnabled);
        builder.append(", position=");
        builder.append(this.position);
        builder.append(", uiResultsIconRes=");
        builder.append(this.uiResultsIconRes);
        builder.append(", uiGirlLayoutRes=");
        builder.append(this.uiGirlLayoutRes).append(", uiBoyLayoutRes=").append(this.uiBoyLayoutRes).append(", uiSettingsIconRes=");
        builder.append(this.uiSettingsIconRes).append(", uiMusicRes=").append(this.uiMusicRes).append(", uiResultsInterIconRes=");
        builder.append(this.uiResultsInterIconRes);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", minimalDuration=");
        builder.append(this.minimalDuration);
        builder.append(", customRoutine=");
        builder.append(this.customRoutine);
        builder.append(")");
        return builder.toString();
    }

}
