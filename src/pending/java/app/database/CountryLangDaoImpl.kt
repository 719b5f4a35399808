package app.database

import androidx.datastore.preferences.protobuf.m_2
import androidx.room.RoomDatabase
import androidx.room.j0_2
import androidx.room.l0_2
import androidx.room.util.performBlocking
import app.sqlite.SqlStatement
import com.fenmero.framework.frame.utils.SearchHistoryQuery
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.local.location.StateLambda

/**
 * Rows are identified by lang plus country. An insert that clashes replaces the stored row.
 */
class CountryLangDaoImpl(db: RoomDatabase) : CountryLangDao {
  val __db = db
  val insertAdapter: m_2
  init {
    this.insertAdapter = object : m_2(4) {
      override fun e(): String = "INSERT OR REPLACE INTO `CountryLangEntity` (`lang`,`country`,`countryName`,`show`,`isChoose`) VALUES (?,?,?,?,?)"

      override fun a(statement: SqlStatement, value: Any) {
        val entity = value as CountryLangEntity
        statement.bindText(1, entity.lang)
        statement.bindText(2, entity.country)
        statement.bindText(3, entity.countryName)
        statement.bindText(4, entity.show)
        // isChoose is stored as 1 or 0.
        val _tmp: Int = if (entity.isChoose) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    CountryLangDeleteAdapter(3)
  }

  override fun insertCountryLang(countryLangEntity: CountryLangEntity) {
    performBlocking(__db, false, true, StateLambda(6, this, countryLangEntity))
  }

  override fun countCountryLang(): Int {
    // The count arrives as a Number and is narrowed with toInt(), which would wrap above
    // Int.MAX_VALUE.
    return (performBlocking(__db, true, false, j0_2(6)) as Number).toInt()
  }

  override fun deleteAll() {
    performBlocking(__db, false, true, l0_2(7))
  }

  @Suppress("UNCHECKED_CAST")
  override fun getAll(): List<CountryLangEntity> {
    // The cast does not check element types at runtime, so a wrong type fails only when an element
    // is used.
    return performBlocking(__db, true, false, SearchHistoryQuery(6)) as List<CountryLangEntity>
  }
  class CountryLangDeleteAdapter(i: Int) : m_2(i) {
    override fun a(statement: SqlStatement, value: Any) {
      val entity = value as CountryLangEntity
      statement.bindText(1, entity.lang)
      statement.bindText(2, entity.country)
    }

    /**
     * Both lang and country must match, so other countries sharing a lang are kept.
     */
    override fun e(): String = "DELETE FROM `CountryLangEntity` WHERE `lang` = ? AND `country` = ?"
  }
}
