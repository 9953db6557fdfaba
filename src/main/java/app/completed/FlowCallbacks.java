/*
 * Funnels every page event into the one abstract nextPage, so an implementer writes only nextPage
 * and setUpPages. Overriding one default method changes that event alone.
 */
package app.completed;

/**
 * What the pages of the routine flow ask of their host (MainFlowActivity). The pages reach "go to
 * the next page" under several names; all of them hand on to nextPage().
 */
public interface FlowCallbacks {
    /** Moves to the next page, or on the last page ends the flow and opens the results. */
    void nextPage();

    /** (Re)builds the pages from the host's routines. */
    void setUpPages();

    /** RoutineFragment's next button and the end of a step's countdown. */
    default void onCompletedNextClick() {
        nextPage();
    }

    /** A tap on a step's overlay once the step may be skipped. */
    default void onWaitPageFinish() {
        nextPage();
    }

    /** The next button (or auto-next) of the page after a step. */
    default void onCompleteFragmentButtonClicked() {
        nextPage();
    }
}
