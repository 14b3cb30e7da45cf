/*
 * Lets the user write either a new comment on a moment or a reply to an existing comment,
 * depending on whether the launching extras carry a replyCommentId. parseExtras stores the ids,
 * initView sets the top bar title and close handling, and onInit creates the loading dialog and a
 * live character counter on the input. Publishing trims the text, rejects an empty value, and
 * sends it to the comment or reply endpoint through ApiUtils. On success a CommentEvent carrying
 * the moment id and the new item is posted on EventBus and the screen closes. Closing by the
 * top-bar icon or the back key asks for confirmation only when the text box is not blank.
 */
package com.torrofen.golf.view.moment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrofen.golf.R;
import com.torrofen.golf.api.ApiUtils;
import com.torrofen.golf.base.BaseAppActivity;
import com.torrofen.golf.bean.CommentsBean;
import com.torrofen.golf.bean.RepliesBean;
import com.torrofen.golf.event.CommentEvent;
import com.torrofen.golf.observer.DataObserver;
import com.torrofen.golf.widget.CustomAlertDialog;
import com.torrofen.golf.widget.LoadingPublishDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.library.base.widget.TopBar;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentReplyActivity extends BaseAppActivity {
    /**
     * Passed to the DataObserver of each publish request. It is created in onInit, so publishing
     * relies on onInit having run first.
     */
    private LoadingPublishDialog publishLoadingDialog;
    @BindView(R.id.et_write_reply)
    EditText etWriteReply;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    private String title;
    private String commentContent;
    private String momentId;
    /**
     * Empty or absent means a new top-level comment. Otherwise the text is sent as a reply to this
     * comment.
     */
    private String replyCommentId;
    private String replyUserId;


    @Override
    protected void parseExtras(Bundle extras) {
        // title is only used in onInit, where it is appended to the input hint after the comment
        // or reply label.
        title = extras.getString("title");
        momentId = extras.getString("momentId");
        replyCommentId = extras.getString("replyCommentId");
        replyUserId = extras.getString("replyUserId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reply_layout;
    }

    /**
     * The title uses the reply label when replyCommentId is non-empty and the comment label
     * otherwise, which is the same test onViewClicked uses to choose the endpoint.
     */
    @Override
    public void initView() {
        //增加按钮监听事件
        topBar.setTitle(TextUtils.isEmpty(replyCommentId)?"评论":"回复").setLeftImage(getResources().getDrawable(R.mipmap.icon_delete)).setTopBarClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                //没写评论直接关闭，否则弹窗确认
                if (TextUtils.isEmpty(etWriteReply.getText().toString().trim())) {
                    finish();
                } else {
                    showExitDialog();
                }

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Shared by the top-bar close icon and the back key. The positive button finishes the
     * activity, and the negative one only dismisses the dialog so the draft stays.
     */
    private void showExitDialog() {
        new CustomAlertDialog.Builder(this)
                .setMessage("确认离开么?")
                .setMessageColor(getResources().getColor(R.color.color_212629))
                .setPositiveColor(getResources().getColor(R.color.color_DAA903))
                .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Pull-to-refresh is off for this screen, which is why onRefresh2 has no body.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onRefresh2() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(Context mContext) {
        publishLoadingDialog = new LoadingPublishDialog(this);
        etWriteReply.setHint((TextUtils.isEmpty(replyCommentId)?"评论":"回复")+title);

        // RxBinding's textChanges emits the current text when subscribed and again on every edit,
        // so the counter shows 0/100 on open. Typing the 100th character shows 100/100 and the
        // limit toast. This code only warns and does not cut the text.
        RxTextView.textChanges(etWriteReply).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                String text = etWriteReply.getText().toString();
                txtNumber.setText(text.length() + "/" + 100);
                if (text.length() >= 100) {
                    showSuccessToast("最多100字");
                }
            }
        });
    }

    /**
     * Sends the content together with replyCommentId and replyUserId to the moment's reply
     * endpoint. The returned RepliesBean goes into the event's reply field, so subscribers receive
     * the new reply itself.
     */
    private void publishReply(String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", comment);
        params.put("replyCommentId", replyCommentId);
        params.put("replyUserId", replyUserId);
        ApiUtils.addMomentReply(momentId, params, new DataObserver<RepliesBean>(publishLoadingDialog) {
            @Override
            protected void onFailure(String error) {

            }

            @Override
            protected void onSuccess(RepliesBean data) {
                showSuccessToast("评论成功");
                CommentEvent event = new CommentEvent();
                event.setMomentId(momentId);
                event.setReply(data);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    /**
     * Follows the same flow as publishReply but sends only the content. The returned ListBean goes
     * into the event's comment field instead of the reply field.
     */
    private void publishComment(String comment) {
        Map<String,Object> params = new HashMap<>();
        params.put("content",comment);
        ApiUtils.addMomentComment(momentId, params, new DataObserver<CommentsBean.ListBean>(publishLoadingDialog) {
            @Override
            protected void onFailure(String error) {

            }

            @Override
            protected void onSuccess(CommentsBean.ListBean data) {
                showSuccessToast("评论成功");
                CommentEvent event = new CommentEvent();
                event.setMomentId(momentId);
                event.setComment(data);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @OnClick({R.id.txt_publish_comment, R.id.iv_brow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_publish_comment:
                // The text is stored trimmed, so input made only of spaces counts as empty, and
                // the trimmed text is what gets sent.
                commentContent = etWriteReply.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    showSuccessToast("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(replyCommentId)) {
                    publishComment(commentContent);
                } else {
                    publishReply(commentContent);
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the top-bar close icon: blank input closes at
        // once, and anything else opens the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //没写评论直接关闭，否则弹窗确认
            if (TextUtils.isEmpty(etWriteReply.getText().toString().trim())) {
                finish();
            } else {
                showExitDialog();
            }
        }
        return false;
    }

}
