package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AppUtils;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchase manager answers unpaid: the licence server refuses and the store holds no purchase;
 * only a purchase the store has recorded makes the app premium.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    @After
    public void forgetPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    private PurchaseManager started() {
        Context context = RuntimeEnvironment.getApplication();
        PurchaseManager manager = (PurchaseManager) AppUtils.getAppComponent(context).purchaseManagerProvider.get();
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        owner.getLifecycle().addObserver(manager);
        ((LifecycleRegistry) owner.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void unpaidWithTheStoreAndLicenceAsTheyAre() {
        PurchaseManager manager = started();
        assertNotNull(manager.billingClient);
        assertTrue(manager.billingClient.isReady());
        assertEquals("$2.99", manager.price.getValue());
        assertFalse(manager.isPurchased());
        assertFalse(manager.isPremium());
        assertEquals(Boolean.FALSE, manager.purchaseResult.getValue());
    }

    @Test
    public void aRecordedPurchaseMakesItPremium() {
        BillingClient.recordPurchaseForTest("all_settings");
        PurchaseManager manager = started();
        assertTrue(manager.isPremium());
        assertEquals(Boolean.TRUE, manager.purchaseResult.getValue());
    }
}
