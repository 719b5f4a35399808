/*
 * Holds a device payload that Gson writes under snake_case keys through a custom reflective
 * adapter factory; only versionName has a default.
 */
package network2

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NetworkData(
  @d_2("device_id") private val deviceId: String?,
  @d_2("locate_str") private val locateStr: String?,
  @d_2("version_code") private val versionCode: Int,
  @d_2("version_name") private val versionName: String? = "v3.7.6"
)
