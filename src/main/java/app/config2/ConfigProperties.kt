/*
 * Exposes a one-element array of property references describing a configHttpService property whose
 * getter, by its JVM signature, returns a Function0.
 */
package app.config2

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty

object ConfigProperties {

    // Reference to the delegated configHttpService property
    val properties = arrayOf<KProperty<*>>(
        PropertyReference1Impl(
            ConfigProperties::class.java,
            "configHttpService",
            "getConfigHttpService()Lkotlin/jvm/functions/Function0;",
            0
        )
    )
}
