/*
 * Bundles a result class list with class-keyed instance and children maps, whose lists may be
 * null.
 */
package startup.model

internal data class StartupSortStore(
    val result: ArrayList<Class<*>>,
    val startupMap: HashMap<Class<*>, Any>,
    val startupChildrenMap: HashMap<Class<*>, MutableList<Class<*>>?>
)
