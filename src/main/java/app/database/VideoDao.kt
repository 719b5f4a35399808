package app.database

import com.quadevik.livenews.video.export.data.Video

/**
 * Declares inserting, deleting, updating and fetching videos by id, nullable.
 */
interface VideoDao {
    fun insert(video: Video)

    fun delete(video: Video)

    fun update(video: Video)

    fun getVideoById(id: String): Video?
}
