/*
 * Shows a title-less, cancelable dialog with four action views and reports which one was tapped.
 * Every constructor ends in init, which inflates the layout, wires the clicks and shows the
 * dialog, so creating an instance is enough to display it. Each action dismisses the dialog first
 * and then calls the matching ConfirmationDialogListener method, while tapping the outSide view
 * only dismisses it.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;

import com.scci.winnerclub.R;

public class MessageDialog extends Dialog {

    /**
     * Stays null when a constructor without a listener is used, which is why every click handler
     * checks it before calling.
     */
    ConfirmationDialogListener confirmationDialogListener;

    public MessageDialog(@NonNull Context context, ConfirmationDialogListener confirmationDialogListener) {
        super(context);
        this.confirmationDialogListener = confirmationDialogListener;
        init(context);

    }

    private void init(Context context) {
        // The no-title feature has to be requested before setContentView, otherwise the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.ticket_dialog_layout);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.enterLuckyDraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (confirmationDialogListener != null)
                    confirmationDialogListener.onenterLuckyDrawClicked();
            }
        });

        findViewById(R.id.viewTicket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (confirmationDialogListener != null)
                    confirmationDialogListener.onviewTicketClicked();
            }
        });

        findViewById(R.id.drawJackpot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (confirmationDialogListener != null)
                    confirmationDialogListener.ondrawJackpotClicked();
            }
        });

        findViewById(R.id.viewResult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (confirmationDialogListener != null)
                    confirmationDialogListener.onviewResultClicked();
            }
        });

        // Showing from init means every constructor displays the dialog at once, so callers need
        // not call show() themselves.
        show();
    }

    public MessageDialog(@NonNull Context context) {
        super(context);
        init(context);

    }

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected MessageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Callbacks fired after the dialog has been dismissed, one for each action view.
     */
    public interface ConfirmationDialogListener {
        void onenterLuckyDrawClicked();

        void onviewTicketClicked();

        void ondrawJackpotClicked();

        void onviewResultClicked();
    }

}
