/*
 * Shows the chosen media items as a grid of pictures, each with its own delete button. Each bind
 * picks a display path from the item's crop and compression state and loads it through GlideUtils;
 * audio items get a fixed drawable instead. Delete first tells an optional listener, then removes
 * the item from the adapter's list and refreshes the rows after it.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.utils.GlideUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class UploadPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private Context context;

    public void setOnDeletePicClickListener(onDeletePicClickListener mOndeletePicClickListener) {
        this.mOndeletePicClickListener = mOndeletePicClickListener;
    }

    /**
     * This stays null until setOnDeletePicClickListener is called. Deletions still happen without
     * it, but no one is told about them.
     */
    private onDeletePicClickListener mOndeletePicClickListener;

    /**
     * The context is kept only for the GlideUtils.loadImage call in convert.
     */
    public UploadPictureAdapter(Context context, @Nullable List<LocalMedia> data) {
        super(R.layout.adapter_item_publish_picture_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView iv_delete_pic = helper.getView(R.id.iv_delete_pic);
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        iv_delete_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, not captured at bind time, because earlier
                // removals shift every row below them. A row already being removed has none.
                int pos = helper.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener runs before the removal, so it can still read the item being
                // deleted from getData() at pos.
                if (mOndeletePicClickListener != null) {
                    mOndeletePicClickListener.onDeletePicClick(pos);
                }
                getData().remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, getData().size());//从当前删除到最后 这些条目index改变
            }
        });
        int pictureType = item.getMimeType();
        String path = "";
        // Compressed output wins over a crop. An item that is only cropped uses getCutPath, any
        // compressed item uses getCompressPath, and every other item uses getPath.
        if (item.isCut() && !item.isCompressed()) { // 裁剪
            path = item.getCutPath();
        } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {// 压缩
            path = item.getCompressPath();
        } else {// 原图
            path = item.getPath();
        }
        // Integer division rounds down, so a 250,000-byte file is logged as 244k.
        if (item.isCompressed()) {
            //压缩后图片大小
            File file = new File(item.getCompressPath());
            Log.i("compress image result:", file.length() / 1024 + "k");
            Log.i("压缩地址::", item.getCompressPath());
        }

        Log.i("原图地址::", item.getPath());
        if (item.isCut()) {
            Log.i("裁剪地址::", item.getCutPath());
        }
        // Audio items get the placeholder drawable instead of a Glide load of the chosen path.
        if (pictureType == PictureMimeType.ofAudio()) {
            iv_picture.setImageResource(R.drawable.audio_placeholder);
        } else {
            GlideUtils.loadImage(context, path, iv_picture);
        }
    }

    public interface onDeletePicClickListener {
        void onDeletePicClick(int pos);
    }
}
