package transition;

/**
 * Transition listener with two modes set by the constructor. Mode 0 holds one transition and, when
 * the listened transition ends, runs that transition's animators and detaches. Mode 1 drives a
 * TransitionSet: the first start begins the set once, and each end decrements activeCount, ending
 * the set at zero.
 */
public final class TransitionAction extends TransitionListenerAdapter {
    public Transition transitionSet = null;
    public final int mode;
    @Override
    public void onTransitionStart(Transition transition) {
        switch (mode) {
            case 1:
                TransitionSet set = (TransitionSet) transitionSet;
                if (!set.started) {
                    set.startTransitions();
                    set.started = true;
                }
        }
    }
    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (mode) {
            case 0:
                this.transitionSet.runAnimators();
                transition.removeListener(this);
                break;
            default:
                TransitionSet set = (TransitionSet) transitionSet;
                if (--set.activeCount == 0) {
                    set.started = false;
                    set.endTransitions();
                }
                transition.removeListener(this);
        }
    }
    public TransitionAction(Transition tm) {
        this.mode = 0;
        this.transitionSet = tm;
    }
    /**
     * transitionSet stays null here and must be given a TransitionSet before any callback, or the
     * cast and field access fail.
     */
    public TransitionAction() {
        this.mode = 1;
    }
}
