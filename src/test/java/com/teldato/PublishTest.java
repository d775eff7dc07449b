/*
 * Tests of the publish tab inside MainActivity. openPublishTab builds the launcher, selects the
 * issue tab and lets the main looper run, then finds the IssueFragment view and the views of its
 * project and demand pages. fill types into a form. submitAndCheck sends a form and looks up what
 * the test server received, matching on CONTENT through submitted. The tests cover successful
 * sends, the order of the input checks, and the city carried through the region picker.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.teldato.ui.activity.AdderxzActivity;
import com.teldato.ui.activity.IssueprojectActivity;
import com.teldato.ui.activity.IssueyixActivity;
import com.teldato.ui.fragment.IssueFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

public class PublishTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View issue, project, demand;

    /** The publish tab of the launcher (consent already given) with its two form pages. */
    private void openPublishTab() {
        // commit writes the consent flag at once, so it is stored before MainActivity is built on
        // the next line.
        context().getSharedPreferences("zszcUserInfo", 0).edit().putBoolean("privacy_ok", true).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tv_tab_issue).performClick();
        // Running the looper completes the pending fragment transactions, so getFragments below
        // lists the tab fragment and its child pages.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IssueFragment) {
                issue = f.getView();
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof IssueprojectActivity) {
                        project = page.getView();
                    } else if (page instanceof IssueyixActivity) {
                        demand = page.getView();
                    }
                }
            }
        }
    }

    private static void fill(View form, String content, String contact, String phone) {
        ((EditText) form.findViewById(R.id.et_context)).setText(content);
        ((EditText) form.findViewById(R.id.tv_lxirne)).setText(contact);
        ((EditText) form.findViewById(R.id.tv_userphone)).setText(phone);
    }

    /**
     * Returns the first submission to call whose CONTENT matches, or null. Each test uses distinct
     * content, so the match finds that test's own submission.
     */
    private static Map<String, String> submitted(String call, String content) {
        for (Map<String, String> s : server.submissions(call)) {
            if (content.equals(s.get("CONTENT"))) {
                return s;
            }
        }
        return null;
    }

    private static void submitAndCheck(View form, String call, String content) {
        fill(form, content, "李先生", "13900044421");
        form.findViewById(R.id.comnitBTM2).performClick();
        EditText box = form.findViewById(R.id.et_context);
        // The content box empties once the submit has answered, which is the signal to check the
        // toast and the cleared phone field.
        waitFor(() -> box.getText().length() == 0);
        assertEquals("提交成功", toast());
        assertEquals("", ((EditText) form.findViewById(R.id.tv_userphone)).getText().toString());
        Map<String, String> sent = submitted(call, content);
        // USER_ID 1 comes from loginAs("1") at the start of the test.
        assertEquals("1", sent.get("USER_ID"));
        assertEquals("李先生", sent.get("USERNAME"));
        assertEquals("13900044421", sent.get("PHONE"));
    }

    @Test
    public void projectAndDemandFormsSubmitFromPublishTab() {
        loginAs("1");
        openPublishTab();
        ViewPager pager = issue.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        submitAndCheck(project, "addProject", "老厂房改造项目");

        issue.findViewById(R.id.tv_btm2).performClick();
        assertEquals(1, pager.getCurrentItem());
        submitAndCheck(demand, "add", "求租五千平方米厂房");

        // Leaving the app right after submitting: the answers find the forms gone.
        fill(project, "离开前提交的项目", "李先生", "13900044421");
        fill(demand, "离开前提交的需求", "李先生", "13900044421");
        project.findViewById(R.id.comnitBTM2).performClick();
        demand.findViewById(R.id.comnitBTM2).performClick();
        // The activity is destroyed right after both clicks. waitForAnswers then lets the answers
        // arrive with the forms gone.
        controller.pause().stop().destroy();
        waitForAnswers();
    }

    /**
     * Each click corrects only the earliest failing field, so the three toasts show the order of
     * checks: content, then contact, then phone. 15400001111 fails the phone check.
     */
    private static void checksInOrder(View form, String call, String noContent) {
        String content = "check " + call;
        fill(form, "", "", "");
        form.findViewById(R.id.comnitBTM2).performClick();
        assertEquals(noContent, toast());
        fill(form, content, "", "");
        form.findViewById(R.id.comnitBTM2).performClick();
        assertEquals("请输入联系人", toast());
        fill(form, content, "王女士", "15400001111");
        form.findViewById(R.id.comnitBTM2).performClick();
        assertEquals("请输入正确联系人电话", toast());
        // Running the looper lets any queued submit go out before the test asserts that nothing
        // reached the server and the content was kept.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(submitted(call, content));
        assertEquals(content, ((EditText) form.findViewById(R.id.et_context)).getText().toString());
    }

    @Test
    public void formsCheckContentThenContactThenPhonePattern() {
        openPublishTab();
        checksInOrder(project, "addProject", "请输入项目简介");
        checksInOrder(demand, "add", "请输入需求简介");
    }

    @Test
    public void demandRegionPickerKeepsTheChosenCity() {
        openPublishTab();
        demand.findViewById(R.id.tv_adder).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AdderxzActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The first open passes no adder2. After a result carrying 杭州市, the next open passes that
        // city back to the picker.
        assertNull(pick.intent.getStringExtra("adder2"));

        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("adder", "浙江省").putExtra("adder2", "杭州市"));
        demand.findViewById(R.id.tv_adder).performClick();
        assertEquals("杭州市", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("adder2"));
    }
}
