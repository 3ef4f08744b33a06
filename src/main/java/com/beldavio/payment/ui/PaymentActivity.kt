/*
 * Runs a checkout screen that requests a payment order, pays it through the Alipay PayTask and
 * then polls the server until the order settles. The confirm button calls advancePay. The view
 * model's PayOrderInfo result reaches payForZFB, which runs the blocking pay call on a background
 * task and posts its result to the handler. A success status shows a loading dialog and schedules
 * polling with getOrderByNo. Each orderInfo result then goes through showOrderInfo, which
 * re-polls, fails or finishes. The handler, mOrderInfo and limitCount carry this state between
 * steps, so mOrderInfo must be set before any check message is handled.
 */
package com.beldavio.payment.ui

import android.app.Dialog
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.views.SelectorImageView
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.event.RefreshDataEvent
import com.beldavio.payment.entity.PayResult
import com.beldavio.payment.entity.response.OrderInfoEntity
import com.beldavio.payment.entity.response.PayOrderInfoEntity
import com.beldavio.payment.viewmodel.PaymentViewModel
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import unnamed.ActivityStackManager as ActivityStack
import unnamed.RxBus
import unnamed.ImUtils
import unnamed.MMKVHelper
import unnamed.MyCommonLoadingDialog
import com.alibaba.android.arouter.launcher.ARouter as Navigator
import unnamed.PriorityLevel
import unnamed.PriorityRunnable
import unnamed.R
import unnamed.RouteHelper
import unnamed.SPManager
import unnamed.TaskManager
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider as ViewModelResolver
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/payment/PaymentActivity")
class PaymentActivity : KMyActivity(R.layout.payment_activity_payment) {
    /**
     * Set in payForZFB. The check message reads its orderNo with !!, so it must be non-null by the
     * time polling starts.
     */
    private var mOrderInfo: PayOrderInfoEntity? = null

    //为true时返回会跳转到主页
    @Autowired
    @JvmField
    var isGuide: Boolean = true

    /**
     * Both lazies defer getActivity() until the dialog is first shown. The dialog is built from
     * this same builder, which is also the object startTiming is called on.
     */
    private val loadingDialogBuilderLazy = lazy {
        MyCommonLoadingDialog.Builder(getActivity())
    }

    private val loadingDialogLazy = lazy {
        loadingDialogBuilder.create()
    }

    private val loadingDialogBuilder: MyCommonLoadingDialog.Builder by loadingDialogBuilderLazy
    private val loadingDialog: Dialog by loadingDialogLazy

    /**
     * Polling budget, reset to 60 for each new order in payForZFB and decremented once per pending
     * status.
     */
    private var limitCount = 60

    /**
     * Built with the no-argument Handler constructor during activity construction, so it binds to
     * the main looper. Background pay results are therefore handled on the UI thread.
     */
    private var handler: Handler = WithoutLeakHandler(this@PaymentActivity)

    override fun getTitleResId(): Int {
        return R.string.payment_order
    }

