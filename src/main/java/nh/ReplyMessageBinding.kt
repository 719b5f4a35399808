/*
 * Holds one reply-tab row's views so the adapter can reach each child without looking it up. Every
 * view is a read-only property set once by the constructor, and only the root stays private.
 */
package nh

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of item_reply_message that ReplyMessageAdapter binds, in the order it passes them. */
class ReplyMessageBinding(
    private val rootView: ConstraintLayout,
    val avatar: AppCompatImageView,
    val likeIcon: ImageView,
    val lineView: View,
    val newsLayout: ConstraintLayout,
    val newsImage: AppCompatImageView,
    val newsTitle: TextView,
    val replyButton: LinearLayoutCompat,
    val replyText: TextView,
    val reportIcon: ImageView,
    val content: AppCompatTextView,
    val timeText: AppCompatTextView,
    val titleText: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the row's ConstraintLayout, the view that the binding stands for.
     */
    override fun getRoot(): View = rootView
}
