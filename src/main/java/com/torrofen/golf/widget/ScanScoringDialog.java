/*
 * Dialog that displays a scoring bitmap, with a back button that closes it. The ImageView is
 * looked up only in onCreate, so setScoringImage takes effect only once the dialog has been shown.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.torrofen.golf.R;

public class ScanScoringDialog extends Dialog {

    private OwnScoringListener listener;
    private ImageView scoringImage;

    public void setListener(OwnScoringListener listener) {
        this.listener = listener;
    }

    public ScanScoringDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_scoring);

        SuperButton sbBack = findViewById(R.id.dialog_back);
        // Cached for setScoringImage; it can only be found after setContentView, not in the
        // constructor.
        scoringImage = findViewById(R.id.dialog_scan_scoring);

        sbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setScoringImage(Bitmap bitmap){
        // Before onCreate has run scoringImage is still null and the bitmap is silently dropped,
        // so show the dialog first and then set the image.
        if (scoringImage != null){
            scoringImage.setImageBitmap(bitmap);
        }
    }


    public interface OwnScoringListener{
        void onConfirm();
    }
}
