/*
 * Steps through a list of notices in one dialog, starting at index 0. Each press of the second
 * button replaces the title, content, image and buttons in place, and the dialog dismisses itself
 * once the last notice is acknowledged. It cannot be cancelled with back.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalsabex.data.NoticeItem;
import com.dalsabex.utils.Utils;

import java.util.List;

public class NoticeListDialog extends NoticeDialog {
    private List<NoticeItem> notices;

    public NoticeListDialog(Context context, List<NoticeItem> list) {
        super(context);
        setCancelable(false);
        notices = list;
        showNotice(0);
    }

    /**
     * Returns false without touching the views when index is outside the list, and the second
     * button's handler uses that result to dismiss. With three notices, acknowledging index 2
     * calls showNotice(3), which returns false, and the dialog closes.
     */
    private boolean showNotice(final int index) {
        boolean ret = true;
        if (index >= 0 && index < notices.size()) {
            final NoticeItem item = notices.get(index);
            setTitle(item.getTitle());
            setContent(item.getContent());
            boolean hasUrl = !TextUtils.isEmpty(item.getImageUrl());
            if (hasUrl) {
                loadAdImage(item.getImageUrl());
            } else {
                // An empty URL hides the image, so a notice without one does not keep the previous
                // notice's picture.
                loadAdImage("");
            }
            final String url = item.getLinkUrl();
            hasUrl = !TextUtils.isEmpty(url);
            // An empty label hides the details button when the notice has no link.
            setFirstButton(hasUrl ? "了解详情" : "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.toWebActivity(getContext(), "", url);
                }
            });
            setSecondButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!showNotice(index + 1)) {
                        dismiss();
                    }
                }
            });
        } else {
            ret = false;
        }
        return ret;
    }
}
