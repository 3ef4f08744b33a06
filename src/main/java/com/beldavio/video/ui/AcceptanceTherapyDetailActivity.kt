/*
 * Shows the detail screen for one VideoAudioEntity: its title, its content text and a PlayerView
 * whose playback starts 200 ms after initView. Player callbacks drive the completion-rate
 * reporting. A play start opens a session by recording a timestamp. Each new progress value
 * overwrites a BuriedDTO cached in MMKV under a per-user key. A stop or a completion sends the
 * rate through BuriedService, clears that cache and closes the session. Completion also calls
 * ShareWeChatService.share, and a TaskCompletedEvent with isFinish closes the screen.
 */
package com.beldavio.video.ui

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.entity.request.BuriedDTO
import com.beldavio.mycommon.entity.response.VideoAudioEntity
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.mycommon.service.BuriedService
import com.beldavio.mycommon.service.ShareWeChatService
import com.beldavio.video.views.PlayerView
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.video_activity_acceptance_therapy_detail.*
import unnamed.GsonUtils as JsonUtils
import unnamed.R
import unnamed.RxBus
import unnamed.SPManager
import unnamed.TimeFormatter
import unnamed.ktxRunOnUi
import unnamed.setLineSpace12_5
import unnamed.setMargin26_15
import unnamed.setTextFont20_22
import unnamed.MMKVHelper

/**
 * 接纳疗法详情
 */
