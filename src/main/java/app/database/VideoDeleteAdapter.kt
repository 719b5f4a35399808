/*
 * Deletes a Video row by binding only its videoId to the single placeholder; VideoDaoImpl holds
 * one instance and calls it from delete.
 */
package app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.quadevik.livenews.video.export.data.Video

@Suppress("UNCHECKED_CAST")
class VideoDeleteAdapter : EntityDeleteOrUpdateAdapter<Video>() {
  override fun createQuery(): String = "DELETE FROM `Video` WHERE `videoId` = ?"

  override fun bind(statement: SQLiteStatement, entity: Video) {
    statement.bindText(1, entity.videoId)
  }
}
