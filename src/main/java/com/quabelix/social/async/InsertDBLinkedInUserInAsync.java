/*
 * Saves every LinkedIn connection of the given Person into the local database off the main thread.
 * doInBackground passes each entry of getConnections().getPersonList(), in list order, to
 * LinkedInDBHelper.insertLinkedInUserRecord. It returns null and defines no onPostExecute, so the
 * caller receives no result.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.schema.Connections;
import com.google.code.linkedinapi.schema.Person;
import com.zenbetra.social.helper.LinkedInDBHelper;

/**
 * Class store the user linked in connections into database.
 */
public class InsertDBLinkedInUserInAsync extends
		AsyncTask<Void, Void, Person> {
	private Person mPerson;
	private LinkedInDBHelper linkedInDBHelper;
	private Context mContext;

	public InsertDBLinkedInUserInAsync(Context mContext, Person mPerson) {
		this.mContext = mContext;
		linkedInDBHelper = new LinkedInDBHelper(this.mContext);
		this.mPerson = mPerson;
	}

	@Override
	protected Person doInBackground(Void... arg0) {

		Connections connections = mPerson.getConnections();
		for (int i = 0; i < connections.getPersonList().size(); i++) {
			linkedInDBHelper.insertLinkedInUserRecord(connections
					.getPersonList().get(i));

		}
		return null;

	}

}
