/*
 * Forwards a click to the callback held by the MainFlowCompletedFragment target. kind is stored
 * but not read, and any other target type fails at the cast.
 */
package app.click;

import android.view.View;

import app.completed.MainFlowCompletedFragment;

/**
 * Click handlers chosen by kind. Kind 8 is the next button of the page after a routine step: it
 * moves the flow on, as the page's auto-next does.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((MainFlowCompletedFragment) this.target).callback.onCompleteFragmentButtonClicked();
    }
}
