/*
 * getPath sorts the uri by its kind. Most branches end in getDataColumn, which reads the
 * MediaStore DATA column through the content resolver. The result is null when the uri kind is not
 * handled or when the query finds no row.
 */
package com.library.base.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind an image uri picked from the gallery: a file uri, a media content uri, or
 * (from Android 4.4) a document uri of the external storage, media or downloads providers.
 */
public class GetImagePath {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        // A document id has the form "type:rest", and split[1] is the part after the colon.
        // Without a colon, split[1] throws ArrayIndexOutOfBoundsException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the part after the colon is used, appended to the primary external storage
                // root. The part before the colon is not checked.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The whole downloads document id is parsed as a long, so an id that is not
                // numeric throws NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Only the images table is queried, with the part after the colon as its _id,
                // whatever type the document names.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        // The resolver returns a null cursor when the provider cannot be reached, so null is
        // passed back to the caller.
        if (cursor == null) {
            return null;
        }
        // The finally block closes the cursor on every path, including both returns.
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
