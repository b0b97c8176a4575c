/*
 * Drives the web screen under Robolectric, where no engine loads pages: load fetches the URL the
 * WebView was given from the stub server itself and feeds the page title and progress to the
 * WebChromeClient. One test reaches the agreement from login through register and checks that the
 * header keeps the title it was opened with. It then fills the WebView history so that the first
 * back press goes back in the page and the second finishes the screen. The other test opens the
 * screen with only a url extra and expects the page's own title in the header.
 */
package com.dorromex.fangchan.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.login.LoginActivity;
import com.dorromex.fangchan.ui.login.RegisterActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class WebViewTest extends AppTestBase {

    private static final String AGREEMENT = "http://app.example//Api/PublicApi/agreement";

    /** Loads the page the WebView was given from the server and reports its title and progress, as the engine does. */
    private static String load(WebViewActivity web) throws Exception {
        WebView wv = web.findViewById(R.id.wv);
        String url = shadowOf(wv).getLastLoadedUrl();
        WebChromeClient chrome = shadowOf(wv).getWebChromeClient();
        // Partway through, the progress bar must be visible; after progress 100 below, it must be
        // gone.
        chrome.onProgressChanged(wv, 30);
        assertEquals(View.VISIBLE, web.findViewById(R.id.pb).getVisibility());
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // (?s) lets .* cross line breaks, so the whole page reduces to the text between the title
        // tags; a page without them would pass through unchanged.
        chrome.onReceivedTitle(wv, page.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        chrome.onProgressChanged(wv, 100);
        assertEquals(View.GONE, web.findViewById(R.id.pb).getVisibility());
        return url;
    }

    private static String header(WebViewActivity web) {
        return text(web.getWindow().getDecorView(), R.id.head_title_tv);
    }

    @Test
    public void agreementKeepsItsTitleAndBackWalksHistoryFirst() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.register_ly);
        RegisterActivity register = follow(login);
        click(register, R.id.protocol_tv);
        WebViewActivity web = follow(register);
        assertEquals(AGREEMENT, load(web));
        // The page reported its own title in load, yet the header keeps the one it was opened
        // with.
        assertEquals("注册协议", header(web));

        WebView wv = web.findViewById(R.id.wv);
        // With two entries, the test expects the first back press to step back in the WebView,
        // leaving one entry, and the second press to finish the screen.
        shadowOf(wv).pushEntryToHistory(AGREEMENT);
        shadowOf(wv).pushEntryToHistory(AGREEMENT + "?page=2"); // a link on the page was followed
        web.onBackPressed();
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageWithoutTypeShowsItsOwnTitle() throws Exception {
        // No type extra is given here, as register's path gives one, so the header takes the title
        // the page reported.
        WebViewActivity web = launch(WebViewActivity.class, new Intent().putExtra("url", AGREEMENT));
        load(web);
        assertEquals("房产经纪人注册协议", header(web));
    }
}
