/*
 * Robolectric tests of the buy screen, each building a fresh BuyActivity and driving it by clicks
 * and scripted activity results. buyThroughGate is the shared path. It presses buy, checks the
 * parent-gate request, answers it as passed with the Buy entry point, then drains the main looper
 * so the purchase flow's posted work runs. The @After hook clears purchases recorded in the
 * billing client, which would otherwise carry over into the next test.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.countdown.MessageDialog;
import app.purchase.ParentGateEntryPoint;

import com.android.billingclient.api.BillingClient;
import com.velrimex.morningroutines.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The buy screen: offline it only says so; online the parent gate comes first, then the billing
 * flow of the purchase manager. The stand-ins sell nothing; a purchase recorded in the store shows
 * the unlocked views.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {
    @After
    public void forgetPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    /** Buy pressed, the gate answered 3033 and the manager's answers delivered. */
    private void buyThroughGate(BuyActivity buy) {
        buy.findViewById(R.id.unlock_settings).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(buy).getNextStartedActivityForResult();
        // The gate is started for result under 1011 and told which entry point sent it; its answer
        // comes back for the same intent.
        assertEquals(ParentGateActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(1011, gate.requestCode);
        assertEquals(ParentGateEntryPoint.Buy, gate.intent.getSerializableExtra("PAREN_GATE_ENTRY_POINT_KEY"));
        // 3033 is the passed result the gate returns on a right answer, and the data URI carries
        // the entry point as text.
        shadowOf(buy).receiveResult(gate.intent, 3033, new Intent().setData(Uri.parse("Buy")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineShowsTheConnectionDialogOnly() {
        BuyActivity buy = Robolectric.setupActivity(BuyActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) buy.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen sees as offline; it is set after setup, so it
        // only affects the click.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        buy.findViewById(R.id.unlock_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(buy.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG));
        // Offline, no parent gate or any other activity is started.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void nothingIsBoughtThroughTheStandIns() {
        BuyActivity buy = Robolectric.setupActivity(BuyActivity.class);
        // No billing client before the licence server's answer: a retry dialog and a new check.
        buyThroughGate(buy);
        assertNotNull(buy.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG));
        // After the first pass the activity holds a billing client, and the second pass uses it.
        assertNotNull(buy.billingClient.billingClient);
        // The licence was refused, the flow ends without a purchase.
        buyThroughGate(buy);
        assertFalse(buy.billingClient.isPurchased());
        // With nothing purchased, the button stays enabled and the bought marker stays hidden.
        assertTrue(buy.findViewById(R.id.unlock_settings).isEnabled());
        assertEquals(View.GONE, buy.findViewById(R.id.unlock_settings_bought).getVisibility());
    }

    @Test
    public void aRecordedPurchaseShowsTheUnlockedViews() {
        // Recorded before the activity is built, so the screen's billing client finds it;
        // forgetPurchases clears it afterwards.
        BillingClient.recordPurchaseForTest("all_settings");
        BuyActivity buy = Robolectric.setupActivity(BuyActivity.class);
        buyThroughGate(buy);
        // As in the test above, the first pass ends in the retry dialog and only the second
        // reaches the purchase.
        buyThroughGate(buy);
        assertTrue(buy.billingClient.isPremium());
        assertFalse(buy.findViewById(R.id.unlock_settings).isEnabled());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.unlock_settings_bought).getVisibility());
    }
}
