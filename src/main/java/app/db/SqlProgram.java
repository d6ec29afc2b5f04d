/*
 * Declares a closeable compiled SQL program whose parameters are bound by index to null, double,
 * long, string or blob values.
 */
package app.db;

import java.io.Closeable;

public interface SqlProgram extends Closeable {

	public abstract void bindNull (int index);

	public abstract void bindDouble (int index, double value);

	public abstract void bindLong (int index, long value);

	public abstract void bindString (int index, String value);

	public abstract void bindBlob (int index, byte[] value);

}
