/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, fed by
 * CircleOfFriendsViewModel. Every request goes through loadPage, which picks the current user's
 * posts or one patient's posts depending on whether patientId is empty. Results come back through
 * the mCommentDTO and pageStatus LiveData observed in initData. pageNumber is shared state:
 * refreshData resets it to 1, load-more increments it, and showComments hands it to
 * AdapterPageHelper. Reloads start on onResume, on pull-to-refresh and on each RefreshPostEvent
 * from RxBus, and onDestroy disposes that subscription.
 */
package unnamed

import kotlin.jvm.JvmField
import unnamed.clickNoRepeat as p
import com.beldavio.common.fragment.KMyFragment
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.event.RefreshPostEvent
import com.beldavio.mycommon.views.MaxHeightRecyclerView
import com.beldavio.plaza.entity.response.CommentListDTO
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import unnamed.R
import unnamed.R as BaseR

@Route(path = "/plaza/CircleOfFriendsFragment")
class CircleOfFriendsFragment : KMyFragment(R.layout.plaza_fragment_circle_of_friends) {

    /**
     * ARouter injects this value, then initView overwrites it from the "isFromTaskList" argument,
     * with a default of false. The value goes to the view model and is forwarded with every
     * navigation to PlazaDetailActivity.
     */
    @Autowired
    @JvmField
    var isFromTaskList = false

    /**
     * Page index starts at 1, and both values are sent to the view model as strings, so the first
     * request asks for page "1" of size "20".
     */
    private var pageNumber = 1
    private var pageSize = 20
    /**
     * An empty string loads the user's own posts through bbsMinePage. Any other value loads that
     * patient's posts through patientIdPage.
     */
    var patientId = ""

    private var refreshSubscription: Disposable? = null
    private val adapter: PlazaAdapter by lazy { PlazaAdapter() }

    private val viewModel: CircleOfFriendsViewModel by lazy {
        ViewModelProvider(this).get(CircleOfFriendsViewModel::class.java)
    }

    private val emptyView: View by lazy {
        View.inflate(context, BaseR.layout.base_layout_empty_green, null)
    }

    private val timeoutView: View by lazy {
        View.inflate(context, BaseR.layout.base_layout_timeout_green, null)
    }

    /**
     * 订阅帖子更新后的刷新操作事件
     */
    private fun subscribeRefreshEvent() {
        // Each RefreshPostEvent reloads from page 1. The Disposable is kept so that onDestroy can
        // end the subscription.
        refreshSubscription = RxBus.getDefault().toObservable(RefreshPostEvent::class.java).subscribe {
            refreshData()
        }
    }

    /**
     * 参数恢复初始化
     */
    private fun refreshData() {
        // The reset has to happen before loadPage, so that the request and the later showComments
        // both use page 1.
        pageNumber = 1
        loadPage()
    }

    private fun initRecyclerView() {
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvCircleFriends).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvCircleFriends).adapter = adapter
        // Child clicks are dispatched by view id. The post text and the comment button both open
        // the same detail route with the same extras.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ctvPostContent -> {
                    val comment = adapter.getItem(position)
                    ARouter.getInstance().build("/plaza/PlazaDetailActivity")
                            .withBoolean("isFromTaskList", isFromTaskList)
                            .withParcelable("bbsComment", comment)
                            .navigation()
                }
                R.id.tvDelete -> {
                    // The post is deleted only when the dialog reports status true. The view model
                    // gets the adapter and position so it can act on that row.
                    MySimpleDialog.Builder(requireActivity())
                            .setContent(resources.getString(R.string.plaza_whether_delete_post))
                            .setCallBack(object : MySimpleDialog.SelectCallBack {
                                override fun selectCallBack(status: Boolean) {
                                    if (status)
                                        viewModel.bbsDelete(adapter, position)
                                }
                            }).show()
                }
                R.id.llLike -> {
                    viewModel.bbsStar(adapter, position)
                }
                R.id.llComment -> {
                    val comment = adapter.getItem(position)
                    ARouter.getInstance().build("/plaza/PlazaDetailActivity")
                            .withBoolean("isFromTaskList", isFromTaskList)
                            .withParcelable("bbsComment", comment)
                            .navigation()
                }
            }
        }
        // pageNumber is incremented before the request. For example, with page 1 shown, the next
        // load-more asks for page 2.
        AdapterPageHelper.onLoadMore(adapter) {
            pageNumber++
            loadPage()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            refreshData()
        }
    }

    override fun initView() {
        subscribeRefreshEvent()
        arguments?.let {
            isFromTaskList = it.getBoolean("isFromTaskList", false)
            Logger.i("CircleOfFriendsFra-isFromTaskList:$isFromTaskList")
        }
        initRecyclerView()
        // The retry views reload the current pageNumber without resetting it to 1.
        emptyView.p {
            loadPage()
        }
        timeoutView.p {
            loadPage()
        }
    }

    override fun initData() {
        viewModel.setIsFromTaskList(isFromTaskList)
        // The observers are bound to the fragment's lifecycle, so results arriving while it is
        // stopped are delivered on the next start.
        viewModel.mCommentDTO.observe(this) {
            showComments(it)
        }
        viewModel.pageStatus.observe(this) {
            showStatusPage(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, including the return from PlazaDetailActivity.
        refreshData()
    }


    private fun loadPage() {
        if(TextUtils.isEmpty(patientId)){
            viewModel.bbsMinePage(pageNumber.toString(), pageSize.toString())
        }else{
            viewModel.patientIdPage(patientId,pageNumber.toString(), pageSize.toString())
        }
    }

    private fun showComments(result: CommentListDTO) {
        // pageNumber is read when the response arrives, so it has to still equal the page that was
        // requested.
        AdapterPageHelper.setPageData(adapter, result.records, pageNumber, pageSize)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
    }

    private fun showStatusPage(it: Int?) {
        // The refresh spinner is finished on the status path as well as the data path, so a pull
        // ends whichever one fires.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        when (it) {
            // Status 2 keeps any existing rows and shows emptyView only when the list is empty.
            // Status 4 clears all rows first and then shows timeoutView.
            2 -> {
                if (adapter.data.size == 0) {
                    adapter.notifyDataSetChanged()
                    adapter.setEmptyView(emptyView)
                }
            }
            4 -> {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
                adapter.setEmptyView(timeoutView)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        dispose(refreshSubscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
