/*
 * Runs the whole SDK flow as one Robolectric test. Notifiers that only print are set first. The
 * adapters are then called in a host's order, from application init through init, login, role
 * submissions, pay, account deletion, logout and lifecycle steps to exit. After that the notice,
 * update and amount dialogs are shown and clicked. page() starts each SDK page the game asked for,
 * and the test answers for the page by calling the returned interface with JSON. Work posted to
 * the main looper runs only when the test idles it, which is why many steps are followed by an
 * idle or by waitFor.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsabex.DalsaBex;
import com.dalsabex.RhJsInterface;
import com.dalsabex.WebActivity;
import com.dalsabex.data.NoticeItem;
import com.dalsabex.data.UpdateInfo;
import com.dalsabex.dialog.AmountDialog;
import com.dalsabex.dialog.NoticeListDialog;
import com.dalsabex.dialog.UpdateDialog;
import com.dalsabex.utils.ResourceUtils;
import com.dalsabex.utils.Utils;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.yueyou.ActivityAdapter;
import com.quicksdk.apiadapter.yueyou.PayAdapter;
import com.quicksdk.apiadapter.yueyou.SdkAdapter;
import com.quicksdk.apiadapter.yueyou.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.Callable;

import sdkserver.SdkServer;

/**
 * Plays the QuickSDK host, which does not run here: Robolectric starts the application from the
 * manifest, and this example drives the adapters as the host would, printing what the game is
 * told. Web pages are played by calling the RhJsInterface that WebActivity registered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

    /** A plain game activity that forwards its lifecycle to the adapter, as the host does. */
    public static class GameActivity extends Activity {
        /**
         * Each override calls super first and the adapter after it, so the adapter always sees the
         * activity after its own lifecycle step has run.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityAdapter.getInstance().onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            ActivityAdapter.getInstance().onStart(this);
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            ActivityAdapter.getInstance().onRestart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ActivityAdapter.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            ActivityAdapter.getInstance().onPause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            ActivityAdapter.getInstance().onStop(this);
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }

    /**
     * Polls done every 10 ms and idles the main looper between polls, so results posted there from
     * other threads get delivered. After 10 seconds it returns without failing, so a step that
     * never finishes lets the test go on.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The SDK page that the game opened last: its URL, and the script interface it registered. */
    private static RhJsInterface page(Activity game) {
        // getNextStartedActivity removes and returns the oldest started intent not yet read, so
        // each page() call consumes the one its step started. With none queued it returns null and
        // getStringExtra throws.
        Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
        say("  page opened: " + intent.getStringExtra(WebActivity.EXTRA_TITLE) + " " + intent.getStringExtra(WebActivity.EXTRA_URL));
        // setup() creates, starts, post-creates, resumes and shows the page, so its onCreate has
        // already added the script interface.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(ResourceUtils.getId(page, "rh_webview"));
        // The shadow WebView keeps each object given to addJavascriptInterface by name, so calling
        // the returned object does what the page's script would.
        return (RhJsInterface) shadowOf(webView).getJavascriptInterface(WebActivity.JS_NAME);
    }

    /**
     * Joins the text of each visible named view as " [text]" and skips hidden ones; for example, a
     * visible title "Event" and a gone button give " [Event]".
     */
    private static String shown(Dialog dialog, String... names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            TextView view = view(dialog, name);
            if (view.getVisibility() == View.VISIBLE) {
                text.append(" [").append(view.getText()).append("]");
            }
        }
        return text.toString();
    }

    /**
     * Resolves the id from the resource name with the dialog's context and casts to TextView, so
     * each name given must be a text view.
     */
    private static TextView view(Dialog dialog, String name) {
        return (TextView) dialog.findViewById(ResourceUtils.getId(dialog.getContext(), name));
    }

    @Test
    public void playTheHost() throws Exception {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { say("  game told: init success"); }
            public void onFailed(String msg, String trace) { say("  game told: init failed: " + msg); }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) { say("  game told: login uid=" + user.getUID() + " name=" + user.getUserName() + " token=" + user.getToken()); }
            public void onFailed(String msg, String trace) { say("  game told: login failed: " + msg); }
            public void onCancel() { say("  game told: login cancelled"); }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo user) { say("  game told: switched to uid=" + user.getUID()); }
            public void onFailed(String msg, String trace) { say("  game told: switch failed: " + msg); }
            public void onCancel() { say("  game told: switch cancelled"); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { say("  game told: logged out"); }
            public void onFailed(String msg, String trace) { say("  game told: logout failed: " + msg); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { say("  game told: exit"); }
            public void onFailed(String msg, String trace) { say("  game told: exit failed: " + msg); }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String cpOrderID) { say("  game told: paid " + cpOrderID); }
            public void onFailed(String msg, String trace) { say("  game told: pay failed: " + msg); }
            public void onCancel() { say("  game told: pay cancelled"); }
        });

        // getServerUrl below reads the rh_server_url meta-data through the Application that
        // DalsaBex holds, so application init has to come first; with no meta-data it returns
        // null.
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "yueyou");
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        say("application " + DalsaBex.getInstance().getApplication().getClass().getName() + " started, tag " + ActivityAdapter.channelTag);
        String serverUrl = DalsaBex.getInstance().getServerUrl();
        // Listens on the port of the meta-data URL; a URL ending in :8080 gives 8080, and one
        // without a port gives -1 from Uri.getPort.
        SdkServer server = new SdkServer(Uri.parse(serverUrl).getPort());
        say("SDK server stand-in on " + serverUrl);

        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        say("game activity created, started and resumed");

        say("init");
        SdkAdapter.getInstance().init(game);

        say("login");
        UserAdapter.getInstance().login(game);
        // loginPage is kept because deleteAccount is called on it later, after the pay page has
        // opened.
        RhJsInterface loginPage = page(game);
        // The login page's answer: msg_code 200, and under data the uid, user_name and token keys
        // that LoginResponse reads.
        loginPage.onLoginResult("{\"msg_code\":200,\"data\":{\"uid\":52001,\"user_name\":\"hero\",\"token\":\"t-52001\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("server 1");
        role.setGameRoleID("r-1");
        role.setGameRoleName("knight");
        role.setGameRoleLevel("1");
        role.setGameRoleGender("男");
        role.setRoleCreateTime(String.valueOf(System.currentTimeMillis()));
        say("setGameRoleInfo, new role (createNewRole and enterGame)");
        // The three submissions share one role object and differ only in the flag and the level:
        // true at level 1, then false at level 2 twice.
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        role.setGameRoleLevel("2");
        say("setGameRoleInfo, existing role (enterGame)");
        UserAdapter.getInstance().setGameRoleInfo(game, role, false);
        say("setGameRoleInfo, existing role again (roleLevelUp and enterGame)");
        UserAdapter.getInstance().setGameRoleInfo(game, role, false);

        say("pay");
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-order-1");
        order.setGoodsID("gems60");
        order.setGoodsName("60 gems");
        order.setAmount(6);
        order.setCount(1);
        PayAdapter.getInstance().pay(game, order, role);
        // page() reads the intent the pay call started, and the answer carries msg_code 0 and the
        // SDK's orderId.
        page(game).onPayResult("{\"msg_code\":0,\"orderId\":\"sdk-order-1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        say("deleteAccount on the SDK page");
        // Passes uid 52001, server 1 and the package name, then polls until
        // UserAdapter.getUserInfo returns null, moving on after 10 seconds even if it never does.
        loginPage.deleteAccount("52001", "1", game.getPackageName());
        waitFor(() -> UserAdapter.getInstance().getUserInfo(game) == null);

        say("logout");
        UserAdapter.getInstance().logout(game);

        say("game paused, stopped and restarted");
        // Pause, stop, restart, start and resume, in the order Android uses when an activity
        // returns to the front; GameActivity forwards each one to the adapter.
        controller.pause().stop().restart().start().resume();

        say("exit");
        SdkAdapter.getInstance().exit(game);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken as the exit report. Its text is printed, then its first
        // button is clicked and the looper idled so the click's work runs before the notice steps.
        Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        say("  report shows:" + shown(report, "rh_notice_title", "rh_notice_content", "rh_notice_button1"));
        view(report, "rh_notice_button1").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        say("notice list dialog");
        // NoticeItem has only getters, so items are built from JSON whose keys match its
        // SerializedName fields. The first has HTML and a link, the second neither.
        NoticeItem first = (NoticeItem) Utils.fromJson("{\"title\":\"Maintenance\",\"content\":\"Servers restart at <b>2:00</b>.\",\"link_url\":\"" + serverUrl + "/news\"}", NoticeItem.class);
        NoticeItem second = (NoticeItem) Utils.fromJson("{\"title\":\"Event\",\"content\":\"Double experience this weekend.\"}", NoticeItem.class);
        NoticeListDialog notices = new NoticeListDialog(game, Arrays.asList(first, second));
        notices.show();
        shadowOf(Looper.getMainLooper()).idle();
        say("  shows:" + shown(notices, "rh_notice_title", "rh_notice_content", "rh_notice_button1", "rh_notice_button2"));
        // The text printed after each click shows how the dialog moved on; the second click is on
        // the last notice, and isShowing records whether it closed.
        view(notices, "rh_notice_button2").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        say("  after 知道了:" + shown(notices, "rh_notice_title", "rh_notice_content", "rh_notice_button1", "rh_notice_button2"));
        view(notices, "rh_notice_button2").performClick();
        say("  after 知道了 on the last: showing=" + notices.isShowing());

        say("update dialog");
        // Serves 200000 zero bytes at the path the download_url points to; size "0.2" is that in
        // MB, and package_name is the game's own.
        server.serve("/game-1.1.apk", new byte[200000]);
        UpdateInfo info = (UpdateInfo) Utils.fromJson("{\"download_url\":\"" + serverUrl + "/game-1.1.apk\",\"content\":\"Fixes and a new map.\",\"package_name\":\""
                + game.getPackageName() + "\",\"version_name\":\"1.1\",\"version_code\":11,\"size\":\"0.2\"}", UpdateInfo.class);
        final UpdateDialog update = new UpdateDialog(game, info);
        update.show();
        shadowOf(Looper.getMainLooper()).idle();
        say("  shows:" + shown(update, "rh_notice_title", "rh_notice_content", "rh_notice_extra1", "rh_notice_extra2", "rh_notice_button1"));
        view(update, "rh_notice_button1").performClick();
        // One idle does not finish the click's work, so waitFor polls until button1 reads 立即安装;
        // the next started intent is then printed as the installer's.
        waitFor(() -> view(update, "rh_notice_button1").getText().toString().equals("立即安装"));
        Intent install = shadowOf(game.getApplication()).getNextStartedActivity();
        say("  button: [" + view(update, "rh_notice_button1").getText() + "], installer started for " + install.getData());

        say("amount dialog");
        AmountDialog amount = new AmountDialog(game);
        amount.show();
        ((EditText) amount.findViewById(ResourceUtils.getId(game, "rh_pay_dialog_amount_edit"))).setText("30");
        say("  amount typed: " + amount.getAmount());
        amount.findViewById(ResourceUtils.getId(game, "rh_pay_dialog_cancel_btn")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        server.stop();
    }
}
