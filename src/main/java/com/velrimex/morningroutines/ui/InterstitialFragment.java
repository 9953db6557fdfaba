/*
 * Inflates the completion page once and keeps its root, so the host can fill it later through
 * showResult and hideResult. Both methods return early while there is no view, because
 * onDestroyView clears root. The next button sends the user on through the host activity, which
 * has to implement MorningTaskFragment.Host.
 */
package com.velrimex.morningroutines.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrimex.morningroutines.R;

/**
 * The page after each task of the older routine pager: the task's stars and time, and a preview
 * of the next task. Its next button moves the host on.
 */
public class InterstitialFragment extends Fragment {
    /**
     * Null before onCreateView and after onDestroyView; every update checks it first.
     */
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_main_flow_completed, container, false);
        // The host is looked up at click time, so a recreated activity is found; a host that does
        // not implement Host throws ClassCastException.
        root.findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MorningTaskFragment.Host) requireActivity()).goToNextPage();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
    }

    /**
     * The first star is always earned, the second from a rating of 2 and the third at 3. A next
     * image of 0 means this was the last task.
     */
    public void showResult(int rating, int seconds, int nextImageResId) {
        if (root == null) {
            return;
        }
        // A rating of 1 shows one full and two empty stars, 2 shows two full stars, and 3 shows
        // three.
        setStar(R.id.star_one, true);
        setStar(R.id.star_two, rating >= 2);
        setStar(R.id.star_three, rating == 3);
        ((TextView) root.findViewById(R.id.number_of_stars_achieved))
                .setText(getResources().getQuantityString(R.plurals.plurals_star, rating, rating));

        // The minutes are left out under one minute, so 45 s shows only seconds.
        int minutes = seconds / 60;
        // For example, 125 seconds gives 2 for the minute plural followed by 5 for the second
        // plural; 0 seconds still shows the second plural with 0.
        String time = minutes > 0
                ? getResources().getQuantityString(R.plurals.plurals_minute_declined, minutes, minutes) + " " : "";
        time += getResources().getQuantityString(R.plurals.plurals_second_declined, seconds % 60, seconds % 60);
        TextView accomplished = root.findViewById(R.id.accomplished_text);
        accomplished.setText(getString(R.string.activity_accomplished) + "\n" + time);
        accomplished.setVisibility(View.VISIBLE);
        root.findViewById(R.id.number_of_stars_achieved).setVisibility(View.VISIBLE);

        ImageView nextImage = root.findViewById(R.id.imgNextRoutine);
        ImageView arrow = root.findViewById(R.id.imgNextRoutineArrow);
        // The else branch also relabels the next button to finish; the if branch leaves the
        // label's text as it is.
        if (nextImageResId != 0) {
            nextImage.setImageResource(nextImageResId);
            nextImage.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.inter_arrow);
            arrow.setVisibility(View.VISIBLE);
        } else {
            nextImage.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            ((TextView) root.findViewById(R.id.text_next)).setText(R.string.title_finish);
        }
    }

    /** Hides the stars and the time shown for the task before. */
    public void hideResult() {
        if (root == null) {
            return;
        }
        // Only the rating views are hidden; the next-task preview and the button label stay as
        // they were set.
        root.findViewById(R.id.star_one).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.star_two).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.star_three).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.number_of_stars_achieved).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.accomplished_text).setVisibility(View.INVISIBLE);
    }

    private void setStar(int starId, boolean earned) {
        ImageView star = root.findViewById(starId);
        // Every star is made visible, so a page hidden by hideResult shows again on its next
        // result.
        star.setImageResource(earned ? R.drawable.star_full : R.drawable.star_empty);
        star.setVisibility(View.VISIBLE);
    }
}
