/*
 * A dialog that sets itself up and shows itself as soon as it is built, because every constructor
 * runs init. Its two result buttons close the dialog and then call the optional listener. Any
 * dismissal marks both the lucky and mega draws as seen.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;

import com.scci.winnerclub.R;

public class WinnerMessageDialog extends Dialog {
    /**
     * Only the first constructor sets this field. The button handlers check for null, so the other
     * constructors give a dialog whose buttons only close it.
     */
    ConfirmationDialogListener confirmationDialogListener;

    public WinnerMessageDialog(@NonNull Context context, ConfirmationDialogListener confirmationDialogListener) {
        super(context);
        this.confirmationDialogListener = confirmationDialogListener;
        init(context);
    }

    public WinnerMessageDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WinnerMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected WinnerMessageDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(final Context mContext) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.winner_dialog_layout);
        setCanceledOnTouchOutside(true);
        // A fully transparent window background, so only the layout's own shapes are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Tapping the layout's outSide view also closes the dialog, alongside the outside-touch
        // setting above.
        findViewById(R.id.outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinnerMessageDialog.this.dismiss();
            }
        });
        findViewById(R.id.viewMegaResult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinnerMessageDialog.this.dismiss();
                if (confirmationDialogListener != null) {
                    confirmationDialogListener.onviewMegaResultClicked();
                }
            }
        });
        findViewById(R.id.viewLuckyResult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinnerMessageDialog.this.dismiss();
                if (confirmationDialogListener != null) {
                    confirmationDialogListener.onviewLuckyResultClicked();
                }
            }
        });
        // Every dismissal path (back press, outside touch, outSide view or either button) sets
        // both seen flags through this listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Keys.IsLastLuckyDrawSeen = true;
                Keys.IsLastMegaDrawSeen = true;
            }
        });
        // The dialog is shown at the end of setup, so callers get a visible dialog from any
        // constructor.
        show();
    }

    /**
     * One callback for each result button. Each runs after the dialog's dismiss call.
     */
    public interface ConfirmationDialogListener {
        public void onviewMegaResultClicked();
        public void onviewLuckyResultClicked();
    }
}
