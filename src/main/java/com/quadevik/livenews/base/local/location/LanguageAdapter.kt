/*
 * Binds one CountryLangEntity to a row of the language picker as a multitype item delegate. Each
 * bind sets the check mark and background from isChoose and a spinner from the display text. It
 * also shows either an error line or the entry's name, and a flag image or emoji. Taps hand the
 * entry to the dialog's selectLanguage, except the name on an error row, which calls onDone.
 */
package com.quadevik.livenews.base.local.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.setOnClick as onClick
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.local.data.CountryLangEntity

import java.util.Locale

import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import databinding.ItemLanguagesBinding
import app.remoteconfig.RemoteConfig
import viewholder.BindingViewHolder
import app.viewutils.hide
import app.viewutils.show

class LanguageAdapter(val dialog: ChooseLanguagesDialog) : ItemDelegate<CountryLangEntity,
        BindingViewHolder<ItemLanguagesBinding>>() {

    private val selected = false
    /**
     * Set by the owner; in this class only the retry row's name tap invokes it.
     */
    var onDone: (() -> Unit)? = null

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLanguagesBinding>, data: CountryLangEntity) {
        with(holder.binding) {
            if (selected) {
                //isSelected 选中时的图
                chooseTv.setImageResource(R.mipmap.country_select)
            } else {
                // 正常时的图
                chooseTv.setImageResource(R.mipmap.ic_choose)
            }
            root.onClick {
                dialog.selectLanguage(data)
            }
            // The background is set in both branches because holders are reused, so a recycled row
            // cannot keep the previous entry's color.
            if (data.isChoose) {
                chooseTv.show()
                if (selected) {
                    root.setBackgroundColor(ContextCompat.getColor(root.context,R.color.color_choose_country_background_select));
                } else {
                    root.setBackgroundColor(ContextCompat.getColor(root.context,R.color.color_choose_country_background_select));
                }
            } else {
                chooseTv.hide()
                root.setBackgroundColor(ContextCompat.getColor(root.context,R.color.color_choose_country_background));
            }
            // The spinner is visible exactly when show is empty.
            loadingProgressBar.visibility = if (data.show.isEmpty()) View.VISIBLE else View.GONE
            // An entry with lang "retry" becomes a red error line whose name tap calls onDone. A
            // tap elsewhere on the row still selects it.
            if (data.lang == "retry") {
                nationTv.setTextColor(ContextCompat.getColor(nationTv.context,R.color.color_c80102))
                nationTv.text = AppUtils.getString(R.string.get_location_info_error)
                nationTv.onClick {
                    onDone?.invoke()
                }
            } else {
                nationTv.text = data.show
                // The click is set again on every bind, so a recycled former retry row no longer
                // calls onDone.
                nationTv.onClick {
                    dialog.selectLanguage(data)
                }
                nationTv.setTextColor(ContextCompat.getColor(nationTv.context,R.color.color_text_common))
            }
            // The url comes from the last localConfig entry whose code equals the country,
            // ignoring case. It stays empty when none matches.
            var imageUrl = ""
            for (flag in RemoteConfig.localConfig) {
                if (flag.code.lowercase() == data
                        .country
                        .lowercase()
                ) {
                    imageUrl = flag.url
                }
            }
            if (null != imageUrl) {
                nationFlagIv.show()
                nationFlagTv.hide()
                Glide.with(nationFlagIv).load(imageUrl).into(nationFlagIv)
            }
            // With no url, the flag is built from the country code. Each letter plus 0x1F1A5 falls
            // in the Unicode regional indicator range, e.g. 'U' 0x55 becomes 0x1F1FA and 'S'
            // becomes 0x1F1F8, a pair that renders as a flag.
            if (imageUrl.isEmpty()) {
                nationFlagIv.hide()
                // 显示unicode编码的国旗图片
                nationFlagTv.show()
                nationFlagTv.text = data.country
                    .uppercase(Locale.US)
                    .map { Character.codePointAt(it.toString(), 0) + 0x1F1A5 }
                    .map { Character.toChars(it) }
                    .joinToString(separator = "") { String(it) }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemLanguagesBinding> {
        val binding = ItemLanguagesBinding.inflate(LayoutInflater.from(context), parent, false);
        return BindingViewHolder(binding)
    }
}
