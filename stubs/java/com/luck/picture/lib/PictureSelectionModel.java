// Stand-in for PictureSelector 2.x PictureSelectionModel (com.luck.picture.lib): collects the options and starts the picking for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_SELECTION_MODE = "selectionMode";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_IMAGE_FORMAT = "imageFormat";
    static final String EXTRA_COMPRESS_SAVE_PATH = "compressSavePath";
    static final String EXTRA_SYN_OR_ASY = "synOrAsy";
    static final String EXTRA_MINIMUM_COMPRESS_SIZE = "minimumCompressSize";
    static final String EXTRA_SELECTION_MEDIA = "selectionMedia";
    /** selectionMode value for picking several files; any other value picks one. */
    static final int MULTIPLE = 2;

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = MULTIPLE;
    private boolean compress;
    private String imageFormat = ".jpg";
    private String compressSavePath;
    private boolean synOrAsy = true;
    private int minimumCompressSize = 100;
    private ArrayList<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /**
     * The library's grid refuses picks past this number, but the system picker used here knows no
     * limit, so the activity drops the extra picks from the result instead.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Column count of the library's own grid; the system picker lays itself out. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Grid animation of the library's own screen; the system picker has its own. */
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /** Only false is used: picks are not cropped. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** File suffix of the compressed copies, e.g. ".JPEG". */
    public PictureSelectionModel imageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
        return this;
    }

    public PictureSelectionModel compressSavePath(String compressSavePath) {
        this.compressSavePath = compressSavePath;
        return this;
    }

    /** true: the copies are made off the main thread. */
    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    /** Thumbnail size of the library's own grid; the system picker draws its own. */
    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    /** Earlier picks; they are kept at the front of the result. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        // In the library these come pre-checked in its grid and can be unchecked; the system
        // picker here never shows them, so they always stay in the result.
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /** Files up to this many KB are used as they are instead of being compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(EXTRA_CAMERA, camera);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECTION_MODE, selectionMode);
        intent.putExtra(EXTRA_COMPRESS, compress);
        intent.putExtra(EXTRA_IMAGE_FORMAT, imageFormat);
        intent.putExtra(EXTRA_COMPRESS_SAVE_PATH, compressSavePath);
        intent.putExtra(EXTRA_SYN_OR_ASY, synOrAsy);
        intent.putExtra(EXTRA_MINIMUM_COMPRESS_SIZE, minimumCompressSize);
        intent.putParcelableArrayListExtra(EXTRA_SELECTION_MEDIA, selectionMedia);
        activity.startActivityForResult(intent, requestCode);
    }
}