    companion object {
        //支付宝
        const val SDK_PAY_FLAG = 100
        const val SDK_PAY_CHECK_FLAG = 110
        const val FINISH_PAGER_CODE = 120

        /**
         * Holds the activity only weakly, so pending delayed messages are silently dropped once
         * the activity has been collected.
         */
        class WithoutLeakHandler(activity: PaymentActivity) : Handler() {
            private val mActivity: WeakReference<PaymentActivity?> = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                if (mActivity.get() == null) {
                    return
                }
                val activity = mActivity.get()
                when (msg.what) {
                    SDK_PAY_FLAG -> {
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。
                         * 同步通知仅作为支付结束的通知。
                         */
                        val payResult = PayResult(msg.obj as Map<String?, String?>)
                        val resultInfo: String = payResult.result // 同步返回需要验证的信息
                        val resultStatus: String = payResult.resultStatus
                        Logger.i("resultInfo:" + resultInfo + "   resultStatus:" + resultStatus)
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            activity!!.showDialogLoading()
                            // First status check comes 500 ms after the pay call reports success.
                            // Later checks are rescheduled from showOrderInfo.
                            sendEmptyMessageDelayed(SDK_PAY_CHECK_FLAG, 500)
                        }
                    }

                    // The reply does not come back here. It arrives through the orderInfo LiveData
                    // observed in initData.
                    SDK_PAY_CHECK_FLAG -> {
                        //支付结果
                        activity!!.viewModel?.getOrderByNo(
                            activity.mOrderInfo!!.orderNo
                        )
                    }

                    // Finishes the activity only if it is still referenced.
                    FINISH_PAGER_CODE -> {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun initView() {
        // The two rows only toggle the checkmarks. The confirm button passes payType 2 whichever
        // one is checked.
        findViewById<LinearLayout>(R.id.llPaymentWx).onClick {
            findViewById<SelectorImageView>(R.id.sivWx).setChecked(true)
            findViewById<SelectorImageView>(R.id.sivAli).setChecked(false)
        }
        findViewById<LinearLayout>(R.id.llPaymentAli).onClick {
            findViewById<SelectorImageView>(R.id.sivWx).setChecked(false)
            findViewById<SelectorImageView>(R.id.sivAli).setChecked(true)
        }
        findViewById<CRoundTextView>(R.id.tvCancel).onClick {
            onBack()
        }
        findViewById<CTextView>(R.id.tvConfirm).onClick {
            viewModel?.advancePay(payType = 2)
        }
        // Initial state has the sivAli selector checked.
        findViewById<SelectorImageView>(R.id.sivWx).setChecked(false)
        findViewById<SelectorImageView>(R.id.sivAli).setChecked(true)
    }


    /**
     * The amount text is left untouched when there is no stored patient info or its amount is
     * empty.
     */
    private fun showPrice() {
        val patientInfo = SPManager.getPatientInfo()
        if (patientInfo != null && !TextUtils.isEmpty(patientInfo.amount)) {
            findViewById<TextView>(R.id.tvPaymentAmount).text = patientInfo.amount
        }
    }

    /**
     * Wires the three view-model streams. paymentEntityData goes straight to success, PayOrderInfo
     * starts the pay flow, and orderInfo drives polling.
     */
    override fun initData() {
        showPrice()

        viewModel.paymentEntityData.observe(this) { showPaymentSuccess() }
        //阿里
        viewModel?.PayOrderInfo?.observe(this) { payForZFB(it) }

        viewModel?.orderInfo?.observe(this) { showOrderInfo(it) }

    }

    /**
     * Status 1 keeps polling every 1000 ms while budget remains. With limitCount 60, the first
     * pending reply leaves 59 and reschedules, and the 60th consecutive pending reply reaches 0
     * and reports failure. Statuses 2 and 3 end polling. Any other value does nothing, which
     * leaves the loading dialog up.
     */
    private fun showOrderInfo(result: OrderInfoEntity) {
        when (result.payStatus) {
            1 -> {
                //继续查询
                if (--limitCount > 0) {
                    handler.sendEmptyMessageDelayed(SDK_PAY_CHECK_FLAG, 1000)
                } else {
                    hideDialogLoading()
                    ToastUtils.show(BaseApplication.instance, "支付失败")
                }
            }

            2 -> {
                hideDialogLoading()
                showPaymentSuccess()
            }

            3 -> {
                hideDialogLoading()
                ToastUtils.show(BaseApplication.instance, "支付失败")
            }
        }
    }

    /**
     * Resetting limitCount here gives each new order a fresh 60-check budget. An empty payUrl
     * aborts before any state changes.
     */
    private fun payForZFB(orderInfo: PayOrderInfoEntity) {
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.payUrl)) {
            return
        }
        mOrderInfo = orderInfo
        limitCount = 60
        // payV2 blocks until the user finishes, so it runs as a high-priority background task
        // rather than on the UI thread.
        TaskManager.getInstance().execute(PriorityRunnable(PriorityLevel.HIGH) {
            val alipay = PayTask(this@PaymentActivity)
            val result =
                alipay.payV2(
                    orderInfo.payUrl,
                    true
                )
            Logger.e(result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // The handler hands the raw result map back to the main thread for SDK_PAY_FLAG
            // processing.
            handler.sendMessage(msg)
        })
    }


    /**
     * 显示付款成功
     */
    private fun showPaymentSuccess() {
        // Reached either from the paymentEntityData observer or from a status-2 poll reply.
        ToastUtils.show(BaseApplication.instance, "支付成功")

        //首页的引导
        MMKVHelper.getInstance().getKV().encode("isPaymentGuideToMain", true)
        // 发送刷新数据的事件
        RxBus.getDefault().post(RefreshDataEvent(1))

        // patientInfo is saved and sent to updatePatient only when it exists.
        val patientInfo = SPManager.getPatientInfo()
        if (patientInfo != null) {
            patientInfo.isBuy = true
            SPManager.setPatientInfo(patientInfo)
            ImUtils.updatePatient(patientInfo, this)
        }
        // Always ends by switching to the login route, whether or not patient info existed.
        navigateToLogin()
    }

    /**
     * In guide mode it routes to the main screen and then to login instead of doing the default
     * back handling.
     */
    override fun onBack() {
        if (isGuide) {
            Navigator.getInstance().build("/main/MainActivity").navigation()
            navigateToLogin()
        } else {
            super.onBack()
        }
    }

    /**
     * 显示加载
     */
    private fun showDialogLoading() {
        // The guard stops repeated success messages from re-showing the dialog and restarting its
        // timing.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
            loadingDialogBuilder.startTiming()
        }
    }

    /**
     * 隐藏加载框
     */
    private fun hideDialogLoading() {
        loadingDialog.dismiss()
    }

    /**
     * The postcard goes through RouteHelper.check before its destination is passed to the activity
     * stack's goTo.
     */
    private fun navigateToLogin() {
        val postcard = Navigator.getInstance().build("/login/LoginActivity")
        RouteHelper.check(postcard)
        ActivityStack.getInstance().goTo(postcard.destination)
    }

    /**
     * Resolved on first use and scoped to this activity, so it survives configuration changes
     * through the standard ViewModelProvider.
     */
    private val viewModelLazy = lazy {
        ViewModelResolver(this@PaymentActivity).get(PaymentViewModel::class.java)
    }
    private val viewModel: PaymentViewModel by viewModelLazy
}
