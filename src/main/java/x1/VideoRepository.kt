/*
 * Forwards each video call to the injected data source and returns its Result unchanged.
 */
package x1

import w1.Video

class VideoRepository(
    private val dataSource: VideoDataSource,
) {

    suspend fun insertVideo(video: Video): Result<Long> {
        return dataSource.insertVideo(video)
    }

    suspend fun getAllVideos(): Result<List<Video>> {
        return dataSource.getAllVideos()
    }

    suspend fun deleteVideo(video: Video): Result<Int> {
        return dataSource.deleteVideo(video)
    }

    /**
     * The keyword overload calls the data source's keyword query rather than the full listing.
     */
    suspend fun getAllVideos(keyword: String): Result<List<Video>> {
        return dataSource.getAllVideosByKeyword(keyword = keyword)
    }
}
