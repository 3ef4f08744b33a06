/*
 * Shows the current patient's avatar, nickname, account-creation time and three counters (follows,
 * fans, fruit) inside a shadowed container, and turns taps into ARouter navigation. Each
 * constructor inflates the same layout, binds the child views, reads the patient id from
 * SPManager, wires click listeners and applies font sizes, in that order. The caller fills in the
 * content afterwards through setPatientInfo and setRelationCount. The follow and fan routes carry
 * the patientId captured at construction, while the edit route carries only a fixed flag.
 */
package com.beldavio.mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.beldavio.common.views.CircleImageView
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CTextView
import com.beldavio.mine.entity.response.FollowFansDTO
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import com.lihang.ShadowLayout
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AvatarLoader
import unnamed.R
import unnamed.SPManager
import unnamed.TimeFormatter
import unnamed.DateUtils
import unnamed.setTextFont14_18
import unnamed.setTextFont16_18
import unnamed.setTextFont19_22
import unnamed.setTextFont20_28

class MyHomeInfoView: ShadowLayout {

    /**
     * Read once per construction and never refreshed, so a later change to the stored id reaches
     * the follow and fan screens only when a new instance is built.
     */
    private var patientId = ""
    private lateinit var ivHead: CircleImageView
    private lateinit var tvName: TextView
    private lateinit var tvIntervalTime: TextView
    private lateinit var tvEdit: CTextView

    private lateinit var llPayAttentionTo: CLinearLayout
    private lateinit var tvPayAttentionToCount: TextView
    private lateinit var llFan: CLinearLayout
    private lateinit var tvFan: TextView
    private lateinit var llTree: CLinearLayout
    private lateinit var tvFruitOfLife: TextView

    private lateinit var tvPayAttentionToTitle: TextView
    private lateinit var tvFanTitle: TextView
    private lateinit var tvFruitOfLifeTitle: TextView

    /**
     * The listener and setFontMode steps use lateinit views, so they must come after the binding
     * block or they throw UninitializedPropertyAccessException. All three constructors repeat this
     * sequence, so a new or renamed view id must be added to each of them.
     */
    constructor(context: Context) : super(context) {
        // Inflating with this as root attaches the layout to this view, and findViewById inside
        // run then searches the attached children.
        LayoutInflater.from(context).inflate(R.layout.mine_my_home_info_view, this).run {
            ivHead = findViewById(R.id.ivHead)
            tvName = findViewById(R.id.tvName)
            tvIntervalTime = findViewById(R.id.tvIntervalTime)
            tvEdit = findViewById(R.id.tv_edit)

            llPayAttentionTo = findViewById(R.id.llPayAttentionTo)
            tvPayAttentionToCount = findViewById(R.id.tvPayAttentionToCount)
            llFan = findViewById(R.id.llFan)
            tvFan = findViewById(R.id.tvFan)
            llTree= findViewById(R.id.llTree)
            tvFruitOfLife = findViewById(R.id.tvFruitOfLife)

            // Stored alongside the view binding so the companion click handlers can read it from
            // the instance passed to them.
            this@MyHomeInfoView.patientId = SPManager.getPatientId()

            this@MyHomeInfoView.tvPayAttentionToTitle = findViewById(R.id.tvPayAttention)
            this@MyHomeInfoView.tvFanTitle = findViewById(R.id.tvFanTitle)
            this@MyHomeInfoView.tvFruitOfLifeTitle = findViewById(R.id.tvFruitOfLifeTitle)
        }

        // The lambdas pass this view explicitly because the handlers live in the companion object
        // and have no instance of their own.
        llPayAttentionTo.setOnClickListener { onPayAttentionToClick(this, it) }
        llFan.setOnClickListener { onFanClick(this, it) }
        llTree.setOnClickListener { onTreeClick(it) }
        tvEdit.setOnClickListener { onEditClick(it) }
        setFontMode()
    }

