/*
 * Compound view that inflates its own layout into itself and switches it between loading, playing
 * and stopped looks. Each state method sets visibility on the same four children and starts or
 * cancels the two Lottie animations. No state is stored, so the caller chooses the method and may
 * repeat calls in any order.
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
import unnamed.gone
import unnamed.show

/**
 * description 语音播放
 */
class VoicePlayNView : CRoundLinearLayout {

    /**
     * All four children are null until initView runs from a constructor. The ?. calls then skip
     * any child whose id the layout lacks.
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
        // Inflating with this as root attaches the layout directly to this view.
        val view = LayoutInflater.from(context).inflate(R.layout.mycommon_view_voice_play_n, this)
        ivVoice = view.findViewById(R.id.ivVoice)
        lavVoiceLoading = view.findViewById(R.id.lavVoiceLoading)
        lavVoicePlaying = view.findViewById(R.id.lavVoicePlaying)
        tvPlayStatus = view.findViewById(R.id.tvPlayStatus)
    }

    /**
     * The loading animation is the only one started here. The playing one is cancelled, not merely
     * hidden, so it stops running.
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
     * The label is hidden but still gets the playing text. stopVoice and loadingVoice overwrite it
     * before it is shown again.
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
     * This is the only state that shows the static icon. Both animations are cancelled.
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
