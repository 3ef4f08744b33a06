/*
 * Shows a system message together with the installed app version and an upgrade button. initView
 * sets up the back and upgrade clicks and puts the installed version name in tvVersion. initData
 * tells the view model to mark messages as read, then fills in the title and content and compares
 * versions when a messageInfo was routed in. That comparison reads the tvVersion text that
 * initView set, so it depends on initView having run first.
 */
package com.beldavio.mine.ui.notice

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.MessageInfoDTO
import kotlinx.android.synthetic.main.mine_activity_msg_details.*
import unnamed.DeviceInfoUtils
import unnamed.UpgradeManager
import unnamed.gone
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.show

@Route(path = "/mine/MsgDetailsActivity")
class MsgDetailsActivity :
    KMyLoadSirActivity(unnamed.R.layout.mine_activity_msg_details) {
    @JvmField
    @Autowired(name = "messageInfo")
    var messageInfo: MessageInfoDTO? = null

    @JvmField
    @Autowired
    var mTitle: String = ""

    @JvmField
    @Autowired
    var mContent: String = ""

    override fun initView() {
        /**
         * 标题栏
         * */
        ctvTitle.getIvBack().onClick {
            finish()
        }
        ctvTitle.setTitle(resources.getString(unnamed.R.string.mine_system_information))
        tvVersion.text =
            DeviceInfoUtils.getLazyInstance().getVersionName(BaseApplication.getInstance())
        /*点击升级*/
        tvUpgradeNow.onClick {
            UpgradeManager.getInstance().startUpgrade()
        }
    }

    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun initData() {
        // Runs on every open, even when no messageInfo was supplied.
        viewModel.readDeerMessage()
        // With no messageInfo, the screen keeps only what initView set.
        messageInfo?.let { bindMessageInfo(it) }

    }

    /**
     * 填充前置页面数据
     * */
    private fun bindMessageInfo(result: MessageInfoDTO) {
        tvTitleTop.text = result.noticeData.title
        tvContent.text = result.noticeData.content


        // Comparison ignores case, so "1.2.0" against "1.2.0" hides the button. When they differ,
        // tvVersion is replaced with the reported version.
        if (tvVersion.text.toString().lowercase() == result.versionData.version.lowercase()) {
            tvUpgradeNow.gone()
            tvVersionTitle.text =
                resources.getString(unnamed.R.string.mine_currently_the_latest_version)
        } else {
            tvUpgradeNow.show()
            tvVersion.text = result.versionData.version
            tvVersionTitle.text =
                resources.getString(unnamed.R.string.mine_discovering_new_version)
        }
    }

}
