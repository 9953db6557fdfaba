/*
 * Shows a FAQ screen with a version label, a web view and four buttons, and handles the answer
 * that comes back from a parent gate. onCreate takes its helpers from the application's
 * AppComponent and inflates the layout. It then looks up each required child view in turn and
 * fails with the id of the first one missing. With every view found, it stores them in a
 * SettingsFaqBinding, sets the content view, registers the back callback and attaches a
 * FaqClickListener to each button. onActivityResult later reads an entry point from a returned URI
 * and opens either a mail composer or a web page, each only when some app can handle it.
 */
package com.velrimex.morningroutines.ui;

import kotlin.jvm.internal.Intrinsics;
import di.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

import app.purchase.BaseActivity;
import app.purchase.FaqClickListener;
import app.purchase.OnBackPressedCallbacks;
import app.purchase.ParentGateEntryPoint;

import app.alarm.AnalyticsLogger;
import app.alarm.AppUtils;
import app.alarm.MailIntents;

import app.view.ViewFinder;

/**
 * The activity keeps its views and helpers in public fields that are assigned during onCreate.
 * Each later read of such a field first checks that it has been set.
 */
public final class FaqActivity extends BaseActivity {
    /**
     * Stays null until every required view has been found in onCreate, which is why each later
     * read checks it before use.
     */
    public SettingsFaqBinding binding;
    /**
     * Holds the same WebView as binding.swipeNextToggleOrWebView and is copied out of the binding
     * after setContentView.
     */
    public WebView webView;

    /**
     * Taken from the AppComponent in onCreate. onActivityResult checks that it is assigned before
     * it builds the mail intent.
     */
    public MailIntents mailIntents;
    public AnalyticsLogger trackingHelper;

    /**
     * Built at construction with this activity. It is added to the back-pressed dispatcher in
     * onCreate, so it is enabled only while this activity's lifecycle is at least started.
     */
    public final OnBackPressedCallbacks backPressedCallback = new OnBackPressedCallbacks(this);

