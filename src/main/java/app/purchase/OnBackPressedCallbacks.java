package app.purchase;

import android.view.View;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.velrimex.morningroutines.ui.FaqActivity;

/**
 * Back-press callback with an owner. Type 0 is the FAQ screen's, which starts enabled: Back first
 * closes the privacy-policy page shown in the web view, and otherwise leaves the screen.
 */
public final class OnBackPressedCallbacks extends OnBackPressedCallback {
    public int type;
    public Object owner;

    public OnBackPressedCallbacks(FaqActivity faqActivity) {
        this(true);
        this.type = 0;
        this.owner = faqActivity;
    }

    public OnBackPressedCallbacks(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        FaqActivity faqActivity = (FaqActivity) this.owner;
        WebView webView = faqActivity.webView;
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
            return;
        }
        faqActivity.finish();
    }
}
