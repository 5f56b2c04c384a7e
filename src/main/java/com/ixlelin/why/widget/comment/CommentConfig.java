package com.ixlelin.why.widget.comment;

/**
 * What the comment box is writing: a comment on a top-level item (PUBLIC) or a reply to
 * someone's reply (REPLY), with the positions of the item and reply in their lists and the ids
 * the server needs.
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    /** Position of the top-level item in its list. */
    public int circlePosition;
    /** Position of the reply answered, in the item's reply list. */
    public int commentPosition;
    /**
     * Decides whether the new comment answers the top-level item or the reply at commentPosition.
     */
    public Type commentType;
    /** Name of the user answered. */
    public String replyUser;
    /** Id of the user answered. */
    public String replayId;
    /** Id of the top-level comment the new comment goes under. */
    public String parentId;
    /** Code of the house the comments are about. */
    public String code;
    /** Id of the reply answered. */
    public String replayToId;
}
