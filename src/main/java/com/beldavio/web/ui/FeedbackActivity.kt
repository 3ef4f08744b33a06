/*
 * Lets the patient type feedback and posts it as the JSON object {"content": text} to
 * web_feedbackSaveUrl. A successful answer shows a confirmation toast and closes the screen. Blank
 * input is stopped with a toast before any request is sent.
 */
package com.beldavio.web.ui

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.http.CommonCallBack
import com.google.gson.Gson
import unnamed.HttpClient
import unnamed.R
import unnamed.ToastUtils
import unnamed.clickNoRepeat
import unnamed.web_feedbackSaveUrl

/** Feedback (settings → feedback): writes one and sends it. */
@Route(path = "/web/FeedbackActivity")
class FeedbackActivity : KMyLoadSirActivity(R.layout.web_activity_feedback) {

    override fun getTitleResId(): Int = R.string.web_feedback

    override fun initView() {
        findViewById<TextView>(R.id.tvSubmit).clickNoRepeat {
            // trim makes input of only spaces count as empty, e.g. "   " becomes "" and is
            // rejected below.
            val content = findViewById<EditText>(R.id.etFeedback).text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(this, getString(R.string.web_feedback_empty))
            } else {
                HttpClient.post(web_feedbackSaveUrl)
                    .upJson(Gson().toJson(mapOf("content" to content)))
                    .execute(object : CommonCallBack<String>() {
                        // Only onSuccess is overridden, so the screen closes only after a
                        // successful answer.
                        override fun onSuccess(result: String?) {
                            ToastUtils.show(this@FeedbackActivity, getString(R.string.web_feedback_sent))
                            finish()
                        }
                    })
            }
        }
    }

    /**
     * Nothing to load: the screen starts with an empty text field.
     */
    override fun initData() {}
}
