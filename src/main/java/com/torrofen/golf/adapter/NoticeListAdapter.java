/*
 * Binds each notice entry into a row: the title, with its last space-separated word recoloured
 * through inline HTML, then the content text, which is hidden when empty, the creation time, and a
 * head image loaded as a circle or replaced by a default.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.NoticeListSelfBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListSelfBean.ListBean, BaseViewHolder> {
    private Context context;


    public NoticeListAdapter(Context context, @Nullable List<NoticeListSelfBean.ListBean> data) {
        super(R.layout.adapter_notice_list_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListSelfBean.ListBean item) {
        String mTitle = item.getTitle();
        // Group 1 is greedy, so the split falls on the last space: "Tom invited you 9:30" gives
        // group 1 "Tom invited you" and group 2 "9:30". A title without a space does not match and
        // is used unchanged, and the title must be non-null because the matcher reads it.
        Pattern p = Pattern.compile("^(.*)[ ]([^ ]*)$");
        Matcher m = p.matcher(mTitle);
        if (m.find()) {
            // Show the part after the last space in gray
            mTitle = m.group(1) + "\t\t" + "<font color='#989BA2'>" + m.group(2) + "</font>";
        }
        // The title passes through Html.fromHtml in both cases, so any markup already in the title
        // text is interpreted too.
        helper.setText(R.id.name_tv, Html.fromHtml(mTitle));

        TextView textView = helper.getView(R.id.tv_remind_content);
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_remind_content, item.getContent());
            textView.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view in this branch also clears a recycled row that showed content for an
            // earlier notice.
            textView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            helper.setImageResource(R.id.iv_notice, R.mipmap.icon_default_header);
        } else {
            GlideUtils.loadCircleImage(context, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_notice));
        }
    }
}
