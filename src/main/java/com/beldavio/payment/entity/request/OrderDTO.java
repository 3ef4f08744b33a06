package com.beldavio.payment.entity.request;

/** Asks the server to open an order for the service, paid through the given channel (2 = Alipay). */
public class OrderDTO {
    private int payType;

    public OrderDTO(int payType) {
        this.payType = payType;
    }
}
