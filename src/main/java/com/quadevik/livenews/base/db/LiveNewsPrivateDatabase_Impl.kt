/*
 * Wires the per-user message database into Room. It supplies the open delegate, an invalidation
 * tracker over four message tables, and a message DAO that is built once on first request.
 */
package com.quadevik.livenews.base.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.MessageDao
import app.database.MessageDaoImpl
import app.db.PrivateDatabaseCallback
import kotlin.reflect.KClass

/**
 * Room's implementation of [LiveNewsPrivateDatabase]; its schema (version 2, four tables) comes
 * from [PrivateDatabaseCallback].
 */
class LiveNewsPrivateDatabase_Impl : LiveNewsPrivateDatabase() {
    /**
     * lazy builds the DAO on the first messageDao() call and reuses it afterwards; its default
     * mode builds it only once even when threads race.
     */
    private val _messageDao: Lazy<MessageDao> = lazy { MessageDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = PrivateDatabaseCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The four tables watched for changes. This list and the one in clearAllTables must name
        // the same tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageInfo", "MessageOffset",
            "MessageInfoV2", "MessageOffsetV2")
    }

    override fun clearAllTables() {
        // Deletes the rows of all four tables; false tells Room the tables need no foreign-key
        // handling while clearing.
        super.performClear(false, "MessageInfo", "MessageOffset", "MessageInfoV2", "MessageOffsetV2")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The DAO needs no provided type converters.
        _typeConvertersMap.put(MessageDao::class, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = mutableListOf()

    override fun messageDao(): MessageDao = _messageDao.value

    /** Lets the open delegate start the invalidation tracker on the freshly opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
