package com.zenbetra.social.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a camera app the profile photo temp file in the app's private files directory
 * (temp_photo.jpg), for devices without mounted external storage: the camera writes its picture
 * through CONTENT_URI, and EditProfileFragment then reads and crops that file.
 */
public class InternalStorageContentProviderEventApp extends ContentProvider {

    /**
     * The content resolver finds this provider by this authority, so it has to equal the authority
     * the provider is registered under. CONTENT_URI is built from it and has to change with it.
     */
    public static final String AUTHORITY = "com.welvemex.social.internalstorage";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/");
    private static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    public boolean onCreate() {
        // Nothing is set up here. The file is looked up again on every openFile call.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri is not examined, so every uri of this authority opens the same temp_photo.jpg.
        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        // A mode with "w" opens read-write, creating the file if needed and truncating it, so a
        // new picture keeps no tail bytes of an older, longer one. Any other mode is read-only and
        // throws FileNotFoundException while no picture has been written.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode.contains("w") ? "rwt" : "r"));
    }

    @Override
    public String getType(Uri uri) {
        // Every uri is reported as JPEG, matching the single file served.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
