/*
 * A loading dialog with no title bar and a transparent window that shows an animated loader image.
 * The back key and outside touches do not close it, so the caller must dismiss it. Each
 * constructor hands off to init, which applies these settings and starts Glide loading the GIF.
 * scale is a separate helper that grows any image view it is given.
 */
package com.evsarix.winnerclub.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scci.winnerclub.R;

public class GCProgressDialog extends Dialog {

    public GCProgressDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GCProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected GCProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    ImageView progressImg;

    protected void init(Context context) {
        // Must run before setContentView, because Android requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the outside-touch setting below, this leaves dismiss() as the only way to
        // close the dialog.
        setCancelable(false);
        setContentView(R.layout.progress_dialog);
        setCanceledOnTouchOutside(false);
        // A transparent background leaves only the layout's own content visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView progressImg = (ImageView) findViewById(R.id.progressImg);
        ImageView logoImgView = (ImageView) findViewById(R.id.logoImg);

        // The same GIF serves as the placeholder, so it shows while Glide is still loading it.
        Glide.with(getContext())
                .load(R.drawable.loader_gif)
                .placeholder(R.drawable.loader_gif)
                .crossFade()
                .fitCenter()
                .into(progressImg);
    }


    public void scale(final ImageView imageview) {

        // Grows from 1x to 3x on both axes around the view's centre, so a 100 by 60 px view pivots
        // at (50, 30). A view that has not been laid out yet has size 0 and pivots at its top-left
        // corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 3f, 1f, 3f, imageview.getWidth() / 2.0f, imageview.getHeight() / 2.0f);
        // Runs for 3000 ms, and the view returns to its normal size at the end because fill-after
        // is not set.
        scaleAnimation.setDuration(3000);
        imageview.startAnimation(scaleAnimation);

        // The listener only logs the start and the end.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                Log.d("ScaleActivity", "Scale started...");
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                Log.d("ScaleActivity", "Scale ended...");
            }
        });
    }
}
