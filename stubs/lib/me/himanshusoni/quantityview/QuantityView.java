// Stand-in for me.himanshusoni.quantityview.QuantityView (QuantityView library), written from this app's callers.
package me.himanshusoni.quantityview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-" button, the quantity and a "+" button, built in code. Tapping the quantity opens a dialog
 * to type a value. The quantity starts at 0 and stays within 0..Integer.MAX_VALUE.
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    private final Button mButtonRemove;
    private final Button mButtonAdd;
    private final TextView mTextViewQuantity;
    private String labelDialogTitle = "Change Quantity";
    private int quantity = 0;
    private int minQuantity = 0;
    private int maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener onQuantityChangeListener;

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically);

        void onLimitReached();
    }

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout. The library reads its own attributes from the
        // layout, such as the starting quantity and the limits; this stub ignores them and keeps
        // its built-in values.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mButtonRemove = new Button(context);
        mButtonRemove.setText("-");
        mTextViewQuantity = new TextView(context);
        mTextViewQuantity.setGravity(Gravity.CENTER);
        mTextViewQuantity.setMinEms(2);
        mTextViewQuantity.setText(String.valueOf(quantity));
        mButtonAdd = new Button(context);
        mButtonAdd.setText("+");

        addView(mButtonRemove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextViewQuantity, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mButtonAdd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mButtonRemove.setOnClickListener(this);
        mButtonAdd.setOnClickListener(this);
        mTextViewQuantity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mButtonAdd) {
            if (quantity + 1 > maxQuantity) {
                limitReached();
            } else {
                change(quantity + 1, false);
            }
        } else if (v == mButtonRemove) {
            if (quantity - 1 < minQuantity) {
                limitReached();
            } else {
                change(quantity - 1, false);
            }
        } else if (v == mTextViewQuantity) {
            showLabelDialog();
        }
    }

    private void showLabelDialog() {
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(quantity));
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(getContext())
                .setTitle(labelDialogTitle)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            int typed = Integer.parseInt(input.getText().toString().trim());
                            if (typed < minQuantity || typed > maxQuantity) {
                                limitReached();
                            } else {
                                change(typed, false);
                            }
                        } catch (NumberFormatException e) {
                            limitReached();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void change(int newQuantity, boolean programmatically) {
        int old = quantity;
        quantity = newQuantity;
        mTextViewQuantity.setText(String.valueOf(quantity));
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onQuantityChanged(old, newQuantity, programmatically);
        }
    }

    private void limitReached() {
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onLimitReached();
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener onQuantityChangeListener) {
        this.onQuantityChangeListener = onQuantityChangeListener;
    }

    public void setLabelDialogTitle(String labelDialogTitle) {
        this.labelDialogTitle = labelDialogTitle;
    }
}
