/*
 * Declares a closeable database handle that runs structured or raw queries returning Android
 * cursors, executes SQL, compiles bindable statements, manages transactions and reports its path,
 * mode and attached databases.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {

	public abstract void beginTransaction ();

	public abstract void endTransaction ();

	public abstract void beginTransactionNonExclusive ();

	public abstract boolean isWriteAheadLoggingEnabled ();

	public abstract Cursor query (SqlQuery query);

	public abstract Cursor query (String rawQuery);

	/**
	 * The Android cancellation signal lets a caller abort this query while it runs.
	 */
	Cursor queryWithSignal (SqlQuery query, CancellationSignal cancellationSignal);

	public abstract void execSQL (String rawQuery);

	public abstract void setTransactionSuccessful ();

	/**
	 * The returned statement is closeable, so callers own it and should close it.
	 */
	public abstract SqlStatement compileStatement (String rawQuery);

	public abstract boolean isOpen ();

	public abstract boolean isReadOnly ();

	public abstract boolean inTransaction ();

	public abstract String getPath ();

	public abstract List<Pair<String, String>> getAttachedDbs ();

	public abstract void yieldIfContended ();

}
