/*
 * Abstract activity base that ties the service registered at route /mscservice/Msc to the activity
 * lifecycle. initView sets the service up with this activity, and onPause, onResume and onDestroy
 * forward to its pause, resume and destroy calls after the superclass handler runs.
 */
package com.beldavio.mycommon.activity

import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.mycommon.service.MscService
import com.alibaba.android.arouter.launcher.ARouter

abstract class VoicePlayMvvmActivity(layoutId: Int) :
    KMyLoadSirActivity(layoutId){
    /**
     * A subclass that overrides initView must call super or initMsc itself, otherwise the service
     * setup is skipped.
     */
    override fun initView() {
        initMsc()
    }

    override fun onPause() {
        super.onPause()
        pauseMsc()
    }

    override fun onResume() {
        super.onResume()
        resumeMsc()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyMsc()
    }

    /**
     * Each helper looks the service up again through ARouter and casts it with a non-null cast,
     * which throws if the route yields null.
     */
    fun initMsc(){
        (ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService).initMsc(this)
    }

    fun pauseMsc(){
        (ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService).onSpeakPaused()
    }

    fun resumeMsc(){
        (ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService).onSpeakResumed()
    }

    fun destroyMsc(){
        (ARouter.getInstance().build("/mscservice/Msc").navigation() as MscService).onDestroy()
    }
}
