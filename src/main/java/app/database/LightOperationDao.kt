/*
 * Storage contract for LightOperation records: single-record insert, delete and update, a full
 * listing, and reset.
 */
package app.database

import com.quadevik.livenews.base.network.light.LightOperation

interface LightOperationDao {
    fun insert(operation: LightOperation)

    fun delete(operation: LightOperation)

    fun update(operation: LightOperation)

    fun getAll(): List<LightOperation>

    fun reset()
}
