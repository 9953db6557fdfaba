/*
 * Extension functions that add suspending queries to the onDemandRoutines and certificates DAOs.
 * Each one wraps a single query object in Room's performSuspending, whose flags mark it as a
 * read-only call or as a write inside a transaction, and then casts the untyped result.
 */
package app.roomdb.schema

import androidx.room.util.performSuspending

// The methods of the onDemandRoutines and certificates DAOs, run on Room's connection like
// RoutineDao's.

@Suppress("UNCHECKED_CAST")
suspend fun OnDemandRoutineDao.getAll(): List<OnDemandRoutine> =
    performSuspending(database, true, false) { ConfigQueries(3).invoke(it) } as List<OnDemandRoutine>

/**
 * Uses code 2, the same code the DAO's insert adapter is built with. The whole list goes in one
 * transaction, so a failure rolls all of it back.
 */
suspend fun OnDemandRoutineDao.insertAll(routines: List<OnDemandRoutine>) {
    performSuspending(database, false, true) { DaoWriteTask(2, this, routines).invoke(it) }
}

/**
 * The six resource names come before the id. The trailing 0 is the only argument that differs from
 * RoutineDao's call, which passes 1.
 */
suspend fun OnDemandRoutineDao.updateResources(id: Int, results: String, girl: String, boy: String, settings: String, music: String, inter: String) {
    performSuspending(database, false, true) { UiResourceUpdater(results, girl, boy, settings, music, inter, id, 0).invoke(it) }
}

/**
 * Mode 1 of CertificateQueries reads one row. The nullable cast allows a null result when no row
 * has the id.
 */
suspend fun CertificateDao.getCertificate(id: Int): Certificate? =
    performSuspending(database, true, false) { CertificateQueries(id, 1).invoke(it) } as Certificate?

// Deletes the certificate with this id.
suspend fun CertificateDao.deleteCertificate(id: Int) {
    // Mode 0 of the same query class, run as a write inside a transaction.
    performSuspending(database, false, true) { CertificateQueries(id, 0).invoke(it) }
}

// All certificates, the latest first as the overview lists them.
@Suppress("UNCHECKED_CAST")
suspend fun CertificateDao.getRewards(): List<Certificate> =
    (performSuspending(database, true, false) { ConfigQueries(1).invoke(it) } as List<Certificate>).sortedByDescending { it.timeStamp }
