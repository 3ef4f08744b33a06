// The server stand-in's order endpoints for the payment screen (PaymentViewModel): the price, opening an order
// for the service and looking it up. Orders are kept in memory; an order stays unpaid until a test marks it paid with
// markPaid(orderNo) (there is no payment provider behind this server), and only then does its patient's isBuy
// become true.
package com.beldavio.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaymentEndpoints {
    /** payStatus as the app reads it. */
    static final int UNPAID = 1;
    static final int PAID = 2;

    static class Order {
        String orderNo;
        int payType;
        String amount;
        int payStatus = UNPAID;
        String createTime;
        transient StubServer.Patient patient;
    }

    private final StubServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();

    private PaymentEndpoints(StubServer server) {
        this.server = server;
    }

    static PaymentEndpoints register(StubServer server) {
        PaymentEndpoints p = new PaymentEndpoints(server);
        server.on("POST", "patient", "payment/advancePay", p::advancePay);
        server.on("GET", "patient", "order/getOrderByNo", p::getOrderByNo);
        server.on("GET", "patient", "order/prePay", p::prePay);
        return p;
    }

    /** The numbers of the orders opened so far, oldest first. */
    public List<String> orderNos() {
        synchronized (server) {
            return new ArrayList<>(orders.keySet());
        }
    }

    /** The patient's orders, oldest first. */
    List<Order> ordersOf(StubServer.Patient patient) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.patient == patient) {
                list.add(order);
            }
        }
        return list;
    }

    /** Test hook: the order is paid (as if the provider had told the server); its patient has bought the service. */
    public void markPaid(String orderNo) {
        synchronized (server) {
            Order order = orders.get(orderNo);
            if (order == null) {
                throw new IllegalArgumentException("No order " + orderNo);
            }
            order.payStatus = PAID;
            order.patient.isBuy = true;
            order.patient.payTime = now();
        }
    }

    /**
     * POST payment/advancePay ?payType (body OrderDTO {payType}): opens an unpaid order over the patient's service
     * price: {orderNo, payUrl}, payUrl being the order string the app hands to the payment provider.
     */
    private Object advancePay(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        if (patient.isBuy) {
            throw new StubServer.Fail(400, "The service has already been bought");
        }
        String payType = call.param("payType");
        if (payType == null) {
            payType = call.field("payType");
        }
        Order order = new Order();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
        order.payType = payType == null ? 0 : Integer.parseInt(payType);
        order.amount = patient.amount;
        order.createTime = now();
        order.patient = patient;
        orders.put(order.orderNo, order);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderNo", order.orderNo);
        info.put("payUrl", "out_trade_no=" + order.orderNo + "&total_amount=" + order.amount + "&pay_type=" + order.payType);
        return info;
    }

    /** GET order/prePay: what the patient would pay {amount, isBuy, unpaidOrders: the patient's orders still unpaid}. */
    private Object prePay(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        int unpaid = 0;
        for (Order order : ordersOf(patient)) {
            if (order.payStatus == UNPAID) unpaid++;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("amount", patient.amount);
        info.put("isBuy", patient.isBuy);
        info.put("unpaidOrders", unpaid);
        return info;
    }

    /** GET order/getOrderByNo ?orderNo: the token patient's order {orderNo, payType, amount, payStatus, createTime}. */
    private Object getOrderByNo(StubServer.Call call) {
        StubServer.Patient patient = call.patient();
        Order order = orders.get(call.param("orderNo"));
        if (order == null || order.patient != patient) {
            throw new StubServer.Fail(404, "Order not found");
        }
        return order;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
