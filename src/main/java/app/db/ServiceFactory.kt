/*
 * Produces one object per call, picked by id: 0 turns param, cast to the public database
 * implementation, into a NewsCommentDaoImpl; any other id treats param as a StorageConfig and
 * returns a CookieStore backed by an MMKV instance.
 */
package app.db

import kotlin.jvm.functions.Function0 as ActionCallback
import app.cookie.CookieStore
import app.database.NewsCommentDaoImpl
import app.storage.StorageConfig

import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.tencent.mmkv.MMKV

class ServiceFactory(
    val param: Any,
    val id: Int
) : ActionCallback<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val db = param as LiveNewsPublicDatabase_Impl
                NewsCommentDaoImpl(db)
            }
            else -> {
                // A param of the wrong type for its id throws ClassCastException.
                val myParam = param as StorageConfig
                CookieStore().also {
                    it.store = MMKV.mmkvWithID(myParam.namespace)
                }
            }
        }
    }
}
