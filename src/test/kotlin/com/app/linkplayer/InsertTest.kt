/*
 * Walks the insert form under Robolectric, opened either from the home button or from a shared
 * link's player. It checks the field errors, the toast and what videos.db holds after a save.
 */
package com.app.linkplayer

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import w1.Video

@RunWith(RobolectricTestRunner::class)
class InsertTest {

    @Test
    fun aGoodTitleAndUrlAreStoredTrimmedAndListed() {
        val activity = launchApp().get()
        activity.findViewById<View>(R.id.insert_video_fav).performClick()
        // The form is open once its save button exists.
        idleUntil { activity.findViewById<View>(R.id.insert_button) != null }
        // The spaces around both values check that they are trimmed before storing.
        activity.findViewById<EditText>(R.id.video_title_edit).setText("  My clip ")
        activity.findViewById<EditText>(R.id.video_url_edit).setText(" http://localhost/my.mp4  ")
        activity.findViewById<View>(R.id.insert_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("My clip" to "http://localhost/my.mp4"), storedVideos().map { it.title to it.url })
        // Back returns home, which must load again to list the new title.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.listedTitles() == listOf("My clip") }
    }

    @Test
    fun anEmptyTitleOrUrlSetsThatFieldsErrorAndStoresNothing() {
        val activity = launchApp().get()
        activity.findViewById<View>(R.id.insert_video_fav).performClick()
        idleUntil { activity.findViewById<View>(R.id.insert_button) != null }
        val title = activity.findViewById<EditText>(R.id.video_title_edit)
        val url = activity.findViewById<EditText>(R.id.video_url_edit)
        // The URL field starts empty when the form opens from home.
        assertEquals("", url.text.toString())
        // Blank text counts as empty once trimmed.
        title.setText("   ")
        url.setText("http://localhost/my.mp4")
        activity.findViewById<View>(R.id.insert_button).performClick()
        // Checked without idling, so the error is set during the click itself.
        assertEquals("Enter a title", title.error)

        title.setText("My clip")
        url.setText(" ")
        activity.findViewById<View>(R.id.insert_button).performClick()
        assertEquals("Enter a URL", url.error)
        // One idle round lets any started insert land, so the emptiness checks below mean
        // something.
        idleUntil { true }
        assertTrue(storedVideos().isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePlayersSaveItemOpensTheFormWithItsUrl() {
        // Launching as a shared link opens the player, whose menu holds the save item.
        val activity = launchApp("http://localhost/shared.mp4").get()
        activity.findViewById<View>(R.id.save_action).performClick()
        idleUntil { activity.findViewById<View>(R.id.insert_button) != null }
        assertEquals("http://localhost/shared.mp4", activity.findViewById<EditText>(R.id.video_url_edit).text.toString())
    }
}