    /**
     * Used when the view is created from XML. It runs the same inflate, bind, listener and font
     * steps as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.mine_my_home_info_view, this).run {
            ivHead = findViewById(R.id.ivHead)
            tvName = findViewById(R.id.tvName)
            tvIntervalTime = findViewById(R.id.tvIntervalTime)
            tvEdit = findViewById(R.id.tv_edit)

            llPayAttentionTo = findViewById(R.id.llPayAttentionTo)
            tvPayAttentionToCount = findViewById(R.id.tvPayAttentionToCount)
            llFan = findViewById(R.id.llFan)
            tvFan = findViewById(R.id.tvFan)
            llTree= findViewById(R.id.llTree)
            tvFruitOfLife = findViewById(R.id.tvFruitOfLife)

            this@MyHomeInfoView.patientId = SPManager.getPatientId()

            this@MyHomeInfoView.tvPayAttentionToTitle = findViewById(R.id.tvPayAttention)
            this@MyHomeInfoView.tvFanTitle = findViewById(R.id.tvFanTitle)
            this@MyHomeInfoView.tvFruitOfLifeTitle = findViewById(R.id.tvFruitOfLifeTitle)
        }

        llPayAttentionTo.setOnClickListener { onPayAttentionToClick(this, it) }
        llFan.setOnClickListener { onFanClick(this, it) }
        llTree.setOnClickListener { onTreeClick(it) }
        tvEdit.setOnClickListener { onEditClick(it) }
        setFontMode()
    }

    /**
     * Same sequence as the other constructors, with a default style attribute forwarded to
     * ShadowLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.mine_my_home_info_view, this).run {
            ivHead = findViewById(R.id.ivHead)
            tvName = findViewById(R.id.tvName)
            tvIntervalTime = findViewById(R.id.tvIntervalTime)
            tvEdit = findViewById(R.id.tv_edit)

            llPayAttentionTo = findViewById(R.id.llPayAttentionTo)
            tvPayAttentionToCount = findViewById(R.id.tvPayAttentionToCount)
            llFan = findViewById(R.id.llFan)
            tvFan = findViewById(R.id.tvFan)
            llTree= findViewById(R.id.llTree)
            tvFruitOfLife = findViewById(R.id.tvFruitOfLife)

            this@MyHomeInfoView.patientId = SPManager.getPatientId()

            this@MyHomeInfoView.tvPayAttentionToTitle = findViewById(R.id.tvPayAttention)
            this@MyHomeInfoView.tvFanTitle = findViewById(R.id.tvFanTitle)
            this@MyHomeInfoView.tvFruitOfLifeTitle = findViewById(R.id.tvFruitOfLifeTitle)
        }


        llPayAttentionTo.setOnClickListener { onPayAttentionToClick(this, it) }
        llFan.setOnClickListener { onFanClick(this, it) }
        llTree.setOnClickListener { onTreeClick(it) }
        tvEdit.setOnClickListener { onEditClick(it) }
        setFontMode()
    }

    /**
     * A null result is ignored, so the previous avatar, name and time stay on screen. The sex
     * value is passed to AvatarLoader along with the avatar.
     */
    fun setPatientInfo(result:PatientInfoEntity?){
        result?.let {
            AvatarLoader.load(it.avatar, ivHead, it.sex)
            tvName.text = it.nickName
            // createTime is first formatted with TimeFormatter's default pattern, and the result
            // is then inserted into the mine_time_interval_format string template.
            tvIntervalTime.text = String.format(resources.getString(R.string.mine_time_interval_format),
                DateUtils.formatDateTime(it.createTime, TimeFormatter.getDefaultFormat())
            )
        }
    }

    /**
     * Counts are shown with plain toString, so 12000 displays as "12000" with no separators or
     * abbreviation.
     */
    fun setRelationCount(result: FollowFansDTO){
        tvPayAttentionToCount.text = result.starsCount.toString()
        tvFan.text = result.fansCount.toString()
        tvFruitOfLife.text = result.fruit.toString()
    }

    /**
     * Called from every constructor, so it may only touch views that the binding block has already
     * assigned. Values show larger text, and titles and the time line use the smaller 14_18
     * helper.
     */
    open fun setFontMode(){
        tvName.setTextFont19_22()
        tvIntervalTime.setTextFont14_18()
        tvPayAttentionToCount.setTextFont20_28()
        tvFan.setTextFont20_28()
        tvFruitOfLife.setTextFont20_28()

        tvPayAttentionToTitle.setTextFont14_18()
        tvFanTitle.setTextFont14_18()
        tvFruitOfLifeTitle.setTextFont14_18()

        tvEdit.setTextFont16_18()
    }

    /**
     * Click handlers are kept static and receive the view instance as a parameter whenever they
     * need instance state.
     */
    companion object{
        /**
         * Opens the follow list for the patient id held by the tapped view. The view parameter is
         * not read.
         */
        private fun onPayAttentionToClick(homeInfoView: MyHomeInfoView,view:View){
            ARouter.getInstance()
                .build("/mine/PayAttentionToActivity")
                .withString("patientId",homeInfoView.patientId)
                .navigation()
        }

        /**
         * Opens the fan list for the same patientId as the follow route.
         */
        private fun onFanClick(homeInfoView: MyHomeInfoView,view:View){
            ARouter.getInstance()
                .build("/mine/FanActivity")
                .withString("patientId",homeInfoView.patientId)
                .navigation()
        }

        private fun onTreeClick(view:View){
            // Clicking the tree does nothing
        }

        /**
         * Opens account settings with hideMobile set to true. No patient id is passed, unlike the
         * follow and fan routes.
         */
        private fun onEditClick(view:View){
            ARouter.getInstance()
                .build("/mine/AccountSettingsActivity")
                .withBoolean("hideMobile",true)
                .navigation()
        }
    }
}
