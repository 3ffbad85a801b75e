/*
 * Shows the user's withdrawal history in a paged list. initView wires the back button, the
 * divider, the adapter and the load-more listener, and createObserver forwards each LiveData value
 * to showWithdrawList. initData asks for the first page with more=false, and scrolling to the
 * footer asks for the next page with more=true. The view model's LiveData is the only path by
 * which data reaches the adapter.
 */
package com.quateto.shenguanji.fragment

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.quateto.shenguanji.R
import com.quateto.shenguanji.adapter.TxHistoryAdapter
import com.quateto.shenguanji.databinding.FragmentTxHistoryBinding
import com.quateto.shenguanji.model.TxHistoryViewModel
import com.example.library_mvvm.base.BaseDbFragment
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.bean.WithdrawBeanList

class TxHistoryFragment : BaseDbFragment<TxHistoryViewModel, FragmentTxHistoryBinding>() {

    private fun initStatusBar() {
        ImmersionBar.with(this).run {
            barColor("#FFFFFF")
            fitsSystemWindows(true)
            autoDarkModeEnable(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            navigationBarDarkIcon(true, 0.2f)

            init()
        }
    }

    /**
     * false requests the first page and true requests the next one. Results arrive only through
     * the observed LiveData.
     */
    private fun loadData(more: Boolean) {
        mViewModel.loadWithdrawList(more)
    }

    private fun showWithdrawList(datas: WithdrawBeanList?) {
        // A null result or an empty list switches the adapter to the no-data layout.
        if (datas == null || datas.list.isNullOrEmpty()) {
            txHistoryAdapter.run {
                setUseEmpty(true)
                setEmptyView(R.layout.view_empty_list_nodata)
            }
        } else {
            txHistoryAdapter.run {
                setUseEmpty(false)
                // setList replaces all of the adapter's items, so each emission is shown as the
                // complete list.
                setList(datas.list)
                if (datas.enableLoadMore) {
                    // The next page loads when the list is scrolled to its footer.
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = true
                } else {
                    // Marks that there are no further pages, and turning load-more off stops the
                    // footer from requesting again.
                    loadMoreModule.loadMoreEnd(false)
                    loadMoreModule.isEnableLoadMore = false
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.withdrawLiveData().observe(this) { data -> showWithdrawList(data) }
    }

    override fun initData() {
        loadData(false)
    }

    override fun initView(savedInstanceState: Bundle?) {

        initStatusBar()

        mDatabind.backBtn.setOnClickListener { activity?.onBackPressed() }

        mDatabind.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
            adapter = txHistoryAdapter
        }

        // Fires when the footer comes into view and requests the next page.
        txHistoryAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(true)
        }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_tx_history
    }

    /**
     * Created lazily on first access, so initView and showWithdrawList share one instance.
     */
    private val txHistoryAdapter: TxHistoryAdapter by lazy {
        TxHistoryAdapter()
    }
}
