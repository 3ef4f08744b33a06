/*
 * Pages through posts 20 at a time: onResume and pull-to-refresh start again at page 1, load more
 * moves to the next page, and loadPage picks the view model's query by tabType. Results come back
 * through the mCommentDTO observer, which hands them to AdapterPageHelper with the current page
 * and ends the refresh animation. Taps on a row are routed by the child view that was tapped.
 * setTabType has to run before the fragment resumes, or the first load uses the default tab.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.fragment.KMyFragment
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * One tab of the mind square: every open post (tab type 1) or the posts of the patients I follow
 * (tab type 2). Refresh, load more, like, delete my own post, open a post or its author.
 */
@Route(path = "/plaza/MindSquareFragment")
class MindSquareFragment : KMyFragment(R.layout.plaza_fragment_circle_of_friends) {

    /**
     * A value of 2 queries staredPage; any other value, including the default 1, queries
     * pageExcludeClose.
     */
    private var tabType = 1
    private var isFromTaskList = false
    /**
     * Load more, refresh and onResume all write this field, and the observer reads it when data
     * arrives, so it must still hold the number of the page that was requested.
     */
    private var pageNumber = 1
    private val pageSize = 20
    private val adapter: PlazaAdapter by lazy { PlazaAdapter() }

    private val viewModel: CircleOfFriendsViewModel by lazy {
        ViewModelProvider(this).get(CircleOfFriendsViewModel::class.java)
    }

    fun setTabType(tabType: Int) {
        this.tabType = tabType
    }

    override fun initView() {
        // With no arguments or no such key this is false. The value goes with every navigation
        // below and to the view model in initData.
        isFromTaskList = arguments?.getBoolean("isFromTaskList", false) ?: false
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCircleFriends)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.ctvPostContent, R.id.llComment -> ARouter.getInstance().build("/plaza/PlazaDetailActivity")
                    .withBoolean("isFromTaskList", isFromTaskList)
                    .withParcelable("bbsComment", item)
                    .navigation()
                // The like and delete calls get the adapter and the position, so the view model
                // can change the row itself.
                R.id.llLike -> viewModel.bbsStar(adapter, position)
                R.id.tvDelete -> MySimpleDialog.Builder(requireActivity())
                    .setContent(resources.getString(R.string.plaza_whether_delete_post))
                    .setCallBack(object : MySimpleDialog.SelectCallBack {
                        override fun selectCallBack(status: Boolean) {
                            // The post is deleted only when the dialog is confirmed.
                            if (status) viewModel.bbsDelete(adapter, position)
                        }
                    }).show()
                R.id.ivHead, R.id.tvName -> ARouter.getInstance().build("/plaza/OtherUsersActivity")
                    .withBoolean("isFromTaskList", isFromTaskList)
                    .withString("patientId", item.publishPatientId)
                    .withInt("staredPatient", item.staredPatient ?: 0)
                    .navigation()
            }
        }
        AdapterPageHelper.onLoadMore(adapter) {
            // After page 1, for example, this requests page 2 with a page size of 20.
            pageNumber++
            loadPage()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            pageNumber = 1
            loadPage()
        }
    }

    override fun initData() {
        viewModel.setIsFromTaskList(isFromTaskList)
        viewModel.mCommentDTO.observe(this) {
            // finishRefresh runs on every delivery, whether it came from refresh, load more or
            // onResume.
            AdapterPageHelper.setPageData(adapter, it.records, pageNumber, pageSize)
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the fragment reloads the first page, so changes made on other screens
        // show up.
        pageNumber = 1
        loadPage()
    }

    private fun loadPage() {
        if (tabType == 2) {
            viewModel.staredPage(pageNumber.toString(), pageSize.toString())
        } else {
            viewModel.pageExcludeClose(pageNumber.toString(), pageSize.toString())
        }
    }
}
