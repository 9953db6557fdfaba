package app.routine2

class CertificateChecker(
    private val owner: CertificatesViewModel,
    private val certificateType: Int
) {
    /**
     * Emits the stored certificate, or an error message when none exists.
     */
    suspend fun check() {
        val certificate = owner.certificatesRepository.database.certificateDao()
            .getCertificate(certificateType)

        if (certificate != null) {
            owner.rewardFlow.emit(certificate)
        } else {
            owner.errorFlow.emit("No certificate found.")
        }
    }
}
