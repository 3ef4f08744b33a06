/*
 * Shows a paged list of audio items and plays the chosen one through the single
 * StandardGSYVideoPlayer in this fragment's layout. VideoViewModel delivers pages through
 * audioListData and load states through pageStatus, and the adapter accumulates the items, whose
 * isPlaying flags are kept in step with currentPlayIndex. When a track completes on its own,
 * playNext calls the share service, advances the index with wrap-around and starts the next track,
 * while isPlayerComplete blocks repeat completions until the handler clears it three seconds
 * later. A RxBus subscription closes the host activity on a finishing TaskCompletedEvent and is
 * disposed, with all players, in onDestroyView.
 */
package unnamed

import kotlin.jvm.JvmField
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.fragment.KMyFragment
import com.beldavio.mycommon.entity.response.VideoListEntity
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.mycommon.service.ShareWeChatService
import com.beldavio.video.adapter.AudioListAdapter
import com.beldavio.video.viewmodel.VideoViewModel
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.lang.ref.WeakReference

/**
 * 音频列表
 */
class AudioListFragment() : KMyFragment(R.layout.video_fragment_audio_list) {
    /**
     * Values go into arguments so they survive fragment recreation; mType and initView read them
     * back, and both use requireArguments, so a fragment built with the bare constructor has no
     * arguments for them to read.
     */
    constructor(type: Int, isFromTaskList: Boolean) : this() {
        arguments = Bundle().apply {
            putInt("type", type)
            putBoolean("isFromTaskList", isFromTaskList)
        }
    }

    /**
     * Page to request next: onLoadMore increments it before loading, and a status 4 on a non-empty
     * list decrements it so the failed page is requested again.
     */
    private var mPageNo = 1
    private var mPageSize = 10
    private val mType by lazy { requireArguments().getInt("type") }

    //播放下标
    private var currentPlayIndex = 0
    /**
     * Set by playNext and cleared only when WithoutLeakHandler receives COMPLETE_CODE, so
     * auto-completions arriving within those 3 seconds are ignored.
     */
    private var isPlayerComplete = false //防止自动回调多次 导致快播放结束时此时播放到另一个视频🤣
    private var taskCompletedEvent: Disposable? = null
    /**
     * Each of these lazy views serves as the adapter's empty view: loading while a page is
     * requested on an empty list, empty when nothing came back, timeout on status 4; each reloads
     * on click.
     */
    private val emptyView: View by lazy { View.inflate(context, R.layout.base_layout_empty_green, null) }
    private val timeoutView: View by lazy { View.inflate(context, R.layout.base_layout_timeout_green, null) }
    private val loadingView: View by lazy { View.inflate(context, R.layout.base_layout_loading_green, null) }

    @JvmField
    @Autowired
    var isFromTaskList = false

    /**
     * The no-argument Handler uses the Looper of the thread creating the fragment; it holds the
     * fragment only weakly.
     */
    @SuppressLint("HandlerLeak")
    private var handler: Handler = WithoutLeakHandler(this)
    private val adapter: AudioListAdapter by lazy {  AudioListAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(VideoViewModel::class.java) }

