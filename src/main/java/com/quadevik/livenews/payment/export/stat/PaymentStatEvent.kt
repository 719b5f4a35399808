package com.quadevik.livenews.payment.export.stat

import app.report.StatAction
import app.report.StatEvent
import com.fenmero.global.statistics.CommonEventValue

/** Clicks on the payout page: which button, and why a withdrawal stopped or went on. */
class PaymentStatEvent(private val action: CommonEventValue.Action) : StatEvent("payment") {

    val btn = ValueHolder("btn")
    val reason = ValueHolder("reason")
    val status = ValueHolder("status")
    val extra = ValueHolder("extra")

    enum class Btn(override val value: String) : StatAction {
        WITHDRAWAL("withdrawal"),
    }

    override fun getAction(): StatAction = action
}
