/*
 * Shows and edits the signed-in user's profile. On init it builds a two-option sex picker and then
 * fetches the user info, which bindUserInfo maps to display strings. Sex and handicap edits both
 * go through updateProfile, which sends one field to the server and, on success, posts a
 * PersonCenterEvent and updates the matching row locally. An avatar change is a chain of activity
 * results: showPhotoPicker creates fresh target files, the camera or gallery result is handed to
 * cropImage, and the crop result is decoded from cropFile, shown and uploaded as Base64. Logout
 * clears stored preferences, finishes all activities and opens the login screen.
 */
package com.torrofen.golf.view.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.BaseDataBean;
import com.torrofen.golf.bean.UserInfoMationBean;
import com.torrofen.golf.event.PersonCenterEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.utils.GlideUtils;
import com.torrofen.golf.view.AboutActivity;
import com.torrofen.golf.view.login.LoginActivity;
import com.torrofen.golf.widget.AlmostDialog;
import com.torrofen.golf.widget.BottomCameraDialog;
import com.library.base.permission.PermissionListener;
import com.library.base.utils.ActivityCollector;
import com.library.base.utils.FormatUtils;
import com.library.base.utils.GetImagePath;
import com.library.base.utils.ImageUtils;
import com.library.http.utils.SPUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */

public class PersonalCenterActivity extends BaseAppActivity {
    /**
     * Filled either by a circular Glide load of the server URL or directly with the locally
     * cropped bitmap.
     */
    @BindView(R.id.member_my_head_pic)
    ImageView memberMyHeadPic;
    @BindView(R.id.person_name)
    SuperTextView personName;
    @BindView(R.id.person_sex)
    SuperTextView personSex;
    @BindView(R.id.person_phone)
    SuperTextView personPhone;
    @BindView(R.id.person_identity)
    SuperTextView personIdentity;
    @BindView(R.id.person_almost)
    SuperTextView personAlmost;
    /**
     * Built once in onInit and only shown on a sex-row click, so onInit must run before any click
     * reaches onViewClicked.
     */
    private OptionsPickerView sexPicker;

    /**
     * Replaced by a new dialog each time the permission request succeeds.
     */
    BottomCameraDialog cameraDialog;
    /**
     * Base directory under external storage for the camera, gallery and crop files.
     */
    String photoDirectory = Environment.getExternalStorageDirectory() + "/Android/data/com.torrofen.golf/files/";
    /**
     * Set anew by showPhotoPicker and read again in onActivityResult, so it must keep its value
     * between starting the camera and receiving its result.
     */
    File cameraFile;
    File galleryFile;
    /**
     * Written by the crop activity and read back in the REQUEST_CODE_CROP branch through its
     * provider URI.
     */
    File cropFile;

    /**
     * Tells the results apart in onActivityResult; the gallery has two codes because on Android N
     * and above the picked image is wrapped in a provider URI before cropping, while below N its
     * URI is passed on as is.
     */
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_GALLERY_PROVIDER = 101;
    private static final int REQUEST_CODE_CROP = 102;
    private static final int REQUEST_CODE_CAMERA = 104;

    /**
     * This screen reads no extras.
     */
    @Override
    protected void parseExtras(Bundle extras) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        // Blank title with a back arrow.
        topBar.setTitle("").setLeftImage(R.mipmap.img_back_left);

    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off, so onRefresh2 has nothing to do.
        return false;
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onInit(Context context) {
        // The picker needs no server data, so it is ready even if the info request fails.
        initSexPicker();
        loadUserInfo();
    }

    @OnClick({R.id.member_my_head_pic, R.id.person_name, R.id.person_sex, R.id.superbutton_btn_login, R.id.person_almost, R.id.person_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_sex://性别
                sexPicker.show();
                break;
            case R.id.member_my_head_pic://头像
                showPhotoPicker();
                break;
            case R.id.person_almost:
                showHandicapDialog();
                break;
            case R.id.superbutton_btn_login://退出登录
                logout();
                break;
            case R.id.person_about://关于我们
                openActivity(AboutActivity.class);
                break;
        }
    }

