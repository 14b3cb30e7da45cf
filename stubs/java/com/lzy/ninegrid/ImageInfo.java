// Stand-in for NineGridView (com.lzy.ninegrid.ImageInfo).
package com.lzy.ninegrid;

import java.io.Serializable;

/** One picture of a {@link NineGridView}: the small image shown in the grid and the big one previewed. */
public class ImageInfo implements Serializable {
    /**
     * Only the two URLs are kept here; the library's ImageInfo also carries the cell's size and
     * position for its preview animation.
     */
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
