/*
 * Runs paged name searches for hospitals and for departments, and exposes each result through its
 * own LiveData field. Each fetch sends a GET with the search text and the page numbers as string
 * query parameters; for example, pageNum 2 and pageSize 20 go out as "2" and "20". When the
 * callback fires, it replaces its field's value with the returned record list. A failed request
 * and a response with no body both leave the field null, so observers cannot tell them apart from
 * the value alone.
 */
package com.beldavio.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.common.entity.DepartmentEntity
import com.beldavio.common.entity.HospitalEntity
import unnamed.ApiException
import com.beldavio.common.http.CommonCallBack
import unnamed.HttpClient

class SearchViewModel : ViewModel() {
     /**
      * Holds only the latest page, because each call overwrites the value rather than appending to
      * it.
      */
     val hospitalListInfo = MutableLiveData<List<HospitalEntity.RecordsBean>?>()
    val departmentListInfo = MutableLiveData<List<DepartmentEntity.RecordsBean>?>()

    //查询医院
    fun getHospitalList(pageNum:Int, pageSize:Int, searchStr: String) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-doctor/doctor/queryHospital")
            .addParam("hospitalName",searchStr)
            .addParam("pageNum",pageNum.toString())
            .addParam("pageSize",pageSize.toString())
            .execute(object : CommonCallBack<HospitalEntity>() {
                override fun onSuccess(result: HospitalEntity?) {
                    hospitalListInfo.value = result?.getRecords()
                }
                override fun onError(e: ApiException?) {
                    // The base handling runs first, then null replaces whatever list was shown
                    // before.
                    super.onError(e)
                    hospitalListInfo.value = null
                }
            })
    }
    fun getDepartmentList(pageNum:Int, pageSize:Int, searchStr: String) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-doctor/doctor/queryHospitalDept")
            .addParam("hospitalDeptName",searchStr)
            .addParam("pageNum",pageNum.toString())
            .addParam("pageSize",pageSize.toString())
            .execute(object : CommonCallBack<DepartmentEntity>() {
                override fun onSuccess(result: DepartmentEntity?) {
                    departmentListInfo.value = result?.getRecords()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    departmentListInfo.value = null
                }
            })
    }
}
