/*
 * Robolectric tests of the profile screen, checked against both its views and the server's record.
 * Each test creates an account through ApiManager with newUser: it requests a code, reads that
 * code back from the test server, logs in and logs the device in as that user. It then opens
 * UserinfoActivity with openProfile. The test drives clicks, dialogs and activity results on the
 * screen, and my fetches the stored user afterwards to confirm that each edit reached the server.
 * wheels and turn reach the three NumberPickers of the area dialog and move them as a user would.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.teldato.bean.Userinfobean;
import com.teldato.http.ApiManager;
import com.teldato.ui.activity.UserinfoActivity;
import com.teldato.ui.activity.UsernicknameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ProfileTest extends AppTestBase {

    /** A fresh account of its own (profile edits change the server's user), logged in on the device. */
    private static String newUser(String phone) {
        // The code request comes first so that the server holds a code for this phone when
        // issuedCode is read two lines below.
        ApiManager.getService().vcode(Collections.singletonMap("PHONE", phone)).blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("PHONE", phone);
        form.put("CODE", server.issuedCode(phone));
        // The login answer carries the new user's id. That id logs the device in and is returned
        // for the later my lookups.
        String id = ApiManager.getService().login(form).blockingFirst().data.getUSER_ID();
        loginAs(id);
        return id;
    }

    /**
     * Reads the user as the server now stores it. Tests use it to show that an edit was saved, not
     * only displayed.
     */
    private static Userinfobean my(String id) {
        return ApiManager.getService().my(Collections.singletonMap("USER_ID", id)).blockingFirst().data;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The phone field is filled only from the loaded profile. Waiting for it means later clicks
     * act on a profile that has arrived; withoutALoadedProfileNothingIsSent covers clicks made
     * before that.
     */
    private static UserinfoActivity openProfile(String phone) {
        UserinfoActivity profile = start(UserinfoActivity.class, new Intent());
        waitFor(() -> phone.equals(text(profile, R.id.tv_phone)));
        return profile;
    }

    @Test
    public void profileLoadsAndPickedAvatarIsCroppedUploadedAndSaved() throws IOException {
        String id = newUser("13900044411");
        UserinfoActivity profile = openProfile("13900044411");
        // The default nickname is 用户 followed by the phone's last four digits: 13900044411 gives
        // 用户4411.
        assertEquals("用户4411", text(profile, R.id.tv_username));

        // Before camera and storage are granted, the click starts something for result with
        // request code 100. Only after the grant does the same click start the ACTION_GET_CONTENT
        // picker with code 101.
        profile.findViewById(R.id.im_photo).performClick();
        assertEquals(100, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.im_photo).performClick();
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(101, pick.requestCode);

        // A 60x40 PNG is registered as the content behind the picked uri, so the activity can read
        // it when the result arrives.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/4411");
        shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // LOGO turns into a path under upload/ once the image is uploaded and saved. The image is
        // then read back from the local test server, and the 200x200 size shows it was not stored
        // as the 60x40 original.
        waitFor(() -> my(id).getLOGO().startsWith("upload/"));
        BufferedImage uploaded = ImageIO.read(new URL("http://127.0.0.1:" + server.port() + "/" + my(id).getLOGO()));
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
    }

    /**
     * Walks the view tree depth-first in child order and appends every NumberPicker to into, which
     * is also returned. On the area dialog this yields the wheels from top to bottom.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Turns a wheel as a user does, so the linked wheels below it refill. */
    private static void turn(NumberPicker wheel, int value) {
        // NumberPicker.setValue does not notify its listener, while the private setValueInternal
        // with true does. That notification is what refills the lower wheels, so the method is
        // called by reflection.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void typeAndAreaPickersUpdateTheProfile() {
        // Sets a LOGO before opening the screen so the end of the test can show that the type and
        // area updates leave it untouched.
        String id = newUser("13900044412");
        Map<String, String> avatar = new HashMap<>();
        avatar.put("USER_ID", id);
        avatar.put("LOGO", "upload/img/4412.png");
        ApiManager.getService().update(avatar).blockingFirst();
        UserinfoActivity profile = openProfile("13900044412");

        profile.findViewById(R.id.tv_user_type).performClick();
        // Row 2 of the type list is the entry shown as 其他.
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(null, 2, 2);
        waitFor(() -> "其他".equals(text(profile, R.id.tv_user_type)));
        assertEquals("其他", my(id).getTYPE());

        profile.findViewById(R.id.tv_user_addr).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("选择地区", ((TextView) picker.findViewById(R.id.tvText)).getText().toString());
        List<NumberPicker> w = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(3, w.size());
        // The wheels are set top to bottom, so each lower wheel is set only after it has refilled.
        // Values 2, 1 and 2 give 浙江省宁波市北仑区.
        turn(w.get(0), 2);
        turn(w.get(1), 1);
        turn(w.get(2), 2);
        picker.findViewById(R.id.tvText_confirm).performClick();
        // Confirming closes the dialog right away, before the update has answered.
        assertFalse(picker.isShowing());
        waitFor(() -> "浙江省宁波市北仑区".equals(text(profile, R.id.tv_user_addr)));
        // All three fields are read after the area change to show that each update keeps the
        // fields it does not touch.
        assertEquals("浙江省宁波市北仑区", my(id).getADDRESS());
        assertEquals("其他", my(id).getTYPE());
        assertEquals("upload/img/4412.png", my(id).getLOGO());
    }

    @Test
    public void withoutALoadedProfileNothingIsSent() {
        // Starting offline makes the profile load fail. waitForAnswers lets that failure settle
        // before the test goes back online.
        newUser("13900044414");
        offline();
        UserinfoActivity profile = start(UserinfoActivity.class, new Intent());
        waitForAnswers();
        online();
        // Snapshot of the request counter. Choosing a type without a loaded profile must leave it
        // unchanged.
        int sent = requests.get();
        profile.findViewById(R.id.tv_user_type).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(sent, requests.get());
        closeBeforeAnswer(UserinfoActivity.class, new Intent());
    }

    @Test
    public void nicknameAndEmailEditorsSaveAndProfileReloads() {
        String id = newUser("13900044413");
        UserinfoActivity profile = openProfile("13900044413");

        // The nickname and email edits both open UsernicknameActivity. The intent the profile
        // builds sets the editor's title and starting text.
        profile.findViewById(R.id.tv_username).performClick();
        IntentForResult name = shadowOf(profile).getNextStartedActivityForResult();
        UsernicknameActivity editor = start(UsernicknameActivity.class, name.intent);
        assertEquals("修改昵称", text(editor, R.id.tv_name));
        EditText box = editor.findViewById(R.id.ed_nickname);
        assertEquals("用户4413", box.getText().toString());
        // An empty nickname is refused with a toast and the editor stays open. The later waitFor
        // on isFinishing holds only after a non-empty save.
        box.setText("");
        editor.findViewById(R.id.commit).performClick();
        assertEquals("请输入您的昵称", toast());
        box.setText("投资人老李");
        editor.findViewById(R.id.commit).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is passed back by hand because the two activities are separate here.
        // RESULT_OK makes the profile show the new name.
        shadowOf(profile).receiveResult(name.intent, Activity.RESULT_OK, null);
        waitFor(() -> "投资人老李".equals(text(profile, R.id.tv_username)));

        profile.findViewById(R.id.tv_user_email).performClick();
        IntentForResult mail = shadowOf(profile).getNextStartedActivityForResult();
        editor = start(UsernicknameActivity.class, mail.intent);
        assertEquals("修改邮箱", text(editor, R.id.tv_name));
        ((EditText) editor.findViewById(R.id.ed_nickname)).setText("li@invest.example");
        editor.findViewById(R.id.commit).performClick();
        waitFor(editor::isFinishing);
        shadowOf(profile).receiveResult(mail.intent, Activity.RESULT_OK, null);
        waitFor(() -> "li@invest.example".equals(text(profile, R.id.tv_user_email)));
        // The nickname is read from the server after the email edit, to show that saving the email
        // did not overwrite it.
        assertEquals("投资人老李", my(id).getNICKNAME());
    }
}
