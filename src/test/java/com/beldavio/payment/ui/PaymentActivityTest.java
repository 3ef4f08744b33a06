package com.beldavio.payment.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.SPManager;

/** PAY-1: the service is paid only when the payment provider says so and the server holds the order as paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PaymentActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final StubServer server = serverRule.server;
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void anUnpaidOrderStaysUnpaidAndAPaidOneGoesOn() throws Exception {
        SPManager.INSTANCE.setToken(server.logIn("13500000000"));
        PatientInfoEntity patient = new PatientInfoEntity();
        patient.setAmount("99.00");
        SPManager.INSTANCE.setPatientInfo(patient);

        driver.start(PaymentActivity.class);
        assertTrue(((TextView) driver.find("tvPaymentAmount")).getText().toString().contains("99.00"));

        driver.tap("tvConfirm");
        await(() -> server.payments.orderNos().size() == 1);
        for (int i = 0; i < 10; i++) driver.settle(100);
        assertTrue("the provider answered unpaid", driver.current() instanceof PaymentActivity);
        assertFalse(SPManager.INSTANCE.getPatientInfo().isBuy());

        PayTask.answerNextPaid();
        Thread.sleep(1000); // the confirm button takes one click a second (wall-clock time)
        driver.tap("tvConfirm");
        await(() -> server.payments.orderNos().size() == 2);
        for (int i = 0; i < 5; i++) driver.settle(1000);
        assertFalse("the server has not been paid", SPManager.INSTANCE.getPatientInfo().isBuy());

        server.payments.markPaid(server.payments.orderNos().get(1));
        for (int i = 0; i < 5 && !(driver.current() instanceof LoginActivity); i++) driver.settle(1000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPManager.INSTANCE.getPatientInfo().isBuy());
        assertTrue(driver.current() instanceof LoginActivity);
    }
}
