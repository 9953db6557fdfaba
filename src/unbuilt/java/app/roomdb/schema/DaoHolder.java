package app.roomdb.schema;

/**
 * Each holder builds its own new ViewSupplier; none is shared between holders.
 */
public final class DaoHolder {
    public final y1.s_2 database;

    public final ViewSupplier helper;

    public DaoHolder(y1.s_2 database) {
        this.database = database;
        this.helper = new ViewSupplier(2);
    }
}
