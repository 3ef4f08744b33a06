/*
 * Holds three LiveData fields, each set only by the success callback of one HTTP call: the
 * pre-payment query, the advance-payment post and the order lookup by number. A field stays empty
 * until its method has been called and the request has succeeded. No error handler shown here
 * writes to a field, so a failed request leaves the previous value in place.
 */
package com.beldavio.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.payment.entity.request.OrderDTO
import com.beldavio.payment.entity.response.OrderInfoEntity
import com.beldavio.payment.entity.response.PayOrderInfoEntity
import com.beldavio.payment.entity.response.PaymentEntity
import com.google.gson.Gson

import unnamed.ApiException
import com.beldavio.common.http.CommonCallBack as CommonCallback
import unnamed.HttpClient

class PaymentViewModel : ViewModel() {
    val paymentEntityData = MutableLiveData<PaymentEntity>()
    val PayOrderInfo = MutableLiveData<PayOrderInfoEntity>()
    val orderInfo = MutableLiveData<OrderInfoEntity>()

    fun prePayment() {
        HttpClient.get("/acme-zyxq-api/acmedtx-patient/order/prePay")
            .execute(object : CommonCallback<PaymentEntity>() {
                override fun onSuccess(result: PaymentEntity?) {
                    paymentEntityData.setValue(result)
                }

                // Error handling is left to the base callback, and paymentEntityData is not
                // touched.
                override fun onError(e: ApiException?) {
                    super.onError(e)
                }
            })

    }

    fun advancePay(payType: Int) {
        // payType is sent twice: once in the query string and once inside the JSON body that Gson
        // builds from OrderDTO.
        HttpClient.post("/acme-zyxq-api/acmedtx-patient/payment/advancePay?payType=${payType}")
            .jsonBody(Gson().toJson(OrderDTO(payType)))
            .execute(object : CommonCallback<PayOrderInfoEntity>() {
                override fun onSuccess(result: PayOrderInfoEntity) {
                    PayOrderInfo.setValue(result)
                }
            })
    }

    fun getOrderByNo(orderNo: String) {
        // orderNo goes out as a query parameter through addParam, and the reply lands in
        // orderInfo.
        HttpClient.get("/acme-zyxq-api/acmedtx-patient/order/getOrderByNo")
            .addParam("orderNo", orderNo)
            .execute(object : CommonCallback<OrderInfoEntity>() {
                override fun onSuccess(result: OrderInfoEntity) {
                    orderInfo.setValue(result)
                }
            })
    }
}
