/*
 * Suspending storage calls for videos, each reporting success or failure through a Result.
 */
package x1

import w1.Video

interface VideoDataSource {

    suspend fun insertVideo(video: Video): Result<Long>

    suspend fun getAllVideos(): Result<List<Video>>

    suspend fun deleteVideo(video: Video): Result<Int>

    suspend fun getAllVideosByKeyword(keyword: String): Result<List<Video>>
}
