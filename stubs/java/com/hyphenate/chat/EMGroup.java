/* Stand-in for the Hyphenate chat SDK's EMGroup (the SDK is not served by any registry). */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A chat group as the chat server keeps it: its id, name, owner, members, admins and the members
 * it has muted (each with the time, in milliseconds, when the mute ends). Made on the server's
 * side with EMGroupManager.createGroupOnServer.
 */
public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    final List<String> members = new ArrayList<>();
    final List<String> adminList = new ArrayList<>();
    final Map<String, Long> muteList = new ConcurrentHashMap<>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** A copy of the admins' names, the owner not among them. */
    public List<String> getAdminList() {
        return new ArrayList<>(adminList);
    }
}
