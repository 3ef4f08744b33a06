/*
 * Shows a doctor's home screen: a profile header, a review-status banner, patient counts and two
 * statistics charts, all filled from HomeViewModel LiveData. Loading goes through refreshData,
 * which asks the view model for the doctor's info and the chart data. onResume, the retry button,
 * pull-to-refresh and every HomePagerRefreshEvent on the bus all call it. The observers registered
 * in initData pass each result to showDoctorInfo, showChartData or doctorTokenRes, and the first
 * two also stop the pull-to-refresh animation. The bus subscription made in initView is held in
 * mPagerRefreshEvent until onDestroy disposes it.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.DoctorInfoEntity
import com.beldavio.common.event.DoctorInfoStatusEvent
import com.beldavio.common.event.HomePagerRefreshEvent
import com.beldavio.common.fragment.KMyLoadSirFragmentVM
import com.beldavio.common.service.DoctorInfoService
import com.beldavio.common.utils.SpanUtil
import com.beldavio.common.views.click.CConstraintLayout
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.home.R
import com.beldavio.home.entity.response.HomeChartInfoEntity
import com.beldavio.home.entity.response.LoginDTO
import com.beldavio.home.viewmodel.HomeViewModel
import com.flyco.roundview.RoundTextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource

// 首页
@Route(path = "/home/HomeFragment")
class HomeFragment : KMyLoadSirFragmentVM<HomeViewModel>(R.layout.home_fragment_home) {

    /**
     * Holds the last profile delivered by the view model. It is null until the first one arrives,
     * so taps on tvStatus do nothing before then.
     */
    var doctorInfoEntity:DoctorInfoEntity? = null

    /**
     * Kept so that onDestroy can dispose the HomePagerRefreshEvent subscription.
     */
    private var mPagerRefreshEvent: Disposable? = null

    override fun getViewModel(): HomeViewModel {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        return ViewModelProvider(this)[HomeViewModel::class.java]
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        // A retry reloads both the profile and the charts, not only the request that failed.
        refreshData()
    }

    override fun getTitleResId(): Int {
        return R.string.base_app_name
    }

    override fun initView() {
        registEvent()
        titleFragment?.view?.setBackgroundResource(R.drawable.common_shape_gradient_3f6fff_3b7bf3)
        titleFragment?.titleTextView?.visibility = View.GONE

        // The banner tap posts DoctorInfoStatusEvent only when the stored status is 3. For any
        // other status, or with no profile yet, the tap has no effect.
        requireView().findViewById<TextView>(R.id.tvStatus).onClick {
            doctorInfoEntity?.apply {
                if(status == 3){
                    RxBus.getDefault().post(DoctorInfoStatusEvent(3))
                }
            }

        }
        // Both counters open the patient list through the host activity and differ only in the
        // second argument: 0 for llPatientSum and 1 for llSubscribed. If the activity is not a
        // HomeHost, the tap is ignored.
        requireView().findViewById<CLinearLayout>(R.id.llPatientSum).onClick {
            (activity as? HomeHost)?.openPatientList(1,0)
        }
        requireView().findViewById<CLinearLayout>(R.id.llSubscribed).onClick {
            (activity as? HomeHost)?.openPatientList(1,1)
        }
        requireView().findViewById<CConstraintLayout>(R.id.clAddPatient).onClick {
            ARouter.getInstance().build("/patient/PatientAddStepOne").navigation()
        }
        // Pull-to-refresh reruns refreshData. The spinner is stopped by finishRefresh, called from
        // showDoctorInfo, showChartData or showStatusPage, whichever runs first.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshData() }
    }

    override fun isDefaultShowLoading(): Boolean {
        return true
    }

    override fun showStatusPage(state: Int?) {
        super.showStatusPage(state)
        // Also stops the refresh header whenever the base class switches to a status page, so the
        // spinner does not keep running over it.
        finishRefresh()
    }

    private fun showDoctorInfo(info:DoctorInfoEntity){
        finishRefresh()
        // Stored before rendering so the tvStatus click handler sees the newest status.
        doctorInfoEntity = info
        info.saveInfo()

        // Status 0 shows a placeholder avatar and prompt and clears the hospital name. Any other
        // status fills these views from the profile, but an empty field leaves the view's previous
        // text or image in place.
        if(info.status == 0){
            requireView().findViewById<ImageView>(R.id.ivHead).imageResource = R.drawable.common_pic_head
            requireView().findViewById<TextView>(R.id.tvName).text = "资料未完善，请先完善资料"
            requireView().findViewById<TextView>(R.id.tvHospitalName).text = ""
        }else{
            if(!TextUtils.isEmpty(info.avatar)){
                ImageLoader.load(info.avatar,requireView().findViewById(R.id.ivHead), R.drawable.common_pic_head)
            }
            if(!TextUtils.isEmpty(info.doctorName)){
                // Dept and professional title follow the name at font size 14 inside full-width
                // brackets. Tracing the appends: name A, dept B, title C gives "A（B  C ）". Dept
                // only gives "A（B ）". Title only gives "A（  C ）".
                val spb = SpanUtil()
                spb.append(info.doctorName)
                if(!TextUtils.isEmpty(info.deptName)){
                    spb.append("（"+info.deptName).setFontSize(14,true)
                    if(TextUtils.isEmpty(info.professionalName)){
                        spb.append(" ）").setFontSize(14,true)
                    }
                }
                if(!TextUtils.isEmpty(info.professionalName)){
                    if(TextUtils.isEmpty(info.deptName)){
                        spb.append("（").setFontSize(14,true)
                    }

                    spb.append("  "+info.professionalName+" ）").setFontSize(14,true)
                }
                requireView().findViewById<TextView>(R.id.tvName).text = spb.build()
            }

            if(!TextUtils.isEmpty(info.hospitalName)){
                requireView().findViewById<TextView>(R.id.tvHospitalName).text = info.hospitalName
            }

        }
        // Counts are overwritten only when non-empty, so an empty value keeps the number already
        // shown.
        if(!TextUtils.isEmpty(info.patientNum)){
            requireView().findViewById<TextView>(R.id.tvPatientSum).text = info.patientNum
        }
        if(!TextUtils.isEmpty(info.buyNum)){
            requireView().findViewById<TextView>(R.id.tvSubscribed).text = info.buyNum
        }

        // Status 1 shows the fixed review message with a white clock icon and white text on
        // base_color_ffb066. Every other status shows rejectReason with the red fork icon and
        // ff4800 text on fff3ee. Whether the banner is visible at all is decided later in
        // fillData.
        requireView().findViewById<TextView>(R.id.tvStatus).text = if(info.status == 1) resources.getString(R.string.home_status_in_review_tip) else info.rejectReason

        var drawable = ResourcesCompat.getDrawable(resources,if(info.status == 1) R.drawable.home_ic_small_clock_white else R.drawable.home_ic_fail_fork_red,null)
        // setCompoundDrawables draws the drawable at its own bounds, so the bounds are set here to
        // 15dp square. Without them the icon would have no size.
        drawable?.setBounds(0,0,DensityUtil.dp2px(context,15f),DensityUtil.dp2px(context,15f))
        requireView().findViewById<TextView>(R.id.tvStatus).setCompoundDrawables(drawable,null,null,null)

        requireView().findViewById<TextView>(R.id.tvStatus).textColorResource =
            if(info.status == 1) R.color.base_white else R.color.base_color_ff4800
        requireView().findViewById<TextView>(R.id.tvStatus).backgroundColorResource =
            if(info.status == 1) R.color.base_color_ffb066 else R.color.base_color_fff3ee

        // Runs last so the banner's visibility and the header height match the status just
        // applied.
        fillData(info.status)
    }

    private fun finishRefresh(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    private fun refreshData(){
       // The two requests are independent, and each result comes back through its own observer in
       // initData.
       viewModel?.getDoctorInfo()
       viewModel?.getChartData()
    }

    private fun fillData(status:Int){
        // Status 2 hides the banner, sets the top background to 144dp and shows the add-patient
        // entry. Every other status sets it to 180dp and hides the entry, and the banner stays
        // hidden only for status 0. The layout params are reassigned so that the height change
        // takes effect.
        if(status == 2){
            gone(requireView().findViewById<TextView>(R.id.tvStatus))
            var params = requireView().findViewById<View>(R.id.vTopBg).layoutParams
            params.height = DensityUtil.dp2px(context,144f)
            requireView().findViewById<View>(R.id.vTopBg).layoutParams = params
            show(requireView().findViewById<CConstraintLayout>(R.id.clAddPatient))
        }else{
            if(status == 0){
                gone(requireView().findViewById<TextView>(R.id.tvStatus))
            }else{
                show(requireView().findViewById<TextView>(R.id.tvStatus))
            }
            var params = requireView().findViewById<View>(R.id.vTopBg).layoutParams
            params.height = DensityUtil.dp2px(context,180f)
            requireView().findViewById<View>(R.id.vTopBg).layoutParams = params
            gone(requireView().findViewById<CConstraintLayout>(R.id.clAddPatient))
        }
    }

    private fun showChartData(info:HomeChartInfoEntity?){
        finishRefresh()
        // The x value is the item's position in the list. index++ is evaluated before the null
        // check, so an item whose num is null is skipped but still uses up a position. For
        // example, nums 5, null, 7 give the points (0,5) and (2,7). The full list, null items
        // included, goes to ChartHelper.
        if(info?.lineChartStatisticsVOS != null && info!!.lineChartStatisticsVOS.size > 0){
            var values = arrayListOf<Entry>()
            var index:Int = 0;
            for(item in info.lineChartStatisticsVOS){
                var entry = Entry(index++.toFloat(),item.num?.toFloat() ?: continue)
                values.add(entry)
            }
            ChartHelper.setLineData(requireView().findViewById<LineChart>(R.id.lineChart),values,info.lineChartStatisticsVOS)

            show(requireView().findViewById<LineChart>(R.id.lineChart))
            show(requireView().findViewById<RoundTextView>(R.id.tvLineChartLegPoint))
            show(requireView().findViewById<TextView>(R.id.tvLineChartLeg))
            gone(requireView().findViewById<LinearLayout>(R.id.llEmptyLineChart))
        }else{
            gone(requireView().findViewById<LineChart>(R.id.lineChart))
            gone(requireView().findViewById<RoundTextView>(R.id.tvLineChartLegPoint))
            gone(requireView().findViewById<TextView>(R.id.tvLineChartLeg))
            show(requireView().findViewById<LinearLayout>(R.id.llEmptyLineChart))
        }

        // The pie chart is shown only for a non-empty list; otherwise its empty placeholder is
        // shown instead.
        if(info?.circularStatisticalChartVOS != null && info!!.circularStatisticalChartVOS.size > 0){
            ChartHelper.setPieData(requireView().findViewById<PieChart>(R.id.pieChart),activity,info.circularStatisticalChartVOS)

            show(requireView().findViewById<PieChart>(R.id.pieChart))
            gone(requireView().findViewById<LinearLayout>(R.id.llEmptyPieChart))
        }else{
            gone(requireView().findViewById<PieChart>(R.id.pieChart))
            show(requireView().findViewById<LinearLayout>(R.id.llEmptyPieChart))
        }


    }

    private fun doctorTokenRes(loginDTO: LoginDTO){
        // Acts only on a non-empty token. It stores the token and imId through the
        // DoctorInfoService found by ARouter, then calls connect on RongCloudManager.
        if(!TextUtils.isEmpty(loginDTO.token)){
            val doctorAvtarService  = ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService
            doctorAvtarService.setDoctorToken(loginDTO.token)
            val doctorNameService  = ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService
            doctorNameService.setDoctorName(loginDTO.imId)
            RongCloudManager.getInstance().connect(BaseApplication.getInstance())
        }
    }

    override fun initData() {
        // Each LiveData feeds one render method, which runs each time the view model posts while
        // this fragment's lifecycle is active.
        viewModel?.doctorInfoEntity?.observe(this) {
            showDoctorInfo(it)
        }
        viewModel?.homeChartInfoEntity?.observe(this) {
            showChartData(it)
        }
        viewModel?.rongyunToken?.observe(this) {
            doctorTokenRes(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests the token and reloads both data sets, so returning to this screen
        // always fetches fresh data.
        viewModel?.doctorToken()
        refreshData()
    }

    private fun registEvent(){
        // Lets other code trigger a reload by posting HomePagerRefreshEvent on
        // RxBus.getInstance().
        mPagerRefreshEvent =  RxBus.getInstance().toObservable(HomePagerRefreshEvent::class.java)
            .subscribe {
                refreshData()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscription so that events posted after destruction no longer call
        // refreshData.
        dispose(mPagerRefreshEvent)
    }
}
