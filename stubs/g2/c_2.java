package g2;

import androidx.sqlite.SQLiteStatement;

/**
 * androidx.sqlite.SQLiteStatement under its R8 name: hands each call on to the real statement.
 */
public final class c_2 implements AutoCloseable {
    public final SQLiteStatement statement;

    public c_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    // bindLong
    public void g(int index, long value) {
        statement.bindLong(index, value);
    }

    // bindText
    public void A(int index, String value) {
        statement.bindText(index, value);
    }

    // step
    public boolean J() {
        return statement.step();
    }

    // getText
    public String o(int index) {
        return statement.getText(index);
    }

    public long getLong(int index) {
        return statement.getLong(index);
    }

    @Override
    public void close() {
        statement.close();
    }
}
