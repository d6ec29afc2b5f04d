/*
 * insertVideo folds both outcomes of the repository's Result into a string id, so state leaves
 * INITIAL_STATE once the call returns. StateObserver toasts every value except INITIAL_STATE, and
 * the value must be set on the main thread.
 */
package com.app.linkplayer.ui.insert

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.linkplayer.R
import w1.Video
import x1.VideoRepository

/**
 * Stores new videos. state is INITIAL_STATE until an insert ends, then the outcome's message (a
 * string resource id).
 */
class InsertViewModel(private val repository: VideoRepository) : ViewModel() {

    val state = MutableLiveData(InsertFragment.INITIAL_STATE)

    suspend fun insertVideo(video: Video) {
        state.value = repository.insertVideo(video).fold(
            { R.string.success_video_insert_message },
            { R.string.error_video_insert }
        )
    }
}
