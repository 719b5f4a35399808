/*
 * Declares the storage contract for CountryLangEntity rows: insert one, count, delete all, and
 * read all.
 */
package app.database

import com.quadevik.livenews.base.local.data.CountryLangEntity

interface CountryLangDao {

    /**
     * 插入数据
     */
    fun insertCountryLang(countryLangEntity: CountryLangEntity)

    /**
     * 获取数据数量
     */
    fun countCountryLang(): Int

    /**
     * 清空数据
     */
    fun deleteAll()

    /**
     * 获取所有数据
     */
    fun getAll(): List<CountryLangEntity>


}
