/*
 * Routes the framework's onCreateView and onViewCreated to simpler overloads that take no Bundle,
 * so subclasses override only the short forms.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the flow's fragments. Subclasses may build their view in the two-argument
 * onCreateView and finish it in the one-argument onViewCreated; the saved state is not handed
 * on to them.
 */
public abstract class BaseFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // A subclass that does not override this reaches the Fragment default with null passed as
        // the saved state.
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public void onViewCreated(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the subclass hook sees the base setup already done.
        onViewCreated(view);
    }
}
