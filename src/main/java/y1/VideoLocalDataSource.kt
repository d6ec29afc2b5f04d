/*
 * Runs each VideoDataSource call against a VideoDao on the injected dispatcher, turning the DAO's
 * return value or any thrown Exception into a Result, so failures reach callers as values.
 */
package y1

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import w1.Video
import x1.VideoDataSource

class VideoLocalDataSource(
    private val videoDao: VideoDao,
    private val ioDispatcher: CoroutineDispatcher,
) : VideoDataSource {
    override suspend fun insertVideo(video: Video): Result<Long> {
        // withContext suspends the caller until the DAO call finishes on ioDispatcher, then
        // resumes with the Result on the caller's context.
        return withContext(ioDispatcher) {
            try {
                Result.success(videoDao.insertVideo(video))
            } catch (exception: Exception) {
                // Any Exception from the DAO becomes a failed Result rather than propagating to
                // the repository.
                Result.failure(exception)
            }
        }
    }

    override suspend fun getAllVideos(): Result<List<Video>> {
        return withContext(ioDispatcher) {
            try {
                val videos = videoDao.getAllVideos()
                Result.success(videos)
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        }
    }

    override suspend fun deleteVideo(video: Video): Result<Int> {
        return withContext(ioDispatcher) {
            try {
                Result.success(videoDao.deleteVideo(video))
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        }
    }

    /**
     * The keyword goes to the DAO unchanged; how it matches videos is up to VideoDao.
     */
    override suspend fun getAllVideosByKeyword(keyword: String): Result<List<Video>> {
        return withContext(ioDispatcher) {
            try {
                val videos = videoDao.getAllVideosByKeyword(keyword)
                Result.success(videos)
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        }
    }
}
