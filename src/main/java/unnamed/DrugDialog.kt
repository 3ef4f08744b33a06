/*
 * Shows a bottom-anchored dialog that loads drug lists for a given type through a view model, with
 * one tab and one swipeable page per list group, and passes every checked drug to a callback on
 * confirm. Constructing the Builder subscribes to the list data and the page status, and bindView
 * then starts the request. The loading, timeout and content views are switched by page status.
 * Tabs and pages are kept in step by two listeners. Selection lives on the drug items themselves,
 * so getSelected rescans all groups on each call.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.CommonTabEntity
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.mycommon.views.CommonTabScrollLayout
import com.beldavio.mycommon.views.dialog.BaseDialog
import com.beldavio.patient.R
import com.beldavio.patient.viewmodel.SpiritViewModel
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tmall.ultraviewpager.UltraViewPager

class DrugDialog {

    class Builder(activity: FragmentActivity, type: String) :
        BaseDialog(activity) {

        private val commonTabScrollLayout by lazy { findViewById<CommonTabScrollLayout>(R.id.commonTabScrollLayout)!! }
        private val ultraViewPager by lazy { findViewById<UltraViewPager>(R.id.ultraViewPager)!! }
        private val tvConfirm by lazy { findViewById<CTextView>(R.id.tvConfirm)!! }
        private val llContent by lazy { findViewById<LinearLayout>(R.id.llContent)!! }
        private val llLoading by lazy { findViewById<LinearLayout>(R.id.ll_loading)!! }
        private val llTimeout by lazy { findViewById<LinearLayout>(R.id.ll_timeout)!! }

        private var mCallBack: SelectCallBack? = null
        private var mType: String = type

        /**
         * Obtained from the activity's ViewModelProvider, so the instance is shared with anything
         * else in that activity that asks for SpiritViewModel.
         */
        val viewModel: SpiritViewModel by lazy { ViewModelProvider(activity).get(SpiritViewModel::class.java) }

        /**
         * Both observers are bound to the activity lifecycle, not to the dialog, so the isShowing
         * checks keep updates from touching the views while the dialog is not showing.
         */
        init {
            viewModel.drugsSpiritListInfo.observe(activity) {
                if (isShowing) {
                    initViewPager(it)
                }
            }
            viewModel.pageStatus.observe(activity) {
                if (isShowing) {
                    initPageStatus(it)
                }
            }
        }

        override fun getLayoutRes(): Int {
            return R.layout.patient_dialog_drug
        }

        /**
         * Sends the request before resetting the views to the loading state. Tapping the timeout
         * view repeats the same request with the stored type. Tab text uses the base_sp_22
         * dimension when the font mode is "1" and base_sp_18 otherwise.
         */
        override fun bindView(v: View?) {

            viewModel.getSpiritDrugsList(mType)

            llTimeout.clickNoRepeat {
                viewModel.getSpiritDrugsList(mType)
            }

            llLoading.show()
            llTimeout.gone()
            llContent.hide()

            llLoading.setBackgroundResource(R.drawable.patient_shape_f2ffffff_r12)
            llTimeout.setBackgroundResource(R.drawable.patient_shape_f2ffffff_r12)

            tvConfirm.setTextFont18_22()

            commonTabScrollLayout.setTextSelectAndUnSelectSize(
                context.resources.getDimension(
                    if (SystemConfig.getFontMode() == "1") {
                        R.dimen.base_sp_22
                    } else {
                        R.dimen.base_sp_18
                    }
                )
            )
        }

        override fun getWindowAnimations(): Int {
            return R.style.patient_dialog_bottom_anim
        }

        override fun getGravity(): Int {
            return Gravity.BOTTOM
        }

        // status 4 shows the timeout view, status 0 the loaded content
        private fun initPageStatus(pageStatus: Int?) {
            // Any other status leaves the views as they are. On timeout the content view stays
            // hidden, so only the timeout view can retry.
            when (pageStatus) {
                4 -> {
                    llLoading.gone()
                    llTimeout.show()
                }

                0 -> {
                    llContent.show()
                    llLoading.gone()
                    llTimeout.gone()
                }
            }

        }

        /**
         * Stays null until the first list arrives, and getSelected returns null while it is null.
         */
        private var dataList: MutableList<DrugsListEntity>? = null

        /**
         * Runs on every list the view model posts and rebuilds the tabs, adapter and listeners
         * each time. Tab i and page i both stand for entry i of the list, and each tab's title
         * comes from that entry's type.
         */
        fun initViewPager(listDrugsList: MutableList<DrugsListEntity>) {
            dataList = listDrugsList

            val mTabEntities = ArrayList<CustomTabEntity>()
            for (item in dataList!!) {
                mTabEntities.add(CommonTabEntity(item.type))
            }
            commonTabScrollLayout.setTabData(mTabEntities)

            commonTabScrollLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    ultraViewPager.setCurrentItem(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })
            commonTabScrollLayout.setCurrentTab(0)

            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            // Each entry gets one DrugPage built with this dialog. An offscreen limit of 3 keeps
            // up to three pages on each side of the current page alive.
            val adapter: PagerAdapter = ListPagerAdapter(listDrugsList) { DrugPage(this) }
            ultraViewPager.setAdapter(adapter)
            ultraViewPager.setOffscreenPageLimit(3)

            // An empty or null selection shows a toast and leaves the dialog open. Otherwise the
            // callback, if one is set, gets the list and the dialog is dismissed. For example, two
            // groups with one checked drug each give a list of two.
            tvConfirm.clickNoRepeat {
                if (getSelected().isNullOrEmpty()) {
                    ToastUtils.showToast(BaseApplication.getInstance(), "请选择药物")
                    return@clickNoRepeat
                }

                if (mCallBack != null) {
                    getSelected()?.let { it1 -> mCallBack!!.selectCallBack(it1) }
                }
                dismiss()
            }

            // This mirrors the tab listener: a swipe moves the tab, and a tab tap moves the page.
            ultraViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    commonTabScrollLayout.setCurrentTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        /**
         * Returns this so the call can be chained after construction.
         */
        fun setCallBack(callBack: SelectCallBack): Builder {
            this.mCallBack = callBack
            return this
        }

        /**
         * Results follow group order, then item order within each group. The list is empty, not
         * null, when data exists but nothing is checked.
         */
        fun getSelected(): List<DrugsListBean>? {
            if (dataList == null) {
                return null
            }

            var selectItem = mutableListOf<DrugsListBean>()
            for (datas in dataList!!) {
                for (item in datas.drugsList) {
                    if (item.isSelect) {
                        selectItem.add(item)
                    }
                }
            }

            return selectItem;
        }
    }

    /**
     * The confirm button only calls this with a non-empty list.
     */
    interface SelectCallBack {
        fun selectCallBack(list: List<DrugsListBean>)
    }
}
