/*
 * Callers chain table and where calls and then run one of query, update or delete, which all read
 * the same gathered state. Nothing resets the builder, so a later where keeps adding to the
 * earlier clauses and arguments.
 */
package com.velrimex.morningroutines.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a table and AND-joined where clauses with their bound arguments for one query, update
 * or delete.
 */
public class SelectionBuilder {
    private String table = null;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * An empty clause adds nothing. Each argument is bound as its string value, in order.
     */
    public SelectionBuilder where(String clause, Object... args) {
        if (TextUtils.isEmpty(clause)) {
            // Arguments without a clause would have no placeholders to bind to, so they are
            // refused rather than dropped.
            if (args != null && args.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Each clause is wrapped in parentheses so an OR inside it keeps its meaning. For example,
        // where("a=? OR b=?") followed by where("c=?") gives "(a=? OR b=?) AND (c=?)".
        selection.append("(").append(clause).append(")");
        if (args != null) {
            for (Object arg : args) {
                // String.valueOf turns a null argument into the text "null" and the number 5 into
                // "5". Every argument is therefore bound as a string.
                selectionArgs.add(String.valueOf(arg));
            }
        }
        return this;
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        // With no where calls the selection is empty, which matches every row; the same holds for
        // update and delete.
        return db.query(requireTable(), columns, getSelection(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(requireTable(), values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(requireTable(), getSelection(), getSelectionArgs());
    }

    private String getSelection() {
        return selection.toString();
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    private String requireTable() {
        // A missing table call fails here, before any database work is done.
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
        return table;
    }
}
