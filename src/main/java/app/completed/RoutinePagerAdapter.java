/*
 * Builds the flow's pages from the activity's routines. Even positions hold a RoutineFragment for
 * one routine, and odd positions hold a MainFlowCompletedFragment naming the routine that comes
 * next. routines and routineType are read from the activity on each call, so both must be set
 * before the pager asks for pages, or the calls throw.
 */
package app.completed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.model.RoutineData;
import app.model.RoutineType;

public final class RoutinePagerAdapter extends FragmentStateAdapter {
    public final MainFlowActivity activity;

    /**
     * activity supplies the data; host is handed to FragmentStateAdapter as the owner of the
     * fragments.
     */
    public RoutinePagerAdapter(MainFlowActivity activity, MainFlowActivity host) {
        super(host);
        this.activity = activity;
    }

    // every routine gets its own page followed by a completion page
    @Override
    public final int getItemCount() {
        List<RoutineData> list = this.activity.routines;
        if (list != null) {
            // Three routines give six pages: routines at 0, 2 and 4, completion pages at 1, 3 and
            // 5; an empty list gives none.
            return list.size() * 2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("routines");
        throw null;
    }

    @Override
    public final Fragment createFragment(int position) {
        RoutineData routineData;
        if (position % 2 == 0) {
            List<RoutineData> list = this.activity.routines;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routines");
                throw null;
            }
            // Position 4 maps to routine index 2.
            RoutineData currentRoutine = list.get(position / 2);
            RoutineType routineType = this.activity.routineType;
            if (routineType != null) {
                Intrinsics.checkNotNullParameter(currentRoutine, "currentRoutineDataObject");
                RoutineFragment routineFragment = new RoutineFragment();
                Bundle bundle = new Bundle();
                // The data travels as Serializable arguments, which the framework keeps when it
                // recreates the fragment.
                bundle.putSerializable("key_current_routine_data_object", currentRoutine);
                bundle.putSerializable("key_current_routine_type", routineType);
                routineFragment.setArguments(bundle);
                return routineFragment;
            }
            Intrinsics.throwUninitializedPropertyAccessException("routineType");
            throw null;
        }
        // Index of the next page's routine: position 3 gives 2. On the last page, 5 of 6, it gives
        // 3, which is past the end, so null is passed.
        int nextIndex = (position + 1) / 2;
        List<RoutineData> list = this.activity.routines;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routines");
            throw null;
        }
        if (nextIndex < list.size()) {
            List<RoutineData> routines = this.activity.routines;
            if (routines == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routines");
                throw null;
            }
            routineData = routines.get(nextIndex);
        } else {
            routineData = null;
        }
        MainFlowCompletedFragment mainFlowCompletedFragment = new MainFlowCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_next_routine_data_object", routineData);
        mainFlowCompletedFragment.setArguments(bundle);
        return mainFlowCompletedFragment;
    }
}
