/*
 * Wraps a list of entries that each hold one GamePreviewBean; the list stays null unless filled
 * from outside, since the class has no setter.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Attachments of a moment; each one carries the preview of a played game.
 */
public class AttachmentsBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private GamePreviewBean attachment;

        public GamePreviewBean getAttachment() {
            return attachment;
        }
    }
}
