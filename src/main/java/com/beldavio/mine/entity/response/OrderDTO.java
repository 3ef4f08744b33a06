/*
 * Holds one order row as parsed from the order list. OrderActivity shows a payStatus of 2 as paid
 * and any other value as unpaid.
 */
package com.beldavio.mine.entity.response;

/** One order of the order list. */
public class OrderDTO {
    private String orderNo;
    private String amount;
    private String createTime;
    private int payStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