    /**
     * 设置差点
     */
    private void showHandicapDialog() {
        // The listener is attached after show, which is harmless because it only fires on a later
        // submit.
        final AlmostDialog dialog = new AlmostDialog(this);
        dialog.show();
        dialog.setListener(new AlmostDialog.AlmostListener() {
            @Override
            public void onSubmit(EditText handicap) {
                // The dialog closes on every submit, so an empty entry only shows a toast and the
                // user has to open the dialog again.
                dialog.dismiss();
                // Trimmed before the check, so input of only spaces counts as empty; " 12 " is
                // sent as "12".
                String value = handicap.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    // Type "2" makes updateProfile use the handicap key.
                    updateProfile(value, "2");
                } else {
                    showToast("请输入差点");
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // On failure the message is shown and the user stays on this screen.
        ApiUtils.logoutUser(new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {
                showToast(msg);

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                //清空全部缓存数据
                SPUtils.clear();
                //清空及关闭所有Activity
                ActivityCollector.finishAll();
                // Login is started after finishAll, so it is opened after the other activities
                // have been asked to finish, and preferences are already cleared by then.
                openActivity(LoginActivity.class);

            }
        });
    }

    /**
     * 请求个人信息
     */
    private void loadUserInfo() {
        // A failed request only shows a toast, so the rows keep whatever the layout shows.
        ApiUtils.getUserInfo(new DataObserver<UserInfoMationBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {
                showToast(msg);

            }

            @Override
            protected void onSuccess(UserInfoMationBean data) {
                bindUserInfo(data);

            }
        });
    }

    /**
     * 绑定资料内容
     */

    private void bindUserInfo(UserInfoMationBean bean) {
        // With an empty or null URL the avatar view keeps its layout image.
        if (!TextUtils.isEmpty(bean.getHeadImgUrl())){
            GlideUtils.loadCircleImage(this,bean.getHeadImgUrl(),memberMyHeadPic);
        }
        String sex = bean.getSex();
        // "0" shows unknown and "1" male; any other value, null included, falls to the last branch
        // and shows female.
        if ("0".equals(sex)) {
            personSex.setRightString("未知");
        } else if ("1".equals(sex)) {
            personSex.setRightString("男");
        } else {
            personSex.setRightString("女");
        }
        String mobile = bean.getMobile();
        // The number is shown through FormatUtils.maskString with arguments 3 and 6, not as
        // stored.
        personPhone.setRightString(FormatUtils.maskString(mobile,3,6));
        personName.setRightString(bean.getName());
        // The cast drops any fraction, so 12.7 shows as 12, and a value such as 0.5 becomes 0 and
        // shows the 设置 prompt.
        int handicap = (int) bean.getHandicap();

        if (handicap != 0){
            personAlmost.setRightString("" + handicap);
        }else {
            personAlmost.setRightString("设置");
        }

        // Codes of opposite sign are treated the same: ±100 in review, ±200 failed, ±300 shows
        // graduation and degree names; any other code leaves the row unchanged.
        switch (bean.getEnumUserState()) {
            case 100:
            case -100:
                personIdentity.setRightString("认证中");
                break;
            case 200:
            case -200:
                personIdentity.setRightString("认证失败");
                break;
            case 300:
            case -300:
                personIdentity.setRightString(bean.getGraduationDisplayName()+"  "+bean.getDegreeDisplayName() );
                break;
        }

    }

    //初始化性别选择器值
    private void initSexPicker() {
        // Captured by the listener so the chosen index can be mapped back to text: index 0 is 男
        // and gives "1", index 1 gives "2".
        final List<String> sexList = new ArrayList<>();
        sexList.clear();
        sexList.add("男");
        sexList.add("女");
        //条件选择器
        sexPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String sex;
                // Compares the chosen text rather than the index, so the server code follows the
                // list contents.
                if ("男".equals(sexList.get(options1))) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                // Type "1" makes updateProfile use the sex key.
                updateProfile(sex, "1");
            }
        }).setSubmitText("确定").setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorTabSelected))
                .setCancelColor(getResources().getColor(R.color.colorTabSelected))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .build();
        // The options are set after build; with the default selection at index 0, the picker
        // always opens on 男 whatever the current value is.
        sexPicker.setPicker(sexList);
    }


    /**
     * 资料修改
     */
    private void updateProfile(final String value, final String type) {
        // The map holds exactly one entry: "sex" when type is "1", "handicap" for any other type.
        final Map<String, Object> map = new HashMap<>();
        if ("1".equals(type))
            map.put("sex", value);
        else
            map.put("handicap", value);

        ApiUtils.updateUserInfo(map, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {
                showToast(msg);

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                // Posted only on success and before the row is updated, so other listeners learn
                // of the change even if the local update branch matches nothing.
                postPersonCenterEvent();
                if ("1".equals(type)) {
                    // The picker only sends "1" or "2"; any value outside "0"–"2" leaves the row
                    // text unchanged.
                    if ("0".equals(value)) {
                        personSex.setRightString("未知");
                    } else if ("1".equals(value)) {
                        personSex.setRightString("男");
                    } else if ("2".equals(value)) {
                        personSex.setRightString("女");
                    }
                } else {
                    // Unlike bindUserInfo, the typed string is shown as is, so "12.5" shows 12.5
                    // here but 12 after the next reload.
                    if ("0".equals(value)) {
                        personAlmost.setRightString("设置");
                    } else {
                        personAlmost.setRightString("" + value);
                    }

                }
            }
        });
    }

    //通知个人中心更新
    private void postPersonCenterEvent() {
        // Constructed with no arguments, so it signals only that the profile changed.
        EventBus.getDefault().post(new PersonCenterEvent());
    }


    //头像获取

    //选择头像来源
    public void showPhotoPicker() {
        // Each name reads the clock separately, and all three get new names on every open, so an
        // earlier pick's files are not reused.
        cameraFile = new File(photoDirectory, System.currentTimeMillis() + "camera_name.jpg");
        cropFile = new File(photoDirectory, System.currentTimeMillis() + "crop_name.jpg");
        galleryFile = new File(photoDirectory, System.currentTimeMillis() + "gallery_name.jpg");

        // The source dialog appears only after all three permissions are granted; on denial
        // nothing is shown.
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                cameraDialog = new BottomCameraDialog(PersonalCenterActivity.this).init();
                cameraDialog.setCancelable(true).setCanceledOnTouchOutside(true).setOnClickListener(new BottomCameraDialog.OnClickListener() {
                    @Override
                    public void onCameraClick() {
                        openCamera();
                    }

                    @Override
                    public void onGalleryClick() {
                        openGallery();
                    }
                }).show();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    /* ********************** 裁剪 ********************** */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera branch checks resultCode; the gallery branches rely on data being
        // non-null and the crop branch always tries to read cropFile.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (data != null) {
                    cropImage(data.getData());
                }
                break;
            case REQUEST_CODE_GALLERY_PROVIDER:
                if (data != null) {
                    // On N and above the returned URI is resolved to a file path and wrapped in a
                    // provider URI under the app's authority before cropping.
                    cropImage(FileProvider.getUriForFile(PersonalCenterActivity.this,
                            "com.torrofen.golf.fileprovider",
                            new File(GetImagePath.getPath(PersonalCenterActivity.this, data.getData()))));
                }
                break;
            case REQUEST_CODE_CROP:
                // If the file cannot be opened, the exception is printed and bitmap stays null, so
                // nothing is shown or uploaded.
                Uri uri = FileProvider.getUriForFile(PersonalCenterActivity.this, "com.torrofen.golf.fileprovider", cropFile);
                //经过裁剪后的图片
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    showAvatar(cropFile, bitmap);
                }
                break;
            case REQUEST_CODE_CAMERA:
                // A cancelled shot skips the crop.
                if (resultCode != RESULT_CANCELED) {
                    // Uses the same kind of URI that openCamera gave as the output, a provider URI
                    // on N and above and a file URI below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropImage(FileProvider.getUriForFile(PersonalCenterActivity.this, "com.torrofen.golf.fileprovider", cameraFile));
                    } else {
                        cropImage(Uri.fromFile(cameraFile));
                    }
                }
                break;
        }
    }

    /**
     * The preview is shown at once, so it stays even if the upload later fails; an empty Base64
     * string skips the upload.
     */
    private void showAvatar(File file, Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        memberMyHeadPic.setImageDrawable(drawable);
        //图片上传
        String base64 = ImageUtils.bitmapToBase64(bitmap);
        if(!TextUtils.isEmpty(base64)){
            uploadAvatar(base64);
        }
    }

    /**
     * 头像上传
     */
    private void uploadAvatar(String base64) {
        // On failure nothing is shown; on success the profile event is posted and a toast confirms
        // the upload.
        ApiUtils.uploadBase64Image(base64, new DataObserver<BaseDataBean>(loadingDialog) {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(BaseDataBean data) {
                postPersonCenterEvent();
                showToast("上传成功");

            }
        });

    }

    //调用相册
    public void openGallery() {
        // Requests any openable image; the request code chosen here decides how onActivityResult
        // turns the result into a crop input.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PersonalCenterActivity.this, "com.torrofen.golf.fileprovider", galleryFile));
            galleryIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY_PROVIDER);
        } else {
            galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(galleryFile));
            startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
        }
    }

    //调用摄像头
    public void openCamera() {
        // The photo is written to cameraFile, which onActivityResult then crops under
        // REQUEST_CODE_CAMERA.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PersonalCenterActivity.this, "com.torrofen.golf.fileprovider", cameraFile));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * 请求裁剪
     */
    public void cropImage(Uri uri) {
        //判断7.0以上
        Uri outputUri = null;
        // With a null URI only an error is logged and no crop activity is started.
        if (uri == null) {
            Log.e("error", "The uri is not exist.");
        } else {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // On N and above the input URI is passed on unchanged with read and write grants;
            // below N, on KitKat and later, it is first resolved to a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0以上
                outputUri = Uri.fromFile(cropFile);
                // 设置数据uri和类型为图片类型
                cropIntent.setDataAndType(uri, "image/*");
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                //增加读写权限
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                //7.0以下
                outputUri = Uri.fromFile(cropFile);//创建Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //4.4及以上
                    String path = GetImagePath.getPath(PersonalCenterActivity.this, uri);
                    cropIntent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
                } else {
                    cropIntent.setDataAndType(uri, "image/*");
                }
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            // Requests a 1:1 crop at 500×500 JPEG; with return-data false the image is not
            // returned in the intent, which is why the crop branch reads cropFile.
            cropIntent.putExtra("crop", "true");
            // 裁剪框的比例，1：1
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // 裁剪后输出图片的尺寸大小
            cropIntent.putExtra("outputX", 500);//图片输出大小
            cropIntent.putExtra("outputY", 500);
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("noFaceDetection", false);
            cropIntent.putExtra("outputFormat", "JPEG");
            // The result comes back under REQUEST_CODE_CROP.
            startActivityForResult(cropIntent, REQUEST_CODE_CROP);
        }
    }
}
