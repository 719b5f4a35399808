/*
 * Tells Room how to build, drop and check the private database at schema version 2, which holds
 * four tables: MessageInfo, MessageOffset and their V2 forms. Room drives it through the
 * RoomOpenDelegate hooks: createAllTables on a fresh file, dropAllTables on a destructive rebuild,
 * onPreMigrate before migrations, onValidateSchema to compare the file with the expected shape,
 * and onOpen on each opened connection. Its only state is the database passed in, used by onOpen.
 * The CREATE statements and the Column lists describe the same tables, so a column change must be
 * made in both or validation fails on the next open.
 */
package app.db

import app.dispatch.StringAppender
import app.dispatch.StepKeyFormatter

import androidx.room.util.TableInfo as g_2
import androidx.room.RoomOpenDelegate
import androidx.sqlite.execSQL

import androidx.sqlite.SQLiteConnection as StatementPreparer

import com.quadevik.livenews.base.db.LiveNewsPrivateDatabase_Impl

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * The first string given to RoomOpenDelegate is the identity hash that createAllTables also writes
 * into room_master_table; the two must stay equal, and 2 is the schema version Room compares with
 * the file's stored version.
 */
class PrivateDatabaseCallback(
   val database: LiveNewsPrivateDatabase_Impl
) : RoomOpenDelegate(2, "e21e2c348a924a36917b04b0126b4a98", "bd84e38de5529f985108758c713bf2ad") {
    /**
     * Nothing runs after creation; the tables come entirely from createAllTables.
     */
    override fun onCreate(db: StatementPreparer) {
    }

    override fun onOpen(db: StatementPreparer) {
        // Starts the owning database's invalidation tracker on this connection so observers of
        // these tables learn of writes; it runs on every open, not only after creation.
        database.initInvalidationTracker(db);
    }

    override fun onPostMigrate(db: StatementPreparer) {
    }

    override fun onPreMigrate(db: StatementPreparer) {
        // Drops any FTS sync triggers before migrations run; none of the four tables created here
        // is an FTS table.
        androidx.room.util.dropFtsSyncTriggers(db)
    }

    // Creates all tables and records the schema identity hash.
    override fun createAllTables(db: StatementPreparer) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already has some
        // tables only adds the missing ones; the columns without NOT NULL are exactly the ones
        // onValidateSchema marks notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfo` (`messageId` INTEGER NOT NULL, `title` TEXT NOT NULL, `time` INTEGER NOT NULL, `toUid` INTEGER NOT NULL, `fromUid` INTEGER NOT NULL, `avatar` TEXT, `nickname` TEXT, `content` TEXT NOT NULL, `imageUrl` TEXT, `action` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // uid is the primary key, so MessageOffset holds at most one row per uid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageOffset` (`uid` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `max` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // MessageInfoV2 keeps the MessageInfo columns and adds nullable comment, reply, type and
        // isLike columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfoV2` (`messageId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `imageUrl` TEXT, `comment` TEXT, `newsId` TEXT, `commentId` INTEGER, `replyCommentId` INTEGER, `replyComment` TEXT, `type` INTEGER, `fromUid` INTEGER NOT NULL, `toUid` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `time` INTEGER NOT NULL, `action` TEXT, `status` INTEGER NOT NULL, `isLike` INTEGER, PRIMARY KEY(`messageId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageOffsetV2` (`uid` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `max` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so creating again overwrites the hash
        // instead of adding a row; the value must match the constructor's identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e21e2c348a924a36917b04b0126b4a98')");
    }

    // Drops all tables.
    override fun dropAllTables(db: StatementPreparer) {
        // Only the four entity tables are dropped; room_master_table stays and is rewritten by the
        // next createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `MessageInfo`");
        db.execSQL("DROP TABLE IF EXISTS `MessageOffset`");
        db.execSQL("DROP TABLE IF EXISTS `MessageInfoV2`");
        db.execSQL("DROP TABLE IF EXISTS `MessageOffsetV2`");
    }

    // Compares each table on disk with the expected schema.
    override fun onValidateSchema(_connection: StatementPreparer): RoomOpenDelegate.ValidationResult {
        // Expected shape of MessageInfo. Each Column gives name, type, notNull, primary-key
        // position and default; messageId is INTEGER NOT NULL at key position 1, while avatar,
        // declared TEXT without NOT NULL, gets notNull false and position 0.
        val _columnsMessageInfo = LinkedHashMap<String, g_2.Column>()
        _columnsMessageInfo.put("messageId", g_2.Column("messageId", "INTEGER", true, 1, null, 1))
        _columnsMessageInfo.put("title", g_2.Column("title", "TEXT", true, 0, null, 1))
        _columnsMessageInfo.put("time", g_2.Column("time", "INTEGER", true, 0, null, 1))
        _columnsMessageInfo.put("toUid", g_2.Column("toUid", "INTEGER", true, 0, null, 1))
        _columnsMessageInfo.put("fromUid", g_2.Column("fromUid", "INTEGER", true, 0, null, 1))
        _columnsMessageInfo.put("avatar", g_2.Column("avatar", "TEXT", false, 0, null, 1))
        _columnsMessageInfo.put("nickname", g_2.Column("nickname", "TEXT", false, 0, null, 1))
        _columnsMessageInfo.put("content", g_2.Column("content", "TEXT", true, 0, null, 1))
        _columnsMessageInfo.put("imageUrl", g_2.Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsMessageInfo.put("action", g_2.Column("action", "TEXT", false, 0, null, 1))
        // The last column goes in through StepKeyFormatter.putAndNewSet, and the set it returns is
        // what the TableInfo receives as its foreign keys.
        val _foreignKeysMessageInfo = StepKeyFormatter.putAndNewSet(_columnsMessageInfo, "status", g_2.Column("status", "INTEGER", true, 0, null, 1))
        // Empty, matching the CREATE statement, which declares no indices.
        val _indicesMessageInfo = LinkedHashSet<g_2.Index>()
        val _infoMessageInfo = g_2("MessageInfo", _columnsMessageInfo, _foreignKeysMessageInfo, _indicesMessageInfo)
        // TableInfo.read loads the live table's columns, foreign keys and indices from this
        // connection.
        val _existingMessageInfo = g_2.read(_connection, "MessageInfo")
        // Equality compares maps and sets, so column order does not matter, but any change in
        // type, nullability or key position fails.
        if (!_infoMessageInfo.equals(_existingMessageInfo)) {
            // The first mismatching table ends validation with false and a message showing both
            // shapes; later tables are not checked.
            return RoomOpenDelegate.ValidationResult(false, StringAppender.concat("MessageInfo(com.quadevik.livenews.user.export.data.MessageInfo).\n Expected:\n", _infoMessageInfo,
                "\n Found:\n", _existingMessageInfo))
        }
        // Same pattern for MessageOffset: uid at key position 1, offset and max required INTEGERs.
        val _columnsMessageOffset = LinkedHashMap<String, g_2.Column>()
        _columnsMessageOffset.put("uid", g_2.Column("uid", "INTEGER", true, 1, null, 1))
        _columnsMessageOffset.put("offset", g_2.Column("offset", "INTEGER", true, 0, null, 1))
        val _foreignKeysMessageOffset = StepKeyFormatter.putAndNewSet(_columnsMessageOffset, "max", g_2.Column("max", "INTEGER", true, 0, null, 1))
        val _indicesMessageOffset = LinkedHashSet<g_2.Index>()
        val _infoMessageOffset = g_2("MessageOffset", _columnsMessageOffset, _foreignKeysMessageOffset, _indicesMessageOffset)
        val _existingMessageOffset = g_2.read(_connection, "MessageOffset")
        if (!_infoMessageOffset.equals(_existingMessageOffset)) {
            return RoomOpenDelegate.ValidationResult(false, StringAppender.concat("MessageOffset(com.quadevik.livenews.user.export.data.MessageOffset).\n Expected:\n", _infoMessageOffset,
                "\n Found:\n", _existingMessageOffset))
        }
        val _columnsMessageInfoV2 = LinkedHashMap<String, g_2.Column>()
        _columnsMessageInfoV2.put("messageId", g_2.Column("messageId", "INTEGER", true, 1, null, 1))
        _columnsMessageInfoV2.put("title", g_2.Column("title", "TEXT", true, 0, null, 1))
        _columnsMessageInfoV2.put("content", g_2.Column("content", "TEXT", true, 0, null, 1))
        _columnsMessageInfoV2.put("imageUrl", g_2.Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsMessageInfoV2.put("comment", g_2.Column("comment", "TEXT", false, 0, null, 1))
        _columnsMessageInfoV2.put("newsId", g_2.Column("newsId", "TEXT", false, 0, null, 1))
        _columnsMessageInfoV2.put("commentId", g_2.Column("commentId", "INTEGER", false, 0, null, 1))
        _columnsMessageInfoV2.put("replyCommentId", g_2.Column("replyCommentId", "INTEGER", false, 0, null, 1))
        _columnsMessageInfoV2.put("replyComment", g_2.Column("replyComment", "TEXT", false, 0, null, 1))
        // type is nullable here, while MessageOffsetV2 declares its type NOT NULL, so column
        // entries cannot be copied between the two tables unchanged.
        _columnsMessageInfoV2.put("type", g_2.Column("type", "INTEGER", false, 0, null, 1))
        _columnsMessageInfoV2.put("fromUid", g_2.Column("fromUid", "INTEGER", true, 0, null, 1))
        _columnsMessageInfoV2.put("toUid", g_2.Column("toUid", "INTEGER", true, 0, null, 1))
        _columnsMessageInfoV2.put("nickname", g_2.Column("nickname", "TEXT", false, 0, null, 1))
        _columnsMessageInfoV2.put("avatar", g_2.Column("avatar", "TEXT", false, 0, null, 1))
        _columnsMessageInfoV2.put("time", g_2.Column("time", "INTEGER", true, 0, null, 1))
        _columnsMessageInfoV2.put("action", g_2.Column("action", "TEXT", false, 0, null, 1))
        _columnsMessageInfoV2.put("status", g_2.Column("status", "INTEGER", true, 0, null, 1))
        val _foreignKeysMessageInfoV2 = StepKeyFormatter.putAndNewSet(_columnsMessageInfoV2, "isLike", g_2.Column("isLike", "INTEGER", false, 0, null, 1))
        val _indicesMessageInfoV2 = LinkedHashSet<g_2.Index>()
        val _infoMessageInfoV2 = g_2("MessageInfoV2", _columnsMessageInfoV2, _foreignKeysMessageInfoV2, _indicesMessageInfoV2)
        val _existingMessageInfoV2 = g_2.read(_connection, "MessageInfoV2")
        if (!_infoMessageInfoV2.equals(_existingMessageInfoV2)) {
            return RoomOpenDelegate.ValidationResult(false, StringAppender.concat("MessageInfoV2(com.quadevik.livenews.user.export.data.MessageInfoV2).\n Expected:\n", _infoMessageInfoV2,
                "\n Found:\n", _existingMessageInfoV2))
        }
        // MessageOffsetV2 is MessageOffset plus a required INTEGER type column.
        val _columnsMessageOffsetV2 = LinkedHashMap<String, g_2.Column>()
        _columnsMessageOffsetV2.put("uid", g_2.Column("uid", "INTEGER", true, 1, null, 1))
        _columnsMessageOffsetV2.put("offset", g_2.Column("offset", "INTEGER", true, 0, null, 1))
        _columnsMessageOffsetV2.put("max", g_2.Column("max", "INTEGER", true, 0, null, 1))
        val _foreignKeysMessageOffsetV2 = StepKeyFormatter.putAndNewSet(_columnsMessageOffsetV2, "type", g_2.Column("type", "INTEGER", true, 0, null, 1))
        val _indicesMessageOffsetV2 = LinkedHashSet<g_2.Index>()
        val _infoMessageOffsetV2 = g_2("MessageOffsetV2", _columnsMessageOffsetV2, _foreignKeysMessageOffsetV2, _indicesMessageOffsetV2)
        val _existingMessageOffsetV2 = g_2.read(_connection, "MessageOffsetV2")
        if (!_infoMessageOffsetV2.equals(_existingMessageOffsetV2)) {
            return RoomOpenDelegate.ValidationResult(false, StringAppender.concat("MessageOffsetV2(com.quadevik.livenews.user.export.data.MessageOffsetV2).\n Expected:\n", _infoMessageOffsetV2,
                "\n Found:\n", _existingMessageOffsetV2))
        }
        // Reached only when all four tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
