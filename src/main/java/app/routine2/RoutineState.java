/*
 * Immutable value holding two durations and three on/off switches for a routine, with equality,
 * hashing and text all built from the same five fields.
 */
package app.routine2;

public final class RoutineState {
        public final boolean enabled;
        public final boolean minimalDurationEnabled;
        public final boolean timerEnabled;
        public final long duration;
        public final long minimalDuration;

        /**
         * Parameter order differs from the field order: timerEnabled comes second and
         * minimalDurationEnabled last, so positional calls must follow this signature, not the
         * field list.
         */
        public RoutineState(boolean enabled, boolean timerEnabled, long minimalDuration, long duration, boolean minimalDurationEnabled) {
            this.enabled = enabled;
            this.timerEnabled = timerEnabled;
            this.minimalDuration = minimalDuration;
            this.duration = duration;
            this.minimalDurationEnabled = minimalDurationEnabled;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof RoutineState)) {
                return false;
            } else {
                RoutineState other = (RoutineState)object;
                // Every field is compared, so two states differ if any one switch or duration
                // differs.
                if (this.enabled != other.enabled) {
                    return false;
                } else if (this.timerEnabled != other.timerEnabled) {
                    return false;
                } else if (this.minimalDuration != other.minimalDuration) {
                    return false;
                } else if (this.duration != other.duration) {
                    return false;
                } else {
                    return this.minimalDurationEnabled == other.minimalDurationEnabled;
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the fields in constructor order with multiplier 31, using 1231 for true and
            // 1237 for false; enabled=true with the other switches false and both durations zero
            // gives 1173707055.
            return 31 * (31 * (31 * (31 * Boolean.hashCode(this.enabled) + Boolean.hashCode(this.timerEnabled)) + Long.hashCode(this.minimalDuration)) + Long.hashCode(this.duration)) + Boolean.hashCode(this.minimalDurationEnabled);
        }

        @Override
        public String toString() {
            return "RoutineState(enabled=" + this.enabled + ", timerEnabled=" + this.timerEnabled + ", minimalDuration=" + this.minimalDuration + ", duration=" + this.duration + ", minimalDurationEnabled=" + this.minimalDurationEnabled + ")";
        }
    }
