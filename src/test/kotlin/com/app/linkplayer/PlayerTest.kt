/*
 * Robolectric tests that drive MainActivity into the player screen in several ways: by tapping a
 * stored video, from a shared link, and by returning from the save screen. They also check when
 * interstitial ads are requested and how landscape affects the action bar. Each test launches the
 * app and then polls with idleUntil until the state it needs exists, because loading, navigation
 * and playback finish on later looper turns. Media is either a localhost URL, which the first test
 * shows stays buffering, or a silent WAV written to a temporary folder, so that ExoPlayer can
 * reach READY and ENDED.
 */
package com.app.linkplayer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.linkplayer.ui.MainActivity
import com.app.linkplayer.ui.player.PlayerFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import w1.Video

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Returns the fragment of the current navigation destination, or null before one is set, so
     * tests can check which screen is showing.
     */
    private fun MainActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Silent 8 kHz mono 16-bit PCM in a WAV file. */
    private fun writeWav(seconds: Int = 1): String {
        // 8000 samples per second at 2 bytes each, mono, gives 16000 bytes a second; zero bytes
        // are silence. For example, seconds = 20 gives 320000 bytes and 20 s of audio.
        val data = ByteArray(16000 * seconds)
        // Builds the 44-byte canonical WAV header in little-endian order, as RIFF requires. The
        // RIFF size is 36 + data, which is the file length minus 8. The fmt chunk is 16 bytes: PCM
        // format 1, 1 channel, 8000 Hz, 16000 bytes/s, block align 2, 16 bits.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        val file = File(folder.root, "silence.wav").apply { writeBytes(header.array() + data) }
        // The file URI is passed to launchApp in the same way as a shared web link.
        return file.toURI().toString()
    }

    @Test
    fun tappingARowOpensThePlayerPreparedAndPaused() {
        storeVideos(Video("Clip", "http://localhost/clip.mp4", 0))
        val activity = launchApp().get()
        idleUntil { activity.listedTitles().size == 1 }
        activity.findViewById<RecyclerView>(R.id.videos_list).getChildAt(0).performClick()
        // Tapping a row navigates asynchronously, so the test waits for the player destination.
        idleUntil { activity.screen() is PlayerFragment }
        val player = activity.screen() as PlayerFragment
        assertEquals("http://localhost/clip.mp4", player.requireArguments().getString("video_url"))
        val exoPlayer = activity.findViewById<StyledPlayerView>(R.id.player_view).player!!
        // The player is prepared but the localhost clip never loads, so it stays buffering.
        // Because playWhenReady is false, it will not start on its own.
        assertEquals(Player.STATE_BUFFERING, exoPlayer.playbackState)
        assertFalse(exoPlayer.playWhenReady)
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.indicator).visibility)
    }

    @Test
    fun anAdIsAskedForOnFirstReadyAndNotAgainAfterARecreate() {
        val controller = launchApp(writeWav())
        val activity = controller.get()
        idleUntil { activity.findViewById<StyledPlayerView>(R.id.player_view)?.player?.playbackState == Player.STATE_READY }
        // The ad stub posts its result to the main looper, so the ad appears a turn after READY.
        idleUntil { (activity.screen() as PlayerFragment).interstitialAd != null }
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.indicator).visibility)
        controller.recreate()
        val recreated = controller.get()
        idleUntil { recreated.findViewById<StyledPlayerView>(R.id.player_view)?.player?.playbackState == Player.STATE_READY }
        // Drains any load posted by the stub. A null ad afterwards therefore shows the recreated
        // fragment made no new request.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull((recreated.screen() as PlayerFragment).interstitialAd)
    }

    @Test
    fun aSharedLinkOpensThePlayerOnceEvenAfterARecreate() {
        val controller = launchApp("http://localhost/shared.mp4")
        // No idle is needed here: the player is already the current screen when launch returns.
        assertEquals("http://localhost/shared.mp4", controller.get().screen()!!.requireArguments().getString("video_url"))
        controller.recreate()
        idleUntil { controller.get().screen() is PlayerFragment }
        val navController = (controller.get().screen() as PlayerFragment).findNavController()
        // The entry below the player is home, so recreating did not push a second player on top.
        assertEquals(R.id.homeFragment, navController.previousBackStackEntry!!.destination.id)
        // Other apps share a link as the standard text extra.
        val sharedAsText = launchApp("http://localhost/text.mp4", Intent.EXTRA_TEXT).get()
        assertEquals("http://localhost/text.mp4", sharedAsText.screen()!!.requireArguments().getString("video_url"))
    }

    @Test
    fun thePositionSurvivesAVisitToTheSaveScreen() {
        val activity = launchApp(writeWav(seconds = 20)).get()
        val exoPlayer = activity.findViewById<StyledPlayerView>(R.id.player_view).player!!
        exoPlayer.seekTo(5_000)
        idleUntil { exoPlayer.playbackState == Player.STATE_READY }
        activity.findViewById<View>(R.id.save_action).performClick()
        // The save screen is showing once its insert button exists.
        idleUntil { activity.findViewById<View>(R.id.insert_button) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.findViewById<StyledPlayerView>(R.id.player_view)?.player?.playbackState == Player.STATE_READY }
        // An exact match needs the player to stay paused, as it opens, so that the position cannot
        // advance.
        assertEquals(5_000, activity.findViewById<StyledPlayerView>(R.id.player_view).player!!.currentPosition)
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeThePlayerHidesTheActionBar() {
        val activity = launchApp("http://localhost/shared.mp4").get()
        assertTrue(activity.screen() is PlayerFragment)
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun aJumpOverFifteenSecondsAndTheEndEachAskForAnAd() {
        val activity = launchApp(writeWav(seconds = 20)).get()
        val exoPlayer = activity.findViewById<StyledPlayerView>(R.id.player_view).player!!
        val fragment = activity.screen() as PlayerFragment
        idleUntil { fragment.interstitialAd != null }
        val firstAd = fragment.interstitialAd
        // Jumps of exactly 15 s ask for none.
        exoPlayer.seekTo(15_000)
        // Both seeks move exactly 15000 ms (0 to 15000, then back to 0). The identity check below
        // then shows that the fragment still holds the first ad instance.
        exoPlayer.seekTo(0)
        idleUntil { exoPlayer.playbackState == Player.STATE_READY }
        assertTrue(firstAd === fragment.interstitialAd)
        // A jump from 0 to 19900 ms is longer than 15 s. Each stub load creates a new
        // InterstitialAd, so a different instance means a new request was made.
        exoPlayer.seekTo(19_900)
        idleUntil { fragment.interstitialAd !== firstAd }
        val jumpAd = fragment.interstitialAd
        // Only 100 ms remain, so playing reaches ENDED, which must request yet another ad.
        exoPlayer.playWhenReady = true
        idleUntil { exoPlayer.playbackState == Player.STATE_ENDED && fragment.interstitialAd !== jumpAd }
    }
}
