/*
 * Reads the localized for-you title once, when the object is first used.
 */
package app.news.video

import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.base.R

object ForYouLabel {
    @JvmField
    val forYouTitle: String = AppUtils.getContext().getString(R.string.news_for_you)
}
