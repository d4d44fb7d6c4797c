/*
 * Lets the user load their LinkedIn profile with an OAuth token and secret kept in private
 * preferences, and logs its fields to standard output. onCreate reads the stored credentials and
 * connects a LinkedInHelper to the loadPersonInformation listener. The Load button fetches a
 * profile or reuses one, and the Clear button asks the helper to drop its tokens. onNewIntent
 * hands the OAuth callback data to the helper. onRetainNonConfigurationInstance keeps the last
 * loaded Person across a configuration change, so it need not be fetched again.
 */
package com.linkedin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

import com.welvemex.social.R;
import com.google.code.linkedinapi.schema.DateOfBirth;
import com.google.code.linkedinapi.schema.Person;

public class SecoundActivitySample extends Activity {

	private LinkedInHelper linkedInHelper;

	private Person mCurrentPerson;

	private Button load;

	private Button btnClear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secound_temp);
		load = (Button) findViewById(R.id.load);
		btnClear = (Button) findViewById(R.id.btnClear);
		SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH",
				MODE_PRIVATE);
		// These are read once and captured as finals, so the Load handler keeps these values after
		// Clear or a new sign-in until the activity is recreated; both are null if nothing was
		// stored.
		final String token = pref.getString("token",
				null);
		final String tokenSecret = pref.getString(
				"tokenSecret", null);
		linkedInHelper = new LinkedInHelper(SecoundActivitySample.this);
		// The listener field is already set here because field initializers run before onCreate.
		linkedInHelper
				.setOnOnLoadPersonInformationListioner(loadPersonInformation);
		// Detects all thread-policy violations but only logs them, so network work on the main
		// thread is reported and does not stop the app.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Non-null only when the activity was recreated after a configuration change and
				// onRetainNonConfigurationInstance returned a loaded Person.
				Person currentPerson = (Person) getLastNonConfigurationInstance();

				if (currentPerson == null) {
					linkedInHelper.fetchInfo(token, tokenSecret,
							new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {

								@Override
								public void onCancel() {

								}
							});
				} else {
					mCurrentPerson = currentPerson;
					loadPersonInformation
							.OnLoadPersonInfo(mCurrentPerson);
				}

			}
		});

		btnClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				linkedInHelper.clearTokens();
				
			}
		});
	}

	// Completes the LinkedIn authentication with the callback data
	@Override
	protected void onNewIntent(Intent intent) {
		linkedInHelper.authenticationFinish(intent.getData());
	}

	LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {

		@Override
		public void OnLoadPersonInfo(Person person) {
			// Saved so onRetainNonConfigurationInstance can pass it to the next instance.
			mCurrentPerson = person;

			String prof_name = person.getFirstName() + " "
					+ person.getLastName();
			System.out.println("First Name Last Name==> " + prof_name);
			String prof_headline = person.getHeadline();
			System.out.println("Prof Hedline===> " + prof_headline);
			String prof_location = person.getMainAddress();
			System.out.println("Prof Location===> " + prof_location);
			String prof_industry = person.getIndustry();
			System.out.println("Prof Industry==> " + prof_industry);

			System.out.println("getNumConnections==> "
					+ person.getNumConnections());
			System.out
					.println("getDateOfBirth==> " + person.getDateOfBirth());
			DateOfBirth dateOfBirth = person.getDateOfBirth();
			// Date of birth is checked because the profile may omit it.
			if (dateOfBirth != null) {
				System.out.println("Day======> " + dateOfBirth.getDay()
						+ "\n Month ===> " + dateOfBirth.getMonth() + "\n Year ===> "
						+ dateOfBirth.getYear());
			}
			System.out
					.println("getEducations==> " + person.getEducations());
			System.out.println("getPositions==> "
					+ person.getPositions().getPositionList());
			System.out.println("Get email address===> "
					+ person.getEmailAddress());

		}
	};

	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurrentPerson;
	}

}
