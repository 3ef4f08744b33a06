/*
 * Drives the payment screen with the stub server and the PayTask test hooks. The first test checks
 * that an order is paid only when the provider answers paid and the server also marks that order
 * paid; then a toast shows, isBuy is set and the home opens. The second test goes through the
 * login navigator to reach payment and checks that cancelling goes to the home. Each test logs in
 * a different phone and stores its patient info in SPManager.
 */
package com.beldavio.payment.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.login.ui.LoginActivity;
import com.beldavio.main.ui.MainActivityV1;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginNavigator;
import unnamed.SPManager;

/** The service is paid only when the payment provider says so and the server holds the order as paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PaymentActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * A shortcut to the rule's stub server, which records the orders placed and which of them are
     * paid.
     */
    private final StubServer server = serverRule.server;
    private final ScreenDriver driver = new ScreenDriver();

    @Test
    public void anUnpaidOrderStaysUnpaidAndAPaidOneGoesOn() throws Exception {
        SPManager.INSTANCE.setToken(server.logIn("13500000000"));
        SPManager.INSTANCE.setPatientId("1");
        PatientInfoEntity patient = new PatientInfoEntity();
        // Invite 2, isFilled 2 and an amount of 99.00; the amount must show on the screen.
        patient.setInvite(2);
        patient.setIsFilled(2);
        patient.setAmount("99.00");
        SPManager.INSTANCE.setPatientInfo(patient);

        driver.start(PaymentActivity.class);
        assertTrue(((TextView) driver.find("tvPaymentAmount")).getText().toString().contains("99.00"));

        // The first confirm places one order; the provider's answer is not paid, so the screen
        // stays and isBuy stays false.
        driver.tap("tvConfirm");
        await(() -> server.payments.orderNos().size() == 1);
        for (int i = 0; i < 10; i++) driver.settle(100);
        assertTrue("the provider answered unpaid", driver.current() instanceof PaymentActivity);
        assertFalse(SPManager.INSTANCE.getPatientInfo().isBuy());

        // Makes the next provider answer paid; the one-second sleep is needed because confirm
        // accepts at most one click a second in real time.
        PayTask.answerNextPaid();
        Thread.sleep(1000); // the confirm button takes one click a second (wall-clock time)
        driver.tap("tvConfirm");
        // A second order is placed, and five rounds of settle(1000) still leave isBuy false
        // because the server has not marked it paid.
        await(() -> server.payments.orderNos().size() == 2);
        for (int i = 0; i < 5; i++) driver.settle(1000);
        assertFalse("the server has not been paid", SPManager.INSTANCE.getPatientInfo().isBuy());

        // Marks the second order, at index 1, as paid on the server; the loop polls for the home
        // for up to five rounds.
        server.payments.markPaid(server.payments.orderNos().get(1));
        for (int i = 0; i < 5 && !(driver.current() instanceof MainActivityV1); i++) driver.settle(1000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPManager.INSTANCE.getPatientInfo().isBuy());
        assertTrue("the login screen hands a paid session on to the home", driver.current() instanceof MainActivityV1);
    }

    /** An unpaid patient logging in is offered payment; leaving it lands on the home, not the login form. */
    @Test
    public void leavingThePaymentInTheLoginFlowLandsOnTheHome() throws Exception {
        SPManager.INSTANCE.setToken(server.logIn("13500000001"));
        SPManager.INSTANCE.setPatientId("1");
        PatientInfoEntity patient = new PatientInfoEntity();
        patient.setInvite(2);
        patient.setIsFilled(2);
        patient.setAmount("99.00");
        Activity login = driver.start(LoginActivity.class);
        // The navigator routes this unpaid patient from the login screen; the loop mixes real
        // sleeps with settles until payment shows.
        LoginNavigator.INSTANCE.jumpByPatientInfo(patient, login);
        for (int i = 0; i < 20 && !(driver.current() instanceof PaymentActivity); i++) {
            Thread.sleep(20);
            driver.settle(100);
        }
        assertTrue(driver.describe(), driver.current() instanceof PaymentActivity);

        // The patient info is stored only once the payment screen is open.
        SPManager.INSTANCE.setPatientInfo(patient);
        // Cancelling payment from the login flow must land on MainActivityV1.
        driver.tap("tvCancel");
        for (int i = 0; i < 30 && !(driver.current() instanceof MainActivityV1); i++) {
            Thread.sleep(20);
            driver.settle(100);
        }
        assertTrue(driver.describe(), driver.current() instanceof MainActivityV1);
    }
}
