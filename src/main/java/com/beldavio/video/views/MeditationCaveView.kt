package com.beldavio.video.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.R

/**
 * The two tabs of the meditation cave: psychological rehabilitation audio (0) and cognitive
 * enhancement video (1), each with a dot for something not yet heard or seen.
 */
class MeditationCaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnTabClickListener {
        fun onTabClick(type: Int)
    }

    private val tabs: List<TextView>
    private val audioDot: View
    private val videoDot: View
    private var listener: OnTabClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.video_layout_meditation_cave, this)
        tabs = listOf(findViewById(R.id.tvAudioTab), findViewById(R.id.tvVideoTab))
        audioDot = findViewById(R.id.viewAudioDot)
        videoDot = findViewById(R.id.viewVideoDot)
        tabs.forEachIndexed { type, tab -> tab.setOnClickListener { listener?.onTabClick(type) } }
    }

    fun setPsychologicalRehabilitationAudioUnReadCount(unread: Boolean) {
        audioDot.visibility = if (unread) View.VISIBLE else View.GONE
    }

    fun setCognitiveEnhancementVideoUnReadCount(unread: Boolean) {
        videoDot.visibility = if (unread) View.VISIBLE else View.GONE
    }

    /** Shows tab [type] as the selected one. */
    fun selectTab(type: Int) {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == type }
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.listener = listener
    }
}
