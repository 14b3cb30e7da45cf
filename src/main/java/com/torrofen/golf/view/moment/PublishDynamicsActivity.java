/*
 * Screen for writing and publishing a moment: text in etWriteMessage with a live 300-character
 * counter, up to nine images from the camera or gallery, an optional game preview and a share
 * checkbox. selectedMedia is the shared state: the grid adapter shows it, onActivityResult
 * replaces its contents, the exit checks and the publish button test whether it is empty, and
 * publishMoment reads each compressed path from it. When the screen starts with GameId or
 * GameUserId extras, loadGamePreview fills userId, which publishMoment later sends with gameId;
 * without them the preview layout is hidden. After a successful upload it posts
 * PublishSuccessEvent, can share the new moment, and leaves.
 */
package com.torrofen.golf.view.moment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.adapter.UploadPictureAdapter;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.GamePreviewBean;
import com.torrofen.golf.bean.MomentAddBean;
import com.torrofen.golf.bean.ShareBean;
import com.torrofen.golf.event.PublishSuccessEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.UMShareUtils;
import com.torrofen.golf.view.main.MainActivity;
import com.torrofen.golf.widget.BallScoreLayout;
import com.torrofen.golf.widget.BaseDialog;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.LoadingPublishDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.library.base.widget.TopBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：发布动态
 *
 */
