/*
 * Holds the views of one comment row, all passed in at construction. It has the comment's content,
 * like, reply, report, time, avatar and name views. Two reply slots, reply1 and reply2, each carry
 * the same set of views as a reply. A see-more-replies text and a ConstraintLayout root complete
 * the row.
 */
package ef

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.webtoonscorp.android.readmore.ReadMoreTextView

/** The binding of a comment row (layout item_comments), in the order CommentAdapter builds it. */
class HomeFeedState(
    private val rootView: ConstraintLayout,
    @JvmField val commentContentTv: ReadMoreTextView,
    @JvmField val commentLikeIv: ImageView,
    @JvmField val commentLikeTv: TextView,
    @JvmField val commentReplyTv: LinearLayoutCompat,
    @JvmField val commentReportTv: TextView,
    @JvmField val commentTimeTv: TextView,
    @JvmField val commentUserAvatar: ImageView,
    @JvmField val commentUserName: TextView,
    @JvmField val reply1Cl: ConstraintLayout,
    @JvmField val reply1ContentTv: ReadMoreTextView,
    @JvmField val reply1LikeIv: ImageView,
    @JvmField val reply1LikeTv: TextView,
    @JvmField val reply1ReportTv: TextView,
    @JvmField val reply1TimeTv: TextView,
    @JvmField val reply1UserIv: ImageView,
    @JvmField val reply1UserNameTv: TextView,
    @JvmField val reply2Cl: ConstraintLayout,
    @JvmField val reply2ContentTv: ReadMoreTextView,
    @JvmField val reply2LikeIv: ImageView,
    @JvmField val reply2LikeTv: TextView,
    @JvmField val reply2ReportTv: TextView,
    @JvmField val reply2TimeTv: TextView,
    @JvmField val reply2UserIv: ImageView,
    @JvmField val reply2UserNameTv: TextView,
    @JvmField val seeMoreReply: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction, the view that the row's holder shows.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
