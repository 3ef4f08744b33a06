/*
 * Shows a task-completed dialog with the energy value and reports the user's choice as a
 * TaskCompletedEvent over RxBus. The left and right buttons post false and true and set
 * isClickFinish. The close button, or any other call to finish(), posts
 * TaskCompletedEvent(true,false) instead.
 */
package com.beldavio.web.ui.tree

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.views.click.CImageView
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.web.R
import unnamed.RxBus

@Route(path = "/web/TreeTaskCompletedActivity")
class TreeTaskCompletedActivity : KMyActivity(R.layout.web_activity_task_complete) {

    @JvmField
    @Autowired(name = "treeEnergyValue")
    var treeEnergyValue: String = ""


    override fun initView() {
        setFinishOnTouchOutside(false)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        window.setLayout(-1, -2)
        findViewById<CImageView>(R.id.ivClose).clicks {
            finish()
        }
        findViewById<CImageView>(R.id.ivBtnLeft).clicks {
            RxBus.getDefault().post(TaskCompletedEvent(false));
            isClickFinish = true
            finish()
        }
        findViewById<CImageView>(R.id.ivBtnRight).clicks {
            RxBus.getDefault().post(TaskCompletedEvent(true));
            isClickFinish = true
            finish()
        }
    }

    // Set once a button has posted its own result, so finish() does not post the default one.
    var isClickFinish = false
    override fun finish() {
        if (!isClickFinish) {
            RxBus.getDefault().post(TaskCompletedEvent(true,false));
        }
        super.finish()
        // Called after super.finish(), so the dialog's exit animation is used for closing.
        overridePendingTransition(-1, R.anim.base_dialog_ios_out)

    }

    override fun initData() {
        // With no "treeEnergyValue" extra, an empty string goes into the message.
        findViewById<TextView>(R.id.tvContent).text =
            String.format(resources.getString(R.string.mycommon_complete_task_content, treeEnergyValue))

    }
}
