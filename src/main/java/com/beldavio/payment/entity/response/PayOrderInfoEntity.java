package com.beldavio.payment.entity.response;

/** An opened order: its number, and payUrl, the order string handed to the payment provider. */
public class PayOrderInfoEntity {
    private String payUrl;
    private String orderNo;

    public String getPayUrl() {
        return payUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
