/*
 * Walks the SMS-code login and the registration flow from the launcher's guide screen against
 * StubBackend. The login test checks phone validation: an empty number toasts nothing, and a
 * malformed one toasts and gets no code. It also checks a wrong code, the resend button's
 * countdown and what a successful login stores in AppPrefs. The register test opens the agreement
 * link and sends an already-known number back to login with the number filled in. It then
 * registers a new number through the code screen to the address form.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.StartTest;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.event.ErrorMessages;
import vip.lskdb.www.ui.activity.RegisterActivity;
import vip.lskdb.www.ui.activity.WebViewActivity;
import vip.lskdb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.lskdb.www.ui.activity.mine.CodeIdentifyActivity;
import vip.lskdb.www.utils.AppPrefs;

public class LoginJobsTest extends AppTest {
    /**
     * A number the stub does not know yet, so registering it proceeds to the code screen instead
     * of the already-registered dialog.
     */
    private static final String NEW = "13700000007";

    /** From the launcher to the login screen, a code by SMS, a wrong one, a resend, then home. */
    @Test public void logInWithAnSmsCode() {
        GonaActivity home = launch();
        Activity guide = StartTest.throughSplash(home);
        click(guide, R.id.store_tv);
        Activity login = next(guide);
        EditText phone = login.findViewById(R.id.et_phone);

        // Recording the toast count first proves an empty number is ignored silently rather than
        // toasted.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.stv_next);
        assertEquals(toasts, ShadowToast.shownToastCount());
        phone.setText("23900000001");
        click(login, R.id.stv_next);
        assertTrue(toasted(ErrorMessages.phoneNumberInvalid));
        assertNull(StubBackend.lastSmsCode("23900000001"));

        phone.setText(STORE);
        click(login, R.id.stv_next);
        Activity code = next(login);
        assertEquals(CodeIdentifyActivity.class, code.getClass());
        assertTrue(texts(code).contains(STORE));

        String first = StubBackend.lastSmsCode(STORE);
        // The wrong code is whichever of two fixed strings differs from the one sent, so it always
        // mismatches.
        typeCode(code, first.equals("0000") ? "1111" : "0000");
        assertTrue(toasted("验证码错误，请重新输入"));
        assertFalse(AppPrefs.isLogin(code));

        assertFalse(code.findViewById(R.id.stv_code_time_button).isClickable());
        // Advancing 61 s of scheduler time runs the countdown out so the resend button accepts the
        // click. It locks again as soon as a new code is sent.
        advance(61000);
        click(code, R.id.stv_code_time_button);
        assertFalse(code.findViewById(R.id.stv_code_time_button).isClickable());
        typeCode(code, StubBackend.lastSmsCode(STORE));

        assertTrue(AppPrefs.isLogin(code) && StubBackend.loggedIn(STORE));
        assertNotEquals("", AppPrefs.getGlobalDeviceToken());
        assertFalse(AppPrefs.getUserUid(code).isEmpty());
        assertEquals("310100", AppPrefs.getZoneId(code));
        assertEquals("1", AppPrefs.getBind(code));
        assertTrue(login.isFinishing() && code.isFinishing());
        // Page 0 of the home pager is the tab the user lands on after logging in.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
    }

    /** The agreement, a known number sent back to login, then a new number registered. */
    @Test public void registerANewNumber() {
        Activity guide = StartTest.throughSplash(launch());
        click(guide, R.id.store_tv);
        Activity login = next(guide);
        click(login, R.id.tv_to_register);
        Activity register = next(login);
        assertEquals(RegisterActivity.class, register.getClass());

        TextView agree = register.findViewById(R.id.tv_agree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        Activity web = next(register);
        assertEquals(WebViewActivity.class, web.getClass());
        // Only the local-host prefix is checked, since the stub server's port is not fixed here.
        assertTrue(web.getIntent().getStringExtra("extra_web_view_url").startsWith("http://127.0.0.1:"));

        EditText phone = register.findViewById(R.id.et_phone);
        phone.setText(STORE);
        click(register, R.id.stv_next);
        AlertDialog known = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(known.isShowing());
        // A known number gets a dialog before any code is sent. Its positive button finishes the
        // register screen.
        assertNull(StubBackend.lastSmsCode(STORE));
        click(known.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(register.isFinishing());
        // returnResult hands the register screen's result back to login, which fills in the
        // number.
        returnResult(register, login);
        assertEquals(STORE, ((EditText) login.findViewById(R.id.et_phone)).getText().toString());

        click(login, R.id.tv_to_register);
        register = next(login);
        ((EditText) register.findViewById(R.id.et_phone)).setText(NEW);
        click(register, R.id.stv_next);
        Activity code = next(register);
        assertEquals("register", code.getIntent().getStringExtra("extra_code_type"));
        typeCode(code, StubBackend.lastSmsCode(NEW));
        assertNotNull(next(AddAddressInfoActivity.class));
        assertTrue(AppPrefs.isLogin(code) && StubBackend.loggedIn(NEW));
        assertTrue(login.isFinishing());
    }
}
