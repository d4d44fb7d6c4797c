/*
 * Shows one poll received as a Parcelable extra and lets the user answer it, like it and open the
 * author's profile. onCreate decodes the poll's Base64 fields and builds one row per answer: radio
 * buttons for a "single" poll, checkboxes otherwise. Each row has a coloured result bar, and an
 * "other" row with a text field is added when the poll allows one. A change to an answer runs
 * responseToPoll, which on success relays the server reply over the shared socket as "updatepolls"
 * and resizes the bars from the returned percentages. The like icon runs VotePollAsync, which
 * updates both the view and pollInfo.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.zenbetra.social.been.PollAnswerInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.PollResponseInfo;
import com.zenbetra.social.been.UserVotePollInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the author area and the like icon. Answer controls get their
 * own listeners inside onCreate, because each one needs its answer index captured.
 */
public class PollInformation extends AppCompatActivity implements View.OnClickListener {

	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private TextView tvPollsTopic,tvUserNamePolls,tvUserDesigPolls,tvLikesPolls,tvCommentPolls,tvPollsTopicInstruction;
	/**
	 * These per-answer arrays are sized to the answer list and indexed the same way. Slot 0 is
	 * filled only when the poll offers an "other" answer, and regular answers start at 1. Code
	 * that reaches index 0 must therefore expect null when there is no "other" option. Only one of
	 * cbOptionPolls and radioOptionPolls is created, depending on the poll type.
	 */
	private CheckBox[] cbOptionPolls;
	private RadioButton[] radioOptionPolls;
	private EditText[] etOption;
	private TextView[] tvOptionPolls;
	private TextView[] tvRatePerc;
	private View[] viewRate;
	private RelativeLayout relUserProfile,relUserData;
	private ImageView ivLikesPolls,ivProfilePollsDetail;
	/**
	 * Replaced in onCreate by the extra passed to this screen. VotePollAsync later writes the new
	 * vote flag and count back into it, so the object handed on to the profile screen in onClick
	 * matches what is shown here.
	 */
	private PollInfo pollInfo = new PollInfo();
	private Context context;
	private LinearLayout linearRating,linearOptions,linearCb[],linearRate[],linearRateBar;
	/**
	 * Answer index i picks color[i] for its bar and percentage text, and cbDrawable[i] for its
	 * button. Both arrays hold eleven entries, covering positions 0 to 10.
	 */
	int color[]= {R.color.poll1,R.color.poll2,R.color.poll3,R.color.poll4,R.color.poll5,R.color.poll6,R.color.poll7,
			R.color.poll8,R.color.poll9,R.color.poll10,R.color.poll11};
	int cbDrawable[] = {R.drawable.checkbox_custom1,R.drawable.checkbox_custom2,R.drawable.checkbox_custom3,
			R.drawable.checkbox_custom4,R.drawable.checkbox_custom5,R.drawable.checkbox_custom6,R.drawable.checkbox_custom7,
			R.drawable.checkbox_custom8,R.drawable.checkbox_custom9,R.drawable.checkbox_custom10,R.drawable.checkbox_custom11};
	private Typeface typeface;
	private RadioGroup radioGroup;
	/**
	 * Single shared text fields for the "other" answer, one per poll type. Only the one matching
	 * the poll type is added to the layout, and only when the poll has an "other" option.
	 */
	private EditText etOptionRadio,etOptionCheckbox;
	private ImageLoader2 imageLoader2;
	private TextDrawable drawable;
	private Bitmap letterTile;
	/**
	 * Obtained from the application object, so the same connection is shared with the rest of the
	 * app. This screen attaches its own listeners and uses it to emit "updatepolls".
	 */
	private Socket mSocket;
	/**
	 * Set from the decoded creation time in onCreate, as day, ordinal suffix, month name and year.
	 */
	private String datePolls;
	/**
	 * Decoded poll id sent as "pid" in every request made from this screen. It stays null when the
	 * encoded id is empty.
	 */
	private String pollId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_polls_detail);
		context = PollInformation.this;

		//for transparent status bar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			Window w = getWindow();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.setStatusBarColor(Color.TRANSPARENT);
			}
			// These layout flags let the content draw behind the now transparent status bar. On
			// versions before Lollipop only the layout flags are set, and the status bar colour is
			// left alone.
			w.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The three listeners are registered on the shared socket here and removed in onDestroy
		// with the same instances. Keeping them as fields is what makes that removal possible.
		ChatApplication app = (ChatApplication) getApplication();
		mSocket = app.getSocket();
		mSocket.on(Socket.EVENT_CONNECT, onConnect);
		mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
		mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
		mSocket.connect();
		generalHelper = new GeneralHelper(context);
		imageLoader2 = new ImageLoader2(context);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		radioGroup = new RadioGroup(context);
		etOptionRadio = new EditText(context);
		etOptionCheckbox = new EditText(context);
		// The bar colour comes from the stored "event_color" preference. Color.parseColor throws
		// IllegalArgumentException when the string is not a valid colour, so this value must
		// already be in a form it accepts.
		getSupportActionBar()
				.setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
		tvPollsTopic = (TextView) findViewById(R.id.tvPollsTopic);
		tvUserNamePolls = (TextView) findViewById(R.id.tvUserNamePolls);
		tvUserDesigPolls = (TextView) findViewById(R.id.tvUserDesigPolls);
		tvLikesPolls = (TextView) findViewById(R.id.tvLikesPolls);
		tvCommentPolls = (TextView) findViewById(R.id.tvCommentPolls);
		tvPollsTopicInstruction = (TextView) findViewById(R.id.tvPollsTopicInstruction);
		relUserData = (RelativeLayout) findViewById(R.id.relUserData);
		linearOptions = (LinearLayout) findViewById(R.id.linearOptions);
		ivProfilePollsDetail = (ImageView) findViewById(R.id.ivProfilePollsDetail);
		linearRating = (LinearLayout) findViewById(R.id.linearRating);
		relUserProfile = (RelativeLayout) findViewById(R.id.relUserProfile);
		ivLikesPolls = (ImageView) findViewById(R.id.ivLikesPolls);
		linearRateBar = new LinearLayout(PollInformation.this);
		
		tvPollsTopic.setTypeface(typeface,Typeface.BOLD);
		tvUserNamePolls.setTypeface(typeface);
		tvPollsTopicInstruction.setTypeface(typeface);
		tvUserDesigPolls.setTypeface(typeface);
		tvLikesPolls.setTypeface(typeface);
		tvCommentPolls.setTypeface(typeface);


		relUserData.setOnClickListener(PollInformation.this);
		ivLikesPolls.setOnClickListener(PollInformation.this);
		ivProfilePollsDetail.setOnClickListener(PollInformation.this);

		// Without extras nothing below runs, and the screen shows only the toolbar and the empty
		// layout.
		if (getIntent().getExtras() != null) {
			pollInfo = (PollInfo) getIntent().getParcelableExtra("polls_activity_class_pref");
			// Poll fields arrive Base64-encoded. Each one is decoded as UTF-8 before use, and an
			// empty encoded id leaves pollId unset.
			if (!pollInfo.getPoll_id().equalsIgnoreCase("")) {
				String ID = pollInfo.getPoll_id().toString().trim();
				String IDEncode = "";
				try {
					byte[] data = Base64.decode(ID, Base64.DEFAULT);
					IDEncode = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				pollId = IDEncode;
			}
			// The poll type decides the control. Exactly "single", ignoring case, builds a
			// RadioGroup with one choice. Any other value builds independent checkboxes that can
			// each be toggled.
			if (pollInfo.getPoll_type().equalsIgnoreCase("single")){
				radioOptionPolls = new RadioButton[pollInfo.getPollAnsArray().size()];
				tvOptionPolls = new TextView[pollInfo.getPollAnsArray().size()];
				etOption = new EditText[pollInfo.getPollAnsArray().size()];
				linearCb = new LinearLayout[pollInfo.getPollAnsArray().size()];
				linearRate = new LinearLayout[pollInfo.getPollAnsArray().size()];
				viewRate = new View[pollInfo.getPollAnsArray().size()];
				tvRatePerc = new TextView[pollInfo.getPollAnsArray().size()];
				// This gives a fixed width of 200 dp for the "other" text field inside the radio
				// group.
				LinearLayout.LayoutParams layoutParamsEdit2 = new LinearLayout.LayoutParams(convertDipToPixels(context, 200),
						convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				linearRateBar.setOrientation(LinearLayout.HORIZONTAL);
				// regular answers start at index 1; index 0 is the "other" option
				for (int i=1;i<pollInfo.getPollAnsArray().size();i++){
					final int value = i;
					radioOptionPolls[i] = new RadioButton(context);
					tvOptionPolls[i] = new TextView(context);
					linearCb[i] = new LinearLayout(context);
					// The field made in onCreate is hidden on each pass. The "other" row in the
					// next loop replaces it with a new, visible EditText when the poll allows an
					// "other" answer.
					etOptionRadio.setVisibility(View.GONE);
					// The end time is decoded and parsed as "yyyy-MM-dd HH:mm:ss" in the device's
					// default time zone. If parsing fails, timeInMilliseconds stays 0, so the poll
					// is treated as already ended. With an empty end time this block is skipped
					// and the radio keeps its default button.
					if (!pollInfo.getEnd_time().equalsIgnoreCase("")) {
						String endDate = pollInfo.getEnd_time().toString().trim();
						String pollDate = "";
						byte[] data = Base64.decode(endDate, Base64.DEFAULT);
						try {
							pollDate = new String(data, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						long timeInMilliseconds = 0;
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							Date mDate = sdf.parse(pollDate);
							timeInMilliseconds = mDate.getTime();
						} catch (ParseException e1) {
							e1.printStackTrace();
						}
						// For an ended poll the radio keeps its label but loses its button image.
						// It gets 31 px of left padding to line up and stops taking clicks. An
						// open poll uses the per-position drawable from cbDrawable.
						if (System.currentTimeMillis() >= timeInMilliseconds) {
							radioOptionPolls[i].setButtonDrawable(android.R.color.transparent);
							radioOptionPolls[i].setPadding(31,0,0,0);
							radioOptionPolls[i].setClickable(false);
						}else{
							radioOptionPolls[i].setVisibility(View.VISIBLE);
							radioOptionPolls[i].setButtonDrawable(context.getResources()
									.getDrawable(cbDrawable[i]));
						}
					}
					viewRate[i] = new View(context);
					tvRatePerc[i] = new TextView(context);
					// Bar width is derived from the answer's percentage. With density 2 and a
					// result of "40": convertDipToPixels(75) gives 150, so imgWithinDP is 191, and
					// converting again gives 382 px. A result of "0" gives 1, which converts to 2
					// px. parseFloat throws on a non-numeric result.
					float dps = Float.parseFloat(pollInfo.getPollAnsArray().get(i).getResult());
					int imgWithinDP ;
					if (dps==0)
					{
						imgWithinDP = (int) (dps + 1);
					}
					else
					{
						imgWithinDP = (int) (dps + 1 + convertDipToPixels(context, 75));
					}
					// The bar is 5 dp tall. Its width comes from imgWithinDP, which is converted
					// to pixels a second time here.
					LinearLayout.LayoutParams layoutZero = new LinearLayout.LayoutParams(convertDipToPixels(context,imgWithinDP),convertDipToPixels(context, 5));
					LinearLayout.LayoutParams layoutRateBar = new LinearLayout.LayoutParams(convertDipToPixels(context,LinearLayout.LayoutParams.WRAP_CONTENT),convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
					linearRate[i] = new LinearLayout(context);
					linearRate[i].setOrientation(LinearLayout.VERTICAL);
					viewRate[i].setBackgroundColor(context.getResources().getColor(color[i]));
					tvRatePerc[i].setText(pollInfo.getPollAnsArray().get(i).getResult()+"%");
					tvRatePerc[i].setTextSize(12);
					tvRatePerc[i].setPadding(2,0,2,2);
					tvRatePerc[i].setTextColor(context.getResources().getColor(color[i]));
					linearRate[i].setPadding(4, 10, 4, 10);
					linearCb[i].setOrientation(LinearLayout.HORIZONTAL);
					radioOptionPolls[i].setPadding(5,5,5,5);
					tvOptionPolls[i].setText(pollInfo.getPollAnsArray().get(i).getValAns().trim());
					radioOptionPolls[i].setText(tvOptionPolls[i].getText().toString().trim());
					radioOptionPolls[i].setTypeface(typeface,Typeface.NORMAL);
					// The radio and its bar are added directly to the RadioGroup. The group
					// therefore holds alternating radio and bar children, and the radios stay
					// mutually exclusive because they are direct children.
					radioGroup.addView(radioOptionPolls[i]);
					linearRate[i].addView(viewRate[i],layoutZero);
					linearRate[i].addView(tvRatePerc[i],layoutRateBar);
					radioGroup.addView(linearRate[i]);
					// A radio stays enabled only when the device is online, registration is
					// complete and the "user_community_exist" preference is "1". Every other
					// combination disables and unfocuses this answer's radio.
					if (InternetReachability.hasConnection(PollInformation.this)) {
						if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
							if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
							} else {
								radioGroup.setEnabled(false);
								radioOptionPolls[i].setEnabled(false);
								radioOptionPolls[i].setFocusable(false);
								etOptionRadio.setEnabled(false);
							}
						} else {
							radioGroup.setEnabled(false);
							radioOptionPolls[i].setEnabled(false);
							radioOptionPolls[i].setFocusable(false);
							etOptionRadio.setEnabled(false);
						}
					}else{
						radioGroup.setEnabled(false);
						radioOptionPolls[i].setEnabled(false);
						radioOptionPolls[i].setFocusable(false);
						etOptionRadio.setEnabled(false);
					}
					// The user's earlier choice is restored before the change listener is
					// attached, as in the checkbox branch, so restoring it sends no request.
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
							if (pollInfo.getPollAnsArray().get(i).getResponded().equalsIgnoreCase("1")) {
								radioOptionPolls[i].setChecked(true);
							}
						}
					}
					// Only the newly checked radio sends anything. The radio that gets unchecked
					// when another is picked passes b as false and is ignored. The request carries
					// this answer's id from getIdAns as theId.
					radioOptionPolls[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
							if (b) {
								if (value==0) {
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											responseToPoll(value, pollId,"others");
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}else{
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											responseToPoll(value, pollId,pollInfo.getPollAnsArray().get(value).getIdAns());
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									}else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					});
				}
				// This loop acts only at index 0, so the "other" row is added after all regular
				// answers and shows last in the group.
				for (int i = 0; i < pollInfo.getPollAnsArray().size(); i++) {
					final int value = i;
					if (i==0){
						// The "other" option is on when its flag is "1" or "true", ignoring case.
						// Otherwise slot 0 of every array stays null.
						if (pollInfo.getPollAnsArray().get(i).getOthersOption().equalsIgnoreCase("1") || pollInfo.getPollAnsArray().get(i).getOthersOption().equalsIgnoreCase("true")){
							// A fresh field replaces the one from onCreate, so states set on the
							// old instance do not carry over. The enable checks below are applied
							// again to this new one.
							etOptionRadio = new EditText(context);
							etOptionRadio.setVisibility(View.VISIBLE);
							radioOptionPolls[i] = new RadioButton(context);
							tvOptionPolls[i] = new TextView(context);
							etOption[i] = new EditText(context);
							linearCb[i] = new LinearLayout(context);
							linearCb[i].setOrientation(LinearLayout.HORIZONTAL);
							if (!pollInfo.getEnd_time().equalsIgnoreCase("")) {
								String endDate = pollInfo.getEnd_time().toString().trim();
								String pollDate = "";
								byte[] data = Base64.decode(endDate, Base64.DEFAULT);
								try {
									pollDate = new String(data, "UTF-8");
								} catch (UnsupportedEncodingException e1) {
									e1.printStackTrace();
								}
								long timeInMilliseconds = 0;
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								try {
									Date mDate = sdf.parse(pollDate);
									timeInMilliseconds = mDate.getTime();
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								if (System.currentTimeMillis() >= timeInMilliseconds) {
									radioOptionPolls[i].setButtonDrawable(android.R.color.transparent);
									radioOptionPolls[i].setPadding(31,0,0,0);
									radioOptionPolls[i].setClickable(false);
									etOptionRadio.setEnabled(false);
								}else{
									radioOptionPolls[i].setVisibility(View.VISIBLE);
									radioOptionPolls[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
								}
							}
							viewRate[i] = new View(context);
							tvRatePerc[i] = new TextView(context);
							// The "other" bar uses getOthers_results rather than getResult. The
							// width is worked out the same way as for regular answers.
							float dps = Float.parseFloat(pollInfo.getPollAnsArray().get(i).getOthers_results());
							final float density = context.getResources().getDisplayMetrics().density;
							int imgWithinDP ;
							if (dps==0)
							{
								imgWithinDP = (int) (dps + 1);
							}
							else
							{
								imgWithinDP = (int) (dps + 1 + convertDipToPixels(context, 75));
							}
							linearRate[i] = new LinearLayout(context);
							linearRate[i].setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams layoutZero = new LinearLayout.LayoutParams(convertDipToPixels(context,imgWithinDP),convertDipToPixels(context, 5));
							LinearLayout.LayoutParams layoutRateBar = new LinearLayout.LayoutParams(convertDipToPixels(context,LinearLayout.LayoutParams.WRAP_CONTENT),convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
							viewRate[i].setBackgroundColor(context.getResources().getColor(color[i]));
							tvRatePerc[i].setText(pollInfo.getPollAnsArray().get(i).getOthers_results()+"%");
							tvRatePerc[i].setTextSize(12);
							tvRatePerc[i].setPadding(2,0,2,2);
							tvRatePerc[i].setTextColor(context.getResources().getColor(color[i]));
							linearRate[i].setPadding(4, 10, 4, 10);
							linearRate[i].addView(viewRate[i],layoutZero);
							linearRate[i].addView(tvRatePerc[i],layoutRateBar);
							radioOptionPolls[i].setPadding(5,5,5,5);
							// Any earlier "other" text is put back before the watcher is attached
							// at the addTextChangedListener call. Filling the field therefore does
							// not trigger a request.
							etOptionRadio.setText(pollInfo.getPollAnsArray().get(i).getOthers_response());
							etOptionRadio.setHint("Mention if other");
							etOptionRadio.setSingleLine(true);
							etOptionRadio.setTypeface(typeface);
							etOptionRadio.setPadding(5, 5, 5, 3);
							etOptionRadio.setBackground(context.getResources().getDrawable(R.drawable.edit_text_signup));
							etOptionRadio.setTextSize(15);
							etOptionRadio.setFocusableInTouchMode(true);

							// Each text change sends the whole current text through
							// responseToPollOther, but only while the "other" radio is checked.
							// Typing five characters sends five requests.
							TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {

								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											if (radioOptionPolls[value].isChecked()) {
												responseToPollOther(value, pollId,etOptionRadio.getText().toString());
											}
										}
									}
								}

								@Override
								public void afterTextChanged(Editable s) {

								}
							};
							etOptionRadio.addTextChangedListener(fieldValidatorTextWatcher);

							radioOptionPolls[i].setText("Other");
							radioOptionPolls[i].setTypeface(typeface,Typeface.NORMAL);
							radioGroup.addView(radioOptionPolls[i]);
							radioGroup.addView(linearRate[i]);
							// Inside the group the "other" radio is followed by its bar and then
							// its text field, which is 200 dp wide.
							radioGroup.addView(etOptionRadio,layoutParamsEdit2);
							if (InternetReachability.hasConnection(PollInformation.this)) {
								if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
									if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
									} else {
										radioGroup.setEnabled(false);
										radioOptionPolls[i].setEnabled(false);
										radioOptionPolls[i].setFocusable(false);
										etOptionRadio.setEnabled(false);
									}
								} else {
									radioGroup.setEnabled(false);
									radioOptionPolls[i].setEnabled(false);
									radioOptionPolls[i].setFocusable(false);
									etOptionRadio.setEnabled(false);
								}
							}else{
								radioGroup.setEnabled(false);
								radioOptionPolls[i].setEnabled(false);
								radioOptionPolls[i].setFocusable(false);
								etOptionRadio.setEnabled(false);
							}
							if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
								if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
									// The "other" choice is restored before the listener is
									// attached, so it sends no request, the same as for the
									// regular answers.
									if (pollInfo.getPollAnsArray().get(i).getOthers_responded().equalsIgnoreCase("1")){
										radioOptionPolls[i].setChecked(true);
									}
								}
							}
							// Checking the "other" radio sends the literal "others" as theId, not
							// an answer id. The typed text goes separately through the watcher
							// above.
							radioOptionPolls[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
									if (b) {
										if (value==0) {
											if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
												if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
													responseToPoll(value, pollId,"others");
												} else {
													Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
												}
											} else {
												Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
											}
										}else{
											if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
												if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
													responseToPoll(value, pollId,pollInfo.getPollAnsArray().get(value).getIdAns());
												} else {
													Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
												}
											}else {
												Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							});
						}
					}
				}
				// The whole group, regular rows and the "other" row, is attached to the options
				// container once, after both loops have filled it.
				linearOptions.addView(radioGroup);
			}else {
				// In the checkbox branch each row is a horizontal layout holding the checkbox and
				// a separate label TextView. The bar is added as its own child of linearOptions
				// right after it.
				cbOptionPolls = new CheckBox[pollInfo.getPollAnsArray().size()];
				tvOptionPolls = new TextView[pollInfo.getPollAnsArray().size()];
				etOption = new EditText[pollInfo.getPollAnsArray().size()];
				linearCb = new LinearLayout[pollInfo.getPollAnsArray().size()];
				linearRate = new LinearLayout[pollInfo.getPollAnsArray().size()];
				viewRate = new View[pollInfo.getPollAnsArray().size()];
				tvRatePerc = new TextView[pollInfo.getPollAnsArray().size()];
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// regular answers start at index 1; index 0 is the "other" option
				for (int i=1;i<pollInfo.getPollAnsArray().size();i++){
					final int value = i;
					cbOptionPolls[i] = new CheckBox(context);
					tvOptionPolls[i] = new TextView(context);
					linearCb[i] = new LinearLayout(context);
					etOptionCheckbox.setVisibility(View.GONE);
					tvOptionPolls[i].setTypeface(typeface);
					viewRate[i] = new View(context);
					tvRatePerc[i] = new TextView(context);
					// The earlier choice is restored before the listener is attached further down
					// in this iteration, so it sends no request.
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
							if (pollInfo.getPollAnsArray().get(i).getResponded().equalsIgnoreCase("1")){
								cbOptionPolls[i].setChecked(true);
							}
						}
					}
					if (!pollInfo.getEnd_time().equalsIgnoreCase("")){
						String endDate = pollInfo.getEnd_time().toString().trim();
						String pollDate = "";
						byte[] data = Base64.decode(endDate, Base64.DEFAULT);
						try {
							pollDate = new String(data, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						long timeInMilliseconds = 0;
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							Date mDate = sdf.parse(pollDate);
							timeInMilliseconds = mDate.getTime();
						} catch (ParseException e1) {
							e1.printStackTrace();
						}
						// For an ended poll the checkbox itself is hidden. The label is a separate
						// TextView, so the answer text and its result bar stay visible.
						if (System.currentTimeMillis() >= timeInMilliseconds) {
							cbOptionPolls[i].setVisibility(View.GONE);
							cbOptionPolls[i].setClickable(false);
						}else{
							cbOptionPolls[i].setVisibility(View.VISIBLE);
						}
					}
					
					float dps = Float.parseFloat(pollInfo.getPollAnsArray().get(i).getResult());
					int imgWithinDP ;
					if (dps==0)
					{
						imgWithinDP = (int) (dps + 1);
					}
					else
					{
						imgWithinDP = (int) (dps + 1 + convertDipToPixels(context, 75));
					}
					LinearLayout.LayoutParams layoutZero = new LinearLayout.LayoutParams(convertDipToPixels(context,imgWithinDP),convertDipToPixels(context, 5));
					LinearLayout.LayoutParams layoutRateBar = new LinearLayout.LayoutParams(convertDipToPixels(context,LinearLayout.LayoutParams.WRAP_CONTENT),convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
					linearRate[i] = new LinearLayout(context);
					linearRateBar.setOrientation(LinearLayout.HORIZONTAL);
					linearRate[i].setOrientation(LinearLayout.VERTICAL);
					viewRate[i].setBackgroundColor(context.getResources().getColor(color[i]));
					tvRatePerc[i].setText(pollInfo.getPollAnsArray().get(i).getResult()+"%");
					tvRatePerc[i].setTextSize(12);
					tvRatePerc[i].setPadding(2,0,2,2);
					tvRatePerc[i].setTextColor(context.getResources().getColor(color[i]));
					linearRate[i].setPadding(4, 10, 4, 10);
					linearCb[i].setOrientation(LinearLayout.HORIZONTAL);
					// Unlike the radio branch, every checkbox gets its drawable here whatever the
					// end time is. A hidden, ended checkbox still carries it.
					cbOptionPolls[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
					cbOptionPolls[i].setPadding(10,5,10,5);
					cbOptionPolls[i].setGravity(Gravity.CENTER_VERTICAL);
					tvOptionPolls[i].setText(pollInfo.getPollAnsArray().get(i).getValAns().trim());
					tvOptionPolls[i].setTextColor(Color.BLACK);
					linearRate[i].addView(viewRate[i],layoutZero);
					linearRate[i].addView(tvRatePerc[i],layoutRateBar);
					linearCb[i].addView(cbOptionPolls[i]);
					linearCb[i].addView(tvOptionPolls[i]);
					// Rows go straight into linearOptions, so each answer is a checkbox row
					// followed by its bar row.
					linearOptions.addView(linearCb[i]);
					linearOptions.addView(linearRate[i]);
					if (InternetReachability.hasConnection(PollInformation.this)) {
						if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
							if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
							} else {
								cbOptionPolls[i].setEnabled(false);
								cbOptionPolls[i].setFocusable(false);
							}
						} else {
							cbOptionPolls[i].setEnabled(false);
							cbOptionPolls[i].setFocusable(false);
						}
					}else{
						cbOptionPolls[i].setEnabled(false);
						cbOptionPolls[i].setFocusable(false);
					}
					// Checking and unchecking both send the same request with this answer's id and
					// type "checkbox". The request does not carry the new checked state, so it
					// does not say which way the box moved.
					cbOptionPolls[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
							if (b) {
								if (value==0) {
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											if (cbOptionPolls[value].isChecked()) {
												responseToPoll(value, pollId,"others");
											}
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}else{
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											if (cbOptionPolls[value].isChecked()){
												responseToPoll(value, pollId,pollInfo.getPollAnsArray().get(value).getIdAns());
											}
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									}else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}
							}else{
								if (value==0){
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											if (cbOptionPolls[value].isChecked()){

											}else{
												responseToPoll(value, pollId,"others");
											}
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}else{
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											if (cbOptionPolls[value].isChecked()){

											}else{
												responseToPoll(value, pollId,pollInfo.getPollAnsArray().get(value).getIdAns());
											}
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									}else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					});
				}
				// As in the radio branch, only index 0 is handled, so the "other" row is appended
				// after the regular answers.
				for (int i = 0; i < pollInfo.getPollAnsArray().size(); i++) {
					final int value = i;
					if (i==0){
						// The field is made visible even without an "other" option, but it is
						// added to the layout only inside the option check below.
						etOptionCheckbox.setVisibility(View.VISIBLE);
						if (pollInfo.getPollAnsArray().get(i).getOthersOption().equalsIgnoreCase("1") || pollInfo.getPollAnsArray().get(i).getOthersOption().equalsIgnoreCase("true")){
							cbOptionPolls[i] = new CheckBox(context);
							tvOptionPolls[i] = new TextView(context);
							linearCb[i] = new LinearLayout(context);
							linearCb[i].setOrientation(LinearLayout.HORIZONTAL);
							// This restore checks registration only. Unlike the regular rows, it
							// does not also require the community preference.
							if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
								if (pollInfo.getPollAnsArray().get(i).getOthers_responded().equalsIgnoreCase("1")){
									cbOptionPolls[i].setChecked(true);
								}
							}
							if (InternetReachability.hasConnection(PollInformation.this)) {
								if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
									if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
									} else {
										cbOptionPolls[i].setEnabled(false);
										cbOptionPolls[i].setFocusable(false);
										etOptionCheckbox.setEnabled(false);
									}
								} else {
									cbOptionPolls[i].setEnabled(false);
									cbOptionPolls[i].setFocusable(false);
									etOptionCheckbox.setEnabled(false);
								}
							}else{
								cbOptionPolls[i].setEnabled(false);
								cbOptionPolls[i].setFocusable(false);
								etOptionCheckbox.setEnabled(false);
							}
							viewRate[i] = new View(context);
							tvRatePerc[i] = new TextView(context);
							if (!pollInfo.getEnd_time().equalsIgnoreCase("")){
								String endDate = pollInfo.getEnd_time().toString().trim();
								String pollDate = "";
								byte[] data = Base64.decode(endDate, Base64.DEFAULT);
								try {
									pollDate = new String(data, "UTF-8");
								} catch (UnsupportedEncodingException e1) {
									e1.printStackTrace();
								}
								long timeInMilliseconds = 0;
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								try {
									Date mDate = sdf.parse(pollDate);
									timeInMilliseconds = mDate.getTime();
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								// An ended poll hides the "other" checkbox and disables its text
								// field. The typed text and the bar stay on screen.
								if (System.currentTimeMillis() >= timeInMilliseconds) {
									cbOptionPolls[i].setVisibility(View.GONE);
									cbOptionPolls[i].setClickable(false);
									etOptionCheckbox.setEnabled(false);
								}else{
									cbOptionPolls[i].setVisibility(View.VISIBLE);
								}
							}
							float dps = Float.parseFloat(pollInfo.getPollAnsArray().get(i).getOthers_results());
							final float density = context.getResources().getDisplayMetrics().density;
							int imgWithinDP ;
							if (dps==0)
							{
								imgWithinDP = (int) (dps + 1);
							}
							else
							{
								imgWithinDP = (int) (dps + 1 + convertDipToPixels(context, 75));
							}
							linearRate[i] = new LinearLayout(context);
							linearRate[i].setOrientation(LinearLayout.VERTICAL);
							LinearLayout.LayoutParams layoutZero = new LinearLayout.LayoutParams(convertDipToPixels(context,imgWithinDP),convertDipToPixels(context, 5));
							LinearLayout.LayoutParams layoutRateBar = new LinearLayout.LayoutParams(convertDipToPixels(context,LinearLayout.LayoutParams.WRAP_CONTENT),convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
							LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(convertDipToPixels(context, 200),
									convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
							viewRate[i].setBackgroundColor(context.getResources().getColor(color[i]));
							tvRatePerc[i].setText(pollInfo.getPollAnsArray().get(i).getOthers_results()+"%");
							tvRatePerc[i].setTextSize(12);
							tvRatePerc[i].setPadding(2,0,2,2);
							tvRatePerc[i].setTextColor(context.getResources().getColor(color[i]));
							linearRate[i].setPadding(4, 10, 4, 10);
							linearRate[i].addView(viewRate[i],layoutZero);
							linearRate[i].addView(tvRatePerc[i],layoutRateBar);
							cbOptionPolls[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
							cbOptionPolls[i].setPadding(10,5,10,5);
							cbOptionPolls[i].setGravity(Gravity.CENTER_VERTICAL);
							etOptionCheckbox.setText(pollInfo.getPollAnsArray().get(i).getOthers_response());
							etOptionCheckbox.setHint("Mention if other");
							etOptionCheckbox.setSingleLine(true);
							etOptionCheckbox.setTypeface(typeface);
							etOptionCheckbox.setPadding(5, 5, 5, 3);
							etOptionCheckbox.setBackground(context.getResources().getDrawable(R.drawable.edit_text_signup));
							etOptionCheckbox.setTextSize(15);

							// Each edit sends the full text when the "other" box is checked. If
							// registration is incomplete or the community preference is not "1",
							// every keystroke shows a toast instead.
							TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {

								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
									if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
										if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
											if (cbOptionPolls[value].isChecked()){
												responseToPollOther(value, pollId,etOptionCheckbox.getText().toString());
											}
										} else {
											Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void afterTextChanged(Editable s) {

								}
							};
							etOptionCheckbox.addTextChangedListener(fieldValidatorTextWatcher);

							tvOptionPolls[i].setText("Other");
							tvOptionPolls[i].setTypeface(typeface);
							tvOptionPolls[i].setTextColor(Color.BLACK);
							linearCb[i].addView(cbOptionPolls[i]);
							linearCb[i].addView(tvOptionPolls[i]);
							linearOptions.addView(linearCb[i]);
							linearOptions.addView(linearRate[i]);
							// The "other" row is followed by its bar and then the 200 dp text
							// field, all added as direct children of linearOptions.
							linearOptions.addView(etOptionCheckbox,layoutParamsEdit);

							// Uses the same rule as the regular checkboxes: both directions send
							// "others" as theId.
							cbOptionPolls[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
									if (b) {
										if (value==0) {
											if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
												if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
													if (cbOptionPolls[value].isChecked()) {
														responseToPoll(value, pollId,"others");
													}
												} else {
													Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
												}
											} else {
												Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
											}
										}else{
											if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
												if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
													if (cbOptionPolls[value].isChecked()) {
														responseToPoll(value, pollId,pollInfo.getPollAnsArray().get(value).getIdAns());
													}
												} else {
													Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
												}
											}else {
												Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
											}
										}
									}else{
										if (value==0){
											if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
												if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
													if (cbOptionPolls[value].isChecked()){

													}else{
														responseToPoll(value, pollId,"others");
													}
												} else {
													Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
												}
											} else {
												Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
											}
										}else{
											if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
												if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
													if (cbOptionPolls[value].isChecked()){

													}else{
														responseToPoll(value, pollId,pollInfo.getPollAnsArray().get(value).getIdAns());
													}
												} else {
													Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
												}
											}else {
												Toast.makeText(context, "You need to login first", Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							});
						}
					}
				}
			}

			// The creation time decodes to a string of epoch milliseconds. Long.parseLong turns it
			// into the value used for both the day number and the formatted text.
			if (!pollInfo.getCreate_time_mili().equalsIgnoreCase("")) {
				final  String s1 = pollInfo.getCreate_time_mili().toString().trim();
				try {
					byte[] data = Base64.decode(s1, Base64.DEFAULT);
					long date = Long.parseLong(new String(data, "UTF-8"));
					// The day of the month picks the ordinal suffix, which the pattern quotes as
					// literal text; day 22, for example, gives "nd". Html.fromHtml and trim remove
					// the pattern's leading space from the result.
					final int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
					String dayNumberSuffix = getDayNumberSuffix(dateDay);
					SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(date);
					datePolls = Html.fromHtml(formatter.format(calendar.getTime())).toString().trim();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}

			if (!pollInfo.getQuestion().equalsIgnoreCase("")) {
				String PollQuestion = pollInfo.getQuestion().toString().trim();
				String pollQues = "";
				try {
					byte[] data = Base64.decode(PollQuestion, Base64.DEFAULT);
					pollQues = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				tvPollsTopic.setText(pollQues);
			}
			// The instruction line is hidden entirely when the poll has no instruction, instead of
			// showing an empty line.
			if (!pollInfo.getInstruction().equalsIgnoreCase("")) {
				String PollInstruction = pollInfo.getInstruction().toString().trim();
				String pollIns= "";
				try {
					byte[] data = Base64.decode(PollInstruction, Base64.DEFAULT);
					pollIns = new String(data, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				tvPollsTopicInstruction.setText(pollIns);
			}else{
				tvPollsTopicInstruction.setVisibility(View.GONE);
			}
			// When both names are non-empty they are decoded and joined with a single space.
			// Otherwise only the first name is decoded and shown, even if it is the empty one.
			if (!pollInfo.getFirstname().equalsIgnoreCase("") && !pollInfo.getLastname().equalsIgnoreCase("")) {
				String PollFirstName = pollInfo.getFirstname().toString().trim();
				String PollLastName = pollInfo.getLastname().toString().trim();
				String pollfirstname  = "";
				String polllastname  = "";
				try {
					byte[] dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
					pollfirstname = new String(dataFirst, "UTF-8");
					byte[] dataSecond = Base64.decode(PollLastName, Base64.DEFAULT);
					polllastname = new String(dataSecond, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				tvUserNamePolls.setText(pollfirstname + " " + polllastname);
			} else {
				String PollFirstName = pollInfo.getFirstname().toString().trim();
				String pollfirstname  = "";
				try {
					byte[] dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
					pollfirstname = new String(dataFirst, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				tvUserNamePolls.setText(pollfirstname);
			}
			
			if (!pollInfo.getDesignation().equalsIgnoreCase("")) {
				String PollUserDesig = pollInfo.getDesignation().toString().trim();
				try {
					byte[] data = Base64.decode(PollUserDesig, Base64.DEFAULT);
					String pollUserDesig = new String(data, "UTF-8");
					tvUserDesigPolls.setText(pollUserDesig);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
			if (!pollInfo.getVote_count().equalsIgnoreCase("")) {
				String PollLike = pollInfo.getVote_count().toString().trim();
				try {
					byte[] data = Base64.decode(PollLike, Base64.DEFAULT);
					String pollLike = new String(data, "UTF-8");
					tvLikesPolls.setText(pollLike);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
			// The total answer count is shown as received, without Base64 decoding, and as "0"
			// when empty.
			if (pollInfo.getTotalAnswers().equalsIgnoreCase("")){
				tvCommentPolls.setText("0");
			}else{
				tvCommentPolls.setText(pollInfo.getTotalAnswers());
			}
			// The decoded image name is appended to the profile image base URL. A letter tile
			// built from the decoded first name is passed to the loader along with the image view.
			try {
				String ProfileImage = pollInfo.getProfile_img().toString().trim();
				byte[] data = Base64.decode(ProfileImage, Base64.DEFAULT);
				String profileImage = new String(data, "UTF-8");
				String PollFirstName = pollInfo.getFirstname().toString().trim();
				String pollfirstname  = "";
				try {
					byte[] dataFirst = Base64.decode(PollFirstName, Base64.DEFAULT);
					pollfirstname = new String(dataFirst, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (pollInfo.getFirstname().equalsIgnoreCase("")) {
					drawable = TextDrawable.builder()
							.beginConfig()
							.textColor(Color.BLACK)
							.useFont(Typeface.DEFAULT)
							.fontSize(30)
							.toUpperCase()
							.endConfig()
							.buildRound("", Color.GRAY);
					Resources res = context.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(context);
					letterTile = tileProvider.getLetterTile(pollfirstname, "key", tileSize, tileSize);

					imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + profileImage,ivProfilePollsDetail,
							false,new ProgressBar(context),false,letterTile);
				} else {
					drawable = TextDrawable.builder()
							.beginConfig()
							.textColor(Color.BLACK)
							.useFont(Typeface.DEFAULT)
							.fontSize(30)
							.toUpperCase()
							.endConfig()
							.buildRound(pollfirstname.substring(0, 1), Color.GRAY);
					Resources res = context.getResources();
					int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

					LetterTileProvider tileProvider = new LetterTileProvider(context);
					letterTile = tileProvider.getLetterTile(pollfirstname, "key", tileSize, tileSize);

					imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + profileImage,ivProfilePollsDetail,
							false,new ProgressBar(context),false,letterTile);
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// The like icon is active only when the user is registered and did_vote decodes to
			// "1". Unregistered users always see the normal icon.
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				if (!pollInfo.getDid_vote().toString().equalsIgnoreCase("")) {
					String s1 = pollInfo.getDid_vote().toString().trim();
					try {
						byte[] dataVote = Base64.decode(s1, Base64.DEFAULT);
						String didVote = new String(dataVote, "UTF-8");
						if (didVote.equalsIgnoreCase("1")) {
							ivLikesPolls.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_active));
						} else {
							ivLikesPolls.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
						}
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				ivLikesPolls.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSocket.off(Socket.EVENT_CONNECT, onConnect);
		mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
		mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. At
	 * density 1.5, 75 dp gives 112.5, plus 0.5 is 113.
	 */
	private int convertDipToPixels(Context c, float dips) {
		return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Days 11 to 13 always take "th". Otherwise the last digit decides: 1 gives "st", 2 "nd", 3
	 * "rd", anything else "th". So 21 is "st", 12 is "th" and 23 is "rd".
	 */
	private String getDayNumberSuffix(int day) {
		String s;
		if (day >= 11 && day <= 13) {
			s = "th";
		} else {
			switch (day % 10) {
			case 1:
				s = "st";
				break;
			case 2:
				s = "nd";
				break;
			case 3:
				s = "rd";
				break;
			default:
				s = "th";
				break;
			}
		}
		return s;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.ivProfilePolls:
		case R.id.relUserData:
			Intent intent = new Intent(context,com.welvemex.social.AttendeeProfile.class);
			intent.putExtra("polls_attendee_activity_class_pref", (Parcelable) pollInfo);
			startActivity(intent);
			break;
		case R.id.ivLikesPolls:
			if (InternetReachability.hasConnection(PollInformation.this)) {
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
						new VotePollAsync(context).execute();
					} else {
						Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
				}
			} else {
				InternetReachability.showConnectionErrorMessage(PollInformation.this);
			}
			break;
		}
	}

	/**
	 * Toggles the user's like on the poll. The request URL is built in the constructor, on the
	 * calling thread, from stored preferences and pollId. The reply's "isLike" value then decides
	 * whether the count goes up or down.
	 */
	class VotePollAsync extends AsyncTask<Void,Void,String> {
		private ActivityIndicator activityIndicator;
		private Context mContext;
		private String url="";
		public VotePollAsync(Context context){
			mContext = context;
			activityIndicator = new ActivityIndicator(mContext);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("pid", pollId);
				jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
				jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			// The JSON body is URI-encoded and appended straight to the endpoint URL, so all
			// parameters travel in the query string.
			url = UtilityEventApp.URL_FOR_VOTE_POLL + GeneralHelper.uriEncoding(jsonObject.toString());
		}
		@Override
		protected String doInBackground(Void... arg0) {
			return GeneralHelper.callWS(url);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result!=null){
				if (!result.isEmpty()){
					try {
						JSONObject jsonObject = new JSONObject(result);
						UserVotePollInfo userProfileFavinfo = new UserVotePollInfo();
						if (jsonObject.has("status")){
							userProfileFavinfo.setStatus(jsonObject.getString("status"));
						}
						if (jsonObject.has("isLike")){
							userProfileFavinfo.setLike(jsonObject.getString("isLike"));
							// "isLike" of "1" means the vote now counts. The flag and the new
							// count are stored back into pollInfo Base64-encoded, in the same form
							// they arrived in, so later decoding stays consistent.
							if (jsonObject.getString("isLike").equalsIgnoreCase("1")){
								Toast.makeText(mContext,"Voted succesfully",Toast.LENGTH_SHORT).show();
								String s1 = "1";
								byte[] dataUser = null;
								try {
									dataUser = s1.getBytes("UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								String isVote = Base64.encodeToString(dataUser, Base64.DEFAULT);
								pollInfo.setDid_vote(isVote);
								// The new count comes from the text on screen, not from the
								// server. If the view shows "4", the count becomes 5 and pollInfo
								// stores the encoding of "5". Non-numeric text makes parseInt
								// throw.
								int like = Integer.parseInt(tvLikesPolls.getText().toString());
								like = like+1;
								String tvLike = String.valueOf(like);
								byte[] data = null;
								try {
									data = tvLike.getBytes("UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								String voteChange = Base64.encodeToString(data, Base64.DEFAULT);
								pollInfo.setVote_count(voteChange);
								tvLikesPolls.setText(tvLike);
								ivLikesPolls.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_active));
							}else{
								String s1 = "0";
								byte[] dataUser = null;
								try {
									dataUser = s1.getBytes("UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								String isVote = Base64.encodeToString(dataUser, Base64.DEFAULT);
								int like = Integer.parseInt(tvLikesPolls.getText().toString());
								like = like-1;
								String tvLike = String.valueOf(like);
								byte[] data = null;
								try {
									data = tvLike.getBytes("UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								String voteChange = Base64.encodeToString(data, Base64.DEFAULT);
								pollInfo.setVote_count(voteChange);
								tvLikesPolls.setText(tvLike);
								pollInfo.setDid_vote(isVote);
								ivLikesPolls.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_normal));
								Toast.makeText(mContext,"Vote removed succesfully",Toast.LENGTH_SHORT).show();
							}
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
					if (activityIndicator.isShowing()){
						activityIndicator.dismiss();
					}
				}
			}
		}

	}

	/**
	 * Records a choice for the current poll. The local task shows a progress indicator, sends the
	 * request, relays a successful reply over the socket and redraws the result bars from the new
	 * percentages.
	 */
	private void responseToPoll(final int position, String pid,String theId) {
		class ResponseToPoll extends AsyncTask<Void, Void, String> {
			List<PollResponseInfo> pollResponseInfo = new ArrayList<PollResponseInfo>();
			List<String> pollResponse = new ArrayList<>();
			Context mContext;
			String url;
			private ActivityIndicatorStream activityIndicatorStream;

			/**
			 * The progress indicator is shown from the constructor, so the task must be created on
			 * the UI thread. It is dismissed after every reply, a failed call included.
			 */
			public ResponseToPoll(Context context) {
				mContext = context;
				activityIndicatorStream = new ActivityIndicatorStream(mContext);
				activityIndicatorStream.show();
				JSONObject jsonObject = new JSONObject();
				try {
					// The JSON is filled only for a fully registered user, so otherwise the
					// request goes out with an empty object. The "type" value follows the poll
					// type: "radio" for single polls and "checkbox" otherwise.
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						if (pollInfo.getPoll_type().equalsIgnoreCase("single")) {
							jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
							jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
							jsonObject.put("theId", theId);
							jsonObject.put("pid", pid);
							jsonObject.put("type", "radio");
							jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
						}else{
							jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
							jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
							jsonObject.put("theId", theId);
							jsonObject.put("pid", pid);
							jsonObject.put("type", "checkbox");
							jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
						}
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
				url = UtilityEventApp.URL_FOR_RECORD_POLL_RESPONSE + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... arg0) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result != null && !result.isEmpty()) {
					System.out.println("result == "+result);
					JSONObject jsonObjectSocket = new JSONObject();
					try {
						JSONObject jsonObject = new JSONObject(result);
						PollResponseInfo responseInfo = new PollResponseInfo();
						if (jsonObject.has("status")) {
							jsonObjectSocket.put("status",jsonObject.getString("status"));
							// On "Success", the status, pid, type, msg, event_id and result map
							// are copied into a new object and emitted as "updatepolls" on the
							// shared socket. Any other status emits nothing.
							if (jsonObject.getString("status").equalsIgnoreCase("Success")){
								if (jsonObject.has("pid")){
									jsonObjectSocket.put("pid",jsonObject.getString("pid"));
								}
								if (jsonObject.has("type")){
									jsonObjectSocket.put("type",jsonObject.getString("type"));
								}
								if (jsonObject.has("msg")){
									jsonObjectSocket.put("msg",jsonObject.getString("msg"));
								}
								if (jsonObject.has("event_id")){
									jsonObjectSocket.put("event_id",jsonObject.getString("event_id"));
								}
								// Percentages are collected in key order: "others", then "1"
								// through "11". pollResponse.get(i) matches answer index i only
								// when every earlier key is present, because a missing key shifts
								// the later values down by one.
								if (jsonObject.has("result")){
									JSONObject jsonDate = jsonObject.getJSONObject("result");
									jsonObjectSocket.put("result",jsonObject.getJSONObject("result"));
									if (jsonDate.has("others")){
										responseInfo.setOthers(jsonDate.getString("others"));
										pollResponse.add(jsonDate.getString("others"));
									}
									if (jsonDate.has("1")){
										responseInfo.setResult1(jsonDate.getString("1"));
										pollResponse.add(jsonDate.getString("1"));
									}
									if (jsonDate.has("2")){
										responseInfo.setResult2(jsonDate.getString("2"));
										pollResponse.add(jsonDate.getString("2"));
									}
									if (jsonDate.has("3")){
										responseInfo.setResult3(jsonDate.getString("3"));
										pollResponse.add(jsonDate.getString("3"));
									}
									if (jsonDate.has("4")){
										responseInfo.setResult4(jsonDate.getString("4"));
										pollResponse.add(jsonDate.getString("4"));
									}
									if (jsonDate.has("5")){
										responseInfo.setResult5(jsonDate.getString("5"));
										pollResponse.add(jsonDate.getString("5"));
									}
									if (jsonDate.has("6")){
										responseInfo.setResult6(jsonDate.getString("6"));
										pollResponse.add(jsonDate.getString("6"));
									}
									if (jsonDate.has("7")){
										responseInfo.setResult7(jsonDate.getString("7"));
										pollResponse.add(jsonDate.getString("7"));
									}
									if (jsonDate.has("8")){
										responseInfo.setResult8(jsonDate.getString("8"));
										pollResponse.add(jsonDate.getString("8"));
									}
									if (jsonDate.has("9")){
										responseInfo.setResult9(jsonDate.getString("9"));
										pollResponse.add(jsonDate.getString("9"));
									}
									if (jsonDate.has("10")){
										responseInfo.setResult10(jsonDate.getString("10"));
										pollResponse.add(jsonDate.getString("10"));
									}
									if (jsonDate.has("11")){
										responseInfo.setResult11(jsonDate.getString("11"));
										pollResponse.add(jsonDate.getString("11"));
									}
									pollResponseInfo.add(responseInfo);
									System.out.println(pollResponseInfo);
									System.out.println(pollResponse);
								}
								System.out.println("result jsonsocket == "+jsonObjectSocket);
								mSocket.emit("updatepolls", jsonObjectSocket);
							}
							// When the status is not "Success" the list stays empty and no bar
							// changes. Otherwise each bar gets a new width by the same rule used
							// in onCreate; for example, "40" at density 2 gives 382 px.
							for (int i=0;i<pollResponse.size();i++){
								if (i==0){
									// Index 0 is resized only when the poll has an "other" option.
									// Without one, viewRate[0] and tvRatePerc[0] were never
									// created.
									if (pollInfo.getPollAnsArray().get(i).getOthersOption().equalsIgnoreCase("true") || pollInfo.getPollAnsArray().get(i).getOthersOption().equalsIgnoreCase("1")){
										float dps = Float.parseFloat(pollResponse.get(i));
										final float density = context.getResources().getDisplayMetrics().density;
										int imgWithinDP ;
										if (dps==0)
										{
											imgWithinDP = (int) (dps + 1);
										}
										else
										{
											imgWithinDP = (int) (dps + 1 + convertDipToPixels(context, 75));
										}
										LinearLayout.LayoutParams layoutZero = new LinearLayout.LayoutParams(convertDipToPixels(context,imgWithinDP),
												convertDipToPixels(context, 5));
										LinearLayout.LayoutParams layoutRateBar = new LinearLayout.LayoutParams(convertDipToPixels(context,LinearLayout.LayoutParams.WRAP_CONTENT),
												convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
										tvRatePerc[i].setLayoutParams(layoutRateBar);
										viewRate[i].setLayoutParams(layoutZero);
										tvRatePerc[i].setText(pollResponse.get(i)+"%");
									}
								}else{
									float dps = Float.parseFloat(pollResponse.get(i));
									final float density = context.getResources().getDisplayMetrics().density;
									int imgWithinDP ;
									if (dps==0)
									{
										imgWithinDP = (int) (dps + 1);
									}
									else
									{
										imgWithinDP = (int) (dps + 1 + convertDipToPixels(context, 75));
									}
									LinearLayout.LayoutParams layoutZero = new LinearLayout.LayoutParams(convertDipToPixels(context,imgWithinDP),
											convertDipToPixels(context, 5));
									LinearLayout.LayoutParams layoutRateBar = new LinearLayout.LayoutParams(convertDipToPixels(context,LinearLayout.LayoutParams.WRAP_CONTENT),
											convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
									tvRatePerc[i].setLayoutParams(layoutRateBar);
									viewRate[i].setLayoutParams(layoutZero);
									tvRatePerc[i].setText(pollResponse.get(i) + "%");
								}
							}
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs for every reply, including null, empty or unparsable ones, so the indicator
				// shown in the constructor does not stay on screen.
				if (activityIndicatorStream.isShowing()){
					activityIndicatorStream.dismiss();
				}
			}
		}
		new ResponseToPoll(context).execute();
	}

	/**
	 * Sends the typed "other" text, passed in theId, with type "others_text". It shows no progress
	 * indicator, and although the reply is parsed, it changes neither the bars nor the socket.
	 */
	private void responseToPollOther(final int position, String pid,String theId) {
		class ResponseToPoll extends AsyncTask<Void, Void, String> {
			List<PollResponseInfo> pollResponseInfo = new ArrayList<PollResponseInfo>();
			List<String> pollResponse = new ArrayList<>();
			Context mContext;
			String url;
			public ResponseToPoll(Context context) {
				mContext = context;
				JSONObject jsonObject = new JSONObject();
				try {
					if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
						jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
						jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
						jsonObject.put("theId", theId);
						jsonObject.put("pid", pid);
						jsonObject.put("type", "others_text");
						jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
				url = UtilityEventApp.URL_FOR_RECORD_POLL_RESPONSE + GeneralHelper.uriEncoding(jsonObject.toString());
			}

			@Override
			protected String doInBackground(Void... arg0) {
				return GeneralHelper.callWS(url);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result != null && !result.isEmpty()) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						PollResponseInfo responseInfo = new PollResponseInfo();
						if (jsonObject.has("status")) {
							if (jsonObject.getString("status").equalsIgnoreCase("Success")){

							}
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		new ResponseToPoll(context).execute();
	}

	/**
	 * Grows the view from 1 px to its measured height. On the final frame the height is set to
	 * WRAP_CONTENT, so later content changes can still resize it.
	 */
	public static void expand(final View v) {
		v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		// Starting at 1 px instead of 0 keeps the view laid out while the animation grows it.
		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1
						? RelativeLayout.LayoutParams.WRAP_CONTENT
						: (int)(targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Expansion speed of 1dp/ms
		a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
		// At density 2 with a target of 300 px, the duration is 150 ms.
		v.startAnimation(a);
	}

	public void applyAnimation(View view,int pixels) {
		// The horizontal scale runs from 0 to the given value as a multiple of the view's own
		// width, so 1 ends at full width. The vertical scale stays at 1.
		ScaleAnimation scaleAnim1 = new ScaleAnimation(0,pixels,1f,1f);
		scaleAnim1.setDuration(5000);
		scaleAnim1.setRepeatCount(0);
		scaleAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleAnim1.setFillAfter(true);

		// fillAfter is set both on the scale and on the set, so the view keeps its final scale
		// after the 5 second run.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnim1);
		animationSet.setDuration(5000);
		animationSet.setFillAfter(true);

		view.clearAnimation();
		view.startAnimation(animationSet);
	}

	/**
	 * Socket callbacks may arrive off the main thread, so the log call is posted with
	 * runOnUiThread.
	 */
	private Emitter.Listener onConnect = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			PollInformation.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.e("POll fragment","Socket is connected");
				}
			});
		}
	};

	/**
	 * Does nothing, but is kept as a field so onDestroy can unregister the same instance that
	 * onCreate registered.
	 */
	private Emitter.Listener onDisconnect = new Emitter.Listener() {
		@Override
		public void call(Object... args) {

		}
	};

	/**
	 * Registered for EVENT_CONNECT_TIMEOUT. It posts an empty runnable to the UI thread, so a
	 * timeout has no visible effect on this screen.
	 */
	private Emitter.Listener onConnectError = new Emitter.Listener() {
		@Override
		public void call(final Object... args) {
			PollInformation.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	};

}
