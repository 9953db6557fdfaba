/*
 * Tests of the certificate list and detail screens against the app's Room database. insert writes
 * each row on a separate thread and waits for it. Each test then builds the screen and polls with
 * idleUntil until the data appears, because loading finishes off the main thread. row forces a
 * measure and layout of the RecyclerView, so the view holder for a position exists before its
 * views are read or clicked. Picasso's content provider is set up before every test.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.alarm.AppUtils;
import app.countdown.MessageDialog;
import app.roomdb.schema.Certificate;
import app.roomdb.schema.CertificateDao;
import app.roomdb.schema.DaoWriteTask;

import com.squareup.picasso.PicassoProvider;
import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.roomdb.VelrimexDatabase;
import com.velrimex.morningroutines.settings.SettingsTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The certificates: the overview lists them latest first, opens the latest for free, asks an
 * unpaid user to buy for older ones and deletes; the detail shows one certificate and keeps
 * e-mail and print for premium users.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateScreensTest {
    private static void insert(String name, String reward, long time) {
        // The database is taken from the app component, which the screens under test also use.
        VelrimexDatabase db = AppUtils.getAppComponent(RuntimeEnvironment.getApplication()).databaseProvider.get();
        CertificateDao dao = db.certificateDao();
        // Room refuses the main thread; a routine's end writes from a coroutine.
        Thread writer = new Thread(() -> DBUtil.performBlocking(dao.database, false, true, new DaoWriteTask(0, dao, new Certificate(0, name, reward, "", time))));
        writer.start();
        try {
            // join makes the insert complete before the test goes on; an interrupt fails the test
            // rather than being swallowed.
            writer.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void startPicasso() {
        // Android creates the library's PicassoProvider at process start; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velrimex.morningroutines.com.squareup.picasso");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Exact 1000 by 2000 pixel specs give the list a size, so layout binds the rows that fit;
        // without this, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void overviewListsLatestFirstAndDeletes() {
        // Times of 1000 and 2000 ms: the later certificate must be listed first.
        insert("Anna", "Ice cream", 1000L);
        insert("Anna", "Cinema", 2000L);
        CertificateOverviewActivity overview = Robolectric.setupActivity(CertificateOverviewActivity.class);
        RecyclerView list = overview.findViewById(R.id.certificates_recycler_view);
        SettingsTestSupport.INSTANCE.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        View latest = row(list, 0);
        assertEquals(DateFormat.getDateFormat(overview).format(new Date(2000L)), ((TextView) latest.findViewById(R.id.routine_title)).getText().toString());
        // The latest certificate's delete button is invisible, so it cannot be deleted from the
        // list.
        assertEquals(View.INVISIBLE, latest.findViewById(R.id.delete).getVisibility());
        // Row 1 carries the header of the older group.
        assertEquals(overview.getString(R.string.title_older_certificates), ((TextView) row(list, 1).findViewById(R.id.sticky_header)).getText().toString());

        // An older certificate needs premium: the paid-content dialog, no detail screen.
        row(list, 1).findViewById(R.id.certificate_box).performClick();
        idle();
        assertNotNull(overview.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG));
        assertNull(shadowOf(overview).getNextStartedActivity());
        // The latest opens.
        row(list, 0).findViewById(R.id.certificate_box).performClick();
        Intent detail = shadowOf(overview).getNextStartedActivity();
        assertEquals(CertificateDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Deleting the older row shrinks the list to 1 only once the change reaches the adapter,
        // hence the poll.
        row(list, 1).findViewById(R.id.delete).performClick();
        SettingsTestSupport.INSTANCE.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheCertificateAndSharingNeedsPremium() {
        insert("Anna", "Ice cream", 1000L);
        // Id 1 is the one row inserted above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificateDetailActivity.class).putExtra("extra_certificate_id_key", 1);
        CertificateDetailActivity detail = Robolectric.buildActivity(CertificateDetailActivity.class, intent).setup().get();
        // The title stays empty until the certificate has loaded.
        SettingsTestSupport.INSTANCE.idleUntil(() -> detail.binding.titleView.length() > 0);
        assertEquals("Anna", detail.binding.titleView.getText().toString());
        assertEquals("Ice cream", detail.binding.subtitleView.getText().toString());
        assertEquals(DateFormat.getDateFormat(detail).format(new Date(1000L)), detail.binding.dateView.getText().toString());
        // No purchase is recorded in this test, and the premium badge is hidden.
        assertEquals(View.GONE, detail.binding.premiumBadge.getVisibility());

        // E-mail without premium shows the message dialog and starts no sharing activity.
        detail.onEmailClick(detail.binding.root);
        idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
