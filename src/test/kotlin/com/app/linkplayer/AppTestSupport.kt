/*
 * Tests start the app with launchApp, wait with idleUntil for work to reach the main looper, then
 * check the screen or videos.db. storeVideos and storedVideos each open their own VideosDataBase
 * and close it again.
 */
package com.app.linkplayer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.linkplayer.data.source.local.VideosDataBase
import com.app.linkplayer.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import w1.Video

/** Starts the app from its launcher intent, as a phone does, optionally as a link shared under the key. */
fun launchApp(sharedUrl: String? = null, key: String = "video_url"): ActivityController<out MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    // The !! fails at once if the manifest names no launcher activity.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    if (sharedUrl != null) intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(key, sharedUrl)
    // asSubclass fails unless the launcher activity is a MainActivity, which the return type
    // needs.
    val activity = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    // setup takes the activity through create, start, resume and visible, and idleUntil { true }
    // then runs 10 ms of queued main-looper work.
    return Robolectric.buildActivity(activity, intent).setup().also { idleUntil { true } }
}

/**
 * Runs the main looper, 10 ms of the clock at a time, until the condition holds, letting work on
 * other threads (the database's, the player's) go on.
 */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        // The condition is tried before the time check, so a condition that already holds never
        // times out.
        check(System.currentTimeMillis() < end) { "timed out" }
        // This real sleep is what gives other threads time, so the default timeout fits at most
        // about a thousand rounds.
        Thread.sleep(10)
    }
}

/**
 * Rows go in in argument order, so new videos with id 0 get rising ids and are listed in that
 * order.
 */
fun storeVideos(vararg videos: Video) = VideosDataBase(RuntimeEnvironment.getApplication()).use { database ->
    videos.forEach { database.videoDao().insertVideo(it) }
}

fun storedVideos(): List<Video> = VideosDataBase(RuntimeEnvironment.getApplication()).use { it.videoDao().getAllVideos() }

/** The titles that the home screen's list shows. */
fun MainActivity.listedTitles(): List<String> {
    val list = findViewById<RecyclerView>(R.id.videos_list) ?: return emptyList()
    return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).findViewById<TextView>(R.id.video_title_text).text.toString() }
}

/** The first view of the type in the activity's window, such as the action bar's SearchView. */
inline fun <reified T : View> MainActivity.findInWindow(): T? {
    // Searches breadth-first from the decor view, so the match nearest the root wins, including
    // views outside the content such as the action bar.
    val views = ArrayDeque<View>(listOf(window.decorView))
    while (views.isNotEmpty()) {
        val view = views.removeFirst()
        if (view is T) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { views.add(view.getChildAt(it)) }
    }
    return null
}
