/*
 * Drives the channel adapter from Robolectric tests by standing in for the game. start sets the
 * channel name, runs application init, builds a game activity, logs out any earlier user,
 * registers a notifier of each kind, inits the SDK, drains the main looper and then empties told.
 * Each callback appends a short line to the shared static told list. Tests then use login,
 * openedPage and script to push page results through the WebActivity's JavaScript bridge, and idle
 * or waitUntil to let posted work run before they check told. told is static and start empties it,
 * so each test should call start first.
 */
package testhost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.dalsabex.DalsaBex;
import com.dalsabex.RhJsInterface;
import com.dalsabex.WebActivity;
import com.dalsabex.utils.ResourceUtils;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.yueyou.ActivityAdapter;
import com.quicksdk.apiadapter.yueyou.SdkAdapter;
import com.quicksdk.apiadapter.yueyou.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Plays the game and the QuickSDK host for the tests: what the game is told lands in told. */
public class GameHost {
    /**
     * Static, so it outlives a single test; start empties it, so it holds only what happened after
     * init. Lines look like "login 7 player7 token7", "switch 7" or "paid <cpOrderID>".
     */
    public static final List<String> told = new ArrayList<>();

    /** The host's start: application init, a game activity, no user logged in, SDK inited. */
    public static Activity start() {
        // The channel name goes into the shared AppConfig before any adapter call, so every later
        // call can see "yueyou".
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "yueyou");
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // UserAdapter is one shared instance, so logging out here keeps a user from an earlier
        // test from carrying over. Anything this fires through old notifiers is emptied from told
        // below.
        UserAdapter.getInstance().logout(game);
        // Notifiers go in before init so that init's result reaches the new ones; each setter
        // returns the same QuickSDK, which lets the calls chain.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() { told.add("init"); }
            public void onFailed(String msg, String trace) { told.add("init failed"); }
        }).setLoginNotifier(new LoginNotifier() {
            // Records uid, user name and token with single spaces; after login(game, "7") a
            // passed-on user gives "login 7 player7 token7".
            public void onSuccess(UserInfo user) { told.add("login " + user.getUID() + " " + user.getUserName() + " " + user.getToken()); }
            public void onFailed(String msg, String trace) { told.add("login failed"); }
            public void onCancel() { told.add("login cancel"); }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo user) { told.add("switch " + user.getUID()); }
            public void onFailed(String msg, String trace) { told.add("switch failed"); }
            public void onCancel() { told.add("switch cancel"); }
        }).setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { told.add("logout"); }
            public void onFailed(String msg, String trace) { told.add("logout failed"); }
        }).setExitNotifier(new ExitNotifier() {
            public void onSuccess() { told.add("exit"); }
            public void onFailed(String msg, String trace) { told.add("exit failed"); }
        }).setPayNotifier(new PayNotifier() {
            public void onSuccess(String cpOrderID) { told.add("paid " + cpOrderID); }
            public void onFailed(String msg, String trace) { told.add("pay failed"); }
            public void onCancel() { told.add("pay cancel"); }
        });
        // init may post its result to the main thread, so idle runs it before told is emptied; the
        // "init" line is therefore never seen by tests.
        SdkAdapter.getInstance().init(game);
        idle();
        told.clear();
        return game;
    }

    /** The SDK server stand-in, where the application's server setting points. */
    public static SdkServer startServer() throws IOException {
        return new SdkServer(Uri.parse(DalsaBex.getInstance().getServerUrl()).getPort());
    }

    /**
     * Runs the main-looper tasks that are already due, so work posted to the main thread is done
     * before the test checks told.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done answers true, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        // Wall-clock deadline; done is checked before the time, so a condition already true
        // returns at once without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives background work, such as an HTTP call to SdkServer, time to
            // finish; idle then runs whatever it posted to the main looper.
            Thread.sleep(10);
            idle();
        }
    }

    /** The SDK page that the activity started last, created as Android would. */
    public static WebActivity openedPage(Activity from) {
        // Takes the most recently started intent off Robolectric's list, so a second call sees an
        // earlier one, or null if none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup takes the activity through create, start and resume, so its WebView and script
        // bridge exist on return.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** What the page's script talks to. */
    public static RhJsInterface script(WebActivity page) {
        // The view id is looked up by resource name at run time.
        WebView webView = (WebView) page.findViewById(ResourceUtils.getId(page, "rh_webview"));
        // Gives back the object WebActivity registered under JS_NAME, so calls on it act as the
        // page's script would.
        return (RhJsInterface) shadowOf(webView).getJavascriptInterface(WebActivity.JS_NAME);
    }

    /** Logs a user in through the login page. */
    public static void login(Activity game, String uid) {
        UserAdapter.getInstance().login(game);
        // uid goes into the JSON unquoted, so it must be numeric text: "7" gives
        // {"msg_code":200,"data":{"uid":7,"user_name":"player7","token":"token7"}}.
        script(openedPage(game)).onLoginResult("{\"msg_code\":200,\"data\":{\"uid\":" + uid + ",\"user_name\":\"player" + uid + "\",\"token\":\"token" + uid + "\"}}");
        // Runs what onLoginResult posted, so any login notifier call is in told on return.
        idle();
    }
}
