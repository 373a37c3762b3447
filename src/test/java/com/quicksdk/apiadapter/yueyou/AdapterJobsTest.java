/*
 * Runs the QuickSDK adapters end to end through the test game host: application start, resources,
 * init, login, account switch and logout, account deletion, payment results, exit and closing the
 * web page. The told list holds, in order, what the game's callbacks received, and most tests
 * compare it whole. Login and payment go through the WebActivity the adapter starts;
 * GameHost.openedPage and GameHost.script hand the test that page's RhJsInterface so it can answer
 * as the page's script would.
 */
package com.quicksdk.apiadapter.yueyou;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.GameHost.told;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalsabex.DalsaBex;
import com.dalsabex.RhJsInterface;
import com.dalsabex.WebActivity;
import com.dalsabex.utils.CrashUtils;
import com.dalsabex.utils.ResourceUtils;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;
import testhost.GameHost;

@RunWith(RobolectricTestRunner.class)
public class AdapterJobsTest {
    private Activity game;

    @Before
    public void setUp() {
        game = GameHost.start();
    }

    @Test
    public void appStartKeepsApplicationAndInstallsCrashHandler() {
        // Starting the host leaves the Application in DalsaBex and CrashUtils installed as the
        // default uncaught-exception handler.
        assertSame(RuntimeEnvironment.getApplication(), DalsaBex.getInstance().getApplication());
        assertSame(CrashUtils.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void applicationInitSetsTagAndResolvesResources() {
        assertEquals("channel.yueyou", ActivityAdapter.channelTag);
        // Each resource the SDK uses resolves to the same ID through both R classes.
        assertEquals(com.jalsator.yueyou.mdwsw.guopan.R.layout.rh_pay_dialog_layout, com.jalsator.yueyou.mdwsw.R.layout.rh_pay_dialog_layout);
        assertEquals(com.jalsator.yueyou.mdwsw.guopan.R.id.rh_webview, com.jalsator.yueyou.mdwsw.R.id.rh_webview);
        assertEquals(com.jalsator.yueyou.mdwsw.guopan.R.drawable.rh_close_selector, com.jalsator.yueyou.mdwsw.R.drawable.rh_close_selector);
        // A recreated game activity, with no new application init, still resolves resources.
        ActivityAdapter.getInstance().onDestroy(game);
        ActivityAdapter.getInstance().onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        // getResId looks resources up by name and type, here the id rh_webview.
        assertEquals(com.jalsator.yueyou.mdwsw.guopan.R.id.rh_webview, ActivityAdapter.getResId("rh_webview", "id"));
    }

    @Test
    public void initSucceedsWithServerSettingAndFailsWithout() throws Exception {
        SdkAdapter.getInstance().init(game);
        // The server URL comes from application meta-data; removing it makes the second init
        // report failure.
        Bundle metaData = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData;
        String serverUrl = metaData.getString(DalsaBex.META_SERVER_URL);
        metaData.remove(DalsaBex.META_SERVER_URL);
        try {
            SdkAdapter.getInstance().init(game);
        } finally {
            // Restored in finally, so a throwing init does not leave the meta-data missing.
            metaData.putString(DalsaBex.META_SERVER_URL, serverUrl);
        }
        assertEquals(asList("init", "init failed"), told);
    }

    @Test
    public void loginPageLogsUserIn() {
        UserAdapter.getInstance().login(game);
        Intent intent = shadowOf(game).peekNextStartedActivity();
        // login opens WebActivity at the server URL plus /login; the JSON answer with msg_code 200
        // then logs uid 1001 in.
        assertEquals(DalsaBex.getInstance().getServerUrl() + "/login", intent.getStringExtra(WebActivity.EXTRA_URL));
        GameHost.script(GameHost.openedPage(game)).onLoginResult(
                "{\"msg_code\":200,\"data\":{\"uid\":1001,\"user_name\":\"tom\",\"token\":\"tk\",\"gender\":\"1\"}}");
        // idle runs main-looper work queued by the answer before told is checked.
        GameHost.idle();
        assertEquals(asList("login 1001 tom tk"), told);
        assertEquals("1001", UserAdapter.getInstance().getUserInfo(game).getUID());
    }

    @Test
    public void failedOrBadLoginAnswerLogsNobodyIn() {
        UserAdapter.getInstance().login(game);
        RhJsInterface page = GameHost.script(GameHost.openedPage(game));
        page.onLoginResult("{\"msg_code\":500,\"msg_desc\":\"wrong password\"}");
        page.onLoginResult("not json");
        GameHost.idle();
        // A refused answer and unparseable text each leave told empty and no user stored.
        assertEquals(asList(), told);
        assertNull(UserAdapter.getInstance().getUserInfo(game));
    }

    @Test
    public void secondLoginSwitchesAccount() {
        GameHost.login(game, "1001");
        GameHost.login(game, "1002");
        // A second login while 1001 is in reports a switch, not a new login; GameHost.login fills
        // name and token as player and token followed by the uid.
        assertEquals(asList("login 1001 player1001 token1001", "switch 1002"), told);
        assertEquals("1002", UserAdapter.getInstance().getUserInfo(game).getUID());
    }

    @Test
    public void gameLogoutForgetsUser() {
        GameHost.login(game, "1001");
        UserAdapter.getInstance().logout(game);
        GameHost.login(game, "1002");
        // After the game logs out, the next login is a fresh login again.
        assertEquals(asList("login 1001 player1001 token1001", "logout", "login 1002 player1002 token1002"), told);
    }

    @Test
    public void deletedAccountIsLoggedOutAndRefusedDeletionIsNot() throws Exception {
        SdkServer server = GameHost.startServer();
        try {
            GameHost.login(game, "1001");
            RhJsInterface page = GameHost.script(GameHost.openedPage(game));
            // With an empty package ID the deletion is refused: after a wait and idle, told shows
            // no logout.
            page.deleteAccount("1001", "7", "");
            Thread.sleep(500);
            GameHost.idle();
            assertEquals(asList("login 1001 player1001 token1001"), told);
            page.deleteAccount("1001", "7", "com.game");
            // The logout arrives later, so the test polls for it; afterwards no user is stored.
            GameHost.waitUntil(() -> told.contains("logout"));
            assertNull(UserAdapter.getInstance().getUserInfo(game));
        } finally {
            server.stop();
        }
    }

    @Test
    public void payPageAnswersReachPayNotifier() {
        GameHost.login(game, "1001");
        // Cleared after login so only payment callbacks remain.
        told.clear();
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsID("gem");
        order.setGoodsName("60 gems");
        order.setAmount(6.0);
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("3");
        role.setGameRoleID("r9");
        role.setGameRoleLevel("12");
        PayAdapter.getInstance().pay(game, order, role);
        Intent intent = shadowOf(game).peekNextStartedActivity();
        // The pay page URL carries order and role fields as a query, the goods name
        // percent-encoded with the space as %20, and user_id from the login.
        assertEquals(DalsaBex.getInstance().getServerUrl() + "/pay?cp_order_id=cp-1&product_id=gem&product_name=60%20gems&amount=6.0&user_id=1001&server_id=3&role_id=r9",
                intent.getStringExtra(WebActivity.EXTRA_URL));
        RhJsInterface page = GameHost.script(GameHost.openedPage(game));
        page.onPayResult("{\"msg_code\":1,\"orderId\":\"o1\"}");
        page.onPayResult("{\"msg_code\":0,\"orderId\":\"o2\"}");
        page.onPayResult("{\"msg_code\":2}");
        page.onPayResult("[");
        GameHost.idle();
        // Four answers give three callbacks: one success carrying cp-1, the cpOrderID kept by
        // PayAdapter instead of the page's orderId, and two failures.
        assertEquals(asList("paid cp-1", "pay failed", "pay failed"), told);
    }

    @Test
    public void exitShowsReportAndEndsOnDismiss() {
        assertFalse(SdkAdapter.getInstance().isShowExitDialog());
        SdkAdapter.getInstance().exit(game);
        GameHost.idle();
        // exit only shows the report dialog; the game hears "exit" after the dialog's first button
        // is clicked.
        assertEquals(asList(), told);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(game, "rh_notice_button1")).performClick();
        GameHost.idle();
        assertEquals(asList("exit"), told);
    }

    @Test
    public void pageCloseAndCloseButtonFinishPage() {
        UserAdapter.getInstance().login(game);
        WebActivity page = GameHost.openedPage(game);
        // Both the script's close and the page's rh_close button finish the page.
        GameHost.script(page).close();
        assertTrue(page.isFinishing());
        UserAdapter.getInstance().login(game);
        page = GameHost.openedPage(game);
        page.findViewById(ResourceUtils.getId(page, "rh_close")).performClick();
        assertTrue(page.isFinishing());
    }
}
