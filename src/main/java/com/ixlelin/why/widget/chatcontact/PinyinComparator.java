package com.ixlelin.why.widget.chatcontact;

import com.ixlelin.why.ui.model.GroupMemberModel;

import java.util.Comparator;

/**
 * Orders group members by their sort letter, A to Z, with "#" (names that start with no letter)
 * last.
 */
public class PinyinComparator implements Comparator<GroupMemberModel.LISTBean> {

    @Override
    public int compare(GroupMemberModel.LISTBean o1, GroupMemberModel.LISTBean o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        }
        if (!"#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return -1;
        }
        // Here both or neither are "#"; two "#" entries compare equal.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
