/*
 * Reads phone rows from the Android contacts provider on a background thread, keeps only those
 * whose number normalises to 11 digits starting with "1", and hands the list to a callback on the
 * main thread. doInBackground calls loadContacts, which fills the shared contacts field through
 * collectContacts. onPostExecute then goes through deliverResult to the callback, so setCallback
 * has to be called before execute.
 */
package com.torrofen.golf.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.torrofen.golf.bean.ContactsUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 加载联系人
 *
 */

public class SearchMaiListAnsyTask extends AsyncTask<Void,Integer,List<ContactsUserBean>> {
    private OnaAnsyCompelte callback;


    /**
     * Accumulates every kept contact. collectContacts appends to this list and loadContacts stores
     * the same list back here before returning it.
     */
    private List<ContactsUserBean> contacts = new ArrayList<>();
    /**
     * The order of these columns matters: collectContacts reads NUMBER at index 1 and DISPLAY_NAME
     * at index 2 by position.
     */
    String[] projection = {        //联系人字符数组
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID
    };


    @Override
    protected List<ContactsUserBean> doInBackground(Void... voids) {
        return loadContacts(voids);
    }

    private Context context;

    public SearchMaiListAnsyTask(Context context) {
        this.context = context;
    }

    public interface OnaAnsyCompelte {
        void onComplete(List<ContactsUserBean> contacts);
    }


    public SearchMaiListAnsyTask setCallback(OnaAnsyCompelte callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(List<ContactsUserBean> contacts) {
        deliverResult(contacts);
    }

    protected List<ContactsUserBean> loadContacts(Void... progress) {
        contacts = collectContacts(contacts);
        return contacts;
    }

    private List<ContactsUserBean> collectContacts(List<ContactsUserBean> contacts) {
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        try {
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(1);
                String name = phones.getString(2);
                // Normalisation example: "+86 138-0013-8000" loses "+86", then dashes and spaces,
                // giving "13800138000". A bare leading "86" is stripped the same way.
                phoneNumber = phoneNumber.replaceAll("^(\\+86)", "");
                phoneNumber = phoneNumber.replaceAll("^(86)", "");
                phoneNumber = phoneNumber.replaceAll("-", "");
                phoneNumber = phoneNumber.replaceAll(" ", "");
                phoneNumber = phoneNumber.trim();
                // Drops numbers that do not match the kept shape; for example "010-1234-5678"
                // becomes "01012345678", which has 11 characters but starts with "0", so it is
                // skipped.
                if (!phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
                    continue;
                }

                ContactsUserBean user = new ContactsUserBean();
                user.setMobile(phoneNumber);
                user.setName(name);
                contacts.add(user);
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            phones.close();
        }
        return contacts;
    }


    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    protected void deliverResult(List<ContactsUserBean> contacts) {
        super.onPostExecute(contacts);
        // This runs on the main thread after the background work finishes; callback is read
        // without a null check.
        callback.onComplete(contacts);
    }
}
