/*
 * Adds execution to a bindable program, returning a long from an insert or an int from an update
 * or delete.
 */
package app.db;

public interface SqlStatement extends SqlProgram {

	public long executeInsert ();

	public int executeUpdateDelete ();

}
