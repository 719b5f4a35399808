/*
 * Each call makes a new ServiceContainer, so two calls with one config give two separate clients;
 * nothing is cached.
 */
package app.service

/** Makes the [ServiceContainer] of an [HttpConfig]. */
class ServiceFactory private constructor() {

    fun createService(config: HttpConfig): ServiceContainer = ServiceContainer(config)

    companion object {
        @JvmField
        val instance = ServiceFactory()

        @JvmStatic
        fun create(config: HttpConfig): ServiceContainer = instance.createService(config)
    }
}
