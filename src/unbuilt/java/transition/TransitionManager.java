/*
 * Starts a transition on a laid-out FrameLayout, using a shared default set when none is given.
 * beginDelayedTransition records the root in pendingTargets, pauses transitions already listed for
 * that root in the thread's running-transition store, plays a clone of the transition, and
 * registers a SceneAttachListener. getRunningTransitions gives each thread its own store, held by
 * a weak reference.
 */
package transition;

import android.widget.FrameLayout;

import com.velrimex.morningroutines.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionManager {
    public static final TransitionSet defaultTransition;

    public static final ThreadLocal runningTransitions;
    public static final ArrayList pendingTargets;

    public static void beginDelayedTransition(FrameLayout sceneRoot, Transition transition) {
        ArrayList pendingTargets = TransitionManager.pendingTargets;
        // A root already in pendingTargets, or not yet laid out, is skipped with no effect.
        if (!pendingTargets.contains(sceneRoot)) {
            if (sceneRoot.isLaidOut()) {
                pendingTargets.add(sceneRoot);
                if (transition == null) {
                    transition = defaultTransition;
                }
                // The clone is what plays and what the listener holds, so the shared default set
                // itself is never the object played or handed on.
                Transition transitionClone = transition.clone();
                ArrayList runningTransitions = (ArrayList)getRunningTransitions().get(sceneRoot);
                if (runningTransitions != null && runningTransitions.size() > 0) {
                    Iterator iterator = runningTransitions.iterator();
                    while (iterator.hasNext()) {
                        ((Transition) iterator.next()).pause(sceneRoot);
                    }
                }
                transitionClone.playTransition(sceneRoot, true);
                if (sceneRoot.getTag(R.id.transition_current_scene) != null) {
                    throw new ClassCastException();
                } else {
                    sceneRoot.setTag(R.id.transition_current_scene, null);
                    SceneAttachListener sceneAttachListener = new SceneAttachListener();
                    sceneAttachListener.transition = transitionClone;
                    sceneAttachListener.sceneRoot = sceneRoot;
                    sceneRoot.addOnAttachStateChangeListener(sceneAttachListener);
                    // One listener object serves both registrations, so it receives attach-state
                    // events as well as the pre-draw callback.
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneAttachListener);
                }
            }
        }
    }

    public static p.e_2 getRunningTransitions() {
        ThreadLocal localRunningTransitions = TransitionManager.runningTransitions;
        Reference reference = (WeakReference)localRunningTransitions.get();
        p.e_2 runningTransitions = null;
        if (reference != null) {
            p.e_2 ref = (p.e_2)reference.get();
            runningTransitions = ref;
        }
        // Covers both a thread's first call and a store that was garbage-collected; a new empty
        // one is made and stored weakly again.
        if (runningTransitions == null) {
            runningTransitions = new p.e_2(0);
            localRunningTransitions.set(new WeakReference(runningTransitions));
        }
        return runningTransitions;
    }
    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList();
        transitionSet.started = false;
        transitionSet.playOrder = 0;
        transitionSet.sequential = false;
        // Default set: VisibilityTransition(2), then ChangeBoundsTransition, then
        // VisibilityTransition(1), with sequential off.
        transitionSet.addTransition(new VisibilityTransition(2));
        transitionSet.addTransition(new ChangeBoundsTransition());
        transitionSet.addTransition(new VisibilityTransition(1));
        defaultTransition = transitionSet;
        runningTransitions = (ThreadLocal) (new ThreadLocal());
        pendingTargets = new ArrayList();
    }
}
