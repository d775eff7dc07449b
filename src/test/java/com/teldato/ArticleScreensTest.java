/*
 * Robolectric tests of the article screens against the local API server. MaasgedetailActivity is
 * opened with a type extra that selects which content it loads, and the HTML handed to its web
 * view is read back through the shadow. WebViewActivity is checked with an address and with inline
 * HTML, and about us and three further declared screens are checked to open and show their text.
 * Several cases close a screen before its answer arrives, relying on AppTestBase to fail the test
 * if a late answer handler throws.
 */
package com.teldato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldato.tool.AppUtil;
import com.teldato.ui.activity.GyuserActivity;
import com.teldato.ui.activity.MaasgedetailActivity;
import com.teldato.ui.activity.MsgedetailActivity;
import com.teldato.ui.activity.UserxieyiActivity;
import com.teldato.ui.activity.WebViewActivity;
import com.teldato.ui.activity.huodondetailActivity;
import com.teldato.ui.fragment.HuanjianlFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** MaasgedetailActivity by type, WebViewActivity, about us, and the screens no file starts. */
public class ArticleScreensTest extends AppTestBase {

    /** Waits until the web view got HTML and returns it. */
    static String html(View webView) {
        // Loaded HTML arrives after a network answer, so this idles the main looper until the web
        // view has received data instead of reading it once.
        final ShadowWebView web = shadowOf((WebView) webView);
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    /**
     * Every detail screen gets the same title through name, so tests can check that the title is
     * shown.
     */
    static MaasgedetailActivity detail(int type, String key, String value) {
        return start(MaasgedetailActivity.class, new Intent().putExtra("type", type).putExtra("name", "标题")
                .putExtra(key, value));
    }

    @Test
    public void newsArticleLoadsAndShares() {
        // A stored user id makes the screen run as logged in for the share flow.
        loginAs("news");
        // Type 2 with id 101 is the same consultation article that home's first consultation row
        // opens.
        MaasgedetailActivity a = detail(2, "id", "101");
        assertTrue(html(a.findViewById(R.id.tv_context)).contains("总投资超86亿元"));
        assertEquals("标题", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.genduo).getVisibility());
        ShadowActivity.IntentForResult chooser = ProjectDetailTest.share(a, R.id.ll_share_wx);
        String text = ProjectDetailTest.sharedText(chooser);
        assertTrue(text.startsWith("滨江区集中签约12个数字经济项目"));
        // The shared text ends with the article page path carrying id 101.
        assertTrue(text.endsWith("upload/html/product/text.html?PROJECT_ID=101&type=0"));
        // Feeding the chooser's result back as OK is what raises the success toast checked next.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("分享成功", toast());

        // Offline, the article request fails; waitForAnswers returns once the failure is counted,
        // leaving the screen with no content.
        offline();
        MaasgedetailActivity early = detail(2, "id", "101");
        waitForAnswers();
        early.findViewById(R.id.genduo).performClick();
        ProjectDetailTest.dialogWith(R.id.ll_share_qq).findViewById(R.id.ll_share_qq).performClick();
        // With nothing loaded, choosing a share target starts no activity.
        assertNull(shadowOf(early).getNextStartedActivityForResult());
    }

    @Test
    public void detailTypesLoadTheirOwnContent() {
        assertTrue(html(detail(0, "id", "1").findViewById(R.id.tv_context)).contains("一季度全省实际使用外资58.6亿美元"));
        assertTrue(html(detail(1, "id", "1").findViewById(R.id.tv_context)).contains("杭州是浙江省省会"));
        assertTrue(html(detail(3, "id", "").findViewById(R.id.tv_context)).contains("欢迎使用本招商服务平台"));
        // Type 4 loads a fixed page by address instead of handing HTML to the web view, so the
        // loaded URL is checked here.
        assertEquals("http://api.host.example:8080/upload/html/privacy.html",
                shadowOf((WebView) detail(4, "id", "").findViewById(R.id.tv_context)).getLastLoadedUrl());
        MaasgedetailActivity inline = detail(7, "context", "<p>通知正文</p>");
        // Type 7 shows the HTML passed in the context extra, prefixed with AppUtil.textHtml.
        assertEquals(AppUtil.textHtml + "<p>通知正文</p>", html(inline.findViewById(R.id.tv_context)));
        assertEquals(View.VISIBLE, inline.findViewById(R.id.genduo).getVisibility());

        // Types 0 to 3 must each send a request, which closeBeforeAnswer asserts, and must survive
        // being closed before it is answered.
        for (int type = 0; type < 4; type++) {
            closeBeforeAnswer(MaasgedetailActivity.class, new Intent().putExtra("type", type).putExtra("id", "1"));
        }
        closeBeforeAnswer(GyuserActivity.class, new Intent());
        closeBeforeAnswer(UserxieyiActivity.class, new Intent());
    }

    @Test
    public void webViewLoadsAddressOrInlineHtml() {
        WebViewActivity page = start(WebViewActivity.class,
                new Intent().putExtra("name", "活动详情").putExtra("webUrl", "http://www.example.com/a.html"));
        assertEquals("活动详情", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("http://www.example.com/a.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // With isUrl false, the webUrl extra is treated as HTML, not as an address.
        ActivityController<WebViewActivity> inline = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context(), WebViewActivity.class).putExtra("webUrl", "<p class=\"a\">正文</p>").putExtra("isUrl", false))
                .setup();
        // After a pause and resume, the last loaded data must still equal the prefix plus the
        // body.
        inline.pause().resume();
        assertEquals(AppUtil.textHtml + "<p class=\"a\">正文</p>", html(inline.get().findViewById(R.id.webview)));
    }

    @Test
    public void aboutUsShowsServerText() {
        GyuserActivity a = start(GyuserActivity.class, new Intent());
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(html(a.findViewById(R.id.tv_context)).contains("本平台由浙江省投资促进中心运营"));
    }

    @Test
    public void screensNoFileStartsStillWork() {
        for (Class<?> declared : new Class<?>[]{UserxieyiActivity.class, huodondetailActivity.class, MsgedetailActivity.class}) {
            // A non-null resolveActivity shows that each class is declared in the manifest.
            assertNotNull(context().getPackageManager().resolveActivity(new Intent(context(), declared), 0));
        }
        assertTrue(html(start(UserxieyiActivity.class, new Intent()).findViewById(R.id.tv_context)).contains("欢迎使用本招商服务平台"));
        assertEquals("项目详情", ((TextView) start(huodondetailActivity.class, new Intent()).findViewById(R.id.tv_name)).getText().toString());
        MsgedetailActivity host = start(MsgedetailActivity.class, new Intent());
        assertEquals("消息详情", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
        HuanjianlFragment science = HuanjianlFragment.newInstance(0, "宁波市北仑区", "1");
        // commitNow attaches the fragment synchronously, so getView is available on the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, science).commitNow();
        assertTrue(html(science.getView().findViewById(R.id.tv_context)).contains("宁波港口优势突出"));
        assertEquals(View.GONE, science.getView().findViewById(R.id.fl_vis).getVisibility());
    }
}
