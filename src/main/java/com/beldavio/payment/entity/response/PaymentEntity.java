package com.beldavio.payment.entity.response;

/** The answer of order/prePay. No caller reads a field of it; the payment screen only observes its arrival. */
public class PaymentEntity {
}
