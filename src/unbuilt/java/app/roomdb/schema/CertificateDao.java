package app.roomdb.schema;

public final class CertificateDao {
    public final y1.s_2 database;
    public final TableInsertAdapter insertAdapter;

    public CertificateDao(y1.s_2 database) {
        this.database = database;
        // Kind 0 is the certificates branch of TableInsertAdapter.
        insertAdapter = new TableInsertAdapter(0);
    }
}
