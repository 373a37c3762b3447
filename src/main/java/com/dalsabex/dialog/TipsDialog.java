/*
 * Shows a single message with a fixed title and one button that dismisses the dialog. The dialog
 * cannot be cancelled with back, and both separator lines are hidden.
 */
package com.dalsabex.dialog;

import android.content.Context;
import android.view.View;

public class TipsDialog extends NoticeDialog {

    public TipsDialog(Context context, String content) {
        super(context);
        setTitle("温馨提示");
        setContent(content);
        setCancelable(false);

        setFirstButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
    }
}
