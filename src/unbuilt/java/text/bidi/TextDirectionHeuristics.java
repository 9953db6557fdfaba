/*
 * Shared DirectionHeuristic instances. LTR and RTL carry no algorithm, while FIRSTSTRONG_LTR and
 * FIRSTSTRONG_RTL share FirstStrong.INSTANCE and differ only in their boolean.
 */
package text.bidi;

import direction.DirectionHeuristic;

public abstract class TextDirectionHeuristics {
    public static final DirectionHeuristic FIRSTSTRONG_LTR;
    public static final DirectionHeuristic FIRSTSTRONG_RTL;
    public static final DirectionHeuristic LTR = new DirectionHeuristic(null, false);
    public static final DirectionHeuristic RTL = new DirectionHeuristic(null, true);

    static {
        FirstStrong firstStrong;
        FIRSTSTRONG_LTR = new DirectionHeuristic(firstStrong = FirstStrong.INSTANCE, false);
        FIRSTSTRONG_RTL = new DirectionHeuristic(firstStrong, true);
    }
}
