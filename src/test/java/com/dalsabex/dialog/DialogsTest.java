/*
 * Drives the SDK's dialogs under Robolectric against a local SdkServer that is started before each
 * test and stopped after it: notice list, tips, update with download, install and open, a
 * cancelled download, and payment amount. Views are read through the dialogs' own fields, and
 * text() folds visibility into the text so one list assertion checks both. Nothing is opened for
 * real; checks read the intents Robolectric records as started.
 */
package com.dalsabex.dialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.GameHost.told;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.dalsabex.DalsaBex;
import com.dalsabex.WebActivity;
import com.dalsabex.data.NoticeItem;
import com.dalsabex.data.UpdateInfo;
import com.dalsabex.download.DownloadListener2;
import com.dalsabex.download.DownloadManager2;
import com.dalsabex.download.DownloadTask;
import com.dalsabex.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sdkserver.SdkServer;
import testhost.GameHost;

/**
 * Native graphics give real PNG encoding and decoding and real text layout, which the ad image and
 * the link hit test need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
    private String serverUrl;
    private Activity game;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        game = GameHost.start();
        server = GameHost.startServer();
        // Tests build absolute URLs from this, so served files and expected links share one base.
        serverUrl = DalsaBex.getInstance().getServerUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View view) {
        // Any view that is not VISIBLE, INVISIBLE included, reads as "(gone)"; a visible view must
        // be a TextView for the cast.
        return view.getVisibility() == View.VISIBLE ? ((android.widget.TextView) view).getText().toString() : "(gone)";
    }

    private static String openedUrl(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the starts in order.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        return intent.getStringExtra(WebActivity.EXTRA_URL);
    }

    @Test
    public void noticeListShowsEachNoticeThenCloses() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x20 PNG served at /ad.png becomes the first notice's image.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.serve("/ad.png", png.toByteArray());
        List<NoticeItem> notices = new ArrayList<>();
        notices.add((NoticeItem) Utils.fromJson("{\"title\":\"维护\",\"content\":\"详见<a href='" + serverUrl + "/news'>维护公告</a>全文\","
                + "\"image_url\":\"" + serverUrl + "/ad.png\",\"link_url\":\"" + serverUrl + "/more\"}", NoticeItem.class));
        notices.add((NoticeItem) Utils.fromJson("{\"title\":\"活动\",\"content\":\"<b>双倍</b>经验\"}", NoticeItem.class));
        final NoticeListDialog dialog = new NoticeListDialog(game, notices);
        dialog.show();
        // The image appears only after loading, so the test waits for it instead of asserting at
        // once.
        GameHost.waitUntil(() -> dialog.adImage.getVisibility() == View.VISIBLE);
        assertNotNull(dialog.adImage.getDrawable());
        // HTML in the content shows with its tags removed, and a notice with link_url shows two
        // buttons.
        assertEquals(asList("维护", "详见维护公告全文", "了解详情", "知道了"),
                asList(text(dialog.titleView), text(dialog.contentView), text(dialog.firstButton), text(dialog.secondButton)));

        dialog.firstButton.performClick();
        // The first button opens link_url in WebActivity.
        assertEquals(serverUrl + "/more", openedUrl(game));
        Spanned content = (Spanned) dialog.contentView.getText();
        ClickableSpan link = content.getSpans(0, content.length(), ClickableSpan.class)[0];
        android.text.Layout layout = dialog.contentView.getLayout();
        // x lies two characters into the link span and y one pixel below the first line's top,
        // both shifted by the padding, so the DOWN/UP pair taps the link text and opens its href.
        float x = dialog.contentView.getTotalPaddingLeft() + layout.getPrimaryHorizontal(content.getSpanStart(link) + 2);
        float y = dialog.contentView.getTotalPaddingTop() + layout.getLineTop(0) + 1;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            dialog.contentView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        }
        assertEquals(serverUrl + "/news", openedUrl(game));

        // On a notice that is not the last, the second button moves to the next one; that notice
        // has neither link_url nor image_url, and its first button and image are hidden.
        dialog.secondButton.performClick();
        GameHost.idle();
        assertEquals(asList("活动", "双倍经验", "(gone)", "知道了"),
                asList(text(dialog.titleView), text(dialog.contentView), text(dialog.firstButton), text(dialog.secondButton)));
        assertEquals(View.GONE, dialog.adImage.getVisibility());
        dialog.secondButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipsDialogClosesOnItsButton() {
        TipsDialog dialog = new TipsDialog(game, "网络异常");
        dialog.show();
        GameHost.idle();
        assertEquals(asList("温馨提示", "网络异常", "确定", "(gone)"),
                asList(text(dialog.titleView), text(dialog.contentView), text(dialog.firstButton), text(dialog.secondButton)));
        dialog.firstButton.performClick();
        assertFalse(dialog.isShowing());
    }

    private UpdateDialog updateDialog(String packageName, String path) {
        // size "0.3" is shown as "0.3MB", and version name and code as "1.2.0(12)".
        UpdateInfo info = (UpdateInfo) Utils.fromJson("{\"download_url\":\"" + serverUrl + path + "\",\"content\":\"修复问题\",\"package_name\":\""
                + packageName + "\",\"version_name\":\"1.2.0\",\"version_code\":12,\"size\":\"0.3\"}", UpdateInfo.class);
        UpdateDialog dialog = new UpdateDialog(game, info);
        dialog.show();
        GameHost.idle();
        return dialog;
    }

    @Test
    public void updateDownloadsShowsProgressAndInstalls() throws Exception {
        // 300000 zero bytes, so the installed file's length below proves the whole body was
        // written.
        server.serve("/game.apk", new byte[300000]);
        final UpdateDialog dialog = updateDialog(game.getPackageName(), "/game.apk");
        assertEquals(asList("更新提醒", "修复问题", "1.2.0(12)", "0.3MB", "立即更新"),
                asList(text(dialog.titleView), text(dialog.contentView), text(dialog.extraView1), text(dialog.extraView2), text(dialog.firstButton)));
        final List<String> seen = new ArrayList<>();
        dialog.firstButton.performClick();
        long end = System.currentTimeMillis() + 10000;
        // Main-looper tasks run one at a time and the label is sampled after each, so the 100%
        // label is caught before the install label replaces it; when nothing is queued the loop
        // sleeps so the download can post, and it gives up after 10 seconds.
        while (!text(dialog.firstButton).equals("立即安装") && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                seen.add(text(dialog.firstButton));
            }
        }
        assertTrue(seen.contains("已下载100%,点击取消"));
        // The next started activity is already the installer, with the APK MIME type and a file
        // URI to the downloaded file, with no further click.
        Intent install = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(300000, new File(install.getData().getPath()).length());
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        // Nothing is served at /missing.apk, so the download fails and the button turns into a
        // retry offer.
        final UpdateDialog dialog = updateDialog(game.getPackageName(), "/missing.apk");
        dialog.firstButton.performClick();
        GameHost.waitUntil(() -> text(dialog.firstButton).equals("下载失败，点击重试"));
    }

    @Test
    public void cancelledDownloadReportsCancelAndLeavesNoFile() throws Exception {
        // 20000000 bytes keep the download running long enough for the cancel to land before it
        // finishes.
        server.serve("/big.apk", new byte[20000000]);
        DownloadTask task = new DownloadTask();
        task.url = serverUrl + "/big.apk";
        task.filePath = DownloadManager2.getInstance().getApkPath(task.url);
        final List<Integer> statuses = new ArrayList<>();
        DownloadManager2.getInstance().startDownload(task, new DownloadListener2() {
            public void onProgress(long cur, long all) { }
            // onComplete records 0, so a download that finished despite the cancel would show in
            // the list.
            public void onComplete(String filePath) { statuses.add(0); }
            public void onStatus(int status) { statuses.add(status); }
        });
        DownloadManager2.getInstance().cancelDownload(task.url);
        GameHost.waitUntil(() -> !statuses.isEmpty());
        // Only the cancel status arrives, and the partly written file is removed.
        assertEquals(asList(DownloadListener2.STATUS_CANCELED), statuses);
        assertFalse(new File(task.filePath).exists());
    }

    @Test
    public void updateOpensAnotherInstalledApp() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        // Installing the package and a launcher ResolveInfo makes getLaunchIntentForPackage find
        // com.other.game.Main.
        shadowOf(game.getPackageManager()).installPackage(other);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.game");
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = "com.other.game";
        resolve.activityInfo.name = "com.other.game.Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(launch, resolve);
        UpdateDialog dialog = updateDialog("com.other.game", "/other.apk");
        // For an installed package the button offers to open it instead of downloading.
        assertEquals("立即打开", text(dialog.firstButton));
        dialog.firstButton.performClick();
        assertEquals("com.other.game.Main", shadowOf(game.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amountDialogReadsAmountAndCancelsPayment() {
        AmountDialog dialog = new AmountDialog(game);
        dialog.show();
        android.widget.EditText edit = (android.widget.EditText) dialog.findViewById(com.dalsabex.utils.ResourceUtils.getId(game, "rh_pay_dialog_amount_edit"));
        edit.setText(" 12.5 ");
        // getAmount trims spaces, " 12.5 " to 12.5, and gives 0 for text that is not a number.
        assertEquals(12.5, dialog.getAmount(), 0);
        edit.setText("十元");
        assertEquals(0, dialog.getAmount(), 0);
        dialog.findViewById(com.dalsabex.utils.ResourceUtils.getId(game, "rh_pay_dialog_cancel_btn")).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(com.dalsabex.utils.ResourceUtils.getId(game, "rh_pay_dialog_close")).performClick();
        // The cancel button and the close icon each tell the game "pay cancel".
        assertEquals(asList("pay cancel", "pay cancel"), told);
    }
}
