/*
 * Voice-playback indicator with the same three states as the other view, but inflated from its own
 * layout and logging each time it is built. Calling loadingVoice, playingVoice or stopVoice
 * rewrites the visibility of the icon, both Lottie animations and the label, so each call fully
 * replaces the previous look. Nothing records the current state.
 */
package com.beldavio.mycommon.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.beldavio.common.views.ResizableImageView
import com.beldavio.common.views.click.CRoundLinearLayout
import com.beldavio.mycommon.R
import com.orhanobut.logger.Logger
import unnamed.gone
import unnamed.show

/**
 * description 语音播放
 */
class VoicePlayView : CRoundLinearLayout {

    /**
     * These stay null until initView runs. The ?. calls leave any missing child untouched.
     */
    private var ivVoice: ResizableImageView? = null
    private var lavVoiceLoading: LottieAnimationView? = null
    private var lavVoicePlaying: LottieAnimationView? = null
    private var tvPlayStatus: TextView? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Passing this as root attaches the inflated children directly to this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.mycommon_view_voice_play, this)
        ivVoice = view.findViewById(R.id.ivVoice)
        lavVoiceLoading = view.findViewById(R.id.lavVoiceLoading)
        lavVoicePlaying = view.findViewById(R.id.lavVoicePlaying)
        tvPlayStatus = view.findViewById(R.id.tvPlayStatus)
        // Writes one info log line for every instance built.
        Logger.i("VoicePlayView")
    }

    /**
     * Only the loading animation plays here. The playing one is cancelled, so the two never run
     * together.
     */
    fun loadingVoice() {
        ivVoice?.gone()
        lavVoiceLoading?.show()
        lavVoiceLoading?.playAnimation()
        lavVoicePlaying?.gone()
        lavVoicePlaying?.cancelAnimation()
        tvPlayStatus?.show()
        tvPlayStatus?.setText(context.getString(R.string.mycommon_voice_play_loading))
    }

    /**
     * The status text is updated even though the label is hidden in this state.
     */
    fun playingVoice() {
        ivVoice?.gone()
        lavVoiceLoading?.gone()
        lavVoiceLoading?.cancelAnimation()
        lavVoicePlaying?.show()
        lavVoicePlaying?.playAnimation()
        tvPlayStatus?.gone()
        tvPlayStatus?.setText(context.getString(R.string.mycommon_voice_playing))
    }

    /**
     * The icon returns and both animations stop, leaving the label with the playback text.
     */
    fun stopVoice() {
        ivVoice?.show()
        lavVoiceLoading?.gone()
        lavVoiceLoading?.cancelAnimation()
        lavVoicePlaying?.gone()
        lavVoicePlaying?.cancelAnimation()
        tvPlayStatus?.show()
        tvPlayStatus?.setText(context.getString(R.string.mycommon_voice_playback))
    }
}
