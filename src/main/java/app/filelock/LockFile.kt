package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class LockFile(filename: String) {
    val path = "$filename.lck"
    var channel: FileChannel? = null

    /** Realiza el establecimiento del bloqueo del archivo. */
    fun lock() {
        // A non-null channel means the lock is already held, so a second call does nothing.
        if (channel != null) return

        try {
            val file = File(path)

            // Creates missing parent folders so that opening the file below does not fail.
            file.parentFile?.mkdirs()

            val stream = FileOutputStream(file)

            channel = stream.channel
            // The channel is closed and reset on failure, so lock() can be retried.
            channel?.lock()
        } catch (t: Throwable) {
            // En caso de trabajar con un canal previo, se debe cerrar el canal.
            channel?.close()
            channel = null

            throw IllegalStateException("Unable to lock file: '$path'.", t)
        }
    }
}
