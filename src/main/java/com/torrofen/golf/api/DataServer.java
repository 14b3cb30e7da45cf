/*
 * Holds two static, process-wide lists of ContactsUserBean, a working list and a backup, with add,
 * remove, replace and copy operations on each. The getters return the live lists, so any change a
 * caller makes to them changes the shared state. backupContacts replaces the backup with the
 * working entries, which are the same objects, not copies.
 */
package com.torrofen.golf.api;

import com.torrofen.golf.bean.ContactsUserBean;

import java.util.ArrayList;
import java.util.List;

public class DataServer {
    private static List<ContactsUserBean> contactsUsers = new ArrayList<>();
    private static List<ContactsUserBean> contactsBackup = new ArrayList<>();

    public static void clearContacts() {
        contactsUsers.clear();
    }
    public static List<ContactsUserBean> getContacts() {
        return contactsUsers;
    }
    /**
     * Passing getContacts() itself empties that list before addAll runs, leaving it empty.
     */
    public static void setContacts(List<ContactsUserBean> users) {
        clearContacts();
        contactsUsers.addAll(users);
    }
    // adds the user only if no contact with the same mobile number is present
    public static void addContact(ContactsUserBean user) {
        if (contactsUsers.size() > 0) {
            for (ContactsUserBean _user: contactsUsers) {
                if (_user.getMobile().equals(user.getMobile())) {
                    return;
                }
            }
        }
        contactsUsers.add(user);
    }
    public static void removeContact(ContactsUserBean user) {
        contactsUsers.remove(user);
    }
    /**
     * Clearing first stops repeated backups from piling up duplicates.
     */
    public static void backupContacts() {
        contactsBackup.clear();
        addBackupContacts(getContacts());
    }
    public static List<ContactsUserBean> getContactsBackup() {
        return contactsBackup;
    }
    /**
     * Adds all entries with no mobile check, unlike addBackupContact.
     */
    public static void addBackupContacts(List<ContactsUserBean> users) {
        contactsBackup.addAll(users);
    }
    public static void addBackupContact(ContactsUserBean user) {
        if (contactsBackup.size() > 0) {
            for (ContactsUserBean _user: contactsBackup) {
                if (_user.getMobile().equals(user.getMobile())) {
                    return;
                }
            }
        }
        contactsBackup.add(user);
    }
    public static void removeBackupContact(ContactsUserBean user) {
        contactsBackup.remove(user);
    }
}
