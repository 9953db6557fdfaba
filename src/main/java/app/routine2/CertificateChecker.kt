/*
 * Looks up one certificate by id through the owner's repository DAO and reports the result on the
 * owner's flows. A found certificate goes to certificatesFlow, and a missing one produces a status
 * message on certificateStatusFlow. As a suspend function type, it can be launched directly as a
 * coroutine block.
 */
package app.routine2

import app.roomdb.schema.getCertificate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CertificateChecker(
    private val owner: CertificatesViewModel,
    private val certificateId: Int
) : suspend (CoroutineScope) -> Unit {
    // The launched form (CertificatesViewModel.checkCertificate).
    constructor(owner: CertificatesViewModel, certificateId: Int, completion: Continuation<*>?) : this(owner, certificateId)

    override suspend fun invoke(scope: CoroutineScope) = check()

    suspend fun check() {
        val certificate = owner.certificatesRepository.database.certificateDao()
            .getCertificate(certificateId)

        if (certificate != null) {
            owner.certificatesFlow.emit(certificate)
        } else {
            owner.certificateStatusFlow.emit("No certificate found.")
        }
    }
}
