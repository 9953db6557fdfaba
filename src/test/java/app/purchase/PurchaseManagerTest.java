/*
 * Starts a purchase manager through the shared settings test support and checks what it reports
 * against the test billing client. The first test leaves the store empty and expects every paid
 * flag to stay false. The second records a purchase before start and expects the app to be
 * premium. Recorded purchases are cleared after every test, so one test's purchase cannot reach
 * the next.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.velrimex.morningroutines.settings.SettingsTestSupport;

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

    @Test
    public void unpaidWithTheStoreAndLicenceAsTheyAre() {
        PurchaseManager manager = SettingsTestSupport.INSTANCE.startPurchaseManager();
        assertNotNull(manager.billingClient);
        // The client is already connected when startPurchaseManager returns.
        assertTrue(manager.billingClient.isReady());
        assertEquals("$2.99", manager.price.getValue());
        assertFalse(manager.isPurchased());
        assertFalse(manager.isPremium());
        // purchaseResult holds FALSE, not null, once the store has answered with no purchase.
        assertEquals(Boolean.FALSE, manager.purchaseResult.getValue());
    }

    @Test
    public void aRecordedPurchaseMakesItPremium() {
        // Recorded before the manager starts, so its first store query already finds all_settings.
        BillingClient.recordPurchaseForTest("all_settings");
        PurchaseManager manager = SettingsTestSupport.INSTANCE.startPurchaseManager();
        assertTrue(manager.isPremium());
        assertEquals(Boolean.TRUE, manager.purchaseResult.getValue());
    }
}
