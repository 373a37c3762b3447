/*
 * A shared movement method that turns taps on a TextView's clickable spans into clicks. A span
 * fires on finger-up, and both down and up over a link are consumed so the view does not handle
 * them further. getInstance lazily creates one instance that every caller reuses.
 */
package com.dalsabex.dialog;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMethod extends LinkMovementMethod {
    private static LinkTouchMethod instance;

    public static LinkTouchMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        // Touch coordinates are moved from view space to layout space by removing padding and
        // adding the scroll offset. For example, a tap at x=50 with 20px left padding and 10px
        // horizontal scroll maps to x=40.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A touch that resolves to the line's last character or past its end is reported as
            // unhandled, not as a link hit.
            if (off+1 >= layout.getLineEnd(line)) {
                return false;
            }

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            // Only the first span at that offset receives the click.
            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }
        }

        return false;
    }
}
