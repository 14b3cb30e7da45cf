/*
 * Supplies an AdapterView with suggestions, each shown as a type and its content with a divider
 * line below. Nothing shows until setSuggestions provides a list. getView then reuses rows through
 * the holder stored in each row's tag.
 */
package jkb.healthhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jkb.healthhouse.R;
import jkb.healthhouse.bean.Suggest;

public class HealthProjectDetailAdapter extends BaseAdapter {
    List<Suggest> suggestions;
    private Context context;

    public HealthProjectDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and tells attached views to redraw; passing null leaves zero
     * rows.
     */
    public void setSuggestions(List<Suggest> suggestions) {
        this.suggestions = suggestions;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports an id of 0, and getItem further down returns the position rather than
        // the Suggest.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first use the row is inflated and its views are cached in a holder on the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ad_health_project_detail, null);
            viewHolder.typeText = convertView.findViewById(R.id.tv_type);
            viewHolder.contentText = convertView.findViewById(R.id.tv_content);
            viewHolder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        Suggest suggest = suggestions.get(position);
        viewHolder.typeText.setText(suggest.getType());
        viewHolder.contentText.setText(suggest.getContent());
        // The divider is hidden only under the last row. Both branches set visibility, because a
        // recycled row may have been the last one before.
        if (position == suggestions.size() - 1)
            viewHolder.lineView.setVisibility(View.GONE);
        else viewHolder.lineView.setVisibility(View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView typeText;
        TextView contentText;
        View lineView;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

}