public class PublishDynamicsActivity extends BaseAppActivity {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.et_write_message) EditText etWriteMessage;
  @BindView(R.id.txt_number) TextView txtNumber;
  @BindView(R.id.ball_root_layout) BallScoreLayout ballRootLayout;
  @BindView(R.id.cb_choose_share) CheckBox checkBox;
  private UploadPictureAdapter adapter;
  /**
   * Holds the picked images; onActivityResult updates it in place, so it stays the same instance
   * that was handed to UploadPictureAdapter in setupRecycler.
   */
  private List<LocalMedia> selectedMedia = new ArrayList<>();

  private String content;
  private String gameId;
  private String gameUserId;
  /**
   * Stays null until loadGamePreview succeeds, so a publish sent before the preview returns
   * carries no userId.
   */
  private String userId;
  /**
   * Mirrors the share checkbox; only the publish success callback reads it.
   */
  private boolean shareChecked;
  private LoadingPublishDialog publishLoadingDialog;

  @Override protected void parseExtras(Bundle extras) {
    // Bundle.getString gives null for a missing key, and the TextUtils.isEmpty checks in onInit
    // and publishMoment treat that like an empty id.
    gameId = extras.getString("GameId");
    gameUserId = extras.getString("GameUserId");
  }

  @Override public int getLayoutId() {
    return R.layout.activity_publish_dynamics_layout;
  }

  @Override public void initView() {
    topBar.setTitle("发布动态").setLeftImage(getResources().getDrawable(R.mipmap.icon_delete))
        .setTopBarClickListener(new TopBar.OnTopBarClickListener() {

      @Override public void onLeftClick() {
        hideKeyboard(topBar);
        // Leaves at once only when the trimmed text is empty and no image is picked; any draft
        // brings up the confirm dialog instead. onKeyDown applies the same test to the back key.
        if (TextUtils.isEmpty(etWriteMessage.getText().toString().trim())
            && selectedMedia.size() == 0) {
          finish();
        } else {
          showExitDialog();
        }
      }

      @Override public void onRightClick() {

      }
    });
  }

  private void showExitDialog() {
    new CustomAlertDialog.Builder(PublishDynamicsActivity.this).setMessage("确认离开么?")
        .setMessageColor(getResources().getColor(R.color.color_212629))
        .setPositiveColor(getResources().getColor(R.color.color_DAA903))
        .setPositiveButton("离开", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .create()
        .show();
  }

  @Override public boolean isRefreshEnabled() {
    return false;
  }

  @Override public void onRefresh2() {

  }

  @Override public void onInit(Context context) {
    publishLoadingDialog = new LoadingPublishDialog(this);

    // RxTextView.textChanges emits the current text on subscribe and on every edit, so the counter
    // starts at "0/300". For example, 12 characters show "12/300", and every change at 300
    // characters or more shows the limit toast again.
    RxTextView.textChanges(etWriteMessage).subscribe(new Consumer<CharSequence>() {
      @Override public void accept(CharSequence charSequence) throws Exception {
        String s = charSequence.toString();
        txtNumber.setText(s.length() + "/" + 300);
        if (s.length() >= 300) {
          showToast("最多300字");
        }
      }
    });

    setupRecycler();


    // The preview loads when either id is present; with both empty or null, the score layout is
    // set to GONE.
    if (TextUtils.isEmpty(gameId) && TextUtils.isEmpty(gameUserId)) {
      ballRootLayout.setVisibility(View.GONE);
    } else {
      loadGamePreview();
    }

    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        shareChecked = isChecked;
        if (shareChecked) {
          checkBox.setTextColor(getResources().getColor(R.color.color_2E3033));
        } else {
          checkBox.setTextColor(getResources().getColor(R.color.color_B2B5B9));
        }
      }
    });
  }

  private void setupRecycler() {

    // Three-column vertical grid: seven images fill three rows of 3, 3 and 1.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL,
        false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    adapter = new UploadPictureAdapter(this, selectedMedia);
    recyclerView.setAdapter(adapter);
  }

  @OnClick({ R.id.txt_publish, R.id.iv_brow, R.id.iv_pic_add })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_brow:
        break;
      case R.id.iv_pic_add:
        showPhotoDialog(this);
        break;
      case R.id.txt_publish:
        // A post needs text or at least one image. Whitespace-only text with no image brings a
        // toast, while an image alone is published with an empty content value.
        content = etWriteMessage.getText().toString().trim();

        if (TextUtils.isEmpty(content) && selectedMedia.size() == 0) {
          showToast("请输入内容");
        } else {
          publishMoment(content);
        }

        break;
    }
  }

  private void publishMoment(String content) {

    List<String> images = new ArrayList<>();

    // getCompressPath is used because both picker modes turn on compression; the paths keep the
    // list's order.
    for (int i = 0; i < selectedMedia.size(); i++) {
      images.add(selectedMedia.get(i).getCompressPath());
    }

    Map<String, Object> params = new HashMap<>();
    // content is always sent; gameId and userId are added only when non-empty, so a plain post
    // sends content alone.
    params.put("content", content);
    if (!TextUtils.isEmpty(gameId)) {
      params.put("gameId", gameId);
    }
    if (!TextUtils.isEmpty(userId)) {
      params.put("userId", userId);
    }
    // DataObserver receives publishLoadingDialog, which onInit creates, so onInit must have run
    // before publishing.
    ApiUtils.addMoment(params, images, new DataObserver<MomentAddBean>(publishLoadingDialog) {
      @Override protected void onFailure(String errorMsg) {

      }

      @Override protected void onSuccess(MomentAddBean bean) {
        showToast("发布成功");
        // Posted before the optional share and before the screen closes, so subscribers get the
        // event even when sharing is chosen.
        EventBus.getDefault().post(new PublishSuccessEvent());

        if (shareChecked) {
          ShareBean shareBean = new ShareBean();
          shareBean.setTitle("示例平台");
          shareBean.setDesc(bean.getName() + "的动态");
          // The share link carries the new moment's id from the response, and the description
          // starts with the returned name.
          shareBean.setUrl(
              "https://share.example/golf-h5/html/staticPage/dynamic-detail.html?momentId="
                  + bean.getUserMomentId());
          shareBean.setIcon(R.mipmap.logo);
          UMShareUtils.shareToWeixinCircle(PublishDynamicsActivity.this, shareBean);
        }
        // A plain post returns to the previous screen; a post started with game extras opens
        // MainActivity instead.
        if (TextUtils.isEmpty(gameId) && TextUtils.isEmpty(gameUserId)) {
          finish();
        } else {
          openActivity(MainActivity.class);
        }


      }
    });
  }

  public void showPhotoDialog(Context context) {

    final BaseDialog dialog = new BaseDialog(context);
    dialog.show();
    // Item ids 1, 2 and 3 are the values the listener switches on; the dialog is shown before its
    // items are added.
    dialog.addItem(R.color.color_212629, 14, "拍照", 1, 50);
    dialog.addItem(R.color.color_212629, 14, "从相册中选择", 2, 50);
    dialog.addItem(R.color.color_212629, 14, "取消", 3, 50);
    dialog.setListener(new BaseDialog.BaseListener() {
      @Override public void onItemClick(int i) {
        switch (i) {
          case 1:

            // Only the camera item checks the nine-image limit here, and it leaves the dialog open
            // when the limit is reached; the gallery item relies on maxSelectNum(9) in openPicker.
            boolean over = selectedMedia != null && selectedMedia.size() >= 9;
            if (over) {
              showToast("最多添加9张图片");
            } else {
              openPicker(false);
              dialog.dismiss();
            }
            break;
          case 2:
            openPicker(true);
            dialog.dismiss();
            break;
          case 3:
            dialog.dismiss();
            break;
          default:
            break;
        }
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 188 is handled, which is the code both openPicker branches pass to
    // forResult; a cancelled picker leaves the current selection as it was.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 188:
          List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
          // The returned list replaces the selection instead of being appended to it; the picker
          // was opened with selectedMedia as its starting selection.
          selectedMedia.clear();
          selectedMedia.addAll(images);
          adapter.notifyDataSetChanged();
          break;
      }
    }
  }

  private void openPicker(boolean isMultiple) {
    // true opens the gallery and false the camera; both use the same limits, compression settings
    // and save directory, and both report through request code 188.
    if (isMultiple) {
      PictureSelector.create(this)
          .openGallery(PictureMimeType.ofImage())
          .maxSelectNum(9)
          .imageSpanCount(3)
          .selectionMode(2)
          .isZoomAnim(true)
          .enableCrop(false)
          .compress(true)
          .imageFormat(".JPEG")
          .compressSavePath(createSaveDir())
          .synOrAsy(true)
          .glideOverride(100, 100)
          .selectionMedia(selectedMedia)
          .minimumCompressSize(30)
          .forResult(188);
    } else {
      PictureSelector.create(this)
          .openCamera(PictureMimeType.ofImage())
          .maxSelectNum(9)
          .imageSpanCount(3)
          .selectionMode(2)
          .isZoomAnim(true)
          .enableCrop(false)
          .compress(true)
          .imageFormat(".JPEG")
          .compressSavePath(createSaveDir())
          .synOrAsy(true)
          .glideOverride(100, 100)
          .selectionMedia(selectedMedia)
          .minimumCompressSize(30)
          .forResult(188);
    }
  }

  private String createSaveDir() {
    // Builds the path under external storage and tries to create it; mkdirs returns false when the
    // directory already exists, and the path is returned either way.
    String saveDir = Environment.getExternalStorageDirectory() + "/demo_app/image/";
    File file = new File(saveDir);
    if (file.mkdirs()) {

    }
    return saveDir;
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (TextUtils.isEmpty(etWriteMessage.getText().toString().trim()) && selectedMedia.size() == 0) {
        finish();
      } else {
        showExitDialog();
      }
    }
    return false;
  }

  private void loadGamePreview() {
    ApiUtils.getGamePreview(gameId, gameUserId, new DataObserver<GamePreviewBean>() {
      @Override protected void onFailure(String errorMsg) {

      }

      @Override protected void onSuccess(GamePreviewBean bean) {
        // The userId from the preview is kept for publishMoment, and the layout draws the game's
        // score preview.
        userId = bean.getUserId();
        ballRootLayout.showPreview(PublishDynamicsActivity.this, bean);
      }
    });
  }
}
