package app.network

import com.google.gson.Gson

/** The Gson instance that reads and writes the backend's JSON. */
object GsonHolder {
    @JvmStatic
    val gson: Gson = Gson()
}
