/*
 * Shows the audio list for one course, fetched through VideoViewModel with the courseId that
 * ARouter injects. Observers set up in initData feed each loaded list into the adapter and switch
 * the empty and timeout views from the page status. The first onResume loads at once, and every
 * later resume posts a REFRESH_CODE message that reloads 500 ms later. Tapping a row's child view
 * opens the detail screen. A TaskCompletedEvent with isFinish set closes the screen, and onDestroy
 * disposes that subscription.
 */
package com.beldavio.video.ui

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.entity.response.VideoAudioEntity
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.mycommon.views.CommonTitleView
import com.beldavio.video.viewmodel.VideoViewModel
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import unnamed.AudioComponentsCartoonAdapter
import unnamed.RxBus
import unnamed.R
import unnamed.gone
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.show

@Route(path = "/gsyevideo/AcceptanceTherapyActivity")
class AcceptanceTherapyActivity :
    KMyLoadSirActivity(R.layout.video_activity_acceptance_therapy) {

    @JvmField
    @Autowired
    var isFromTaskList: Boolean = false

    @JvmField
    @Autowired
    var courseId: String? = null

    @JvmField
    @Autowired
    var courseTitle: String? = null

    private var taskCompletedEvent: Disposable? = null

    private var playIndex: Int = 0
    /**
     * Delayed refresh messages from onResume go through this handler, which calls
     * loadMeditationAudios when they arrive.
     */
    private var handler: Handler = WithoutLeakHandler(this)
    /**
     * Lets onResume tell the first resume, which loads at once, from later ones, which reload
     * after a delay.
     */
    private var firstEnter:Boolean = true

    companion object{
        const val REFRESH_CODE = 100

        // Holds the activity weakly so a pending delayed refresh cannot leak it
        private class WithoutLeakHandler(activity: AcceptanceTherapyActivity) : Handler(){
            private var mActivity = WeakReference<AcceptanceTherapyActivity>(activity)
            override fun handleMessage(msg: Message) {
               // If the activity has already been collected, the message is dropped and nothing
               // reloads.
               val activity = mActivity.get() ?: return
               if (msg.what == REFRESH_CODE){
                   activity.loadMeditationAudios()
               }
            }
        }
    }

    /*
    * 注册事件
    * */
    private fun registEvent() {
        // The Disposable is kept so that onDestroy can unsubscribe. Events whose isFinish is false
        // are ignored.
        taskCompletedEvent = RxBus.getInstance().toObservable(TaskCompletedEvent::class.java).subscribe{
            if (it.isFinish){
                finish()
            }
        }
    }

    private val adapter by lazy { AudioComponentsCartoonAdapter() }

    private val viewModel by lazy {
        ViewModelProvider(this).get(VideoViewModel::class.java)
    }

    override fun initView() {
        registEvent()
        val ivBack = findViewById<CommonTitleView>(R.id.ctvTitle).ivBack
        ivBack.onClick {
            finish()
        }

        courseTitle?.let {
            findViewById<CommonTitleView>(R.id.ctvTitle).setTitle(
                    it)
        }
        findViewById<RecyclerView>(R.id.rvAudioComponents).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAudioComponents).adapter = adapter
        // Only clicks on child views of a row arrive here, and the row position picks the item to
        // open.
        adapter.setOnItemChildClickListener { _, _, position ->
            playWithPosition(position)
        }



        val viewTimeOut = findViewById<View>(R.id.viewTimeOut)
        viewTimeOut.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.base_colorTransparent))
        // Tapping the timeout view retries the same course load.
        viewTimeOut.onClick{
            loadMeditationAudios()
        }

        val viewEmpty = findViewById<View>(R.id.viewEmpty)
        viewEmpty.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.base_colorTransparent))
        // Tapping the empty view also retries the load.
        viewEmpty.onClick{
            loadMeditationAudios()
        }
    }

    private fun playWithPosition(position: Int) {
        // Passes the tapped entity, the isFromTaskList flag and a source label string to the
        // detail route.
        ARouter.getInstance().build("/gsyevideo/AcceptanceTherapyDetailActivity")
            .withParcelable("mVideoAudio", adapter.getItem(position))
            .withBoolean("isFromTaskList", isFromTaskList)
            .withString("source", resources.getString(R.string.video_meditation_cave))
            .navigation()
    }

    private fun resetAudioStatus() {
        for (videoAudioEntity in adapter.data) {
            videoAudioEntity.setStatus(false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        unSubscribeRxBus(taskCompletedEvent)
    }

    override fun initData() {
        Logger.e("initData");
        //加载列表
        viewModel.videoAudioEntityData.observe(this) { result ->
            updateAudioList(result)
        }

        // A status of 4 shows the timeout view and hides the empty view. A status of 2 does the
        // reverse. Any other status leaves both views as they are.
        viewModel.pageStatus.observe(this){ status ->
            when(status){
               4 ->{
                   findViewById<View>(R.id.viewTimeOut).show()
                   findViewById<View>(R.id.viewEmpty).gone()
               }
                2 ->{
                    findViewById<View>(R.id.viewTimeOut).gone()
                    findViewById<View>(R.id.viewEmpty).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstEnter){
            firstEnter = false
            loadMeditationAudios()
        }else
            handler.sendEmptyMessageDelayed(REFRESH_CODE, 500)
    }

    private fun loadMeditationAudios(){
    //根据课程id 获取音频列表
        courseId?.let {
            viewModel.getMeditationAudiosByCourseId(it)
        }
    }

    private fun updateAudioList(result: MutableList<VideoAudioEntity>){
        adapter.setList(result)
        // An empty result shows the empty view but leaves the timeout view as it was. A non-empty
        // result hides both views.
        if (result.size == 0) {
            findViewById<View>(R.id.viewEmpty).show()
        } else {
            findViewById<View>(R.id.viewEmpty).gone()
            findViewById<View>(R.id.viewTimeOut).gone()
        }
    }
}
