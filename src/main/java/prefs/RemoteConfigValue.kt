package prefs

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A holder of remote-config values, each declared by key with its default. */
interface ConfigOwner

/**
 * A remote-config value read by [key]. Firebase Remote Config is not served here, so nothing is
 * fetched and each value is the default it is declared with.
 */
open class RemoteConfigValue<T>(val key: String, private val default: T) : ReadOnlyProperty<ConfigOwner, T> {
    override fun getValue(thisRef: ConfigOwner, property: KProperty<*>): T = default
}

class IntConfig(key: String, default: Int) : RemoteConfigValue<Int>(key, default)

class DoubleConfig(key: String, default: Double) : RemoteConfigValue<Double>(key, default)

class BooleanConfig(key: String, default: Boolean) : RemoteConfigValue<Boolean>(key, default)

/** A value that the remote config holds as JSON (lists, maps, numbers). */
class JsonConfig<T>(key: String, default: T) : RemoteConfigValue<T>(key, default)
