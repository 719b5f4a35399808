package com.quadevik.livenews.dialog

import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.BaseDialogFragment

/**
 * The five-star rating dialog of a [scene]. Written from its one caller, androidx.room.b_2 kind 4, which
 * marks the scene as rated (`five_star_<scene>` in the app config store) and closes it; nothing in the
 * tree opens it.
 */
class RateDialog : BaseDialogFragment(R.layout.dialog_common) {
    var scene: String = ""
}
