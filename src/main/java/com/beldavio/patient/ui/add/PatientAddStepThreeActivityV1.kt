/*
 * Shows the third step of adding a patient as one or two swipeable pages under a tab bar, chosen
 * by the patient's disease. initData watches the view model's patient details and page status,
 * then asks it to load the details. When details arrive, getPatientDetails fills the fragment
 * list, the pager adapter and the tab titles, and keeps the tabs and pages in step with each
 * other. The confirm button hands submission to whichever page is showing. A timeout shows a
 * load-status page over clContent, and retrying asks for the details again.
 */
package com.beldavio.patient.ui.add

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.R
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.adapter.CommonPagerAdapter
import com.beldavio.common.entity.CommonTabEntity
import com.beldavio.patient.entity.response.PatientDetailsEntity
import com.beldavio.patient.viewmodel.PatientViewModel
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.patient_activity_add_step_threev1.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.TimeoutCallback
import unnamed.setPaddingLeft4
import unnamed.setTextFont17_21

/**
 * @desc 添加患者第三步
 */
@Route(path = "/patient/PatientThreeActivityV1")
class PatientAddStepThreeActivityV1 : KMyLoadSirActivity(R.layout.patient_activity_add_step_threev1) {

    /**
     * The pages in pager order; positions here match viewPager.currentItem and the tab indexes.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var adapter: CommonPagerAdapter? = null

    override fun initView() {
        ivBack.onClick { onBack() }
        // Before any details have loaded the list is empty, so getOrNull returns null and the
        // click does nothing.
        tvConfirm.onClick {
            (fragments.getOrNull(viewPager.currentItem) as StepFragment?)?.submit()
        }
        setFontMode()
    }

    //设置字体显示
    private fun setFontMode() {
        tvTitle.setTextFont17_21()
        ivBack.setPaddingLeft4()
    }

    /**
     * The model is created on first use and is tied to this activity's lifetime.
     */
    val viewHolder: PatientViewModel by lazy { ViewModelProvider(this).get(PatientViewModel::class.java) }

    override fun initData() {
        viewHolder.run {
            patientDetailsInfo.observe(this@PatientAddStepThreeActivityV1) {
                this@PatientAddStepThreeActivityV1.getPatientDetails(it)
            }
            pageStatus.observe(this@PatientAddStepThreeActivityV1){
                // Only status codes 0 and 4 change what is shown; any other value leaves the
                // current view as it is.
                when(it){
                    0 -> showContent()
                    4 -> showTimeout()
                }
            }
            getPatientDetails()
        }
    }

    /**
     * 设置缺省页view
     */
    override fun setLoadSir(view: View?) {
        // The guard keeps clContent from being registered with LoadSir more than once.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(clContent,
                object : Callback.OnReloadListener {
                    override fun onReload(v: View?) {
                        onRetryBtnClick()
                    }
                })

            // Makes the timeout page's background transparent each time it is shown, so the
            // content behind it stays visible.
            mLoadService?.setCallBack(TimeoutCallback::class.java) { context: Context?, view: View? ->
                Logger.i("TimeoutCallback")
                view?.findViewById<LinearLayout?>(R.id.ll_timeout)?.setBackgroundColor(ContextCompat.getColor(this@PatientAddStepThreeActivityV1, R.color.base_colorTransparent))
            }
        }
    }

    /**
     * Retrying runs the base class's handling first, then fetches the same patient details again.
     */
    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        viewHolder.getPatientDetails()
    }

    private fun getPatientDetails(response: PatientDetailsEntity?) {
        // Nothing is built when the response or its pathological info is null, and the screen
        // keeps its empty pager.
        response?.patientPathologicalInfo?.let {
            // Disease id "7" gets only the first step and the single-title array; any other id,
            // null included, gets both steps and the two-step titles.
            when(response.patientPathologicalInfo.diseaseId){
                //单页面
                "7" -> {
                    fragments.add(StepOneFragment())
                    adapter = CommonPagerAdapter(supportFragmentManager, fragments)
                    viewPager.adapter = adapter

                    val mTitles = resources.getStringArray(R.array.patient_step_titles_single).toList()
                    val mTabEntities = arrayListOf<CustomTabEntity>()
                    for (item in mTitles) {
                        mTabEntities.add(CommonTabEntity(item))
                    }
                    tabLayout.setTabData(mTabEntities)
                }
                else -> {
                    fragments.add(StepOneFragment())
                    fragments.add(StepTwoFragment())
                    adapter = CommonPagerAdapter(supportFragmentManager, fragments)
                    viewPager.adapter = adapter

                    val mTitles = resources.getStringArray(R.array.patient_step_titles).toList()
                    val mTabEntities = arrayListOf<CustomTabEntity>()
                    for (item in mTitles) {
                        mTabEntities.add(CommonTabEntity(item))
                    }
                    tabLayout.setTabData(mTabEntities)
                }
            }

            // Selecting a tab moves the pager, and the page listener below moves the tab back,
            // which keeps both showing the same index.
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }
                override fun onTabReselect(position: Int) {

                }
            })

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // Starts on the first tab whichever branch ran.
            tabLayout.currentTab = 0
        }
    }

    /**
     * Lets other code outside this class switch the pager to a given step index.
     */
    fun setCurrent(position : Int){
        viewPager.currentItem = position
    }

}
