/*
 * Each call builds a new VideosDataBase on the context, and SQLiteOpenHelper opens the file only
 * on first use.
 */
package app.di;

import android.content.Context;

import com.app.linkplayer.data.source.local.VideosDataBase;

/**
 * Provides DatabaseModule's database to ApplicationComponent.
 */
public final class DatabaseProvider {

    public static VideosDataBase provideDatabase(DatabaseModule module, Context context) {
        return new VideosDataBase(context);
    }
}
