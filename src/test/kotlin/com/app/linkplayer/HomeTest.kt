/*
 * Drives the home screen under Robolectric. Each test stores videos, launches the app and waits
 * with idleUntil for the list, the stored rows or a toast, because repository work runs on other
 * threads.
 */
package com.app.linkplayer

import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import w1.Video

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Id 0, so storing gives each video a new id, rising in the order storeVideos gets them.
     */
    private val cat = Video("Cat video", "http://localhost/cat.mp4", 0)
    private val dog = Video("Dog video", "http://localhost/dog.mp4", 0)
    private val catToy = Video("A cat toy", "http://localhost/toy.mp4", 0)

    @Test
    fun searchShowsTheMatchesAndAnEmptyQueryShowsAllAgain() {
        storeVideos(cat, dog, catToy)
        val activity = launchApp().get()
        val searchView = activity.findInWindow<SearchView>()!!
        // Submitting passes the query to the listener that the screen set.
        searchView.setQuery("cat", true)
        idleUntil { activity.listedTitles().size == 2 }
        // The two titles holding "cat" in any case appear in id order, and "Dog video" drops out.
        assertEquals(listOf("Cat video", "A cat toy"), activity.listedTitles())

        // The SearchView submits no empty query itself: call the listener that the screen set on it.
        val listenerField = SearchView::class.java.getDeclaredField("mOnQueryChangeListener").apply { isAccessible = true }
        (listenerField.get(searchView) as SearchView.OnQueryTextListener).onQueryTextSubmit("")
        // All three rows return, so an empty query lists everything again.
        idleUntil { activity.listedTitles().size == 3 }
    }

    @Test
    fun swipeDeletesTheRowAndUndoRestoresItInPlace() {
        storeVideos(cat, dog, catToy)
        val activity = launchApp().get()
        idleUntil { activity.listedTitles().size == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.videos_list)
        val row = list.getChildAt(1)
        val y = row.top + row.height / 2f
        // A drag on the middle row, "Dog video", from x = 5 in ten steps of a tenth of the list's
        // width ends past the right edge, which makes a full swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 10L, MotionEvent.ACTION_MOVE, 5f + step * list.width / 10f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, 5f + list.width, y, 0))
        // Two seconds of looper time let the swipe's animations run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Waits on both the screen and the file: the row must leave the list and the delete must
        // reach the database.
        idleUntil { activity.listedTitles() == listOf("Cat video", "A cat toy") && storedVideos().size == 2 }
        assertEquals(listOf("Cat video", "A cat toy"), storedVideos().map { it.title })

        activity.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        idleUntil { activity.listedTitles().size == 3 && storedVideos().size == 3 }
        // "Dog video" is back in the middle because it is stored under its old id and the list
        // orders by id.
        assertEquals(listOf("Cat video", "Dog video", "A cat toy"), activity.listedTitles())
        assertEquals(listOf("Cat video", "Dog video", "A cat toy"), storedVideos().map { it.title })
    }

    @Test
    fun aFailingRepositoryShowsItsMessageInsteadOfCrashing() {
        storeVideos(cat)
        val activity = launchApp().get()
        // Once the list shows, the next line closes the app's own database object, so the
        // following search fails inside the app.
        idleUntil { activity.listedTitles().size == 1 }
        ((activity.application as PlayerApplication).generatedComponent() as ApplicationComponent).getVideosDatabase().close()
        activity.findInWindow<SearchView>()!!.setQuery("cat", true)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The failure's status id reaches the screen as a toast with that string's text.
        assertEquals("Could not reach the saved videos", ShadowToast.getTextOfLatestToast())
        // The failed search leaves the last list in place.
        assertEquals(listOf("Cat video"), activity.listedTitles())
    }
}
