package com.torrofen.golf.event;

import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.RepliesBean;

/**
 * Posted after a comment or a reply is published: content holds the moment id, comment the new
 * top-level comment, reply the new reply.
 */
public class CommentEvent {
    private String content;
    private CommentsBean.ListBean comment;
    private RepliesBean reply;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentsBean.ListBean getComment() {
        return comment;
    }

    public void setComment(CommentsBean.ListBean comment) {
        this.comment = comment;
    }

    public RepliesBean getReply() {
        return reply;
    }

    public void setReply(RepliesBean reply) {
        this.reply = reply;
    }
}
