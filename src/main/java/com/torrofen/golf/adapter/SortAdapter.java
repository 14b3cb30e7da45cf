/*
 * Backs a ListView with ContactsUserBean rows and reuses inflated rows through the ViewHolder kept
 * in each view's tag. updateListView swaps in a new list and redraws. getPositionForSection gives
 * the screen the row of the first contact under a letter.
 */
package com.torrofen.golf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrofen.golf.R;
import com.torrofen.golf.bean.ContactsUserBean;

import java.util.List;

/**
 * Phone contacts sorted by initial, for the ListView of the contacts screen. The first contact of
 * each letter shows the letter above it; the check mark shows whether the contact is chosen.
 */
public class SortAdapter extends BaseAdapter {

    private Context context;
    private List<ContactsUserBean> contacts;

    /**
     * sizeNumber is the number of players already in the group; the screen itself enforces the
     * limit, so it is not kept here.
     */
    public SortAdapter(Context context, List<ContactsUserBean> contacts, int sizeNumber) {
        this.context = context;
        this.contacts = contacts;
    }

    public void updateListView(List<ContactsUserBean> contacts) {
        // Keeps the given list itself, so later changes to that list appear after the next redraw.
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    /**
     * The position of the first contact filed under the letter, or -1 if there is none.
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so the list must already be grouped by letter for the
        // first match to be that letter's first row.
        for (int i = 0; i < contacts.size(); i++) {
            // The char is compared with section as an int, so a caller may pass a letter such as
            // 'B'.
            if (contacts.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_contacts_list, parent, false);
            viewHolder.letterText = (TextView) convertView.findViewById(R.id.tv_letter);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.checkbox);
            // Hidden once when the row is inflated; recycled rows keep it hidden.
            convertView.findViewById(R.id.user_head_iv).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContactsUserBean contact = contacts.get(position);
        String sortLetters = contact.getSortLetters();
        // Example: letters A, A, B give the letter header on rows 0 and 2 only, because each row
        // is compared with the first row of its own letter.
        if (position == getPositionForSection(sortLetters.charAt(0))) {
            viewHolder.letterText.setVisibility(View.VISIBLE);
            viewHolder.letterText.setText(sortLetters);
        } else {
            viewHolder.letterText.setVisibility(View.GONE);
        }
        viewHolder.nameText.setText(contact.getName());
        viewHolder.phoneText.setText(contact.getMobile());
        viewHolder.checkImage.setImageResource(contact.isSelected() ? R.mipmap.checked : R.mipmap.not_checked);
        return convertView;
    }

    static class ViewHolder {
        TextView letterText;
        TextView nameText;
        TextView phoneText;
        ImageView checkImage;
    }
}
