package com.beldavio.life.ui.answer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.service.LifeQuestionService

/**
 * Opened from a push asking for the quality-of-life assessment: starts one and hands over to its
 * guide, as the home page's "answer the questions" does.
 */
@Route(path = "/life/AnswerQuestionActivity")
class AnswerQuestionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = ARouter.getInstance().build("/lifequestionservice/LifeQuestion").navigation() as LifeQuestionService
        service.getQolQuestion(0) { question ->
            ARouter.getInstance().build("/life/QualityLifeGuideActivity")
                .withInt("type", 0)
                .withParcelable("mQuestionDTO", question)
                .navigation()
            finish()
        }
    }
}
