/*
 * Implements CountryLangDao on Room. Inserts go through an INSERT OR REPLACE adapter built in
 * init, while counting, clearing and listing run query blocks through performBlocking. Writes run
 * as blocking transactions and reads as read-only calls, all on the caller's thread. For deletion,
 * rows are identified by their lang and country pair.
 */
package app.database

import com.quadevik.livenews.base.local.location.StateLambda
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.quadevik.livenews.base.local.data.CountryLangEntity

class CountryLangDaoImpl(db: RoomDatabase) : CountryLangDao {
  val __db = db
  val insertAdapter: EntityInsertAdapter<Any>
  init {
    this.insertAdapter = object : EntityInsertAdapter<Any>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `CountryLangEntity` (`lang`,`country`,`countryName`,`show`,`isChoose`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SqlStatement, value: Any) {
        val entity = value as CountryLangEntity
        statement.bindText(1, entity.lang)
        statement.bindText(2, entity.country)
        statement.bindText(3, entity.countryName)
        statement.bindText(4, entity.show)
        // The Boolean is stored as an integer, true as 1 and false as 0.
        val _tmp: Int = if (entity.isChoose) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    CountryLangDeleteAdapter(3)
  }

  override fun insertCountryLang(countryLangEntity: CountryLangEntity) {
    // Runs a write transaction whose work is the StateLambda block, given this DAO and the entity.
    performBlocking(__db, false, true, StateLambda(6, this, countryLangEntity))
  }

  override fun countCountryLang(): Int {
    // step returns false when no row comes back, which gives 0. COUNT(*) yields one row, so 4
    // stored entries return 4.
    return (performBlocking(__db, true, false, { it.prepare("SELECT COUNT(*) FROM CountryLangEntity").use { s -> if (s.step()) s.getLong(0).toInt() else 0 } }) as Number).toInt()
  }

  override fun deleteAll() {
    // A single step executes the DELETE. Its boolean result is discarded.
    performBlocking(__db, false, true, { it.prepare("DELETE FROM CountryLangEntity").use { s -> s.step() } })
  }

  @Suppress("UNCHECKED_CAST")
  override fun getAll(): List<CountryLangEntity> {
    // The result is cast without checking its element type, so a wrong element type fails only
    // when an element is read.
    return performBlocking(__db, true, false, CountryLangsQuery()) as List<CountryLangEntity>
  }
  class CountryLangDeleteAdapter(i: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    override fun bind(statement: SqlStatement, value: Any) {
      val entity = value as CountryLangEntity
      statement.bindText(1, entity.lang)
      // The bind order follows the WHERE clause, lang first and country second.
      statement.bindText(2, entity.country)
    }

    override fun createQuery(): String = "DELETE FROM `CountryLangEntity` WHERE `lang` = ? AND `country` = ?"
  }
}
