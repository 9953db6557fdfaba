package app.routine2

class RoutineCertificateLoader(
    private val owner: CertificatesStatusViewModel,
    private val certificateType: Int
) {
    suspend fun load() {
        // Updates first, so the emitted rewards include this change.
        owner.certificatesRepository.database.certificateDao().updateCertificate(certificateType)

        val rewards = owner.certificatesRepository.database.certificateDao().getRewards()
        owner.rewardFlow.emit(rewards)
    }
}
