package com.beldavio.mycommon.views.dialog

import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.dialog.base.BaseDialog

/** The disease-knowledge reminder; the home screen only holds one to dismiss it, nothing builds it yet. */
class DiseaseKnowledgeDialog {
    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity)
}
