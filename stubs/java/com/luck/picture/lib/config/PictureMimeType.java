// Stand-in for PictureSelector 2.x PictureMimeType (com.luck.picture.lib.config): the media kinds the picker is opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }
}
