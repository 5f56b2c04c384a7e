/* Stand-in for the Hyphenate chat SDK's EMGroupManager (the SDK is not served by any registry). */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat groups: those the chat server keeps, and the copies this client holds, which it gets
 * by loading its own groups or by asking the server for one. Callbacks are called at once, on the
 * caller's thread.
 */
public class EMGroupManager {
    /** Error code given when the server has no group with the id asked for. */
    static final int ERROR_GROUP_NOT_FOUND = 600;

    private final EMClient client;
    private final Map<String, EMGroup> groupsOnServer = new ConcurrentHashMap<>();
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
    private final Set<String> blockedGroups = ConcurrentHashMap.newKeySet();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * Stand-in only, never called by the app: plays the chat server's part for tests and tries by
     * making a group there, with the owner as its first member and then the given members.
     */
    public EMGroup createGroupOnServer(String groupId, String groupName, String owner, List<String> members) {
        EMGroup group = new EMGroup(groupId, groupName, owner);
        group.members.add(owner);
        group.members.addAll(members);
        groupsOnServer.put(groupId, group);
        return group;
    }

    /**
     * Stand-in only, never called by the app: plays the chat server's part for tests and tries by
     * muting a member of a group for durationMillis; a duration of 0 lifts the mute.
     */
    public void muteOnServer(String groupId, String member, long durationMillis) {
        EMGroup group = groupsOnServer.get(groupId);
        if (durationMillis > 0) {
            group.muteList.put(member, System.currentTimeMillis() + durationMillis);
        } else {
            group.muteList.remove(member);
        }
    }

    /** Loads into this client the server's groups that the current user is a member of. */
    public void loadAllGroups() {
        String user = client.getCurrentUser();
        // Reads the server's groups here; the SDK loads only those already saved in its local
        // database.
        for (EMGroup group : groupsOnServer.values()) {
            if (group.members.contains(user)) {
                groups.put(group.getGroupId(), group);
            }
        }
    }

    /** The groups this client holds. */
    public List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** The group as this client holds it, or null when it has not got it yet. */
    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** Asks the server for the group; this client then holds it. */
    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        EMGroup group = groupsOnServer.get(groupId);
        if (group == null) {
            callback.onError(ERROR_GROUP_NOT_FOUND, "group not found: " + groupId);
            return;
        }
        groups.put(groupId, group);
        callback.onSuccess(group);
    }

    /**
     * The group's muted members, each with the time when the mute ends; pageSize of them from page
     * pageNum, counted from 0.
     */
    public Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        EMGroup group = groupsOnServer.get(groupId);
        if (group == null) {
            throw new HyphenateException("group not found: " + groupId);
        }
        Map<String, Long> page = new HashMap<>();
        int index = 0;
        for (Map.Entry<String, Long> entry : group.muteList.entrySet()) {
            if (index >= pageNum * pageSize && index < (pageNum + 1) * pageSize) {
                page.put(entry.getKey(), entry.getValue());
            }
            index++;
        }
        return page;
    }

    /** Stops the group's messages from reaching this client. */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        if (!groupsOnServer.containsKey(groupId)) {
            throw new HyphenateException("group not found: " + groupId);
        }
        // Kept only in this client; the SDK asks the server to block the group.
        blockedGroups.add(groupId);
    }

    boolean isBlocked(String groupId) {
        return blockedGroups.contains(groupId);
    }
}
