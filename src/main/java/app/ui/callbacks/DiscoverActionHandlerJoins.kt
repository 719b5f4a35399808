package app.ui.callbacks

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quadevik.livenews.databinding.FragmentProfileBaseBinding
import com.quadevik.livenews.discover.detail.TagDetailState
import com.quadevik.livenews.discover.type.ui.DiscoverTypeMenu
import com.quadevik.livenews.payment.dialog.WithdrawSuccessDialog

// The names DiscoverActionHandler's branches use for members that the build holds under other names.

/** Kind 0: the type menu's tab callback. */
val DiscoverTypeMenu.onTypeClick get() = onTagTypeSelected

/** Kind 4: the tag page's state under the branch's names. */
val TagDetailState.tagItem get() = newsTag
val TagDetailState.list get() = newsList
val TagDetailState.loading get() = isRequesting
val TagDetailState.noMoreLoading get() = !hasMore
val TagDetailState.showFooterView get() = !isRequesting && !hasMore && newsList.isNotEmpty()

/** Kind 4: the tag page's empty view (a text view) shows [imageRes] above [textRes]. */
fun TextView.showEmpty(@DrawableRes imageRes: Int, @StringRes textRes: Int) {
    setText(textRes)
    setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
}

/** Kind 10: the profile page's nickname and invite code fields. */
val FragmentProfileBaseBinding.nicknameView: TextView get() = nicknameEt
val FragmentProfileBaseBinding.inviteCodeView: TextView get() = inviteCodeEt

/** Kind 12. */
internal fun WithdrawSuccessDialog.dismissSafely() = dismissDialog()
