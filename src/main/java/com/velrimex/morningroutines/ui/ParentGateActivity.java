/*
 * Runs a parental gate that asks for the sum of two random numbers and reports the outcome to the
 * caller through the activity result. onCreate builds the view binding, picks the two numbers,
 * stores their sum in expectedAnswer, and attaches a listener to each digit key, the back button
 * and the root layout. appendDigit grows the typed answer. Once the answer has as many digits as
 * expectedAnswer, showAnswerFeedback colours it and posts a delayed runnable. finishWithSuccess
 * returns code 3033 with the entry point as data, and finishWithCancel returns 3034. When the
 * PARENTAL_GATE dev setting is off, onCreate ends straight in finishWithSuccess.
 */
package com.velrimex.morningroutines.ui;

import kotlin.jvm.internal.Intrinsics;
import app.alarm.AppUtils;
import app.databinding.ActivityParentGateBinding;
import app.dev.DevSetting;
import app.dev.DevSettingsRepository;
import di.AppComponent;
import app.feedback.DelayedFeedbackRunnable;
import app.purchase.BaseActivity;
import app.purchase.ParentGateBackClickListener;
import app.purchase.ParentGateDigitListener;
import app.purchase.ParentGateEntryPoint;
import app.util.CommonUtils;
import app.view.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import java.io.Serializable;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import java.util.NoSuchElementException;

public final class ParentGateActivity extends BaseActivity {

    /**
     * Set once in onCreate. getBinding throws if it is read before that.
     */
    public ActivityParentGateBinding binding;
    /**
     * Taken from the launching intent in onCreate, falling back to Unknown. finishWithSuccess
     * sends it back as the result data.
     */
    public ParentGateEntryPoint entryPoint;
    /**
     * Read once at the end of onCreate to decide whether the gate is shown at all.
     */
    public DevSettingsRepository devSettingsRepository;

    /**
     * Both addends are requested in the range 1 to 15, so expectedAnswer is expected between 2 and
     * 30 with one or two digits, which is the case appendDigit handles.
     */
    public int firstAddend;
    public int secondAddend;
    public int expectedAnswer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gets the app's dependency graph from the application context. preferenceStore is a field
        // inherited from BaseActivity.
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.timerStateProvider.get();
        this.preferenceStore = appComponent.preferenceStoreProvider.get();
        this.devSettingsRepository = appComponent.devSettingsRepositoryProvider.get();

