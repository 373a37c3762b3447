/*
 * Shows a modal, title-less dialog with a text field for a numeric amount, a submit button whose
 * handler the caller supplies, and close and cancel controls. The close icon and the cancel button
 * both report result code 33 with an empty string to the DalsaBex singleton, then dismiss. Submit
 * does nothing until setSubmitListener attaches a handler, and getAmount reads the entered value.
 */
package com.dalsabex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsabex.DalsaBex;
import com.dalsabex.utils.ResourceUtils;

public class AmountDialog extends Dialog {
    private Context context;
    private Button cancelButton;
    private EditText amountEdit;
    private Button submitButton;
    private ImageView closeButton;

    public AmountDialog(Context context) {
        super(context);
        this.context = context;

        // Back presses do not dismiss it, so the close and cancel controls are the only built-in
        // ways out, and each reports a result first.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout draw its own frame in place of the
        // default dialog panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(ResourceUtils.getLayoutId(context, "rh_pay_dialog_layout"));
        amountEdit = (EditText) findViewById(ResourceUtils.getId(context, "rh_pay_dialog_amount_edit"));
        closeButton = (ImageView) findViewById(ResourceUtils.getId(context, "rh_pay_dialog_close"));
        submitButton = (Button) findViewById(ResourceUtils.getId(context, "rh_pay_dialog_submit_btn"));
        cancelButton = (Button) findViewById(ResourceUtils.getId(context, "rh_pay_dialog_cancel_btn"));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DalsaBex.getInstance().onResult(33, "");
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DalsaBex.getInstance().onResult(33, "");
                dismiss();
            }
        });
    }

    public void setSubmitListener(View.OnClickListener listener) {
        // If the layout has no submit view, the lookup is null and the call does nothing.
        if (submitButton != null) {
            submitButton.setOnClickListener(listener);
        }
    }

    /**
     * Parses the trimmed text as a double. Empty or non-numeric input such as "abc" is caught and
     * yields 0, so 0 also stands for unparsable input.
     */
    public double getAmount() {
        double amount = 0;
        try {
            amount = Double.parseDouble(amountEdit.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }
}
