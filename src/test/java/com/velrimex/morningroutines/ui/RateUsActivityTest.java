/*
 * Tests of the rate-us screen. One RateUsActivity is driven through the gate's results by calling
 * onActivityResult directly. The same passed result is sent twice. The first time, no app can open
 * store links. The second time, one is registered in the package manager, so the test covers both
 * the failure path and the launch path.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.alarm.AppUtils;
import app.purchase.ParentGateEntryPoint;
import com.velrimex.morningroutines.R;

/** The rate-us screen: the store line, the parent gate, and the store once the gate is passed. */
@RunWith(RobolectricTestRunner.class)
public class RateUsActivityTest {
    @Test
    public void passedGateOpensTheStoreOrSaysNoAppCan() {
        RateUsActivity rateUs = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        assertEquals(rateUs.getString(R.string.msg_rate_us_second_line), rateUs.binding.msgSecond.getText().toString());

        rateUs.findViewById(R.id.rate_us).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(rateUs).getNextStartedActivityForResult();
        assertEquals(ParentGateActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(ParentGateEntryPoint.RateUs, gate.intent.getSerializableExtra("PAREN_GATE_ENTRY_POINT_KEY"));
        assertEquals(1011, gate.requestCode);

        // A cancelled gate leaves the screen as it is.
        rateUs.onActivityResult(1011, 3034, null);
        assertFalse(rateUs.isFinishing());

        // With no app for market links, the screen shows a toast and stays open.
        rateUs.onActivityResult(1011, 3033, null);
        assertEquals(rateUs.getString(R.string.error_no_app_found_to_handle_this), ShadowToast.getTextOfLatestToast());
        // This pass stores 3 as the display count, the value at which the home test shows no
        // further prompt.
        assertEquals(3L, AppUtils.getPreferences(rateUs).getLong("pref_rate_us_displayed_count", 0));
        assertFalse(rateUs.isFinishing());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rateUs.getPackageName()));
        shadowOf(rateUs.getPackageManager()).addResolveInfoForIntent(store, storeApp());
        rateUs.onActivityResult(1011, 3033, null);
        assertEquals(store.getData(), shadowOf(rateUs).getNextStartedActivity().getData());
        // After opening the store, the screen finishes.
        assertTrue(rateUs.isFinishing());
    }

    /** An app that opens store links. */
    static android.content.pm.ResolveInfo storeApp() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.Details";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "store.app";
        return info;
    }
}
