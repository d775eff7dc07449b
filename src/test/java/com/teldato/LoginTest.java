/*
 * Tests phone and SMS-code login: the code request, the sixty-second resend countdown, the
 * phone-number pattern and the order of the login checks. Codes are read back from the test server
 * through issuedCode. Results are seen through the latest toast, and the countdown is driven by
 * advancing the main looper's clock. A successful login stores the user id and phone in
 * zszcUserInfo and the same id as the push alias.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.teldato.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    /**
     * The agreement box is left unticked here; tests tick it themselves when they need it.
     */
    private static LoginActivity open(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        return login;
    }

    private static void sendCode(LoginActivity login, String phone) {
        login.findViewById(R.id.bt_getAuthCode).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        // The server issues a six-character code for this phone only after the request has gone
        // out.
        assertEquals(6, server.issuedCode(phone).length());
    }

    @Test
    public void loginByPhoneAndSmsCodeStoresAccountAndPushAlias() {
        String phone = "13900044401";
        // The controller is kept so the test can destroy the screen itself at the end.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        sendCode(login, phone);
        ((EditText) login.findViewById(R.id.fg_code)).setText(server.issuedCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.comnit).performClick();
        // A successful login finishes the screen.
        waitFor(login::isFinishing);

        assertEquals("登录成功", toast());
        SharedPreferences sp = login.getSharedPreferences("zszcUserInfo", 0);
        String userId = sp.getString("user_id", "");
        assertFalse(userId.isEmpty());
        assertEquals(phone, sp.getString("phone", ""));
        // The push alias is the same user id as in the account preferences.
        assertEquals(userId, login.getSharedPreferences("jpush", 0).getString("alias", null));
        // The resend countdown started above ends with the screen.
        controller.pause().stop().destroy();
        // Advancing two seconds after destroy runs any ticks still posted, inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void resendButtonCountsDownSixtySeconds() {
        String phone = "13900044402";
        LoginActivity login = open(phone);
        TextView button = login.findViewById(R.id.bt_getAuthCode);
        sendCode(login, phone);
        // The test clock stands still during the request, so the first tick shows the full 60 s.
        assertEquals("60秒", button.getText().toString());
        // The button stays unclickable for the whole countdown.
        assertFalse(button.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Trace: 60 − 1 = 59, then 59 − 58 = 1, then one more second resets the text and makes the
        // button clickable again.
        assertEquals("59秒", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("1秒", button.getText().toString());
        assertFalse(button.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("发送验证码", button.getText().toString());
        assertTrue(button.isClickable());

        // Leaving before the code request is answered: no countdown starts on the closed screen.
        ActivityController<LoginActivity> leaving = Robolectric.buildActivity(LoginActivity.class).create().start().resume();
        ((EditText) leaving.get().findViewById(R.id.et_phone)).setText("13900044405");
        leaving.get().findViewById(R.id.bt_getAuthCode).performClick();
        leaving.pause().stop().destroy();
        // The answer to the code request arrives after the screen is destroyed, and the clock then
        // runs past the first tick.
        waitForAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void phonePatternGuardsTheCodeRequest() {
        // All the accepted numbers have eleven digits with these prefixes.
        for (String ok : new String[]{"13012345678", "15012345678", "15912345678", "18012345678",
                "18212345678", "18912345678", "17012345678", "17812345678", "14712345678"}) {
            assertTrue(ok, LoginActivity.isChinaPhoneLegal(ok));
        }
        // The rejected numbers have other prefixes, ten or twelve digits, a letter, or are empty.
        for (String bad : new String[]{"15412345678", "18112345678", "18412345678", "17912345678",
                "14512345678", "12012345678", "1301234567", "130123456789", "1301234567a", ""}) {
            assertFalse(bad, LoginActivity.isChinaPhoneLegal(bad));
        }

        String phone = "15400044403";
        LoginActivity login = open(phone);
        login.findViewById(R.id.bt_getAuthCode).performClick();
        // The toast appears with no wait, because the pattern check comes before any request.
        assertEquals("请输入正确的手机号码", toast());
        shadowOf(Looper.getMainLooper()).idle();
        // The server holds no code for this phone, so no request was sent, and the button text
        // shows no countdown began.
        assertNull(server.issuedCode(phone));
        assertEquals("发送验证码", ((TextView) login.findViewById(R.id.bt_getAuthCode)).getText().toString());
    }

    @Test
    public void loginChecksAgreementThenPhoneThenCodeThenServer() {
        LoginActivity login = open("");
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.fg_code);

        code.setText("123456");
        // The agreement is checked first, even though the phone is still empty.
        login.findViewById(R.id.comnit).performClick();
        assertEquals("请勾选并阅读《用户协议》和《隐私政策》", toast());

        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.comnit).performClick();
        assertEquals("请输入手机号", toast());

        phone.setText("13900044404");
        code.setText("");
        // With a phone but an empty code, the code check comes next.
        login.findViewById(R.id.comnit).performClick();
        assertEquals("请输入短信验证码", toast());

        sendCode(login, "13900044404");
        // The entered code always differs from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        code.setText(server.issuedCode("13900044404").equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.comnit).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A rejected code leaves the screen open and stores no user id.
        assertEquals("", login.getSharedPreferences("zszcUserInfo", 0).getString("user_id", ""));
    }
}
