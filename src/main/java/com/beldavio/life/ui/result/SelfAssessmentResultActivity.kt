/*
 * Shows a self-assessment result as a description, a day label and a dial pointer rotated to match
 * the score. A result can come in directly as a route extra, from the view model's mGadResults
 * after gadResult loads the record id, or both. Each one goes through bindResult, so a later
 * arrival overwrites the earlier one.
 */
package com.beldavio.life.ui.result

import com.beldavio.life.R

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CTextView
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.mycommon.entity.response.GadResultsDTO
import com.orhanobut.logger.Logger
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/life/SelfAssessmentResultActivity")
class SelfAssessmentResultActivity :
    KMyLoadSirActivity(layoutId = R.layout.life_activity_self_assessment_result) {

    @JvmField
    @Autowired
    var recordId: String? = null
    /**
     * Injected from the extra named mGadResult, not from the field's own name.
     */
    @JvmField
    @Autowired(name = "mGadResult")
    var gadResult: GadResultsDTO? = null

    private val viewModel: LifeViewModel by lazy {
        ViewModelProvider(this).get(LifeViewModel::class.java)
    }

    override fun initView() {
        findViewById<CTextView>(R.id.tvDialogConfirm).onClick {
            finish()
        }
    }

    override fun initData() {
        viewModel.mGadResults.observe(this, Observer { bindResult(it) })

        gadResult?.run {
            bindResult(this)
        }

        recordId?.run {
            viewModel.gadResult(this)
        }
    }

    private fun bindResult(result: GadResultsDTO) {
        findViewById<TextView>(R.id.tvDesc).text = result.desc
        findViewById<TextView>(R.id.tvTime).text = result.day

        animatePointer(result)
    }

    private fun animatePointer(result: GadResultsDTO) {
        val score = result.score.toInt()
        // Map the score (0..21) onto a 232° dial centred on 0°
        val result = score * 100f / 21
        // Worked numbers: score 0 gives -116°, 21 gives 116°, and 7 gives 33.3 and then about
        // -38.7°; scores above 21 swing past 116°.
        val angle = (result - 50) * 1f / 100 * 232
        Logger.e("angle=$angle")

        // The sweep starts at the dial's left end and pivots on the pointer's bottom centre;
        // fillAfter keeps the pointer at its final angle after the 500 ms run.
        val animation = RotateAnimation(-116f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f).apply {
            this.fillAfter = true
            this.duration = 500
            this.interpolator = AccelerateInterpolator()
        }
        findViewById<ImageView>(R.id.rivPointer).startAnimation(animation)
    }
}
