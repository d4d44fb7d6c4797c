/*
 * Fetches a LinkedIn profile off the main thread and hands it to an OnLoadProfileInfoListioner.
 * The constructor used decides the target: the two-argument one sets isCurrentUser for the
 * signed-in member, and the three-argument one stores a member id. Both build their own API client
 * from the given access token through APIContants.FACTORY. doInBackground requests the same
 * seventeen profile fields either way. onPostExecute then delivers the result on the UI thread, or
 * null when the call failed.
 */
package com.linkedin.asyncapi;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.linkedin.APIContants;
import com.linkedin.been.OnLoadProfileInfoListioner;

import java.util.EnumSet;

public class GetFullProfileDetailLogedInUserAsync extends
        AsyncTask<Void, Void, Person> {

    private LinkedInApiClient mClient;

    private Person mPerson;

    private OnLoadProfileInfoListioner mIProfileInfoListioner;
    private Context myContext;
    private boolean isCurrentUser = false;
    private String mUserId;

    public GetFullProfileDetailLogedInUserAsync(LinkedInAccessToken accessToken,
            OnLoadProfileInfoListioner iProfileInfoListioner) {

        // Each task owns a client bound to this token; the token itself is not kept after this.
        mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
        mIProfileInfoListioner = iProfileInfoListioner;
        isCurrentUser = true;
    }

    public GetFullProfileDetailLogedInUserAsync(LinkedInAccessToken accessToken,
            OnLoadProfileInfoListioner iProfileInfoListioner, String userId) {
        mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
        mIProfileInfoListioner = iProfileInfoListioner;
        // Leaves isCurrentUser false so doInBackground looks the member up by userId.
        isCurrentUser = false;
        mUserId = userId;
    }

    @Override
    protected Person doInBackground(Void... params) {
        Person person = null;
        try {

            // Only fields named in the EnumSet are requested, so a new field read from the Person
            // must be added to both sets below or it is not asked for in that case.
            if (isCurrentUser) {
                System.out.println("Current User");
                person = mClient
                        .getProfileForCurrentUser(EnumSet.of(
                                ProfileField.FIRST_NAME,
                                ProfileField.LAST_NAME,
                                ProfileField.PICTURE_URL,
                                ProfileField.INDUSTRY,
                                ProfileField.MAIN_ADDRESS,
                                ProfileField.HEADLINE,
                                ProfileField.SUMMARY,
                                ProfileField.POSITIONS,
                                ProfileField.EDUCATIONS,
                                ProfileField.LANGUAGES,
                                ProfileField.SKILLS,
                                ProfileField.INTERESTS,
                                ProfileField.PHONE_NUMBERS,
                                ProfileField.EMAIL_ADDRESS,
                                ProfileField.CONNECTIONS,
                                ProfileField.DATE_OF_BIRTH,
                                ProfileField.PUBLIC_PROFILE_URL));
            } else {
                System.out.println("Spacidic user id User");
                person = mClient
                        .getProfileById(mUserId, EnumSet.of(
                                ProfileField.FIRST_NAME,
                                ProfileField.LAST_NAME,
                                ProfileField.PICTURE_URL,
                                ProfileField.INDUSTRY,
                                ProfileField.MAIN_ADDRESS,
                                ProfileField.HEADLINE,
                                ProfileField.SUMMARY,
                                ProfileField.POSITIONS,
                                ProfileField.EDUCATIONS,
                                ProfileField.LANGUAGES,
                                ProfileField.SKILLS,
                                ProfileField.INTERESTS,
                                ProfileField.PHONE_NUMBERS,
                                ProfileField.EMAIL_ADDRESS,
                                ProfileField.CONNECTIONS,
                                ProfileField.DATE_OF_BIRTH,
                                ProfileField.PUBLIC_PROFILE_URL));
            }

        } catch (Exception ex) {
            // Any failure, including network and API errors, is only printed, and the listener
            // receives null.
            ex.printStackTrace();
            person = null;
        }
        return person;
    }

    @Override
    protected void onPostExecute(Person result) {
        super.onPostExecute(result);
       
        // Runs on the UI thread; the listener gets null when the request failed, so it must check
        // before reading fields.
        mIProfileInfoListioner.onLoadProfileFullInfoLoading(result);
    }

}
