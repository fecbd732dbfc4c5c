// Stand-in for the NDialog library's NDialog: builds an Android AlertDialog from the title, message and button
// texts with the colours, sizes (sp) and alignment given; the confirm listener hears which button was tapped:
// 1 for the positive (confirm) button, 0 for the negative (cancel) one.
package com.necer.ndialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

public class NDialog {

    public interface OnConfirmListener {
        void onClick(int which);
    }

    private final Context context;
    private String title;
    private int titleColor = Color.BLACK;
    private float titleSize = 18;
    private boolean titleCenter = true;
    private String message;
    private int messageColor = Color.DKGRAY;
    private float messageSize = 15;
    private boolean messageCenter = true;
    private String positiveButtonText = "确定";
    private String negativeButtonText = "取消";
    private int positiveTextColor = Color.BLUE;
    private int negativeTextColor = Color.GRAY;
    private float buttonSize = 14;
    private boolean buttonCenter = true;
    private boolean cancleable = true;
    private OnConfirmListener onConfirmListener;

    public NDialog(Context context) {
        this.context = context;
    }

    public NDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public NDialog setTitleCenter(boolean titleCenter) {
        this.titleCenter = titleCenter;
        return this;
    }

    public NDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public NDialog setMessageSize(float messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public NDialog setMessageCenter(boolean messageCenter) {
        this.messageCenter = messageCenter;
        return this;
    }

    public NDialog setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public NDialog setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }

    public NDialog setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    public NDialog setButtonSize(float buttonSize) {
        this.buttonSize = buttonSize;
        return this;
    }

    /** Centred buttons share the width of the row equally; otherwise they keep the usual end alignment. */
    public NDialog setButtonCenter(boolean buttonCenter) {
        this.buttonCenter = buttonCenter;
        return this;
    }

    public NDialog setCancleable(boolean cancleable) {
        this.cancleable = cancleable;
        return this;
    }

    public NDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /** Builds the confirm dialog (the callers' only kind, type 100) with a confirm and a cancel button. */
    public AlertDialog create(int type) {
        TextView titleView = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, pad / 2);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setGravity(titleCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START);

        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, buttons)
                .setNegativeButton(negativeButtonText, buttons)
                .setCancelable(cancleable)
                .create();
        // Builds the dialog's views now, so that the message and buttons can be styled before show().
        dialog.create();
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextColor(messageColor);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            messageView.setGravity(messageCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        }
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveTextColor);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeTextColor);
        return dialog;
    }

    private void styleButton(Button button, int color) {
        if (button == null) {
            return;
        }
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        if (buttonCenter && button.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams) {
            android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) button.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            button.setLayoutParams(lp);
        }
    }
}
