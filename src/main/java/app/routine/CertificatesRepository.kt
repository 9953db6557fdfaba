/*
 * Holds the purchase manager, the Room database and a context used for certificates. It has no
 * query methods of its own, so callers reach the certificate DAO through its database field.
 */
package app.routine

import android.content.Context
import app.purchase.PurchaseManager
import com.velrimex.morningroutines.roomdb.VelrimexDatabase

/**
 * The certificates table and what a new certificate is made of. Its queries run in the view
 * models' and flows' coroutines (ViewModelDataTask, CertificateChecker, CertificateDeleter,
 * FlowCoroutine).
 */
class CertificatesRepository(
    @JvmField val purchaseRepository: PurchaseManager,
    @JvmField val database: VelrimexDatabase,
    @JvmField val context: Context
) {
    /**
     * JvmField exposes TAG to Java as a plain static field.
     */
    companion object {
        @JvmField
        val TAG = "CertificatesRepository"
    }
}
