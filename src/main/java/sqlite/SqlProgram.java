/*
 * Forwards each bind one to one to the wrapped SQLiteProgram, so that SimpleSqlQuery.bindTo can
 * fill a platform query or statement. Indexes start at 1, as in SQLite. close also closes the
 * wrapped program, which this adapter was handed rather than built.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds arguments by index onto a platform SQLiteProgram (a compiled query or statement).
 */
public class SqlProgram implements app.db.SqlProgram {
    public final SQLiteProgram program;

    public SqlProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.program.close();
    }
}
