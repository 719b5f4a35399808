package app.filelock

import java.util.concurrent.locks.ReentrantLock

class FileLockHolder(filename: String, lockFile: Boolean) {
    // One shared lock per file name, guarded by the companion object.
    val lock = synchronized(Companion) {
        // Holders built for the same file name get the same ReentrantLock instance.
        locks.getOrPut(filename, { ReentrantLock() })
    }

    val lockFile = if (lockFile) LockFile(filename) else null

    companion object {
        val locks = LinkedHashMap<String, ReentrantLock>()
    }
}
