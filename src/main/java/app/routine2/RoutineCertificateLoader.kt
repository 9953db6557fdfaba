package app.routine2

import app.roomdb.schema.getRewards
import app.roomdb.schema.updateCertificate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RoutineCertificateLoader(
    private val owner: CertificatesStatusViewModel,
    private val certificateType: Int
) : suspend (CoroutineScope) -> Unit {
    // The launched form (the overview's delete button).
    constructor(owner: CertificatesStatusViewModel, certificateType: Int, completion: Continuation<*>?) : this(owner, certificateType)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Updates first, so the emitted rewards include this change.
        owner.certificatesRepository.database.certificateDao().updateCertificate(certificateType)

        val rewards = owner.certificatesRepository.database.certificateDao().getRewards()
        owner.statusFlow.emit(rewards)
    }
}
