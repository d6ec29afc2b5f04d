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
import w1.Video

/** Starts the app from its launcher intent, as a phone does, optionally as a shared link. */
fun launchApp(sharedUrl: String? = null): ActivityController<out MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    if (sharedUrl != null) intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra("video_url", sharedUrl)
    val activity = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    return Robolectric.buildActivity(activity, intent).setup().also { idleUntil { true } }
}

/** Runs the main looper until the condition holds, letting database work on other threads finish. */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun storeVideos(vararg videos: Video) = VideosDataBase(RuntimeEnvironment.getApplication()).use { database ->
    videos.forEach { database.videoDao().insertVideo(it) }
}

fun storedVideos(): List<Video> = VideosDataBase(RuntimeEnvironment.getApplication()).use { it.videoDao().getAllVideos() }

/** The titles that the home screen's list shows. */
fun MainActivity.listedTitles(): List<String> {
    val list = findViewById<RecyclerView>(R.id.videos_list) ?: return emptyList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).findViewById<TextView>(R.id.video_title_text).text.toString() }
}
