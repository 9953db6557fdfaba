package app.roomdb.schema;

public final class DevSettingDao {
    public final y1.s_2 database;
    public final TableInsertAdapter insertAdapter;

    public DevSettingDao(y1.s_2 database) {
        this.database = database;
        // Kind 1 is the devSettings branch of TableInsertAdapter.
        insertAdapter = new TableInsertAdapter(1);
    }
}
