/*
 * Lets a user request a password reset by email. onCreate makes the status bar transparent on
 * Lollipop and later, applies the Roboto typeface and the "event_color" preference to the views,
 * and wires the send and cancel buttons. Sending checks connectivity, then an empty field, then
 * the email pattern, and only then runs ForgotPasswordAsync with the fargotPassWord callback. That
 * callback closes the screen on success and shows the returned message either way.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.ForgotPasswordAsync;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class ForgotPasswordActivity extends Activity {
	
	private TextView tvForgot1, tvForgot2;
	private ImageView ivCancelPwd;
	private EditText etEmailForgot;
	private Button btnSendPwd;
	
	private Context context;
	private Typeface typeFace;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_forgot_password);
		
		context = this;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.TRANSPARENT);
			// LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the now
			// transparent status bar.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		
		generalHelper = new GeneralHelper(context);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		tvForgot1 = (TextView) findViewById(R.id.tvForgot1);
		tvForgot2 = (TextView) findViewById(R.id.tvForgot2);

		etEmailForgot = (EditText) findViewById(R.id.etEmailForgot);
		btnSendPwd = (Button) findViewById(R.id.btnSendPwd);
		
		ivCancelPwd = (ImageView) findViewById(R.id.ivCancelPwd);
		
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other stored value
		// throws IllegalArgumentException here and onCreate fails.
		btnSendPwd.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
		
		//set typeFace
		tvForgot1.setTypeface(typeFace);
		tvForgot2.setTypeface(typeFace);
		etEmailForgot.setTypeface(typeFace);
		
		btnSendPwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String emailIdString = etEmailForgot.getText().toString();

				// Connectivity is checked first, so with no connection the error message shows
				// even when the field is empty.
				if (InternetReachability.hasConnection(ForgotPasswordActivity.this)) {

					if(emailIdString.trim().length() == 0) {
						Toast.makeText(context, "Please enter email address", Toast.LENGTH_LONG).show();
					} else {

						if (!validateEmail(emailIdString)) {
							Toast.makeText(context, "Please enter valid email", Toast.LENGTH_SHORT).show();
						} else {
							ForgotPasswordAsync forgotPasswordAsync = new ForgotPasswordAsync(context, emailIdString, fargotPassWord);
							forgotPasswordAsync.execute();
						}
					}
				} else {
					InternetReachability.showConnectionErrorMessage(ForgotPasswordActivity.this);
				}
			}
		});
		
		ivCancelPwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * returnValue is compared ignoring case, so "SUCCESS" also closes the screen; the server's
	 * message is shown as a toast on both paths.
	 */
	ForgotPasswordAsync.IOnLoadFargotPassWord fargotPassWord = new ForgotPasswordAsync.IOnLoadFargotPassWord() {

		@Override
		public void onLoad(String returnValue, String returnMessage) {
			if (returnValue.equalsIgnoreCase("success")) {
				finish();
				Toast.makeText(context, "" + returnMessage, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "" + returnMessage, Toast.LENGTH_LONG).show();
			}
		}
	};
	
	private boolean validateEmail(String stringEmail) {

		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(stringEmail);
		return matcher.matches();
	}
	private GeneralHelper generalHelper;
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
