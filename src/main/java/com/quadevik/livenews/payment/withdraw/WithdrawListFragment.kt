/*
 * Shows the user's payout orders in a list, with an empty view when there are none. initViews
 * wires the back button and registers WithdrawAdapter for PayoutOrderBean in a MultiTypeAdapter.
 * loadData then fetches the orders in the view's lifecycle scope and replaces the adapter's items.
 */
package com.quadevik.livenews.payment.withdraw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.PaymentApi
import app.network.Result2
import app.payment.adapter.WithdrawAdapter
import app.viewutils.setVisible
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.payment.data.PayoutOrderBean
import com.quadevik.livenews.payment.databinding.FragmentWithdrawListBinding
import http.HttpServiceDelegate
import kotlinx.coroutines.launch
import payoutmodel.WithdrawListRequest

/** The withdraw history: the user's payout orders, newest first, with their status. */
class WithdrawListFragment : BaseFragment<FragmentWithdrawListBinding>() {

    private val paymentApi by HttpServiceDelegate(PaymentApi::class.java)

    private val adapter = MultiTypeAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWithdrawListBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        // PayoutOrderBean is the only class given a binder here.
        adapter.register(PayoutOrderBean::class.java, WithdrawAdapter(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun loadData(force: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-success result, or a missing data or lists field, becomes an empty list, so
            // a failed request shows the empty view rather than an error; the request is built
            // with 0 whatever force is.
            val orders = (paymentApi().getWithdrawList(WithdrawListRequest(0)) as? Result2.Success)?.value?.data?.lists.orEmpty()
            // The view can be gone by the time the request returns; this check keeps binding from
            // being touched then.
            if (view == null) return@launch
            adapter.items = orders
            adapter.notifyDataSetChanged()
            binding.emptyView.setVisible(orders.isEmpty())
        }
    }
}