    override fun initView() {
        isFromTaskList = requireArguments().getBoolean("isFromTaskList")
        Logger.i("AudioListAct-isFromTaskList:$isFromTaskList")
        registerEvent()
        timeoutView.backgroundColorResource = R.color.mycommon_color_4DFFFFFF
        emptyView.backgroundColorResource = R.color.mycommon_color_4DFFFFFF
        loadingView.backgroundColorResource = R.color.mycommon_color_4DFFFFFF

        timeoutView.onClick { loadData() }
        emptyView.onClick { loadData() }
        loadingView.onClick { loadData() }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener { _, _, position ->
            //1.判断item  是 开始还是暂停
            if (adapter.data[position].isPlaying) {
                adapter.data[currentPlayIndex].isPlaying = false
                adapter.notifyItemChanged(currentPlayIndex)
                //再点击一次暂停
                requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).apply {
                    setVideoAllCallBack(null)
                    onVideoPause()
                }

            }else{
                //2.播放新的
                adapter.data[currentPlayIndex].isPlaying = false
                adapter.notifyItemChanged(currentPlayIndex)
                currentPlayIndex = position
                adapter.data[position].isPlaying = true
                adapter.notifyItemChanged(position)
                playCurrentVideo()
            }

        }
        recyclerView.adapter = adapter
        adapter.onLoadMore {
            //加载更多
           mPageNo ++
           loadData()
        }
    }

    override fun initData() {
        viewModel.apply {
            audioListData.observe(this@AudioListFragment) {
                showVideoList(it)
            }
            // With no items yet, status 2 shows the empty view and 4 the timeout view, and other
            // codes change nothing; with items shown, only 4 matters and marks the load-more as
            // failed.
            pageStatus.observe(this@AudioListFragment){
                if (adapter.data.isEmpty()){
                    when(it){
                        2 -> {
                            adapter.setEmptyView(emptyView)
                        }
                        4 ->{
                            adapter.setEmptyView(timeoutView)

                        }
                    }
                }else{
                    if (it == 4){
                        mPageNo --
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
        }

        loadData()
    }
    override fun onPause() {
        super.onPause()

        // Pause and resume follow the fragment lifecycle and assume the view still exists.
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoPause()
    }
    override fun onResume() {
        super.onResume()

        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoResume()


    }

    override fun onDestroyView() {
        // Disposing the event, detaching the callback and releasing every GSY player keeps a
        // completion from calling playNext after the view is gone; view? tolerates a null view
        // here.
        disposeSubscription(taskCompletedEvent)
        view?.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.setVideoAllCallBack(null)
        //释放所有
        GSYVideoManager.releaseAllVideos()
        super.onDestroyView()

    }

    //显示内容

    private fun showVideoList(listData: List<VideoListEntity.RecordsDTO>?) {
        if (listData != null) {
            // The adapter receives the current page number and size along with the items.
            adapter.addPageData(listData,mPageNo,mPageSize)
        }
        // The empty view is shown only if this response had no items and the list is still empty;
        // an empty later page leaves existing rows.
        if ((listData == null || listData.size == 0) && adapter.data.size <= 0){
            adapter.setEmptyView(emptyView)
        }
    }


    private fun loadData() {
        if (adapter.data.isEmpty()){
            adapter.setEmptyView(loadingView)
        }
        viewModel.getAudioList(mPageNo, mPageSize)
    }
    private fun playCurrentVideo(){
        val videoPlayer = requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
        // Resetting before setUp keeps the previous track's playback state from carrying over; an
        // empty URL is passed as "".
        videoPlayer.onVideoReset()
        videoPlayer.setUp(
            if (TextUtils.isEmpty(adapter.data[currentPlayIndex].url))
                "" else adapter.data[currentPlayIndex].url, true, "")

        //增加title
        videoPlayer.titleTextView.visibility = View.VISIBLE
        videoPlayer.backButton.visibility = View.GONE //先隐藏了返回按钮
        videoPlayer.setIsTouchWiget(true)
        videoPlayer.backButton.setOnClickListener { activity?.finish() }
        videoPlayer.isNeedOrientationUtils = false
        videoPlayer.startPlayLogic() //开启自动播放逻辑
        // Only onAutoComplete advances the list; onComplete just logs.
        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                onPlayerComplete()
                Logger.i("自动播放结束")
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                super.onComplete(url, *objects)
                Logger.i("播放结束非正常:")

            }
        })


    }

    private fun onPlayerComplete() {
        //播放完毕自动跳转到下一节
        if (isPlayerComplete)
            return
        playNext()
    }

    /**
     * Wrap-around example: with 3 items and currentPlayIndex 2, the increment gives 3, which is at
     * least 3, so playback returns to index 0.
     */
    private fun playNext() {
        Logger.i("自动播放结束 下一首")
        isPlayerComplete = true
        // The service is looked up by route and cast; share(1, null, isFromTaskList) runs before
        // the index advances.
        val shareWeChatService: ShareWeChatService =ARouter.getInstance().build("/paymentservice/Payment").navigation() as ShareWeChatService
        shareWeChatService.share(1, null, isFromTaskList)
        adapter.data[currentPlayIndex].isPlaying = false
        adapter.notifyItemChanged(currentPlayIndex)
        if (++currentPlayIndex >= adapter.data.size) {
            currentPlayIndex = 0
        }
        adapter.data[currentPlayIndex].isPlaying = true
        adapter.notifyItemChanged(currentPlayIndex)
        playCurrentVideo()

        //恢复循环播放标志
        handler.sendEmptyMessageDelayed(COMPLETE_CODE, 3000)

    }

    companion object {
        const val COMPLETE_CODE = 101

        /**
         * The weak reference lets a pending delayed message run without keeping the fragment
         * reachable; once the fragment is collected, the message is dropped.
         */
        class WithoutLeakHandler(fragment: AudioListFragment) :  Handler() {
            // 使用弱引用持有Fragment实例
            private var activityWeakReference: WeakReference<AudioListFragment> = WeakReference<AudioListFragment>(fragment)

            override fun handleMessage(msg: Message) {
                // 判断弱引用已为空则不继续执行操作
                if (activityWeakReference.get() == null) {
                    return
                }
                // Read again after the null check, so the value is null-checked a second time
                // before use.
                val activity: AudioListFragment? = activityWeakReference.get()
                if (msg.what == COMPLETE_CODE) {
                    Logger.i("isPlayerComplete:")
                    if (activity != null) {
                        activity.isPlayerComplete = false
                    }
                }
            }
        }
    }
    //监听课程结束事件 关闭当前页面
    fun registerEvent() {
        // The Disposable is stored so onDestroyView can end the subscription.
        taskCompletedEvent = RxBus.getInstance().toObservable(TaskCompletedEvent::class.java)
            .subscribe {
                onTaskCompleted(it)
            }
    }

    private fun onTaskCompleted(taskCompletedEvent: TaskCompletedEvent) {
        // Only events with isFinish set close the activity; others are ignored.
        if (taskCompletedEvent.isFinish) {
            activity?.finish()
        }
    }


}
