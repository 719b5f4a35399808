package nh

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of item_text_message, in the order TextMessageAdapter builds it (root last). */
class TextMessageBinding(
    val avatar: AppCompatImageView,
    val content: AppCompatTextView,
    val timeText: AppCompatTextView,
    val titleText: AppCompatTextView,
    private val rootView: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
