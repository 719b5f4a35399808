package app.db

import kotlin.jvm.functions.Function0 as ActionCallback
import app.database.CountryLangDaoImpl

import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl

/**
 * The built copy of a merged factory (its whole first-commit text waits in src/pending as a library
 * copy): kind 0 makes the database's country-language DAO. Left out: kind 1 (a NewsBigImageView
 * callback that view does not have) and the other kinds, Retrofit's own Builder.build().
 */
class ComponentFactory(
    val param: Any,
    val id: Int
) : ActionCallback<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val db = param as LiveNewsPublicDatabase_Impl
                CountryLangDaoImpl(db)
            }
            else -> throw IllegalArgumentException("kind $id is not in this copy")
        }
    }
}
