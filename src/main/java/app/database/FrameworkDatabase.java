/*
 * Adapts an Android SQLiteDatabase to the SqlDatabase interface by forwarding each call to the
 * wrapped database. Queries go through rawQueryWithFactory, so the SqlQuery binds its own
 * arguments onto the compiled query before a SQLiteCursor is built. Compiled statements are
 * wrapped in FrameworkStatement. Transaction calls pass straight through, so callers must keep the
 * framework's order: begin, mark successful, then end.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Pair;

import app.db.SqlDatabase;
import app.db.SqlQuery;
import app.db.SqlStatement;

import java.util.List;

import sqlite.SimpleSqlQuery;
import sqlite.SqlProgram;

public class FrameworkDatabase implements SqlDatabase {
    /**
     * The wrapped database; every method here delegates to it.
     */
    public final SQLiteDatabase database;

    /**
     * Passed as the selection arguments so the framework binds nothing itself; all bindings come
     * from the SqlQuery.
     */
    public static final String[] EMPTY_ARGS = new String[0];

    public FrameworkDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public String getPath() {
        return this.database.getPath();
    }

    @Override
    public SqlStatement compileStatement(String statement) {
        return new FrameworkStatement(database.compileStatement(statement));
    }

    @Override
    public Cursor query(String sql) {
        // Wrapping the plain SQL in SimpleSqlQuery sends both query overloads down the same
        // factory path.
        return this.query(new SimpleSqlQuery(sql));
    }

    @Override
    public void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return this.database.getAttachedDbs();
    }

    @Override
    public boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        this.database.beginTransactionNonExclusive();
    }

    @Override
    public boolean isReadOnly() {
        return this.database.isReadOnly();
    }

    @Override
    public void yieldIfContended() {
        // The interface's yieldIfContended is served by the framework's yieldIfContendedSafely
        // variant.
        this.database.yieldIfContendedSafely();
    }

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return this.database.isWriteAheadLoggingEnabled();
    }

    @Override
    public Cursor query(SqlQuery sqlQuery) {

        // The factory runs after the framework has compiled the SQL; bindTo fills in the arguments
        // on that compiled query before the cursor is returned, so the cursor's reads use the
        // bound values.
        return this.database.rawQueryWithFactory((db, driver, name, query) -> {
            sqlQuery.bindTo(new SqlProgram(query));
            return new SQLiteCursor(driver, name, query);
        }, sqlQuery.getSql(), FrameworkDatabase.EMPTY_ARGS, null);
    }

    @Override
    public Cursor queryWithSignal(SqlQuery sqlQuery, CancellationSignal cancellationSignal) {

        // Same path as query, with the cancellation signal handed to the framework so the caller
        // can cancel the query.
        return this.database.rawQueryWithFactory((db, driver, name, query) -> {
            sqlQuery.bindTo(new SqlProgram(query));
            return new SQLiteCursor(driver, name, query);
        }, sqlQuery.getSql(), FrameworkDatabase.EMPTY_ARGS, null, cancellationSignal);

    }

    @Override
    public void close() {
        this.database.close();
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }


}
