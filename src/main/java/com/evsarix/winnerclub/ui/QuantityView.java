/*
 * A compound LinearLayout that inflates a minus image, an EditText and a plus image, and keeps a
 * count between min and max that steps by incVal. Each tap changes qnt, shows it in the EditText
 * and, if a QuantityListener is set, calls the direction callback and then onQuantityChanged. The
 * setters change the count and bounds directly, without checks, and getQuantity returns the count
 * as text.
 */
package com.evsarix.winnerclub.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scci.winnerclub.R;

public class QuantityView extends LinearLayout {
    View mainView;
    ImageView decQuantityImg;
    ImageView incQuantityImg;
    EditText quantityEdt;
    QuantityListener quantityListener;

    Context mContext;
    /**
     * Defaults: the count is 1, kept within 1 to 10, with a step of 1.
     */
    int qnt = 1;
    int max = 10;
    int min = 1;
    int incVal = 1;

    public QuantityView(Context context) {
        // Delegates to the two-argument constructor, so both paths inflate the layout.
        this(context, null);
    }

    public QuantityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initializeView();
    }

    public void setQuantityListener(QuantityListener quantityListener) {
        this.quantityListener = quantityListener;
    }

    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attach set to true makes the inflated views children of this layout.
        mainView = inflater.inflate(R.layout.quantity_view, this, true);

        decQuantityImg = (ImageView) mainView.findViewById(R.id.decQuantityImg);
        incQuantityImg = (ImageView) mainView.findViewById(R.id.incQuantityImg);
        quantityEdt = (EditText) mainView.findViewById(R.id.quantityEdt);
        quantityEdt.setText(""+qnt);
        incQuantityImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A step is taken only if the sum stays within max. With qnt 9, step 5 and max 10,
                // the count stays 9.
                if (qnt + incVal <= max) {
                    qnt = qnt + incVal;
                    quantityEdt.setText("" + qnt);
                    if (quantityListener != null) {
                        quantityListener.onQuantityInc();
                        quantityListener.onQuantityChanged();
                    }
                }
            }
        });

        decQuantityImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement clamps at min instead of skipping the step: with qnt 3, step 5 and min
                // 1, the count becomes 1.
                if (qnt > min) {
                    qnt = Math.max(qnt - incVal, min);
                    quantityEdt.setText("" +qnt);
                    if (quantityListener != null) {
                        quantityListener.onQuantityDec();
                        quantityListener.onQuantityChanged();
                    }
                }
            }
        });

    }

    /**
     * Resets the count to 1 without calling the listener or checking min.
     */
    public void initQuantity() {
        qnt=1;
        quantityEdt.setText(""+qnt);
    }

    /**
     * Sets the count without checking bounds or calling the listener; the next tap compares the
     * new value against min and max.
     */
    public void setQuantity(int qnt) {
        this.qnt= qnt;
        quantityEdt.setText(""+this.qnt);
    }

    /**
     * Changes only future steps; the current count is not adjusted.
     */
    public void setIncrementValue(int result) {
        this.incVal=result;
    }

    public void setMaxQuantity(int qnt) {
        this.max=qnt;
    }

    public void setMinQuantity(int qnt) {
        this.min=qnt;
    }

    public void setDecQntImg(int resource){
        decQuantityImg.setImageResource(resource);
        invalidate();
    }
    public void setIncQntImg(int resource){
        incQuantityImg.setImageResource(resource);
        invalidate();
    }

    /**
     * Reads qnt rather than the EditText, so text typed straight into the field is not returned.
     */
    public  String getQuantity(){
        String result = ""+qnt;
        return result;
    }

    public interface QuantityListener {
        void onQuantityInc();

        void onQuantityDec();

        void onQuantityChanged();
    }
}
