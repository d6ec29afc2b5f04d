/*
 * Each call awaits the repository's Result, and loads and searches put a successful list into
 * videos. MutableLiveData.value may only be set on the main thread, so these calls must resume
 * there.
 */
package com.app.linkplayer.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.linkplayer.R
import w1.Video
import x1.VideoRepository

/**
 * The saved videos that the home screen lists, and the message (a string resource id) that a
 * failed repository call shows.
 */
class HomeViewModel(private val repository: VideoRepository) : ViewModel() {

    val videos = MutableLiveData<List<Video>>()

    val status = MutableLiveData<Int>()

    suspend fun loadVideos() = showVideos(repository.getAllVideos())

    suspend fun searchVideos(keyword: String) = showVideos(repository.getAllVideos(keyword))

    suspend fun deleteVideo(video: Video) {
        repository.deleteVideo(video).onFailure { status.value = R.string.error_message }
    }

    /**
     * Stores a deleted video again under its own id.
     */
    suspend fun restoreVideo(video: Video) {
        repository.insertVideo(video).onFailure { status.value = R.string.error_message }
    }

    private fun showVideos(result: Result<List<Video>>) {
        // On failure, videos keeps its last list, so the screen still shows the old rows, as
        // HomeTest's failing-repository case checks.
        result.onSuccess { videos.value = it }.onFailure { status.value = R.string.error_message }
    }
}
