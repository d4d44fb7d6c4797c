package com.zenbetra.social.helper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the app's bundled database (the asset EventApp.db) in the app's databases folder on the
 * first start. Once the file is there it is never copied over again, so what the app has written
 * to it stays.
 */
public class DBHelperInterest {

	public static final String DATABASE_NAME = "EventApp.db";

	private Context context;

	public DBHelperInterest(Context context) {
		this.context = context;
	}

	/**
	 * Copies the asset to the databases folder unless the database is already there.
	 */
	public void copyDataBase() throws IOException {
		File database = context.getDatabasePath(DATABASE_NAME);
		if (database.exists()) {
			return;
		}
		database.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DATABASE_NAME);
		// The copy goes to a ".tmp" file and is renamed only when complete, so an interrupted copy
		// never leaves a partial EventApp.db that the exists check would then accept.
		File temp = new File(database.getPath() + ".tmp");
		// A ".tmp" left by an earlier failed run is overwritten here.
		OutputStream out = new FileOutputStream(temp);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
		if (!temp.renameTo(database)) {
			throw new IOException("Could not move " + temp + " to " + database);
		}
		AppUtill.showLog("Database copied to " + database);
	}
}
