/*
 * The user types a name, and search() sends it to myhome/queryDrugs. showResult() then rebuilds
 * the result list with one TextView per drug. A row's tap sets the result and finishes the
 * activity. Leaving any other way sets no result, so the caller sees the default cancel.
 */
package com.beldavio.patient.ui.search

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.http.CommonCallBack
import com.beldavio.mycommon.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.DrugsSearchListEntity
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.clickNoRepeat

/**
 * Drug search, opened for a result by the drug picker (DrugsListActivity). Searches the drugs by
 * name (GET myhome/queryDrugs); tapping a hit returns it as "data" (RESULT_OK).
 */
@Route(path = "/patient/PatientDrugsSearchActivity")
class PatientDrugsSearchActivity : KMyActivity(R.layout.patient_activity_drugs_search) {

    private lateinit var etSearch: EditText
    private lateinit var llResult: LinearLayout

    override fun initView() {
        etSearch = findViewById(R.id.etSearch)
        llResult = findViewById(R.id.llResult)
        findViewById<TextView>(R.id.tvSearch).clickNoRepeat { search() }
        // The keyboard's search key acts like the search button. Returning true only for that
        // action consumes it, and other editor actions fall through to default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    override fun initData() {
    }

    private fun search() {
        // Trimmed first, so input of spaces only counts as empty: it toasts and sends no request.
        val name = etSearch.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.show(getString(R.string.patient_please_enter_drugs_name))
            return
        }
        // Always asks for page 1 with size 50. Nothing here loads further pages.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-patient/myhome/queryDrugs")
            .params("drugName", name)
            .params("current", "1")
            .params("size", "50")
            .execute(object : CommonCallBack<DrugsSearchListEntity>() {
                override fun onSuccess(result: DrugsSearchListEntity?) {
                    // A null body or null records shows the empty message instead of failing.
                    showResult(result?.records ?: emptyList())
                }
            })
    }

    private fun showResult(drugs: List<DrugsListBean>) {
        // Clears the previous search's rows, so repeated searches don't stack results.
        llResult.removeAllViews()
        if (drugs.isEmpty()) {
            llResult.addView(TextView(this).apply {
                text = getString(R.string.patient_drugs_search_empty)
                setPadding(48, 24, 48, 24)
            })
        }
        for (drug in drugs) {
            llResult.addView(TextView(this).apply {
                text = drug.drugName
                setPadding(48, 24, 48, 24)
                // Each row's listener captures its own drug, so a tap returns exactly that row's
                // item.
                clickNoRepeat {
                    setResult(Activity.RESULT_OK, Intent().putExtra("data", drug))
                    finish()
                }
            })
        }
    }
}
