package tmpshim
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
class HttpDelegate<T>(val cls: Class<T>) { operator fun getValue(thisRef: Any?, p: KProperty<*>): () -> T = { throw UnsupportedOperationException() } }
annotation class ReportEvent(val value: Boolean)
annotation class Timeout(val value: Long, val unit: TimeUnit)
annotation class RequestOption(val value: Boolean)
