/*
 * Wraps class loading, method lookup and invocation so that failures come back as null. Each call
 * first returns null if SafetyGuard disables ReflectUtil. Expected misses return null quietly, and
 * any other Throwable is reported to SafetyGuard before null is returned.
 */
package app.reflect

import app.safety.SafetyGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtil {
    const val DEFAULT_VALUE = 0

    fun loadClass(className: String): Class<*>? {
        if (SafetyGuard.isDisabled(ReflectUtil::class.java)) return null
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {

            SafetyGuard.reportError(ReflectUtil::class.java, e)
            null
        }
    }

    /**
     * Finds methods of any visibility declared by clazz itself, not inherited ones;
     * getMethodSafely finds public methods, inherited ones included.
     */
    fun getDeclaredMethodSafely(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (SafetyGuard.isDisabled(ReflectUtil::class.java)) return null
        return try {
            clazz.getDeclaredMethod(name, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: Throwable) {

            SafetyGuard.reportError(ReflectUtil::class.java, e)
            null
        }
    }

    fun getMethodSafely(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (SafetyGuard.isDisabled(ReflectUtil::class.java)) return null
        return try {
            clazz.getMethod(name, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: Throwable) {

            SafetyGuard.reportError(ReflectUtil::class.java, e)
            null
        }
    }

    /**
     * clazz.cast throws ClassCastException for a receiver of another type, which is reported; an
     * exception thrown by the method itself is swallowed without a report.
     */
    fun invokeMethod(clazz: Class<*>, receiver: Any?, method: Method, vararg args: Any?): Any? {
        if (SafetyGuard.isDisabled(ReflectUtil::class.java)) return null
        return try {
            method.invoke(clazz.cast(receiver), *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (e: Throwable) {

            SafetyGuard.reportError(ReflectUtil::class.java, e)
            null
        }
    }
}
