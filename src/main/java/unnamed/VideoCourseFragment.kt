/*
 * Lists one category's videos, ten per page. initData observes the view model's list and makes the
 * first request. Each load-more request asks for the next page. A tapped video opens the
 * SimplePlayer route with its details.
 */
package unnamed

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.fragment.KMyFragment
import com.beldavio.mycommon.entity.response.VideoListEntity
import com.beldavio.video.viewmodel.VideoViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The videos of one category, a page at a time; a video opens in the player. */
class VideoCourseFragment() : KMyFragment(R.layout.video_fragment_course_list) {
    /**
     * The values are stored in arguments, so they survive when the fragment is recreated through
     * the no-argument constructor. A null type becomes 0.
     */
    constructor(type: Int?, isFromTaskList: Boolean = false) : this() {
        arguments = Bundle().apply {
            putInt("type", type ?: 0)
            putBoolean("isFromTaskList", isFromTaskList)
        }
    }

    /**
     * Read lazily from the arguments. If the fragment was built without arguments,
     * requireArguments throws here.
     */
    private val type by lazy { requireArguments().getInt("type") }
    private val isFromTaskList by lazy { requireArguments().getBoolean("isFromTaskList") }

    private class VideoCourseAdapter :
        BaseQuickAdapter<VideoListEntity.RecordsDTO, BaseViewHolder>(R.layout.video_item_video_course), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: VideoListEntity.RecordsDTO) {
            holder.setText(R.id.tvTitle, item.title)
            ImageLoader.load(item.cover, holder.getView<ImageView>(R.id.ivCover))
        }
    }

    /**
     * The page number starts at 1 and only grows, one step per load-more request.
     */
    private var pageNo = 1
    private val pageSize = 10
    private val adapter = VideoCourseAdapter()
    private val viewModel by lazy { ViewModelProvider(this).get(VideoViewModel::class.java) }

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val video = adapter.getItem(position)
            // Every extra comes from the tapped record. The source is this screen's course label,
            // and isFromTaskList is passed on unchanged.
            ARouter.getInstance().build("/gsyevideo/SimplePlayer")
                .withString("videoPath", video.url)
                .withInt("videoId", video.id)
                .withString("videoTitle", video.title)
                .withString("coverPath", video.cover)
                .withString("audioOrVideoId", video.videoId)
                .withString("source", getString(R.string.video_source_course))
                .withBoolean("isFromTaskList", isFromTaskList)
                .navigation()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is raised before the request, so the response is treated as the next
            // page.
            pageNo++
            loadData()
        }
    }

    override fun initData() {
        viewModel.videoListData.observe(this) { list ->
            val page = list.orEmpty()
            // Page 1 replaces the whole list; any later page is appended.
            if (pageNo == 1) adapter.setList(page) else adapter.addData(page)
            // A short page ends paging. For example, 7 items where 10 were asked for calls
            // loadMoreEnd, while a full page of 10 allows another load. A null list counts as an
            // empty page.
            if (page.size < pageSize) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
        // Observation starts before the first request, so page 1's result is not missed.
        loadData()
    }

    private fun loadData() {
        viewModel.getVideoList(type, pageNo, pageSize)
    }
}
