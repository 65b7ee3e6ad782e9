/*
 * Feeds a ListView with live-chat messages, one row per LiveMsg in the list given to setMessages.
 * getView reuses rows through a LiveMsgHolder kept as the view tag, then picks colours and text by
 * the message's cmd. Code 1003 shows a rose count whose star character applyRoseSpans draws as a
 * rose image. Codes 1001 and 1002 show a system line, and 1004 shows the user's text. The star
 * pattern is compiled once in the constructor and applyRoseSpans depends on it.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.CenteredImageSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveMsgAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the only character the pattern matches, and it has to match the star that getView
     * puts at the start of the 1003 text.
     */
    private String starMark = "★";
    private Pattern starPattern;
    /**
     * builder and matcher are reassigned on every applyRoseSpans call. Text already handed to a
     * TextView keeps its own builder object.
     */
    private SpannableStringBuilder builder;
    Matcher matcher;
    AbsListView.LayoutParams itemLayoutParams;
    List<LiveMsg> messages;

    /**
     * Covers each star in original with a CenteredImageSpan of the rose drawable, spanning exactly
     * the matched character. For "★ X5", index 0..1 becomes the image and " X5" stays as text.
     */
    private SpannableStringBuilder applyRoseSpans(String original) {
        builder = new SpannableStringBuilder(original);
        matcher = starPattern.matcher(original);
        while (matcher.find()) {
            builder.setSpan(new CenteredImageSpan(context, R.drawable.icon_rose, CenteredImageSpan.ALIGN_BASELINE),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public LiveMsgAdapter(Context context) {
        super();
        this.context = context;
        starPattern = Pattern.compile(starMark);
        // Row size is the screen width by 30 dp, computed once here.
        itemLayoutParams = new AbsListView.LayoutParams(AppUtils.getScreenWidth(context), AppUtils.dpToPx(30.0F));
    }

    /**
     * Keeps the given list itself, so later changes to it appear only after notifyDataSetChanged
     * runs again.
     */
    public void setMessages(List<LiveMsg> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first setMessages call, counts as zero rows.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveMsgHolder holder = null;
        if (convertView == null) {
            holder = new LiveMsgHolder(this);
            // The row is inflated with no parent, so the layout's root layout_ attributes are not
            // applied.
            convertView = ((LayoutInflater) ThreadUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_live_msg, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_msg);
            convertView.setTag(holder);
        } else {
            holder = (LiveMsgHolder) convertView.getTag();
        }
        LiveMsg liveMsg = messages.get(position);
        // Any other cmd shows an empty row, so a recycled row drops its previous message's text.
        switch (liveMsg.cmd) {
            case 1003:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.org_user));
                holder.contentView.setTextColor(context.getResources().getColor(R.color.pink_rose));
                // A full-width colon is appended to the nickname.
                holder.nameView.setText(liveMsg.nickname + "：");
                // For flowers_to_send = 5 this builds "★ X5", and the star is then replaced on
                // screen by the rose image.
                String roseString = "★" + " X" + liveMsg.data.flowers_to_send;
                holder.contentView.setText(applyRoseSpans(roseString));
                break;
            case 1001:
            case 1002:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.red_sys));
                holder.contentView.setTextColor(context.getResources().getColor(R.color.blue_sys));
                holder.nameView.setText(R.string.system_msg);
                // A leading space, then nickname and msg joined by a space. A null in either field
                // shows as "null".
                holder.contentView.setText(" " + liveMsg.nickname + " " + liveMsg.msg);
                break;
            case 1004:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.org_user));
                holder.contentView.setTextColor(context.getResources().getColor(R.color.white));
                holder.nameView.setText(liveMsg.nickname + "：");
                holder.contentView.setText("" + liveMsg.data.msgbody);
                break;
            default:
                holder.nameView.setText("");
                holder.contentView.setText("");
                break;
        }
        return convertView;
    }
}
