/*
 * Renders each comment as one line of the form "name : content". The "name : " prefix is passed to
 * SpannableStringUtils.colorKeywords as the only keyword, together with color_212629, to style
 * that part of the text.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.CommentsBean;
import com.library.base.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentAdapter extends BaseQuickAdapter<CommentsBean.ListBean, BaseViewHolder> {

    private Context context;

    public MomentCommentAdapter(Context context, @Nullable List<CommentsBean.ListBean> data) {
        super(R.layout.adapter_item_moment_comment_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean.ListBean item) {
        List<String> wordsToBeColored = new ArrayList<>();
        String name = item.getName();
        String content = item.getContent();
        // The keyword includes the " : " separator, so it is the exact prefix of the text built
        // below.
        wordsToBeColored.add(name + " : ");
        helper.setText(R.id.comment_content_tv, SpannableStringUtils.colorKeywords(name + " : " + content, wordsToBeColored, context.getResources().getColor(R.color.color_212629)));
    }
}
