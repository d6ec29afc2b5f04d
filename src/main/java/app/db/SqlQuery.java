/*
 * SimpleSqlQuery implements it, and VideoDao hands such queries to its database's query call.
 */
package app.db;

/**
 * SQL text with the arguments that it binds onto a compiled program before it runs.
 */
public interface SqlQuery {

	public abstract String getSql ();

	public abstract void bindTo (SqlProgram program);

}
