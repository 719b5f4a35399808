package com.quadevik.livenews.base.db

import androidx.room.RoomDatabase
import app.database.MessageDao

/**
 * The database of one signed-in user (file `livenews_user_v20_<uid>`): the user's messages and
 * how far they have been fetched. Room builds [LiveNewsPrivateDatabase_Impl] for it.
 */
abstract class LiveNewsPrivateDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
