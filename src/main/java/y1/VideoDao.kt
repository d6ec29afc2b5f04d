/*
 * Every statement is compiled per call and closed by use, and every call blocks its thread until
 * SQLite answers.
 */
package y1

import app.db.SqlDatabase
import app.db.SqlQuery
import sqlite.SimpleSqlQuery
import w1.Video

/**
 * The videos table's statements and queries. Every value is bound as a parameter.
 */
class VideoDao(private val database: SqlDatabase) {

    /**
     * A video with id 0 gets a new id; one with its own id (an undone delete) is stored under it
     * again.
     */
    fun insertVideo(video: Video): Long {
        database.compileStatement("INSERT OR REPLACE INTO videos (id, title, url) VALUES (?, ?, ?)").use {
            // Binding null lets AUTOINCREMENT pick the id: after ids 1 and 2, a new video gets 3
            // even if 2 was deleted.
            if (video.id == 0L) it.bindNull(1) else it.bindLong(1, video.id)
            it.bindString(2, video.title)
            it.bindString(3, video.url)
            return it.executeInsert()
        }
    }

    fun getAllVideos(): List<Video> = queryVideos(SimpleSqlQuery("SELECT id, title, url FROM videos ORDER BY id"))

    fun deleteVideo(video: Video): Int {
        database.compileStatement("DELETE FROM videos WHERE id = ?").use {
            it.bindLong(1, video.id)
            return it.executeUpdateDelete()
        }
    }

    /**
     * The keyword is bound between two % wildcards, so it matches anywhere in the title and its
     * quotes stay plain text.
     */
    fun getAllVideosByKeyword(keyword: String): List<Video> = queryVideos(
        SimpleSqlQuery("SELECT id, title, url FROM videos WHERE title LIKE '%' || ? || '%' ORDER BY id", arrayOf(keyword))
    )

    private fun queryVideos(query: SqlQuery): List<Video> = database.query(query).use { cursor ->
        List(cursor.count) {
            cursor.moveToPosition(it)
            Video(cursor.getString(1), cursor.getString(2), cursor.getLong(0))
        }
    }
}
