/*
 * An immutable bundle of eighteen views. The constructor copies each argument into the final field
 * of the same name, and nothing checks them for null, so a wrong lookup shows up only when that
 * field is used.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of activity_results; ResultsActivity looks the views up and hands them in.
 */
public final class ResultsLayoutBinding {
    public final FrameLayout root;
    /**
     * The last round uses three LinearLayouts, a panel and its left and right containers. They are
     * passed in the order left, panel, right.
     */
    public final LinearLayout activitiesLastRoundLeft;
    public final LinearLayout activitiesLastRoundPanel;
    public final LinearLayout activitiesLastRoundRight;
    public final LinearLayout completedChallengePanel;
    public final CustomFontTextView kidsReward;
    public final LinearLayout progressPanel;
    /**
     * Only resultsFigure and starBigProgress are ImageViews. Every text view here is a
     * CustomFontTextView.
     */
    public final ImageView resultsFigure;
    public final CustomFontTextView rewardsTitle;
    public final CustomFontTextView showCertificateButton;
    public final LinearLayout showCertificatePanel;
    public final ImageView starBigProgress;
    public final CustomFontTextView starsCurrentlyAchieved;
    public final CustomFontTextView starsCurrentlyLeft;
    public final CustomFontTextView starsLastRound;
    public final CustomFontTextView textEarnedReward;
    public final CustomFontTextView textGetCertificate;
    public final CustomFontTextView zeroActivitiesMessage;

    /**
     * The parameters follow the field order, which is alphabetical after root. Many neighbouring
     * parameters share a type, so swapping two of them still compiles, and callers must keep this
     * order.
     */
    public ResultsLayoutBinding(FrameLayout root, LinearLayout activitiesLastRoundLeft, LinearLayout activitiesLastRoundPanel,
            LinearLayout activitiesLastRoundRight, LinearLayout completedChallengePanel, CustomFontTextView kidsReward,
            LinearLayout progressPanel, ImageView resultsFigure, CustomFontTextView rewardsTitle,
            CustomFontTextView showCertificateButton, LinearLayout showCertificatePanel, ImageView starBigProgress,
            CustomFontTextView starsCurrentlyAchieved, CustomFontTextView starsCurrentlyLeft, CustomFontTextView starsLastRound,
            CustomFontTextView textEarnedReward, CustomFontTextView textGetCertificate, CustomFontTextView zeroActivitiesMessage) {
        this.root = root;
        this.activitiesLastRoundLeft = activitiesLastRoundLeft;
        this.activitiesLastRoundPanel = activitiesLastRoundPanel;
        this.activitiesLastRoundRight = activitiesLastRoundRight;
        this.completedChallengePanel = completedChallengePanel;
        this.kidsReward = kidsReward;
        this.progressPanel = progressPanel;
        this.resultsFigure = resultsFigure;
        this.rewardsTitle = rewardsTitle;
        this.showCertificateButton = showCertificateButton;
        this.showCertificatePanel = showCertificatePanel;
        this.starBigProgress = starBigProgress;
        this.starsCurrentlyAchieved = starsCurrentlyAchieved;
        this.starsCurrentlyLeft = starsCurrentlyLeft;
        this.starsLastRound = starsLastRound;
        this.textEarnedReward = textEarnedReward;
        this.textGetCertificate = textGetCertificate;
        this.zeroActivitiesMessage = zeroActivitiesMessage;
    }
}
