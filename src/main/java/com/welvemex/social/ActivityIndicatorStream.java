/*
 * Transparent, untitled, undimmed dialog that shows a spinning image and an optional message.
 * Unlike ActivityIndicator, it swallows touches on its root layout without cancelling. It
 * therefore closes only through the back key or an explicit cancel or dismiss call. cancel
 * dismisses the dialog and then clears the rotation.
 */
package com.welvemex.social;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityIndicatorStream extends Dialog {
	private ImageView imgView5;
	private Context myContext;
	private RotateAnimation anim5, anim5_1;
	private RelativeLayout DialoglinLayMain;
	private TextView txtMessage;

	public ActivityIndicatorStream(Context context) {
		super(context);
		this.myContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.prrogress_dialog_indicator);
		imgView5 = (ImageView) findViewById(R.id.imgView5);
		DialoglinLayMain = (RelativeLayout) findViewById(R.id.DialoglinLayMain);
		txtMessage = (TextView) findViewById(R.id.txtMessage);
		// anim5 is a 0-to-360-degree turn about the image centre, and anim5_1 is its mirror from
		// 360 to 0.
		anim5 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim5_1 = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Linear timing with endless repeats makes one steady 1000 ms revolution after another.
		anim5.setInterpolator(new LinearInterpolator());
		anim5.setRepeatCount(Animation.INFINITE);
		anim5.setDuration(1000);

		imgView5.setAnimation(anim5);
		anim5_1.setInterpolator(new LinearInterpolator());
		anim5_1.setRepeatCount(Animation.INFINITE);
		anim5_1.setDuration(1000);
		imgView5.startAnimation(anim5);
		// Returning true consumes every touch on the layout but takes no action, so tapping does
		// not close this dialog.
		DialoglinLayMain.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	/**
	 * Text set before the dialog's first show is lost, because txtMessage is assigned only in
	 * onCreate.
	 */
	public void setMessageOnProgress(String message){
		if(txtMessage!=null)
			txtMessage.setText(message);
	}

	public void stopAnimationForIndicator() {
		if (imgView5 != null)
			imgView5.clearAnimation();
	}
	/**
	 * A failure in super.cancel is ignored so that stopAnimationForIndicator always runs.
	 */
	@Override
	public void cancel() {
		try {
			super.cancel();
		} catch (Exception e) {
		}
		stopAnimationForIndicator();
	}

	/**
	 * Calling cancel directly also closes a dialog marked non-cancelable, where
	 * super.onBackPressed would do nothing.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cancel();
	}

}
