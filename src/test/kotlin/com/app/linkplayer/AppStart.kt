/*
 * Uses Robolectric so the app runs with no device. The screen it reads is the one the nav host's
 * child fragment manager marks primary, and for a PlayerFragment it prints the URL received under
 * video_url.
 */
package com.app.linkplayer

import androidx.navigation.fragment.NavHostFragment
import com.app.linkplayer.ui.player.PlayerFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: the README's start command. Starts the app through its launcher intent (or, with
 * -Dvideo_url=URL, as a shared link does) and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = launchApp(System.getProperty("video_url")).get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Null if no fragment is primary, and the print then shows null.
        val screen = navHost.childFragmentManager.primaryNavigationFragment
        println("${activity.title}: ${screen?.javaClass?.simpleName}")
        if (screen is PlayerFragment) println("playing ${screen.arguments?.getString("video_url")}")
        else println(activity.listedTitles().ifEmpty { listOf("(no saved videos)") }.joinToString("\n") { "  $it" })
    }
}
