/*
 * Offers an app update inside the notice dialog and runs a small state machine on its first
 * button. The button can open an already-installed target app, download the APK with live progress
 * and a cancel option, install the finished file, or retry after a failure. Each listener swaps
 * the button's label and handler through setFirstButton. buttonText records whether the download
 * or the install state should come back when opening the other app fails. Downloads go through the
 * shared DownloadManager2, keyed by the task's URL, and the APK path is derived from that URL.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsabex.DalsaBex;
import com.dalsabex.data.UpdateInfo;
import com.dalsabex.download.DownloadListener2;
import com.dalsabex.download.DownloadManager2;
import com.dalsabex.download.DownloadTask;
import com.dalsabex.utils.Utils;

public class UpdateDialog extends NoticeDialog {
    private UpdateInfo appInfo;
    private DownloadManager2 downloader;
    private DownloadTask downloadInfo;
    private String buttonText = "立即更新";

    /**
     * The listener fields are already assigned when this body runs, because instance initializers
     * execute right after super(context). An exception during setup is printed, and the remaining
     * steps are skipped.
     */
    public UpdateDialog(Context context, UpdateInfo info) {
        super(context);
        try {
            appInfo = info;
            downloader = DownloadManager2.getInstance();
            downloadInfo = new DownloadTask();
            downloadInfo.url = info.getDownloadUrl();
            downloadInfo.filePath = downloader.getApkPath(downloadInfo.url);

            setCancelable(false);
            setTitle("更新提醒");
            setContent(info.getContent());

            String selfPackage = DalsaBex.getInstance().getApplication().getPackageName();
            boolean hasPackage = !TextUtils.isEmpty(info.getPackageName());
            // The open option appears only when the update names a package other than the host
            // app's own and that package is installed.
            if (hasPackage && !info.getPackageName().equals(selfPackage)
                    && Utils.isAppInstalled(context, info.getPackageName())) {
                setFirstButton("立即打开", openAppListener);
            } else {
                setFirstButton("立即更新", downloadListener);
                buttonText = "立即更新";
            }
            // Shows the version name with the code in parentheses. For example, name 2.1 and code
            // 21 become 2.1(21).
            setExtraText1(String.format("%s(%d)", info.getVersionName(), info.getVersionCode()));
            setExtraText2(info.getSize() + "MB");
            line1.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) firstButton.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final View.OnClickListener installListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Installation is checked again on each tap. If the target package is now installed,
            // the button becomes an open action and the app is launched, and the button falls back
            // to install if the launch fails. Otherwise the APK at filePath is installed.
            if (!TextUtils.isEmpty(appInfo.getPackageName())
                    && !appInfo.getPackageName().equals(DalsaBex.getInstance().getApplication().getPackageName())
                    && Utils.isAppInstalled(context, appInfo.getPackageName())) {
                setFirstButton("立即打开", openAppListener);
                if (!Utils.openApp(context, appInfo.getPackageName())) {
                    setFirstButton("立即安装", installListener);
                    buttonText = "立即安装";
                }
            } else {
                Utils.installApk(v.getContext(), downloadInfo.filePath);
            }
        }
    };

    final View.OnClickListener openAppListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the launch fails, the button goes back to the action recorded in buttonText.
            // Any other label, such as the retry text, defaults to download.
            if (!Utils.openApp(context, appInfo.getPackageName())) {
                if (buttonText.equals("立即更新")) {
                    setFirstButton("立即更新", downloadListener);
                    buttonText = "立即更新";
                } else if (buttonText.equals("立即安装")) {
                    setFirstButton("立即安装", installListener);
                    buttonText = "立即安装";
                } else {
                    setFirstButton("立即更新", downloadListener);
                    buttonText = "立即更新";
                }
            }
        }
    };

    final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancelling resets the button to the download action straight away.
            downloader.cancelDownload(downloadInfo.url);
            setFirstButton("立即更新", downloadListener);
            buttonText = "立即更新";
        }
    };

    final View.OnClickListener downloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            downloader.startDownload(downloadInfo, new DownloadListener2() {

                @Override
                public void onProgress(long cursize, long all) {
                    // Progress is a percentage truncated to an int. For example, 512 of 2048 gives
                    // 25.0 and a label showing 25%. Each progress update turns the button into a
                    // cancel control.
                    float progress = cursize * 100.0f / all;
                    setFirstButton(String.format("已下载%d%%,点击取消", (int) progress), cancelListener);
                }

                @Override
                public void onComplete(String filePath) {
                    // Installation starts as soon as the file is ready. The button is left as an
                    // install action so the user can start it again.
                    Utils.installApk(getContext(), filePath);
                    setFirstButton("立即安装", installListener);
                    buttonText = "立即安装";
                }

                @Override
                public void onStatus(int status) {
                    // A cancelled download resets the button instead of reporting a failure
                    if (status == DownloadListener2.STATUS_CANCELED) {
                        setFirstButton("立即更新", downloadListener);
                        buttonText = "立即更新";
                    } else {
                        setFirstButton("下载失败，点击重试", downloadListener);
                        buttonText = "下载失败，点击重试";
                    }
                }
            });
        }
    };
}
