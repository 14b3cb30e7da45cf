/*
 * Compares contacts by their sort-letter strings: equal letters tie, "#" sorts after everything
 * else, and all others follow String.compareTo. The "#" checks are needed because '#' comes before
 * the letters in character order and would otherwise sort first.
 */
package com.torrofen.golf.utils;

import com.torrofen.golf.bean.ContactsUserBean;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<ContactsUserBean> {

    @Override
    public int compare(ContactsUserBean o1, ContactsUserBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
