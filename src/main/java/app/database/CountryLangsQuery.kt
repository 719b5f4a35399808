/*
 * Reads the stored country and language rows into entities. The statement is closed on every path.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.base.local.data.CountryLangEntity

/** Reads every stored country and language pair, in no set order. */
class CountryLangsQuery : Function1<SQLiteConnection, List<CountryLangEntity>> {
    override fun invoke(connection: SQLiteConnection): List<CountryLangEntity> {
        // The query has no placeholders, so nothing is bound before stepping.
        val statement = connection.prepare("SELECT * FROM CountryLangEntity")
        try {
            val lang = getColumnIndexOrThrow(statement, "lang")
            val country = getColumnIndexOrThrow(statement, "country")
            val countryName = getColumnIndexOrThrow(statement, "countryName")
            val show = getColumnIndexOrThrow(statement, "show")
            val isChoose = getColumnIndexOrThrow(statement, "isChoose")
            val result = ArrayList<CountryLangEntity>()
            while (statement.step()) {
                // isChoose is stored as an integer, and any non-zero value counts as chosen. For
                // example, 1 gives true and 0 gives false.
                result.add(
                    CountryLangEntity(
                        statement.getText(lang),
                        statement.getText(country),
                        statement.getText(countryName),
                        statement.getText(show),
                        statement.getLong(isChoose).toInt() != 0,
                    )
                )
            }
            // An empty table gives an empty list.
            return result
        } finally {
            statement.close()
        }
    }
}
