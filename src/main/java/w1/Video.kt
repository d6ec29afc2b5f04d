package w1

/**
 * A saved video link. A video with id 0 is not stored yet: storing it gives it a new id.
 */
data class Video(
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val id: Long,
)
