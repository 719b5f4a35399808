/*
 * Shows the payout page and runs the withdraw flow against `PayoutViewModel`. A product tap
 * reaches `onSelectProduct`, which calls `withdraw`. `withdraw` either opens `WithdrawDialog` for
 * the first bound phone, or opens `BindPhoneDialog` and parks a `BindPhoneHandler`. `invalidate`
 * fires that handler once the state reports a bound phone, and toasts each new withdraw result
 * once. The loading view is shown when a withdrawal is confirmed and hidden when its result
 * arrives.
 */
package com.quadevik.livenews.payment.payout

import app.handlers.ActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.model.ActionDispatcher
import com.fenmero.framework.frame.utils.ViewUtils
import adapter.AdapterUpdater
import adapter.register
import app.payout.delegates.ProductListDelegate
import app.payout.delegates.WalletBalanceDelegate
import app.viewutils.hide
import app.viewutils.show
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.R
import com.quadevik.livenews.payment.databinding.FragmentPayoutBinding
import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.dialog.BindPhoneDialog
import com.quadevik.livenews.payment.dialog.WithdrawDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payoutitem.ProductListItem
import payoutitem.WalletBalanceItem
import payoutmodel.WithdrawResult

/**
 * The payout page: the balance, the products to withdraw; a product is paid to a bound phone
 * (bound first when there is none) once the balance covers its price.
 */
class PayoutFragment : BaseFragment<FragmentPayoutBinding>(), PayoutCallback {

    /**
     * Mavericks scopes this view model to the fragment and calls `invalidate` on each state
     * change.
     */
    val viewModel: PayoutViewModel by fragmentViewModel()

    /**
     * Items count as the same when their classes match, so a new balance item replaces the old one
     * in place. Contents are compared with `equals`, so a row rebinds only when its item changes.
     */
    val adapter = AdapterUpdater(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    })

    /** When a product's select button last opened the withdrawal; clicks within 5 s of it are ignored. */
    var lastSelectTime = 0L

    /** Waits for the phone being bound, then goes on with the withdrawal. */
    private var bindHandler: BindPhoneHandler? = null

    /**
     * The result already toasted. `invalidate` compares by identity, so unrelated state changes
     * never repeat the toast, while each new result object gets one.
     */
    private var shownResult: WithdrawResult? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPayoutBinding.inflate(inflater, container, false)

    override fun initViews() {
        ViewUtils.setOnClick(binding.ivBack, ActionDispatcher(this, 9))
        adapter.register(WalletBalanceItem::class.java, WalletBalanceDelegate())
        // The delegate gets this fragment, which implements `PayoutCallback`, so product taps and
        // retries come back through `onSelectProduct` and `onRetry`.
        adapter.register(ProductListItem::class.java, ProductListDelegate(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Whatever `force` is, the wallet, products and phones all reload through `viewModel.refresh`.
     */
    override fun loadData(force: Boolean) = refreshData()

    fun refreshData() = viewModel.refresh()

    override fun invalidate() = withState(viewModel) { state ->
        ActionHandler(this, 12).invoke(state)
        // Copied to a local because `bindHandler` is a mutable property.
        val handler = bindHandler
        val phone = state.phones?.firstOrNull()
        // A pending bind goes on only when the state says bound, `phoneId` is nonzero and the
        // phone list has an entry. Until the reloaded list arrives, the handler keeps waiting.
        if (handler != null && state.bound && state.phoneId != 0L && phone != null) {
            // Cleared before the call, so a later `invalidate` with the same state cannot start
            // the withdrawal twice.
            bindHandler = null
            handler(phone.id, phone.code, phone.number)
        }
        val result = state.withdrawResult
        if (result != null && result !== shownResult) {
            shownResult = result
            binding.loadingView.hide()
            val order = result.order
            // A null order means the withdrawal failed. Otherwise the toast shows the order's
            // `withdrawCoins`.
            if (order == null) Toast.makeText(requireContext(), R.string.withdraw_failed, Toast.LENGTH_SHORT).show()
            else Toast.makeText(requireContext(), getString(R.string.withdraw_submitted, order.withdrawCoins), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the loading view. `withdraw` hides it again.
     */
    fun prepareWithdraw() = binding.loadingView.show()

    /** Pays [bean] to the first of [phones], or binds a phone first when there is none. */
    fun withdraw(bean: ProductItemBean, phones: List<PhoneBean>) {
        binding.loadingView.hide()
        val phone = phones.firstOrNull()
        // Only the first bound phone is ever used for the payout.
        if (phone != null) return startWithdraw(bean, phone)
        // Stored before the dialog opens. `invalidate` runs it with the new phone once the bind
        // shows up in the state.
        bindHandler = BindPhoneHandler(this, bean)
        BindPhoneDialog().apply {
            // The dialog only sends the code and number to the view model. Continuing the
            // withdrawal is left to the parked handler.
            onBind = { code, number -> viewModel.dispatch(PayoutAction.BindPhone(code, number)) }
        }.show(childFragmentManager)
    }

    /** Asks the user to confirm paying [product] to [phone]. */
    fun startWithdraw(product: ProductItemBean, phone: PhoneBean) {
        WithdrawDialog().apply {
            this.product = product
            this.phone = phone
            // On confirmation, the ids go to `viewModel.withdraw`, which requests the payout and
            // then reloads the wallet.
            listener = PayoutListener { p, ph ->
                this@PayoutFragment.binding.loadingView.show()
                viewModel.withdraw(ph!!.id, p!!.id)
            }
        }.show(childFragmentManager)
    }

    override fun onRetry() {
        // Runs on the main thread within the fragment's lifecycle, then hides the loading view and
        // reloads everything.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.loadingView.hide()
            refreshData()
        }
    }

    override fun onSelectProduct(productItem: ProductItemBean, phoneBeans: List<PhoneBean>?) {
        // A null phone list counts as empty, so the tap leads to the bind-phone dialog.
        lifecycleScope.launch(Dispatchers.Main) { withdraw(productItem, phoneBeans.orEmpty()) }
    }
}
