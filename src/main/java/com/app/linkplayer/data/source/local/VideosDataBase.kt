/*
 * Each videoDao call wraps the writable database in new FrameworkDatabase and VideoDao objects,
 * and onCreate runs once, when the file is first created.
 */
package com.app.linkplayer.data.source.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.database.FrameworkDatabase
import y1.VideoDao

/**
 * The app's SQLite database, reached through FrameworkDatabase.
 */
class VideosDataBase(context: Context) : SQLiteOpenHelper(context, "videos.db", null, 1) {

    fun videoDao() = VideoDao(FrameworkDatabase(writableDatabase))

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps ids rising, so a deleted row's id is never handed to a new video.
        FrameworkDatabase(db).execSQL(
            "CREATE TABLE videos (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, url TEXT NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
