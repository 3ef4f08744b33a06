/*
 * Shows the user's home screen. initView wires buttons to router navigation and embeds a routed
 * circle-of-friends fragment into the container. initData subscribes to the view model's two
 * LiveData streams and reads the stored patient id. onResume then requests relation counts and
 * patient info whenever that id is non-empty, and the observers push the results into the
 * MyHomeInfoView. The buy-service button queries PatientInfoService and, depending on the result,
 * starts payment or shows a dialog.
 */
package unnamed

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.beldavio.common.fragment.KMyLoadSirFragment
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.jvm.JvmField
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CResizableImageView
import com.beldavio.mine.entity.response.FollowFansDTO
import com.beldavio.mine.ui.widget.MyHomeInfoView
import com.beldavio.mine.viewmodel.FollowFansViewModel
import com.beldavio.mycommon.entity.response.BppStatusDTO
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.beldavio.mycommon.service.PatientInfoService
import com.orhanobut.logger.Logger

@Route(path = "/mine/MyHomeFragment")
class MyHomeFragment : KMyLoadSirFragment(R.layout.mine_activity_my_home) {

    /**
     * ARouter can inject this field, but initView overwrites it from arguments whenever arguments
     * exist, with a missing key giving false.
     */
    @Autowired
    @JvmField
    var isFromTaskList: Boolean = false

    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel: FollowFansViewModel by lazy {
        ViewModelProvider(this)[FollowFansViewModel::class.java]
    }

    /**
     * Stays empty until initData fills it, and while empty onResume makes no requests.
     */
    private var patientId = ""

    override fun initView() {
        arguments?.let {
            isFromTaskList = it.getBoolean("isFromTaskList", false)
            Logger.i("MyHomeFrag-isFromTaskList:${isFromTaskList}")
        }

        requireView().findViewById<CResizableImageView>(R.id.ivSetting).onClick {
            ARouter.getInstance().build("/mine/SettingActivity").navigation()
        }
        requireView().findViewById<CLinearLayout>(R.id.llHealthFile).onClick {
            ARouter.getInstance().build("/patient/PatientThreeActivityV1").navigation()
        }
        requireView().findViewById<CLinearLayout>(R.id.llBuyService).onClick {
            checkBuyService(1)
        }
        // The route result is cast directly, so a route that yields null or a non-Fragment throws
        // here.
        val mCircleOfFriendsFragment:Fragment = ARouter.getInstance().build("/plaza/CircleOfFriendsFragment").navigation() as Fragment
        // The flag is forwarded only when true; otherwise the child gets no arguments and falls
        // back to its own default.
        if (isFromTaskList) {
            Bundle().apply {
                putBoolean("isFromTaskList", isFromTaskList)
                mCircleOfFriendsFragment.arguments = this
                Logger.i("OtherUsersAct-isFromTaskList:${isFromTaskList}")

            }
        }
        // replace swaps out whatever already occupies the container, so the container holds only
        // this child.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, mCircleOfFriendsFragment)
            .commit()
    }

    /**
     * 检查购买服务状态
     * @param type 0-打开游戏页面 1-提示购买日期
     */
    private fun checkBuyService(type: Int) {
        // The service is looked up through the router on each call rather than being cached.
        val service =
            ARouter.getInstance().build("/service/PatientInfoService").navigation() as PatientInfoService
        service.getBppStatus { jsonObj ->
            handleBuyServiceResult(type, jsonObj)
        }
    }

    private fun handleBuyServiceResult(type: Int, result: BppStatusDTO?) {
        // A null status is silently ignored, so no dialog or navigation happens.
        if (result == null) return
        // TextUtils.isEmpty treats null as empty, so a missing payTime also goes straight to
        // payment.
        if (TextUtils.isEmpty(result.payTime)) {
            toPayment()
        } else {
            // A payTime is present and paid: the button passes 1, which shows the purchase-date
            // dialog, and 0 opens the game web page.
            if (result.pay) {
                when (type) {
                    0 -> {//打开游戏页面
                        ARouter.getInstance().build("/web/WebJsbridgeActivity")
                            .withString(
                                "h5PathUrl",
                                "https://loctestdtx.acme.example/game/?gameentry=tree"
                            )
                            .navigation()
                    }
                    1 -> {//提示购买日期
                        CommonDialog.Builder(requireActivity())
                            .setTitle(resources.getString(R.string.common_Warm_tips))
                            .setContent(
                                String.format(
                                    resources.getString(R.string.mine_purchase_date_reminder_format),
                                    result.payTime
                                )
                            )
                            .setShowCancel(false)
                            .setListener(object : CommonDialog.OnDialogListener {
                                // The dialog is informational only, with cancel hidden, so
                                // confirming just dismisses it.
                                override fun onClick(status: Boolean) {
                                }
                            }).show()
                    }
                    else -> {

                    }
                }
            } else {
                // A payTime is present but unpaid: the reminder offers paying or quitting.
                CommonDialog.Builder(requireActivity())
                    .setTitle(resources.getString(R.string.common_Warm_tips))
                    .setContent(
                        String.format(
                            resources.getString(R.string.mine_purchase_date_nopay_reminder_format),
                            result.payTime
                        )
                    )
                    .setConfirmText(resources.getString(R.string.mine_go_to_pay))
                    .setCancelText(resources.getString(R.string.mine_quit))
                    .setListener(object : CommonDialog.OnDialogListener {
                    override fun onClick(status: Boolean) {
                        // Only status true, the confirm button, starts payment; cancel does
                        // nothing.
                        if (status) {
                            toPayment()
                        }
                    }
                })
                    .show()
            }
        }

    }

    /**
     * The empty-payTime path and the unpaid dialog both reach payment through here.
     */
    private fun toPayment() {
        PaymentHelper.instance.startPayment()
    }

    override fun initData() {
        // Observed with the fragment itself as lifecycle owner; each emission refreshes the info
        // view.
        viewModel.mFollowFans.observe(this){
            updateRelationCount(it)
        }

        viewModel.mPatientInfo.observe(this){
            updatePatientInfo(it)
        }

        // Read after the observers are registered, so results requested in onResume always have a
        // listener.
        patientId = SPManager.getPatientId()
    }

    override fun onResume() {
        super.onResume()

        // Requests are repeated on every resume, so counts and profile data refresh after
        // returning from another screen.
        if(!TextUtils.isEmpty(patientId)){
            viewModel.relationCount(patientId)
            viewModel.getPatientInfo(patientId)
        }
    }

    /**
     * A null entity is passed through, and the view decides how to show it.
     */
    private fun updatePatientInfo(result: PatientInfoEntity?){
        requireView().findViewById<MyHomeInfoView>(R.id.cvUserInfo).setPatientInfo(result)
    }

    private fun updateRelationCount(result: FollowFansDTO){
        requireView().findViewById<MyHomeInfoView>(R.id.cvUserInfo).setRelationCount(result)
    }
}
