package com.ixlelin.why.widget.comment;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.LoginModel;

/**
 * Builds the reply entries that the comment screens add to their lists once the server has taken
 * a new comment, written by the logged-in user.
 */
public class DatasUtil {

    /**
     * A comment on a top-level item, with the id the server gave it.
     */
    public static CommentModel.LISTBean.UserCommentListBean createPublicComment(String content, String evaId) {
        // Must be called only while a user is logged in: the login model is read without a check.
        LoginModel.OBJECTBean user = MyApplication.getInstance().getLoginModel().getOBJECT();
        CommentModel.LISTBean.UserCommentListBean comment = new CommentModel.LISTBean.UserCommentListBean();
        comment.setEvaId(evaId);
        comment.setUserId(user.getUserId());
        comment.setUserName(user.getUserName());
        comment.setContent(content);
        return comment;
    }

    /**
     * A reply to replyUser, with the id the server gave it. A reply entry has no field for whom it
     * answers (the lists the server sends carry none either), so it is built like a comment.
     */
    public static CommentModel.LISTBean.UserCommentListBean createReplyComment(String replyUser, String content, String evaId) {
        return createPublicComment(content, evaId);
    }
}
