/*
 * Mutable carrier: the poster fills whichever fields apply through the setters and subscribers
 * read them back through the getters. A field that was never set reads as null, so subscribers
 * check comment and reply before using them.
 */
package com.torrofen.golf.event;

import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.RepliesBean;

/**
 * Posted after a comment or a reply is published: the moment's id, the new top-level comment or
 * the new reply.
 */
public class CommentEvent {
    private String momentId;
    private CommentsBean.ListBean comment;
    private RepliesBean reply;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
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
