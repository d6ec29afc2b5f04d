/*
 * Runs VideoDao and SimpleSqlQuery against the real videos.db schema under Robolectric, each test
 * with a fresh VideosDataBase that close shuts afterwards.
 */
package com.app.linkplayer

import android.os.CancellationSignal
import app.database.FrameworkDatabase
import com.app.linkplayer.data.source.local.VideosDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqlite.SimpleSqlQuery
import w1.Video

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val database = VideosDataBase(RuntimeEnvironment.getApplication())
    private val dao = database.videoDao()

    @After
    fun close() = database.close()

    @Test
    fun aNewVideoGetsANewIdAndAStoredOneKeepsItsOwn() {
        val first = dao.insertVideo(Video("First", "http://localhost/1.mp4", 0))
        val second = dao.insertVideo(Video("Second", "http://localhost/2.mp4", 0))
        assertNotEquals(first, second)
        // Deleting a stored id removes one row, and deleting it again removes none.
        assertEquals(1, dao.deleteVideo(Video("First", "http://localhost/1.mp4", first)))
        assertEquals(0, dao.deleteVideo(Video("First", "http://localhost/1.mp4", first)))
        // Reinserting under the first id gives back that id, as an undone delete needs.
        assertEquals(first, dao.insertVideo(Video("First", "http://localhost/1.mp4", first)))
        // The restored row lists before the second one again, because rows are ordered by id.
        assertEquals(listOf(first to "First", second to "Second"), dao.getAllVideos().map { it.id to it.title })
    }

    @Test
    fun searchMatchesTheKeywordWithinTheTitleAsAParameter() {
        dao.insertVideo(Video("Funny cats", "http://localhost/cats.mp4", 0))
        dao.insertVideo(Video("Dogs", "http://localhost/cats-too.mp4", 0))
        dao.insertVideo(Video("It's a CAT", "http://localhost/cat.mp4", 0))
        // LIKE ignores ASCII case and looks only at titles, so "cat" finds "It's a CAT" but not
        // "Dogs", whose URL alone holds "cats".
        assertEquals(listOf("Funny cats", "It's a CAT"), dao.getAllVideosByKeyword("cat").map { it.title })
        assertEquals(listOf("It's a CAT"), dao.getAllVideosByKeyword("'s").map { it.title })
        // Because it is bound as a parameter, SQL-looking text is only a pattern, and no title
        // holds it.
        assertEquals(emptyList<Video>(), dao.getAllVideosByKeyword("' OR 1=1 --"))
    }

    @Test
    fun simpleSqlQueryBindsNullsNumbersAndTextInOrder() {
        // One argument per branch of bindTo: null, a Number and text.
        val query = SimpleSqlQuery("SELECT ?, ?, ?", arrayOf(null, 42L, "text"))
        FrameworkDatabase(database.writableDatabase).queryWithSignal(query, CancellationSignal()).use {
            it.moveToFirst()
            assertNull(it.getString(0))
            assertEquals(42L, it.getLong(1))
            assertEquals("text", it.getString(2))
        }
    }
}
