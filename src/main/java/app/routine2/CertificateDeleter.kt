/*
 * A coroutine body that deletes one certificate and then pushes the reloaded, newest-first list
 * into the owning view model's certificatesFlow. The delete and the reload are separate Room
 * operations and run strictly in that order.
 */
package app.routine2

import app.roomdb.schema.getRewards
import app.roomdb.schema.deleteCertificate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CertificateDeleter(
    private val owner: CertificatesStatusViewModel,
    private val certificateId: Int
) : suspend (CoroutineScope) -> Unit {
    // The launched form (the overview's delete button).
    constructor(owner: CertificatesStatusViewModel, certificateId: Int, completion: Continuation<*>?) : this(owner, certificateId)

    /**
     * Invoking this as a function of the scope just runs deleteAndReload.
     */
    override suspend fun invoke(scope: CoroutineScope) = deleteAndReload()

    suspend fun deleteAndReload() {
        // Deletes first, so the emitted rewards no longer hold this certificate.
        owner.certificatesRepository.database.certificateDao().deleteCertificate(certificateId)

        // getRewards sorts by timeStamp, newest first.
        val rewards = owner.certificatesRepository.database.certificateDao().getRewards()
        // If no certificate had this id, the delete changes nothing and the unchanged list is
        // still emitted.
        owner.certificatesFlow.emit(rewards)
    }
}
