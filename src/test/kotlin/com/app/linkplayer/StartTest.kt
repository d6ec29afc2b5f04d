/*
 * Checks that, after the asynchronous load, launching with two stored videos lists both titles in
 * the order they were stored.
 */
package com.app.linkplayer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import w1.Video

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheStoredVideos() {
        storeVideos(Video("First", "http://localhost/1.mp4", 0), Video("Second", "http://localhost/2.mp4", 0))
        val activity = launchApp().get()
        idleUntil { activity.listedTitles().size == 2 }
        assertEquals(listOf("First", "Second"), activity.listedTitles())
    }
}
