/*
 * Backs the keyword suggestion list: each row shows one keyword with every occurrence of the
 * current seekText text colored. setData replaces the list and redraws; the count, item and id
 * methods report nothing when the list is null or empty, and getView recycles rows through
 * SearchItemViewHolder.
 */
package com.rendatec.originlive;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatec.originlive.baclivev2.util.ThreadUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchMatchAdapter extends BaseAdapter {

    public List<String> items;
    final SeekActivity owner;

    /**
     * items is kept as given, not copied, so later changes to that list show after the next
     * redraw.
     */
    public SearchMatchAdapter(SeekActivity activity, List items) {
        this.owner = activity;
        this.items = items;
    }

    public void setData(List<String> data) {
        this.items = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null and empty both give 0, so the list view draws no rows.
        return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null && this.items.size() > 0 ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return this.items != null && this.items.size() > 0 ? position : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemViewHolder holder;
        // A fresh row is inflated with the application context and its TextView cached in the tag;
        // a recycled row reuses the cached holder.
        if (convertView == null) {
            holder = new SearchItemViewHolder(this.owner);
            convertView = View.inflate(ThreadUtils.getAppContext(), R.layout.seek_matching_listview_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.seek_matching_list_item_tv_text);
            convertView.setTag(holder);
        } else {
            holder = (SearchItemViewHolder) convertView.getTag();
        }

        // The size check guards against items being replaced by a shorter list; a blank entry
        // shows no text, whatever the recycled row showed before.
        if (position < this.items.size() && !TextUtils.isEmpty(this.items.get(position))) {
            SpannableStringBuilder builder = new SpannableStringBuilder(this.items.get(position));
            // The search text is read at draw time, so rows follow what is typed now, not the text
            // that fetched them. Example: keyword "music live music" with search "music" gets
            // spans 0–5 and 11–16.
            String searchText = this.owner.seekText.getText().toString().trim();
            // Highlight the typed text literally, not as a regular expression
            Matcher matcher = Pattern.compile(Pattern.quote(searchText)).matcher(this.items.get(position));

            while (matcher.find()) {
                // SPAN_EXCLUSIVE_EXCLUSIVE, so the highlight does not grow when text is inserted at
                // its edges.
                builder.setSpan(new ForegroundColorSpan(-34262), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.textView.setText(builder);
        } else {
            holder.textView.setText("");
        }

        return convertView;
    }
}
