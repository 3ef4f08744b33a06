package com.beldavio.payment.entity.response;

/** An order's state as the server holds it: payStatus 1 = not paid yet, 2 = paid, 3 = failed. */
public class OrderInfoEntity {
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
