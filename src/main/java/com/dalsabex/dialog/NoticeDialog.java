/*
 * Provides a title-less notice dialog whose layout holds a title, scrollable HTML content, an
 * optional remote image, two text buttons, two extra text lines and separator views. Subclasses
 * fill these through the setters and may touch the protected views directly. HTML links are
 * rewritten so that a tap opens the in-app web page through Utils.toWebActivity, and
 * LinkTouchMethod routes those taps. The image is fetched in the background and sized to the
 * window width when it arrives. The button and extra-text setters post their changes to the view,
 * and an empty string hides the view.
 */
package com.dalsabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.utils.ResourceUtils;
import com.dalsabex.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class NoticeDialog extends Dialog {
    /**
     * These views are protected so subclasses can change buttons, separators and layout params
     * directly after construction.
     */
    protected Context context;
    protected TextView titleView;
    protected MaxHeightScrollView scrollView;
    protected TextView contentView;
    protected ImageView adImage;
    protected TextView firstButton;
    protected TextView secondButton;
    protected TextView extraView1;
    protected TextView extraView2;
    protected View line1;
    protected View line2;

    public NoticeDialog(Context context) {
        super(context);
        this.context = context;

        // Taps outside never close the dialog. Back-key cancellation is left to the subclasses.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The views are bound inside the constructor, so subclass constructors can call setTitle
        // and the setters right after super().
        bindViews();
    }

    private void bindViews() {
        setContentView(ResourceUtils.getLayoutId(context, "rh_sdk_notice_layout"));
        titleView = (TextView) findViewById(ResourceUtils.getId(context, "rh_notice_title"));
        firstButton = (TextView) findViewById(ResourceUtils.getId(context, "rh_notice_button1"));
        secondButton = (TextView) findViewById(ResourceUtils.getId(context, "rh_notice_button2"));
        extraView1 = (TextView) findViewById(ResourceUtils.getId(context, "rh_notice_extra1"));
        extraView2 = (TextView) findViewById(ResourceUtils.getId(context, "rh_notice_extra2"));
        scrollView = (MaxHeightScrollView) findViewById(ResourceUtils.getId(context, "rh_notice_scrollview"));
        // The content area stops growing at 160dp and scrolls beyond that.
        scrollView.setMaxHeight(Utils.dp2Px(context, 160.0F));
        contentView = (TextView) findViewById(ResourceUtils.getId(context, "rh_notice_content"));
        contentView.setMovementMethod(LinkTouchMethod.getInstance());
        adImage = (ImageView) findViewById(ResourceUtils.getId(context, "rh_notice_ad_image"));
        line1 = findViewById(ResourceUtils.getId(context, "rh_notice_line1"));
        line2 = findViewById(ResourceUtils.getId(context, "rh_notice_line2"));
    }

    /**
     * The window title feature is removed, so both setTitle overloads write into the layout's own
     * title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setContent(String html) {
        setHtmlText(contentView, html);
        // Gravity is chosen after the text has been laid out, because getLineCount is only
        // meaningful then. One-line messages are centred and longer ones are left-aligned. The
        // scroll reset shows the top when new content replaces earlier, longer text.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
                if (contentView.getLineCount() <= 1) {
                    contentView.setGravity(Gravity.CENTER);
                } else {
                    contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
        });
    }

    private void setHtmlText(TextView textView, String html) {
        CharSequence text = Html.fromHtml(html);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        URLSpan[] spans = style.getSpans(0, text.length(), URLSpan.class);

        for (final URLSpan span : spans) {
            makeSpanClickable(style, span);
        }
        textView.setText(style);
        textView.setMovementMethod(LinkTouchMethod.getInstance());
    }

    /**
     * Swaps one URLSpan for a ClickableSpan with the same range and flags. A tap then opens the
     * URL in the in-app web page with an empty title instead of using the URLSpan's own click
     * handling, and the link is drawn without an underline.
     */
    private void makeSpanClickable(SpannableStringBuilder builder, final URLSpan span) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = span.getURL();
                Utils.toWebActivity(context, "", url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colour set by super and drops only the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickable, start, end, flags);
        // URLSpan is itself a ClickableSpan, so leaving it in place would let LinkTouchMethod pick
        // it up at the same offset.
        builder.removeSpan(span);
    }

    /**
     * An empty or null URL hides the image view. Otherwise the image is fetched and decoded off
     * the UI thread through Utils.executeTask, which receives the URL as its only parameter.
     */
    public void loadAdImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            adImage.setVisibility(View.GONE);
        } else {
            Utils.executeTask(new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // The untyped params array is cast to String[], which matches the String array
                    // passed to executeTask.
                    return decodeBitmap((String[]) params);
                }

                @Override
                protected void onPostExecute(Object obj) {
                    showBitmap((Bitmap) obj);
                }

                protected Bitmap decodeBitmap(String... urls) {
                    String stringUrl = urls[0];
                    Bitmap bitmap = null;
                    // A network or decode failure is printed and leaves bitmap null. showBitmap
                    // treats null as nothing to show and leaves the image's visibility unchanged.
                    try (InputStream in = new URL(stringUrl).openConnection().getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }

                protected void showBitmap(Bitmap bmp) {
                    super.onPostExecute(bmp);
                    if (bmp != null) {
                        adImage.setVisibility(View.VISIBLE);
                        View decorView = getWindow().getDecorView();
                        int windowWidth = decorView.getWidth();
                        // The height follows the window width scaled by the bitmap's aspect ratio.
                        // For example, a 600x300 image in a 1080px-wide window gives a ratio of
                        // 0.5 and a height of 540.
                        float aspectRatio = bmp.getHeight() * 1f / bmp.getWidth();
                        int imgHeight = (int) (aspectRatio * windowWidth);
                        adImage.getLayoutParams().height = imgHeight;
                        adImage.setImageBitmap(bmp);
                    }
                }
            }, new String[]{url});
        }
    }

    /**
     * The update is posted to the button's queue, so it runs on the UI thread after the current
     * work. An empty label hides the button and skips the listener. A non-empty label shows the
     * button again, so a button hidden earlier reappears.
     */
    public void setFirstButton(final String text, final View.OnClickListener listener) {
        try {
            firstButton.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(text)) {
                        firstButton.setVisibility(View.GONE);
                    } else {
                        firstButton.setVisibility(View.VISIBLE);
                        firstButton.setText(text);
                        firstButton.setOnClickListener(listener);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second button follows the same show-or-hide rule as setFirstButton.
     */
    public void setSecondButton(final String text, final View.OnClickListener listener) {
        secondButton.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    secondButton.setVisibility(View.GONE);
                } else {
                    secondButton.setVisibility(View.VISIBLE);
                    secondButton.setText(text);
                    secondButton.setOnClickListener(listener);
                }
            }
        });
    }

    /**
     * Empty text hides the first extra line. Any other text shows it again with that text.
     */
    public void setExtraText1(final String text) {
        extraView1.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    extraView1.setVisibility(View.GONE);
                } else {
                    extraView1.setVisibility(View.VISIBLE);
                    extraView1.setText(text);
                }
            }
        });
    }

    /**
     * Follows the same empty-hides rule as setExtraText1, for the second extra line.
     */
    public void setExtraText2(final String text) {
        extraView2.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    extraView2.setVisibility(View.GONE);
                } else {
                    extraView2.setVisibility(View.VISIBLE);
                    extraView2.setText(text);
                }
            }
        });
    }
}