    /**
     * Acts only on request code 1011 together with result code 3033. Any other pair goes straight
     * to the superclass call at the end, which runs in every case.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String entryPointName;
        if (requestCode == 1011 && resultCode == 3033) {
            Uri dataUri;
            // The entry point's name is the whole string form of the result Intent's data URI. A
            // missing Intent or URI falls back to the name "Unknown".
            if (data == null || (dataUri = data.getData()) == null
                    || (entryPointName = dataUri.toString()) == null) {
                entryPointName = "Unknown";
            }
            // Enum valueOf needs an exact constant name and throws IllegalArgumentException
            // otherwise. The branches below key off the constant's ordinal, so reordering
            // ParentGateEntryPoint changes which action runs.
            int ordinal = ParentGateEntryPoint.valueOf(entryPointName).ordinal();
            // Ordinal 3 composes an email and ordinal 2 opens a web page. Every other ordinal does
            // nothing here.
            if (ordinal == 3) {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached. The same guard protects each field read in this class.
                if (this.mailIntents == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mailIntents");
                    throw null;
                }
                Intent emailIntent = MailIntents.createEmailIntent("dev@app.example", "Happy Kids Timer App Report Google", "Message", null, null);
                // resolveActivity returns null when no installed app accepts the intent. Starting
                // the intent anyway would throw ActivityNotFoundException, so a short toast is
                // shown instead.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                } else {
                    Toast.makeText(this, getString(com.velrimex.morningroutines.R.string.error_no_mail_client), Toast.LENGTH_SHORT).show();
                }
            } else if (ordinal == 2) {
                // Uses the same check as the mail branch: the view intent starts only if some
                // activity resolves it, and otherwise a toast reports that there is no browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/faq/"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(com.velrimex.morningroutines.R.string.error_no_web_browser_client), Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order of steps matters: dependencies come first, then the view lookups, then the binding
     * and content view. Only after the binding is set do the version label and click listeners
     * read it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppComponent appComponent = AppUtils.getAppComponent(applicationContext);
        appComponent.preferenceStoreProvider.get();
        // timerState is assigned without this. because it is declared in BaseActivity, not in this
        // class.
        timerState = appComponent.timerStateProvider.get();
        this.trackingHelper = appComponent.analyticsLoggerProvider.get();
        this.mailIntents = appComponent.mailIntentsProvider.get();
        // Inflated without a parent. The root is later cast to ConstraintLayout and passed to
        // setContentView directly.
        View view = getLayoutInflater().inflate(com.velrimex.morningroutines.R.layout.activity_faq, null, false);
        // id of the view checked last, reported if it is missing
        int missingId = com.velrimex.morningroutines.R.id.back_button;
        // Each lookup below runs only if the one before it succeeded, and missingId is advanced
        // just before each lookup. If a lookup returns null, control falls out of the nested ifs
        // to the throw at the end with that id. Example: if the guideline_button_box_right lookup
        // fails, missingId holds that id and the exception message names its resource.
        CustomFontTextView backButton = ViewFinder.findChildViewById(view,
                com.velrimex.morningroutines.R.id.back_button);
        if (backButton != null) {
            // The cast is checked only at runtime. A layout whose root is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = com.velrimex.morningroutines.R.id.ctv_privacy_policy;
            CustomFontTextView privacyPolicyButton = ViewFinder.findChildViewById(view,
                    com.velrimex.morningroutines.R.id.ctv_privacy_policy);
            if (privacyPolicyButton != null) {
                missingId = com.velrimex.morningroutines.R.id.guideline_button_box_left;
                // The guidelines, the two images and menu_buttons are only checked for presence,
                // and no reference to them is kept.
                if (ViewFinder.findChildViewById(view,
                        com.velrimex.morningroutines.R.id.guideline_button_box_left) != null) {
                    missingId = com.velrimex.morningroutines.R.id.guideline_button_box_right;
                    if (ViewFinder.findChildViewById(view,
                            com.velrimex.morningroutines.R.id.guideline_button_box_right) != null) {
                        missingId = com.velrimex.morningroutines.R.id.image_child_left;
                        if (ViewFinder.findChildViewById(view,
                                com.velrimex.morningroutines.R.id.image_child_left) != null) {
                            missingId = com.velrimex.morningroutines.R.id.image_child_right;
                            if (ViewFinder.findChildViewById(view,
                                    com.velrimex.morningroutines.R.id.image_child_right) != null) {
                                missingId = com.velrimex.morningroutines.R.id.left_button_faq;
                                CustomFontTextView faqButton = ViewFinder.findChildViewById(view,
                                        com.velrimex.morningroutines.R.id.left_button_faq);
                                if (faqButton != null) {
                                    missingId = com.velrimex.morningroutines.R.id.menu_buttons;
                                    if (ViewFinder.findChildViewById(view,
                                            com.velrimex.morningroutines.R.id.menu_buttons) != null) {
                                        missingId = com.velrimex.morningroutines.R.id.right_button_email;
                                        CustomFontTextView emailButton = ViewFinder
                                                .findChildViewById(view, com.velrimex.morningroutines.R.id.right_button_email);
                                        if (emailButton != null) {
                                            missingId = com.velrimex.morningroutines.R.id.version;
                                            CustomFontTextView versionText = ViewFinder
                                                    .findChildViewById(view, com.velrimex.morningroutines.R.id.version);
                                            if (versionText != null) {
                                                missingId = com.velrimex.morningroutines.R.id.web_view;
                                                WebView webViewById = ViewFinder.findChildViewById(view,
                                                        com.velrimex.morningroutines.R.id.web_view);
                                                if (webViewById != null) {
                                                    // Each field holds the FAQ view its name ends with
                                                    // (back, privacy policy, FAQ, email, version text,
                                                    // web view). The code below reads them back.
                                                    SettingsFaqBinding faqBinding = new SettingsFaqBinding();
                                                    faqBinding.rootOrBackButton = backButton;
                                                    faqBinding.autoNextToggleOrPrivacyPolicy = privacyPolicyButton;
                                                    faqBinding.musicToggleOrFaqButton = faqButton;
                                                    faqBinding.pauseToggleOrEmailButton = emailButton;
                                                    faqBinding.reminderRowOrVersionText = versionText;
                                                    faqBinding.swipeNextToggleOrWebView = webViewById;
                                                    this.binding = faqBinding;
                                                    // setContentView comes after the binding is stored,
                                                    // so the field reads below find it set.
                                                    setContentView(rootLayout);
                                                    // Passing this as the LifecycleOwner means the
                                                    // callback is removed automatically when the
                                                    // activity is destroyed.
                                                    getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
                                                    SettingsFaqBinding webViewBinding = this.binding;
                                                    if (webViewBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // Kept in its own field as well as in the binding.
                                                    this.webView = (WebView) webViewBinding.swipeNextToggleOrWebView;
                                                    try {
                                                        // Flags value 0 requests no extra package data, and
                                                        // only versionName is read from the result. The
                                                        // label shows "A: " followed by that name.
                                                        PackageInfo packageInfo = getPackageManager()
                                                                .getPackageInfo(getPackageName(), 0);
                                                        SettingsFaqBinding versionBinding = this.binding;
                                                        if (versionBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((CustomFontTextView) versionBinding.reminderRowOrVersionText).setText("A: " + packageInfo.versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        SettingsFaqBinding versionBinding = this.binding;
                                                        if (versionBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((CustomFontTextView) versionBinding.reminderRowOrVersionText).setVisibility(View.GONE);
                                                        e.printStackTrace();
                                                    }
                                                    SettingsFaqBinding buttonsBinding = this.binding;
                                                    if (buttonsBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((CustomFontTextView) buttonsBinding.musicToggleOrFaqButton).setOnClickListener(new FaqClickListener(this, 0));
                                                    ((CustomFontTextView) buttonsBinding.pauseToggleOrEmailButton).setOnClickListener(new FaqClickListener(this, 1));
                                                    ((CustomFontTextView) buttonsBinding.rootOrBackButton).setOnClickListener(new FaqClickListener(this, 2));
                                                    ((CustomFontTextView) buttonsBinding.autoNextToggleOrPrivacyPolicy).setOnClickListener(new FaqClickListener(this, 3));
                                                    // Returning here skips the missing-view throw below,
                                                    // which is reached only when a lookup has failed.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id recorded last, and the
        // NullPointerException message includes it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
