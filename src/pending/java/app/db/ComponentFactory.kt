/*
 * Produces one object per call, picked by id: 0 wraps the public database in a CountryLangDaoImpl,
 * 1 runs a NewsBigImageView's callback, and any other id builds a v_2 from a
 * RetrofitServiceFactory's client and config. That last branch checks the base URL, then assembles
 * ordered, read-only converter and call-adapter lists from a Gson factory and q_2's platform
 * defaults.
 */
package app.db

import app.callback.ActionCallback
import app.database.CountryLangDaoImpl
import app.converter.GsonRequestConverterFactory
import app.network.GsonHolder
import app.network.RetrofitServiceFactory

import com.quadevik.livenews.base.db.LiveNewsPublicDatabase_Impl
import com.quadevik.livenews.feed.ui.NewsBigImageView

import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.a_2
import retrofit2.q_2
import retrofit2.v_2

class ComponentFactory(
    val param: Any,
    val id: Int
) : ActionCallback<Any> {
    /**
     * Covers the unchecked casts of the finished lists to List<Nothing>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val db = param as LiveNewsPublicDatabase_Impl
                CountryLangDaoImpl(db)
            }
            // Invokes the view's actionCallback only if it is set, and returns Unit either way.
            1 -> {
                (param as NewsBigImageView).actionCallback?.invoke()
                Unit
            }
            else -> {
                val converterFactories = ArrayList<Any>()
                val callAdapterFactories = ArrayList<Any>()
                val builder = param as RetrofitServiceFactory
                // Reading clientLazy.value creates the client on first use.
                val client: OkHttpClient = builder.clientLazy.value
                Objects.requireNonNull(client, "client == null")
                val config = builder.config
                val baseUrl = config.baseUrl()
                Objects.requireNonNull(baseUrl, "baseUrl == null")
                val url = HttpUrl.get(baseUrl)
                Objects.requireNonNull(url, "baseUrl == null")
                val pathSegments = url.pathSegments()
                // The last path segment is empty only when the URL ends in a slash: a path of
                // /api/ gives segments api and an empty one and passes, while /api gives only api
                // and throws.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $url")
                }
                val gson = GsonHolder.gson
                val converterOptions = config.converterOptions()
                converterFactories.add(GsonRequestConverterFactory(gson, converterOptions))
                val platform = q_2.a
                val executor: Executor = platform.c()
                // The local call-adapter list is empty, so the result holds only the platform
                // defaults for this executor.
                val allCallAdapterFactories = ArrayList<Any>(callAdapterFactories)
                val defaultCallAdapterFactories = platform.a(executor)
                allCallAdapterFactories.addAll(defaultCallAdapterFactories)
                val defaultConverterFactories = platform.b()
                // With two platform defaults the capacity is 1 Gson + 1 a_2 + 2 = 4; the list
                // order is a_2, then Gson, then the defaults.
                val capacity = converterFactories.size + 1 + defaultConverterFactories.size
                val allConverterFactories = ArrayList<Any>(capacity)
                allConverterFactories.add(a_2())
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(defaultConverterFactories)
                val unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories)
                val unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories)
                defaultCallAdapterFactories.size

                v_2(
                    client,
                    url,
                    unmodifiableConverterFactories as List<Nothing>,
                    unmodifiableCallAdapterFactories as List<Nothing>,
                    executor
                )
            }
        }
    }
}
