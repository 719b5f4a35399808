/*
 * Describes a "me_page" statistics event whose action comes from the caller and whose btn value
 * names the tapped control, and sends it through reportDeferred for only a remote-config-sampled
 * share of report calls.
 */
package com.quadevik.livenews.user.stat

import com.fenmero.global.statistics.CommonEventValue
import kotlin.random.Random
import kotlin.random.nextInt
import app.remoteconfig.RemoteConfig
import app.report.AnalyticsEvent
import app.report.StatAction
import app.report.StatEvent

class MePageStatEvent(private val action: CommonEventValue.Action) : StatEvent("me_page") {

    val btn = ValueHolder("btn")

    enum class Btn(override val value: String, val desc: String) : StatAction {
        BALANCE("balance", "用户余额"),
        MY_WITHDRAW("my_withdraw", "提现记录"),
        INVITE_FRIEND("invite_friend", "邀请好友"),
        TASK("task", "任务"),
        OFFLINE_READ("offline_read", "离线阅读"),
        NOTIFICATION("notification", "通知消息"),
        FEEDBACK("feedback", "反馈"),
        ABOUT("about", "关于"),
        REG_DIALOG_OK("reg_dialog_btn_ok", "注册奖励引导弹窗确认"),
        LOGOUT("logout", "登出"),
        DOWNLOAD("download", "下载"),
        FAVORITES("favorites", "收藏"),
        WALLET("wallet", "钱包"),
        INCOME("income", "收益"),
        SETTINGS("settings", "设置"),
        MESSAGE("message", "消息"),
    }

    override fun getAction(): StatAction {
        return action
    }

    override fun report() {
        // Only report when a random draw from 0..999 does not exceed the sample rate
        val sampleRate = if (RemoteConfig.reportEventSample2 > 0) {
            RemoteConfig.reportEventSample2
        } else {
            // A config value of zero or below falls back to 10000, which is above every possible
            // draw, so every call reports.
            10000
        }
        // With a config of 50, draws 0 to 50 pass, so about 51 in 1000 calls report.
        if (Random.nextInt(0..999) > sampleRate) return
        reportDeferred()
    }
}