        // Inflated without a parent, so the view is attached only by setContentView further down.
        View view = getLayoutInflater().inflate(R.layout.activity_parent_gate, null, false);
        // Holds the id currently being looked up, so that if the lookup stops early the exception
        // below can name the view that was not found.
        int missingViewId;
        ActivityParentGateBinding parentGateBinding = null;
        // Looks up every view of the layout and stops at the first one that is missing
        lookup:
        {
            missingViewId = R.id.back_button;
            CustomFontTextView backButtonView = ViewFinder.findChildViewById(view, R.id.back_button);
            if (backButtonView == null) {
                break lookup;
            }
            // The root view itself is the ConstraintLayout. It is passed twice to the binding and
            // is read later both as root and as rootLayout.
            ConstraintLayout layout = (ConstraintLayout) view;
            missingViewId = R.id.equals;
            if (ViewFinder.findChildViewById(view, R.id.equals) == null) {
                break lookup;
            }
            missingViewId = R.id.first_addend;
            CustomFontTextView firstAddendView = ViewFinder.findChildViewById(view, R.id.first_addend);
            if (firstAddendView == null) {
                break lookup;
            }
            // Guidelines and backgrounds are only checked for presence and are not kept in the
            // binding.
            missingViewId = R.id.guideline_calc_0_top;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_0_top) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_1_2_3_top;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_1_2_3_top) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_4_5_6_top;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_4_5_6_top) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_7_8_9_top;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_7_8_9_top) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_background_bottom;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_background_bottom) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_background_left;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_background_left) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_background_right;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_background_right) == null) {
                break lookup;
            }
            missingViewId = R.id.guideline_calc_background_top;
            if (ViewFinder.findChildViewById(view, R.id.guideline_calc_background_top) == null) {
                break lookup;
            }
            missingViewId = R.id.num_0;
            CustomFontTextView num0View = ViewFinder.findChildViewById(view, R.id.num_0);
            if (num0View == null) {
                break lookup;
            }
            missingViewId = R.id.num_1;
            CustomFontTextView num1View = ViewFinder.findChildViewById(view, R.id.num_1);
            if (num1View == null) {
                break lookup;
            }
            missingViewId = R.id.num_2;
            CustomFontTextView num2View = ViewFinder.findChildViewById(view, R.id.num_2);
            if (num2View == null) {
                break lookup;
            }
            missingViewId = R.id.num_3;
            CustomFontTextView num3View = ViewFinder.findChildViewById(view, R.id.num_3);
            if (num3View == null) {
                break lookup;
            }
            missingViewId = R.id.num_4;
            CustomFontTextView num4View = ViewFinder.findChildViewById(view, R.id.num_4);
            if (num4View == null) {
                break lookup;
            }
            missingViewId = R.id.num_5;
            CustomFontTextView num5View = ViewFinder.findChildViewById(view, R.id.num_5);
            if (num5View == null) {
                break lookup;
            }
            missingViewId = R.id.num_6;
            CustomFontTextView num6View = ViewFinder.findChildViewById(view, R.id.num_6);
            if (num6View == null) {
                break lookup;
            }
            missingViewId = R.id.num_7;
            CustomFontTextView num7View = ViewFinder.findChildViewById(view, R.id.num_7);
            if (num7View == null) {
                break lookup;
            }
            missingViewId = R.id.num_8;
            CustomFontTextView num8View = ViewFinder.findChildViewById(view, R.id.num_8);
            if (num8View == null) {
                break lookup;
            }
            missingViewId = R.id.num_9;
            CustomFontTextView num9View = ViewFinder.findChildViewById(view, R.id.num_9);
            if (num9View == null) {
                break lookup;
            }
            missingViewId = R.id.parental_gate_calc_background;
            if (ViewFinder.findChildViewById(view, R.id.parental_gate_calc_background) == null) {
                break lookup;
            }
            missingViewId = R.id.parental_gate_calc_input_background;
            if (ViewFinder.findChildViewById(view, R.id.parental_gate_calc_input_background) == null) {
                break lookup;
            }
            missingViewId = R.id.plus;
            if (ViewFinder.findChildViewById(view, R.id.plus) == null) {
                break lookup;
            }
            missingViewId = R.id.result;
            CustomFontTextView resultView = ViewFinder.findChildViewById(view, R.id.result);
            if (resultView == null) {
                break lookup;
            }
            missingViewId = R.id.second_addend;
            CustomFontTextView secondAddendView = ViewFinder.findChildViewById(view, R.id.second_addend);
            if (secondAddendView == null) {
                break lookup;
            }
            // Reached only when every lookup succeeded. Any break leaves parentGateBinding null.
            parentGateBinding = new ActivityParentGateBinding(layout, backButtonView, layout,
                    firstAddendView, num0View, num1View, num2View, num3View, num4View, num5View, num6View,
                    num7View, num8View, num9View, resultView, secondAddendView);
        }
        // Example: if num_5 is absent, the block breaks with missingViewId set to R.id.num_5, and
        // the message ends with that view's resource name.
        if (parentGateBinding == null) {
            String resourceName = view.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = parentGateBinding;

        setContentView(parentGateBinding.root);

        // Anything under this key that is not a ParentGateEntryPoint, including a missing extra,
        // is replaced by Unknown, so finishWithSuccess has an entry point to send.
        Serializable entryPointParam = getIntent().getSerializableExtra("PAREN_GATE_ENTRY_POINT_KEY");
        entryPoint = entryPointParam instanceof ParentGateEntryPoint ? (ParentGateEntryPoint) entryPointParam : null;
        if (entryPoint == null) {
            entryPoint = ParentGateEntryPoint.Unknown;
        }
        // IntRange includes both ends. An IllegalArgumentException from the helper is rethrown as
        // NoSuchElementException with the same message.
        IntRange firstRange = new IntRange(1, 15);
        try {
            firstAddend = CommonUtils.randomIntInRange(firstRange);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        IntRange secondRange = new IntRange(1, 15);
        try {
            secondAddend = CommonUtils.randomIntInRange(secondRange);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        // Example: 7 and 8 give 15, a two-digit answer, so appendDigit waits for two typed digits
        // before judging.
        expectedAnswer = firstAddend + secondAddend;
        // binding was assigned above, so these checks only guard the field read before each use.
        ActivityParentGateBinding firstAddendBinding = this.binding;
        if (firstAddendBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        firstAddendBinding.firstAddend.setText(String.valueOf(firstAddend));
        ActivityParentGateBinding secondAddendBinding = this.binding;
        if (secondAddendBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        secondAddendBinding.secondAddend.setText(String.valueOf(secondAddend));
        ActivityParentGateBinding num0Binding = this.binding;
        if (num0Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each digit key gets its own ParentGateDigitListener, built with this activity and a
        // distinct int value.
        ViewFinder.setOnClick(num0Binding.num0, new ParentGateDigitListener(this, 2));
        ActivityParentGateBinding num1Binding = this.binding;
        if (num1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num1Binding.num1, new ParentGateDigitListener(this, 3));
        ActivityParentGateBinding num2Binding = this.binding;
        if (num2Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num2Binding.num2, new ParentGateDigitListener(this, 4));
        ActivityParentGateBinding num3Binding = this.binding;
        if (num3Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num3Binding.num3, new ParentGateDigitListener(this, 5));
        ActivityParentGateBinding num4Binding = this.binding;
        if (num4Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num4Binding.num4, new ParentGateDigitListener(this, 6));
        ActivityParentGateBinding num5Binding = this.binding;
        if (num5Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num5Binding.num5, new ParentGateDigitListener(this, 7));
        ActivityParentGateBinding num6Binding = this.binding;
        if (num6Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num6Binding.num6, new ParentGateDigitListener(this, 8));
        ActivityParentGateBinding num7Binding = this.binding;
        if (num7Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num7Binding.num7, new ParentGateDigitListener(this, 9));
        ActivityParentGateBinding num8Binding = this.binding;
        if (num8Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num8Binding.num8, new ParentGateDigitListener(this, 0));
        ActivityParentGateBinding num9Binding = this.binding;
        if (num9Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewFinder.setOnClick(num9Binding.num9, new ParentGateDigitListener(this, 1));
        // The back button and a tap on the root layout use the same listener class, told apart by
        // the int argument.
        getBinding().backButton.setOnClickListener(new ParentGateBackClickListener(this, 0));
        getBinding().rootLayout.setOnClickListener(new ParentGateBackClickListener(this, 1));
        if (devSettingsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("devSettingsRepository");
            throw null;
        }
        // With the PARENTAL_GATE setting off, the gate is passed at once: the screen is fully
        // built, but the activity then finishes with the success result.
        if (!devSettingsRepository.isEnabled(DevSetting.PARENTAL_GATE)) {
            finishWithSuccess();
        }
    }

    /**
     * Returns the binding set in onCreate. Before that, it throws an
     * UninitializedPropertyAccessException.
     */
    public final ActivityParentGateBinding getBinding() {
        ActivityParentGateBinding parentGateBinding = this.binding;
        if (parentGateBinding != null) {
            return parentGateBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Appends one digit to the answer field and judges the answer once it is long enough. The
     * field's text is the only record of what has been typed.
     */
    public final void appendDigit(String digit) {
        try {
            String newText = getBinding().result.getText().toString() + digit;
            getBinding().result.setText(newText);
            // Text that is not a number, or a value above Integer.MAX_VALUE, cancels the gate, so
            // the int casts below cannot overflow.
            Long value = StringsKt.toLongOrNull(newText);
            if (value == null || value.longValue() > Integer.MAX_VALUE) {
                finishWithCancel();
                return;
            }
            // The length of expectedAnswer decides when to judge. For one digit, as in 3+4=7, the
            // first key is judged at once. For two digits, as in 7+8=15, the key 1 just waits and
            // the next key 5 makes 15, which is judged. Any other length cancels.
            int digitCount = String.valueOf(expectedAnswer).length();
            if (digitCount != 1) {
                if (digitCount != 2) {
                    finishWithCancel();
                    return;
                } else {
                    // Once the text is longer than one character, every further key is judged
                    // again as well.
                    if (newText.length() > 1) {
                        showAnswerFeedback((int) value.longValue());
                        return;
                    }
                    return;
                }
            }
            showAnswerFeedback((int) value.longValue());
        } catch (NumberFormatException unused) {
            finishWithCancel();
        }
    }

    /**
     * Sends result code 3033 with the entry point's toString parsed as the intent's data URI;
     * RateUsActivity checks for this code. Needs entryPoint, which onCreate sets.
     */
    public final void finishWithSuccess() {
        Intent intent = new Intent();
        ParentGateEntryPoint currentEntryPoint = entryPoint;
        if (currentEntryPoint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryPoint");
            throw null;
        }
        Intent resultIntent = intent.setData(Uri.parse(currentEntryPoint.toString()));
        Intrinsics.checkNotNullExpressionValue(resultIntent, "setData(...)");
        setResult(3033, resultIntent);
        finish();
    }

    /**
     * Result 3034 carries no data. It is used for a back press, an unparsable or too large number,
     * and an unexpected answer length.
     */
    public final void finishWithCancel() {
        setResult(3034);
        finish();
    }

    /**
     * Colours the answer by whether it equals expectedAnswer, then runs DelayedFeedbackRunnable
     * with the entered value after 1000 ms. The no-argument Handler posts to the Looper of the
     * thread that calls this.
     */
    public final void showAnswerFeedback(int enteredResult) {
        CustomFontTextView resultView = getBinding().result;
        resultView.setTextColor(getColor(expectedAnswer == enteredResult ? R.color.background_progress_bar_top_valid : R.color.background_progress_bar_top_invalid));
        new Handler().postDelayed(new DelayedFeedbackRunnable(this, enteredResult, 1), 1000);
    }

    /**
     * Back leaves the gate with the cancel result. super is not called, and finishWithCancel does
     * the finishing.
     */
    @Override // androidx.activity.ComponentActivity
    public final void onBackPressed() {
        finishWithCancel();
    }
}