@Route(path = "/gsyevideo/AcceptanceTherapyDetailActivity")
class AcceptanceTherapyDetailActivity : KMyLoadSirActivity(R.layout.video_activity_acceptance_therapy_detail),
    PlayerView.PlayerCallback {

    companion object {
        const val PLAY_CODE = 100
        /**
         * Holds the activity only through a WeakReference, so a delayed message waiting in the
         * looper does not keep a finished activity alive; a message that arrives after the
         * activity is collected is dropped.
         */
        private class WithoutLeakHandler(acceptanceTherapyDetailActivity: AcceptanceTherapyDetailActivity) : Handler() {
            private val activityRef = WeakReference(acceptanceTherapyDetailActivity)
            override fun handleMessage(msg: Message) {
                activityRef.get() ?: return
                activityRef.get()?.apply {
                    when (msg.what) {
                        PLAY_CODE -> reloadVideo()//自动播放
                    }
                }
            }
        }
    }


    /**
     * Filled from the "mVideoAudio" intent extra; when it is null, initView sets no title or
     * content and schedules no playback.
     */
    @Autowired(name = "mVideoAudio")
    @JvmField
    var videoAudio: VideoAudioEntity? = null

    /**
     * Forwarded to share when playback completes; it stays false when the extra is absent.
     */
    @Autowired
    @JvmField
    var isFromTaskList = false

    /**
     * When this is empty, buriedCalculateVideoCompleteRate sends nothing and leaves the cached
     * record in place.
     */
    @Autowired
    @JvmField
    var source: String? = null

    private var taskCompletedEvent: Disposable? = null
    /**
     * An empty value means no play session is open; it is set on play start and reset after each
     * report, so a second stop without a new start sends nothing.
     */
    private var playStartTime = ""
    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private var handler: Handler = WithoutLeakHandler(acceptanceTherapyDetailActivity = this@AcceptanceTherapyDetailActivity)

    override fun initData() {

    }

    override fun initView() {
        registEvent()
        pvVideo.setCallback(this)
        ctvTitle.ivBack.setOnClickListener {
            finish()
        }
        videoAudio?.apply {
            ctvTitle.setTitle(title)
            tvContent.text = content
            // Playback is deferred through the handler, which calls reloadVideo; onDestroy removes
            // the message if the screen closes before then.
            handler.sendEmptyMessageDelayed(PLAY_CODE, 200)
        }
        pvVideo.bindPlayer()
        setMode()
    }

    /**
     * Starts at -1 so the first progress callback is always handled.
     */
    private var preProgressTime = -1
    override fun onProgressUpdate(progress: Int, duration: Int) {
        ktxRunOnUi {
            Logger.i("$preProgressTime OnProgress $progress")
            // A repeated progress value skips the cache write, so callbacks of 5, 5, 6 write
            // twice.
            if (preProgressTime == progress) {
                return@ktxRunOnUi
            }
            preProgressTime = progress
            Logger.i("buriedCalculateVideoCompleteRate save")
            videoAudio?.let {
                // Each write replaces the previous record for this user, so the cache always holds
                // the latest progress until a report removes it.
                MMKVHelper.getInstance().getKV().encode(
                    "${SPManager.getCurrentUserPhone()}audioBuriedDTOCacheData",
                    JsonUtils.toJson(
                        BuriedDTO(
                            it.id,
                            TimeFormatter.getCurrentTime(),
                            playStartTime,
                            "1",
                            pvVideo.progress,
                            source
                        )
                    )
                )
            }
        }
    }

    /**
     * true marks the start of playback and false marks a stop; each stop tries to report and close
     * the session.
     */
    override fun onPlayStateChanged(path: String?, status: Boolean) {
        if (status) {
            updatePlayStartTime()
        } else {
            buriedCalculateVideoCompleteRate()
        }
    }

    override fun onPlayCompleted() {
        buriedCalculateVideoCompleteRate()
        (ARouter.getInstance().build("/paymentservice/Payment").navigation() as ShareWeChatService).apply {
            share(1, null, isFromTaskList)
        }
    }

    /**
     * 更新开始播放时间戳
     */
    private fun updatePlayStartTime() {
        playStartTime = TimeFormatter.getCurrentTime()
    }

    private fun registEvent() {
        val tl = this
        // The subscription is kept so that onDestroy can dispose it.
        taskCompletedEvent = RxBus.getDefault().toObservable(TaskCompletedEvent::class.java).subscribe(Consumer {
            if (it.isFinish) {
                tl.finish()
            }
        })
    }

    /**
     * 计算视频完成率
     */
    private fun buriedCalculateVideoCompleteRate() {
        Logger.i("buriedCalculateVideoCompleteRate")
        videoAudio?.let {
            // `or` evaluates both checks; if either value is empty, the method returns without
            // reporting.
            if (TextUtils.isEmpty(source) or TextUtils.isEmpty(playStartTime)) {
                return@let
            }
            // 关键点：先清除上次缓存的播放
            MMKVHelper.getInstance().getKV().remove("${SPManager.getCurrentUserPhone()}audioBuriedDTOCacheData")

            val service: BuriedService = ARouter.getInstance().build("/service/BuriedService").navigation() as BuriedService
            service.buriedCalculateVideoCompleteRate(
                it.id,
                playStartTime,
                TimeFormatter.getCurrentTime(),
                "1",
                pvVideo.progress,
                source
            )
            // Closes the session, so the next report needs a new play start first.
            playStartTime = ""
        }
    }

    private fun setMode() {
        tvContent.setTextFont20_22()
        pvVideo.setMargin26_15()
        tvContent.setLineSpace12_5()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 重新加载视频
     */
    private fun reloadVideo() {
        videoAudio?.let {
            // A rate of 100 or more restarts from position 0; a rate of 99, for example, resumes
            // from processDuration.
            if (it.complateRate >= 100) {//已播放完成
                pvVideo.setVideo(
                    it.duration,
                    it.url,
                    0,
                    it.isFullyPlayed
                )
            } else {
                pvVideo.setVideo(
                    it.duration,
                    it.url,
                    it.processDuration,
                    it.isFullyPlayed
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending message, so a queued PLAY_CODE cannot call
        // reloadVideo after destroy.
        handler.removeCallbacksAndMessages(null)
        pvVideo.pause()
        // The callback is cleared before release, so later player events no longer reach this
        // activity.
        pvVideo.setCallback(null)
        pvVideo.release()
        unSubscribeRxBus(taskCompletedEvent)
    }
}
