/*
 * Models a news comment with its nested replies, mapped from JSON by Gson and sent through
 * Parcels, and supplies the DiffableItem checks that a list differ uses to spot changed comments.
 * writeToParcel sets the parcel format and NewsCommentCreator reads it back in the same field
 * order, recursing into replies and ending with the CommentUser. areContentsTheSame compares ids,
 * like state and reply structure, and getChangePayload reports only the like fields that changed.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsComment(
    @d_2("comment_id")
    val commentId: Long = 0L,
    @d_2("content")
    val content: String = "",
    @d_2("create_ts")
    val createTs: Long,
    @d_2("is_like")
    var isLike: Boolean,
    @d_2("like_num")
    var likeNum: Long,
    @d_2("reply_comment")
    var replyComments: List<NewsComment>?,
    @d_2("reply_comment_num")
    var replyCommentNum: Long,
    @d_2("user")
    val user: CommentUser
) : DiffItem, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsComment> = NewsCommentCreator()
    }

    class NewsCommentCreator : Parcelable.Creator<NewsComment> {
        override fun createFromParcel(source: Parcel): NewsComment {
            val commentId = source.readLong()
            val content = source.readString()!!
            val createTs = source.readLong()
            val isLike = source.readInt() != 0
            val likeNum = source.readLong()
            // A leading flag of 0 means replyComments was null; otherwise a size follows, then
            // that many nested comments, each read recursively through CREATOR.
            val replyComments = if (source.readInt() == 0) null
            else {
                val size = source.readInt()
                ArrayList<NewsComment>(size).apply {
                    for (i in 0 until size) {
                        add(CREATOR.createFromParcel(source))
                    }
                }
            }
            val replyCommentNum = source.readLong()
            // The user is written last, so it has to be read after replyCommentNum.
            val user = CommentUser.CREATOR.createFromParcel(source)
            return NewsComment(commentId, content, createTs, isLike, likeNum, replyComments, replyCommentNum, user)
        }

        override fun newArray(size: Int): Array<NewsComment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.writeLong(commentId)
        writeParcel.writeString(content)
        writeParcel.writeLong(createTs)
        writeParcel.writeInt(if (isLike) 1 else 0)
        writeParcel.writeLong(likeNum)
        // Null and empty reply lists stay distinct: null writes only flag 0, while an empty list
        // writes flag 1 and size 0.
        if (replyComments == null) {
            writeParcel.writeInt(0)
        } else {
            writeParcel.writeInt(1)
            writeParcel.writeInt(replyComments?.size ?: 0)
            replyComments?.forEach {
                it.writeToParcel(writeParcel, flags)
            }
        }
        writeParcel.writeLong(replyCommentNum)
        user.writeToParcel(writeParcel, flags)
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return false
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is NewsComment) return false
        // This starts true only when commentId and the reply counts match; a null list equals only
        // another null list, so null against an empty list gives false.
        var contentsTheSame = this.commentId == newItem.commentId
                && this.replyComments?.size == newItem.replyComments?.size
        // Compares the replies by position on commentId, isLike and likeNum; because the sizes are
        // equal, get(index) stays in range. return@forEachIndexed only leaves the lambda, so later
        // indexes still run, but the && keeps a false result false.
        this.replyComments?.forEachIndexed { index, newsComment ->
            contentsTheSame = contentsTheSame && newsComment.commentId == newItem.replyComments?.get(
                index
            )?.commentId
                && newsComment.isLike == newItem.replyComments?.get(index)?.isLike
                && newsComment.likeNum == newItem.replyComments?.get(index)?.likeNum
            if (!contentsTheSame) {
                return@forEachIndexed
            }
        }
        // Runs once per reply and folds into the result whether this comment's own commentId,
        // isLike and likeNum match.
        this.replyComments?.forEachIndexed { index, newsComment ->
            contentsTheSame = contentsTheSame
                    && this.commentId == newItem.commentId
                    && this.isLike == newItem.isLike
                    && this.likeNum == newItem.likeNum
            if (!contentsTheSame) {
                return@forEachIndexed
            }
        }
        // The top-level like state is checked even when there are no replies, so likeNum 3 against
        // 4 gives false.
        contentsTheSame = contentsTheSame
                && this.isLike == newItem.isLike
                && this.likeNum == newItem.likeNum
        return contentsTheSame
    }

    override fun getChangePayload(newItem: DiffItem): Any {
        // Returns false for a different item type. Otherwise it returns a Bundle that holds only
        // the changed keys: likeNum going from 3 to 4 with isLike unchanged yields just likeNum=4,
        // and no change at all yields an empty Bundle.
        return if (newItem !is NewsComment) false else {
            Bundle().apply {
                if (this@NewsComment.isLike != newItem.isLike)
                    putBoolean("isLike", newItem.isLike)
                if (this@NewsComment.likeNum != newItem.likeNum)
                    putLong("likeNum", newItem.likeNum)
            }
        }
    }

    override fun toString(): String {
        return "Comment(commentId=$commentId, content='$content', createTs=$createTs, isLike=$isLike, likeNum=$likeNum, replyComments=$replyComments, replyCommentNum=$replyCommentNum, user=$user)"
    }
}
