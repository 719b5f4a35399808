/*
 * Declares storing a Publisher and looking one up by mediaId, which may yield null.
 */
package app.database

import com.quadevik.livenews.feed.export.data.Publisher

interface PublisherDao {
    fun insert(publisher: Publisher)

    fun getByMediaId(mediaId: Long): Publisher?
}
