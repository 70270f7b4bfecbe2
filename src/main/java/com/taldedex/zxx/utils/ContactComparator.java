package com.taldedex.zxx.utils;

import com.taldedex.zxx.entity.Contact;

import java.util.Comparator;

/**
 * 联系人比较类
 */

public class ContactComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact o1, Contact o2) {
        // "@" sorts first and "#" sorts last. Two contacts with the same marker compare as
        // equal. A null sortLetters throws.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
