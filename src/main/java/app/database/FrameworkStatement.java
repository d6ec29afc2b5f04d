/*
 * Wraps a compiled SQLiteStatement as a SqlStatement: binding comes from SqlProgram, which gets
 * the same statement, while inserts and updates/deletes run on it directly.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import app.db.SqlStatement;

import sqlite.SqlProgram;

public class FrameworkStatement extends SqlProgram implements SqlStatement {
    public final SQLiteStatement statement;

    public FrameworkStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
