/*
 * Shows contacts found by a search as rows with name, phone, a round avatar and a check icon that
 * follows the bean's selected flag. It reuses the contacts list row layout, hiding that layout's
 * letter header and forcing the avatar visible.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.golf.R;
import com.torrofen.golf.bean.ContactsUserBean;
import com.torrofen.golf.utils.GlideUtils;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<ContactsUserBean,BaseViewHolder> {

    private Context context;

    public SearchUserAdapter(Context context, @Nullable List<ContactsUserBean> data) {
        super(R.layout.adapter_item_contacts_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsUserBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_phone,item.getMobile());
        // The shared row layout has a letter view, and search results are not grouped, so each row
        // hides it.
        helper.getView(R.id.tv_letter).setVisibility(View.GONE);
        helper.setVisible(R.id.user_head_iv,true);
        // Without a URL, the bundled default header still goes through GlideUtils so it is clipped
        // to a circle like loaded avatars.
        if (TextUtils.isEmpty(item.getHeadImgUrl())) {
            GlideUtils.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_default_header), ((ImageView) helper.getView(R.id.user_head_iv)));
        } else {
            GlideUtils.loadCircleImage(context, item.getHeadImgUrl(), ((ImageView) helper.getView(R.id.user_head_iv)));
        }
        // The checked state comes only from the bean, so toggling selection means changing
        // isSelected and rebinding the row.
        helper.setImageResource(R.id.checkbox, item.isSelected() ? R.mipmap.checked: R.mipmap.not_checked);
    }
}
