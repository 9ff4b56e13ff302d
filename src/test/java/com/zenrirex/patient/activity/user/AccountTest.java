/*
 * Runs sign-up, password and SMS-code login, third-party login, password reset and change,
 * nickname, avatar, log-out, feedback, QR code and code checks through the user screens against
 * the stub server. Results are read back from the server's store and from PsPre. The helpers read
 * and seed the store inside blocks synchronized on it, since the server's threads write the store
 * while the test polls. Users are seeded with passwords signed by Tools.putPwdSign, the form
 * sign-up is checked to store. loggedIn writes the PsPre keys a login leaves.
 */
package com.zenrirex.patient.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenrirex.patient.MainActivity;
import com.zenrirex.patient.RealTabHost;
import com.zenrirex.patient.ServerTest;
import com.zenrirex.patient.util.ImageUtil;
import com.zenrirex.patient.util.PsPre;
import com.zenrirex.patient.util.Tools;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, through the screens of activity/user against the stub server. */
public class AccountTest extends ServerTest {

    /**
     * Compared against the component class name of started intents.
     */
    private static final String MAIN = MainActivity.class.getName();

    @After
    public void noAccount() {
        // Clears the account that the third-party test sets, so no other test sees it.
        System.clearProperty("sharesdk.account");
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Without an intent, Robolectric builds a default one for the activity.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Waits for the activity to start another one and hands that on. */
    private static Intent next(Activity a) {
        // Returns the same intent that peek saw, removing it from the shadow's queue.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The newest SMS code the server sent to that phone for that purpose. */
    private String code(String mobile, int type) {
        // The code is stored only after the server handles the request, so it may not exist when
        // the click returns. Polling covers that delay.
        await(() -> findCode(mobile, type) != null);
        return findCode(mobile, type);
    }

    private String findCode(String mobile, int type) {
        synchronized (server.store) {
            // The first match in the order all returns wins. The tests use type 1 for sign-up, 2
            // for reset, 3 for phone binding and 4 for code login.
            for (ObjectNode c : server.store.all("smscodes", "mobile", mobile)) {
                if (c.path("type").asInt() == type) {
                    return c.path("code").asText();
                }
            }
            // null means no code has been sent yet, which keeps code() polling.
            return null;
        }
    }

    private ObjectNode user(String mobile) {
        synchronized (server.store) {
            return server.store.find("users", "mobile", mobile);
        }
    }

    private ObjectNode addUser(String mobile, String pwd) {
        synchronized (server.store) {
            ObjectNode u = server.store.add("users");
            u.put("mobile", mobile);
            // The password is stored in the signed form, so logging in with the plain text works
            // as it would for a user who signed up.
            u.put("password", Tools.putPwdSign(pwd));
            u.put("nickname", "老用户");
            return u;
        }
    }

    /** A signed-in user, as a login leaves PsPre. */
    private ObjectNode loggedIn(String mobile, String pwd) {
        ObjectNode u = addUser(mobile, pwd);
        // The id is the one the store assigned in add.
        PsPre.saveString("LogInId", u.path("id").asText());
        PsPre.saveString("nick_name", u.path("nickname").asText());
        PsPre.saveString("userphone", mobile);
        return u;
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A login callback that writes down what it is told. */
    private static class Told implements LoginActivity.LoginCallback, LoginVcodeActivity.LoginCallback {
        /**
         * Records callbacks in call order, so a test can assert the exact sequence.
         */
        final List<String> said = new ArrayList<>();

        @Override
        public void success() {
            said.add("success");
        }

        @Override
        public void onFail() {
            said.add("fail");
        }
    }

    /**
     * Opens a new LoginActivity on each call and returns without waiting for the answer.
     */
    private LoginActivity login(String mobile, String pwd) {
        LoginActivity a = open(LoginActivity.class);
        a.cle_phone.setText(mobile);
        a.cle_pwd.setText(pwd);
        a.btn_submit.performClick();
        return a;
    }

    @Test
    public void signUpEndsOnMainLoggedIn() {
        RegistActivity1 r1 = open(RegistActivity1.class);
        r1.met_phone.setText("13900000001");
        r1.btn_submit.performClick();
        RegistActivity2 r2 = open(RegistActivity2.class, next(r1));
        // The code is taken from the store, not from any message the app receives.
        r2.met_ver_code.setText(code("13900000001", 1));
        r2.btn_submit.performClick();
        RegistActivity3 r3 = open(RegistActivity3.class, next(r2));
        r3.met_pwd.setText("secret1");
        r3.btn_submit.performClick();

        assertEquals(MAIN, next(r3).getComponent().getClassName());
        ObjectNode u = user("13900000001");
        assertEquals(Tools.putPwdSign("secret1"), u.path("password").asText());
        assertEquals(u.path("id").asText(), PsPre.getString("LogInId"));
        assertEquals("13900000001", PsPre.getString("userphone"));
        // All three sign-up screens finish once main is opened.
        assertTrue(r1.isFinishing() && r2.isFinishing() && r3.isFinishing());
    }

    @Test
    public void loginWithWrongThenRightPassword() {
        addUser("13900000002", "right1");
        Told told = new Told();
        Activity from = Robolectric.setupActivity(Activity.class);
        LoginActivity.show(from, told);
        // This takes the host's login intent, which the test does not start. Both LoginActivity
        // instances opened afterwards still report to told, so the callback registered by show
        // outlives that intent.
        next(from);
        LoginActivity bad = login("13900000002", "wrong1");
        awaitToast("密码错误");
        // A wrong password starts nothing.
        assertNull(shadowOf(bad).getNextStartedActivity());

        LoginActivity good = login("13900000002", "right1");
        assertEquals(MAIN, next(good).getComponent().getClassName());
        // fail from the first attempt, then success.
        assertEquals(Arrays.asList("fail", "success"), told.said);
        assertEquals("老用户", PsPre.getString("nick_name"));
        // The failed attempt does not add to loginNum.
        assertEquals(1, user("13900000002").path("loginNum").asInt());
    }

    @Test
    public void loginWithSmsCodeSignsUpANewPhone() {
        Activity from = Robolectric.setupActivity(Activity.class);
        Told told = new Told();
        LoginVcodeActivity.show(from, told);
        LoginVcodeActivity a = open(LoginVcodeActivity.class, next(from));
        a.cle_phone.setText("13900000003");
        a.tv_obtain_vcode.performClick();
        // Requesting a code for an unknown phone and submitting it creates the account. The next
        // lines check it through the stored user's id.
        a.cle_vcode.setText(code("13900000003", 4));
        a.btn_submit.performClick();

        assertEquals(MAIN, next(a).getComponent().getClassName());
        assertEquals(user("13900000003").path("id").asText(), PsPre.getString("LogInId"));
        assertEquals(Arrays.asList("success"), told.said);
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenOpensMain() {
        // The property holds comma-separated fields. Its first and second fields end up below as
        // the user's qqId and nickname.
        System.setProperty("sharesdk.account", "qq-openid-1,QQ小明,男,http://example/icon.png");
        LoginActivity login = open(LoginActivity.class);
        login.tv_login_type1.performClick();
        Intent bind = next(login);
        assertEquals(ChangePhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The flag tells the change-phone screen that it is binding a third-party sign-in rather
        // than changing a phone.
        assertTrue(bind.getBooleanExtra("is_third_login", false));

        ChangePhoneActivity a = open(ChangePhoneActivity.class, bind);
        a.met_user_phone.setText("13900000004");
        a.ll_verification_code.performClick();
        a.met_ver_code.setText(code("13900000004", 3));
        a.btn_submit.performClick();

        assertEquals(MAIN, next(a).getComponent().getClassName());
        ObjectNode u = user("13900000004");
        assertEquals("qq-openid-1", u.path("qqId").asText());
        assertEquals("QQ小明", u.path("nickname").asText());
        assertEquals(u.path("id").asText(), PsPre.getString("LogInId"));
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        addUser("13900000005", "old123");
        LoginActivity login = open(LoginActivity.class);
        login.tv_forget_pwd.performClick();
        ForgetPwdActivity a = open(ForgetPwdActivity.class, next(login));
        a.ll_verification_code.performClick();
        // With no phone entered, the request is refused with a toast straight away.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.et_phone.setText("13900000099");
        a.ll_verification_code.performClick();
        // The button is disabled while the request is in flight and enabled again after the
        // refusal for an unregistered phone.
        assertFalse(a.ll_verification_code.isEnabled());
        awaitToast("该手机号未注册");
        assertTrue(a.ll_verification_code.isEnabled());
        a.et_phone.setText("13900000005");
        a.ll_verification_code.performClick();
        a.met_ver_code.setText(code("13900000005", 2));
        a.met_pwd.setText("new123");
        a.btn_submit.performClick();
        awaitToast("重置密码成功!");
        assertTrue(a.isFinishing());

        // Logging in with the new password reaches main, which proves the reset was stored.
        assertEquals(MAIN, next(login("13900000005", "new123")).getComponent().getClassName());
    }

    @Test
    public void changePassword() {
        loggedIn("13900000006", "old123");
        ChangePwdActivity a = open(ChangePwdActivity.class);
        a.met_pwd.setText("old123");
        a.met_new_pwd.setText("new456");
        a.btn_submit.performClick();
        awaitToast("修改密码成功");
        assertTrue(a.isFinishing());

        ObjectNode u = user("13900000006");
        assertEquals(Tools.putPwdSign("new456"), u.path("password").asText());
        // Changing the password also stores a token that must match the one the server holds.
        assertEquals(u.path("token").asText(), PsPre.getString("Token"));
    }

    @Test
    public void changeNicknameShowsInPersonalCentre() {
        loggedIn("13900000007", "pwd123");
        MySettingActivity centre = open(MySettingActivity.class);
        centre.tcl_my_nick_name.performClick();
        ChangeNickNameActivity a = open(ChangeNickNameActivity.class, next(centre));
        a.met_nick_name.setText("新名字");
        a.btn_submit.performClick();
        await(a::isFinishing);

        // The personal centre, still open, shows the new nickname without being reopened.
        assertEquals("新名字", centre.tcl_my_nick_name.getTvContent());
        assertEquals("新名字", user("13900000007").path("nickname").asText());
    }

    @Test
    public void uploadAvatar() throws Exception {
        loggedIn("13900000008", "pwd123");
        File picked = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8×8 PNG in a temp file stands for the image the user picks.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MySettingActivity a = open(MySettingActivity.class);
        a.rl_heard_layout.performClick();
        // The pick intent is answered with RESULT_OK and the file's Uri, as a picker would return
        // it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        await(() -> !user("13900000008").path("headPicUrl").asText().isEmpty());
        File stored = new File("stubs/www", user("13900000008").path("headPicUrl").asText());
        assertNotNull(BitmapFactory.decodeFile(stored.getPath()));
        stored.delete();
    }

    @Test
    public void logOutFromSettingsLandsOnLogin() {
        loggedIn("13900000009", "pwd123");
        SettingActivity a = open(SettingActivity.class);
        a.btn_sumbit.performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // Logging out leaves LogInId as an empty string.
        assertEquals("", PsPre.getString("LogInId"));
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
    public void logOutFromPersonalCentreLandsOnLogin() {
        loggedIn("13900000010", "pwd123");
        // The login intent is checked on MainActivity, so it must be running first. The
        // RealTabHost shadows let its tabs build.
        MainActivity main = open(MainActivity.class);
        MySettingActivity a = open(MySettingActivity.class);
        a.btn_exit.performClick();
        // Confirms the exit dialog through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("", PsPre.getString("LogInId"));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() {
        ObjectNode u = loggedIn("13900000011", "pwd123");
        FeedbackActivity a = open(FeedbackActivity.class);
        // Empty feedback is refused with a toast straight away.
        a.btn_my_set_feedback_send.performClick();
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());

        a.edit_feedback.setText("挂号太难");
        a.btn_my_set_feedback_send.performClick();
        awaitToast("提交成功");
        assertTrue(a.isFinishing());
        // The store held no feedback before this test, so index 0 is the one just sent.
        JsonNode f = server.store.list("feedbacks").get(0);
        assertEquals("挂号太难", f.path("content").asText());
        assertEquals(u.path("id").asText(), f.path("userId").asText());
    }

    @Test
    public void myQrShowsAndSavesAPng() {
        // The user code saved in PsPre is shown as text and drawn as the QR image.
        PsPre.saveString(PsPre.key_user_code, "Pu1");
        MyQRActivity a = open(MyQRActivity.class);
        assertEquals("Pu1", a.tv_user_qr_info.getText().toString());
        Bitmap shown = ((BitmapDrawable) a.iv_my_qr_code.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > 0);
        a.btn_save.performClick();
        assertEquals("二维码已保存到本地文件夹下", ShadowToast.getTextOfLatestToast());
        // The save writes myqrcode.png under ImageUtil.FILE_SAVEPATH, and the file must decode as
        // a bitmap.
        assertNotNull(BitmapFactory.decodeFile(ImageUtil.FILE_SAVEPATH + "/myqrcode.png"));
    }

    @Test
    public void staleOrWrongCodeIsRefused() {
        LoginVcodeActivity a = open(LoginVcodeActivity.class);
        a.cle_phone.setText("13900000012");
        a.tv_obtain_vcode.performClick();
        String first = code("13900000012", 4);
        // The button is enabled again by hand so a second code can be requested at once.
        a.tv_obtain_vcode.setEnabled(true);
        a.tv_obtain_vcode.performClick();
        // Waits until the stored code is no longer the first one, which makes first stale.
        await(() -> !first.equals(findCode("13900000012", 4)));
        a.cle_vcode.setText(first);
        a.btn_submit.performClick();
        awaitToast("验证码错误或已失效");
        // The refused code leaves no user for the phone.
        assertNull(user("13900000012"));
    }

    @Test
    public void takenPhoneCannotSignUpAgain() {
        addUser("13900000013", "pwd123");
        // The second sign-up screen is opened directly with the phone in its extra. The check that
        // the number is taken happens without any click.
        Intent i = new Intent().putExtra("user_phone", "13900000013");
        RegistActivity2 a = open(RegistActivity2.class, i);
        awaitToast("该手机号已被注册");
        // The screen closes itself after the toast.
        assertTrue(a.isFinishing());
    }
}
