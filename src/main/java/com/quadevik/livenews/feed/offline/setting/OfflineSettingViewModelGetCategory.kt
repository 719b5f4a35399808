/*
 * Loads the categories for the current country and language and turns them, with four fixed count
 * options, into settings rows. Each row is marked chosen when it matches the saved offline
 * download config.
 */
package com.quadevik.livenews.feed.offline.setting

import app.news.api.NewsCategoryRequest
import app.news.api.NewsCategoryResult
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.offline.manager.OfflineDownloadManager
import app.network.Result2

suspend fun OfflineSettingViewModel.getCategory() {
    // Any result other than Success is ignored, so the earlier lists stay in place.
    when (val result = feedApi().getNewsCategory(NewsCategoryRequest(AppLocalConfigManager.currentCountryLang.country, AppLocalConfigManager.currentCountryLang.lang))) {
        is Result2.Success -> {
            val data = result.value.data
            // Null data, or data of another type, also leaves state untouched.
            if (data != null) {
                if (data is NewsCategoryResult) {
                    val list = mutableListOf<CategoryItem>()
                    // A leading entry, built before the fetched names, is chosen when the saved
                    // list already contains its category.
                    list.add(
                        CategoryItem(
                            "",
                            isChoose = OfflineDownloadManager.getConfig().categoryList.contains("")
                        )
                    )
                    // Fetched names follow in server order, each chosen if the saved list contains
                    // it; a name the server repeats gives repeated rows.
                    list.addAll(data.category.map {
                        CategoryItem(
                            it,
                            isChoose = OfflineDownloadManager.getConfig().categoryList.contains(it)
                        )
                    })
                    // Count options are fixed; e.g. a saved count of 40 marks only the second
                    // option, and a saved count of 50 marks none.
                    val countList = mutableListOf<CountItem>()
                    countList.add(
                        CountItem(
                            20,
                            OfflineDownloadManager.getConfig().count == 20
                        )
                    )
                    countList.add(
                        CountItem(
                            40,
                            OfflineDownloadManager.getConfig().count == 40
                        )
                    )
                    countList.add(
                        CountItem(
                            60,
                            OfflineDownloadManager.getConfig().count == 60
                        )
                    )
                    countList.add(
                        CountItem(
                            80,
                            OfflineDownloadManager.getConfig().count == 80
                        )
                    )
                    // Both lists replace the old ones in a single state copy, and all other state
                    // fields keep their values.
                    reduce {
                        copy(
                            categoryList = list,
                            chooseCountList = countList
                        )
                    }
                }
            }
        }
        else -> {}
    }
}
