/*
 * The one-argument constructor is for SQL with no placeholders. DatabaseTest binds one argument of
 * each kind with SELECT ?, ?, ?.
 */
package sqlite;

import app.db.SqlProgram;
import app.db.SqlQuery;

/**
 * SQL text with positional arguments, bound onto the program in order (from 1): null, whole numbers and text.
 */
public class SimpleSqlQuery implements SqlQuery {
    public final String sql;
    public final Object[] args;

    public SimpleSqlQuery(String sql) {
        this(sql, null);
    }

    public SimpleSqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SqlProgram program) {
        if (this.args == null) {
            return;
        }
        for (int i = 0; i < this.args.length; i++) {
            Object arg = this.args[i];
            // Placeholders count from 1, so args[0] binds to index 1.
            int index = i + 1;
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof Number) {
                // Every Number goes through longValue, so a Double 2.7 binds as 2.
                program.bindLong(index, ((Number) arg).longValue());
            } else {
                // Anything else binds as its toString text, so a Boolean binds as "true".
                program.bindString(index, arg.toString());
            }
        }
    }
}
