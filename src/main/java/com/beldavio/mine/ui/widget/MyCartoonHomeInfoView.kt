/*
 * Shows a profile header inside a ConstraintLayout by inflating a layout into itself and keeping
 * references to its avatar, name, join-time and count views. Each constructor runs the same setup:
 * bind the child views, read the patient id once from SPManager, attach click listeners that open
 * the follow, fans and edit-info routes, then call setFontMode. Callers fill in the content
 * afterwards through setRelationCount and setPatientInfo. Because every view reference is bound in
 * the constructor, those setters can be called at any time after construction.
 */
package com.beldavio.mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beldavio.common.views.CircleImageView
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CTextView
import com.beldavio.mine.entity.response.FollowFansDTO
import com.beldavio.mycommon.entity.response.PatientInfoEntity
import unnamed.AvatarLoader
import unnamed.DateUtils
import unnamed.R
import unnamed.RouteHelper
import unnamed.SPManager
import unnamed.TimeFormatter

class MyCartoonHomeInfoView : ConstraintLayout {


    private lateinit var avatarImage: CircleImageView
    private lateinit var nameText: TextView
    private lateinit var intervalTimeText: TextView
    private lateinit var editButton: CTextView

    private lateinit var payAttentionLayout: CLinearLayout
    private lateinit var starsCountText: TextView

    private lateinit var fansLayout: CLinearLayout
    private lateinit var fansCountText: TextView

    private lateinit var treeLayout: CLinearLayout
    private lateinit var fruitText: TextView

    /**
     * Read once per constructor and captured by the follow and fans click listeners, so those
     * routes always get the id stored when the view was built.
     */
    private var patientId = ""

    /**
     * Used when the view is created from code; the other two constructors repeat exactly the same
     * setup.
     */
    constructor(context: Context) : super(context){
        // Passing this as the root attaches the inflated children to this view, and inflate
        // returns this view, so the findViewById calls inside apply search this view's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.mine_my_cartoon_home_info_view,this).apply {
            avatarImage = findViewById(R.id.ivHead)

            nameText = findViewById(R.id.tvName)

            intervalTimeText = findViewById(R.id.tvIntervalTime)

            editButton = findViewById(R.id.tv_edit)

            payAttentionLayout = findViewById(R.id.llPayAttentionTo)
            starsCountText = findViewById(R.id.tvPayAttentionToCount)
            fansLayout = findViewById(R.id.llFan)
            fansCountText = findViewById(R.id.tvFan)
            treeLayout = findViewById(R.id.llTree)
            fruitText = findViewById(R.id.tvFruitOfLife)
        }

        // This must run before any click can happen, because the listeners below read patientId
        // when they are triggered.
        patientId = SPManager.getPatientId()
        payAttentionLayout.setOnClickListener {
            RouteHelper.goToPayAttentionTo(patientId)
        }
        fansLayout.setOnClickListener {
            RouteHelper.goToFans(patientId)
        }
        treeLayout.setOnClickListener {

        }
        editButton.setOnClickListener {
            RouteHelper.goToEditInfo()
        }
        // Runs last, after every view is bound, so a font hook can touch any child view.
        setFontMode()
    }
    /**
     * Used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.mine_my_cartoon_home_info_view,this).apply {
            avatarImage = findViewById(R.id.ivHead)

            nameText = findViewById<TextView>(R.id.tvName)

            intervalTimeText = findViewById(R.id.tvIntervalTime)

            editButton = findViewById(R.id.tv_edit)


            payAttentionLayout = findViewById(R.id.llPayAttentionTo)
            starsCountText = findViewById(R.id.tvPayAttentionToCount)
            fansLayout = findViewById(R.id.llFan)
            fansCountText = findViewById(R.id.tvFan)
            treeLayout = findViewById(R.id.llTree)
            fruitText = findViewById(R.id.tvFruitOfLife)
        }

        patientId = SPManager.getPatientId()
        payAttentionLayout.setOnClickListener {
            RouteHelper.goToPayAttentionTo(patientId)
        }
        fansLayout.setOnClickListener {
            RouteHelper.goToFans(patientId)
        }
        treeLayout.setOnClickListener {

        }
        editButton.setOnClickListener {
            RouteHelper.goToEditInfo()
        }
        setFontMode()
    }
    /**
     * Used by XML inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?,defStyle:Int) : super(
        context,
        attrs,
        defStyle
    ){
        LayoutInflater.from(context).inflate(R.layout.mine_my_cartoon_home_info_view,this).apply {
            avatarImage = findViewById(R.id.ivHead)

            nameText = findViewById<TextView>(R.id.tvName)

            intervalTimeText = findViewById(R.id.tvIntervalTime)

            editButton = findViewById(R.id.tv_edit)


            payAttentionLayout = findViewById(R.id.llPayAttentionTo)
            starsCountText = findViewById(R.id.tvPayAttentionToCount)
            fansLayout = findViewById(R.id.llFan)
            fansCountText = findViewById(R.id.tvFan)
            treeLayout = findViewById(R.id.llTree)
            fruitText = findViewById(R.id.tvFruitOfLife)
        }

        patientId = SPManager.getPatientId()
        payAttentionLayout.setOnClickListener {
            RouteHelper.goToPayAttentionTo(patientId)
        }
        fansLayout.setOnClickListener {
            RouteHelper.goToFans(patientId)
        }
        treeLayout.setOnClickListener {

        }
        editButton.setOnClickListener {
            RouteHelper.goToEditInfo()
        }
        setFontMode()
    }

    open fun setFontMode() {
    }

    /**
     * Each count is shown as its plain toString, so 1200 appears as "1200" with no grouping or
     * abbreviation.
     */
    fun setRelationCount(result: FollowFansDTO){
        starsCountText.text = result.starsCount.toString()
        fansCountText.text = result.fansCount.toString()
        fruitText.text = result.fruit.toString()
    }
    /**
     * A null entity returns without changes, so the name, avatar and join time already shown stay
     * on screen.
     */
    fun setPatientInfo(result: PatientInfoEntity?) {
        result?.let {

            // The sex value goes to the avatar loader together with the URL.
            AvatarLoader.load(it.avatar,avatarImage,it.sex)
            nameText.text = it.nickName
            // createTime is first formatted with the default pattern, and that date string then
            // fills the placeholder in the interval format string resource.
            intervalTimeText.text = String.format(resources.getString(R.string.mine_time_interval_format),DateUtils.formatDateTime(it.createTime,TimeFormatter.getDefaultFormat()))
        }
    }
}
