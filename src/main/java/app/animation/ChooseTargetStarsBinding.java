/*
 * Holds the views of the target-stars layout: a number picker, a seek bar, texts for the star
 * count and the minimum and maximum estimates, and the nested two-button panel binding.
 */
package app.animation;

import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import app.databinding.ButtonPanelBinding;

/**
 * View binding of fragment_choose_target_stars.
 */
public final class ChooseTargetStarsBinding {
    public final FrameLayout root;
    public final ButtonPanelBinding buttonPanel;
    public final CustomFontTextView estimateText;
    public final CustomFontTextView maximumEstimate;
    public final CustomFontTextView minimumEstimate;
    public final NumberPicker numberOfStars;
    public final CustomFontTextView numberOfStarsText;
    public final SeekBar seekBar;

    /**
     * Only stores the references in parameter order. The caller finds the views, and none is
     * checked for null here, so a swapped pair of same-typed arguments would go unnoticed.
     */
    public ChooseTargetStarsBinding(FrameLayout root, ButtonPanelBinding buttonPanel, CustomFontTextView estimateText, CustomFontTextView maximumEstimate,
            CustomFontTextView minimumEstimate, NumberPicker numberOfStars, CustomFontTextView numberOfStarsText, SeekBar seekBar) {
        this.root = root;
        this.buttonPanel = buttonPanel;
        this.estimateText = estimateText;
        this.maximumEstimate = maximumEstimate;
        this.minimumEstimate = minimumEstimate;
        this.numberOfStars = numberOfStars;
        this.numberOfStarsText = numberOfStarsText;
        this.seekBar = seekBar;
    }
}
