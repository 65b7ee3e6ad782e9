/*
 * Feeds a RecyclerView with live-chat messages from a list shared with the caller. For each row,
 * bindItem builds a single styled text with buildMessageText, picking the text and colours by the
 * message's cmd. That text is a coloured prefix and ": ", then a coloured body. Rose messages
 * (1003) also draw the rose drawable, sized once in the constructor. addMessage inserts into the
 * shared list and notifies only that one position.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ListUtils;

import java.util.List;
import java.util.regex.Pattern;

public class LiveMsgRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LiveMsg> messages;
    private String starMark = "★";
    private Pattern starPattern;
    AbsListView.LayoutParams itemLayoutParams;
    Drawable roseDrawable;

    public LiveMsgRecyclerAdapter(Context context, List<LiveMsg> messages) {
        super();
        this.context = context;
        this.messages = messages;
        starPattern = Pattern.compile(starMark);
        // ImageSpan draws a drawable at its bounds, so it is fixed here at 20 dp square. The one
        // Drawable instance is shared by every rose span.
        roseDrawable = context.getResources().getDrawable(R.drawable.icon_rose_big);
        roseDrawable.setBounds(0, 0, AppUtils.dpToPx(20.0F), AppUtils.dpToPx(20.0F));
        itemLayoutParams = new AbsListView.LayoutParams(AppUtils.getScreenWidth(context), AppUtils.dpToPx(30.0F));
    }

    /**
     * Builds "part1: part2", with part1 plus ": " in colorRes1 and part2 in colorRes2. Example:
     * part1 "abc" and part2 " X5" give "abc:  X5" (8 chars). The first span is 0..5, the second is
     * 5..8, and the rose span is 4..5. If either part is null or empty, the result is a single
     * space with no spans.
     */
    private SpannableString buildMessageText(String part1, String part2,
                                             int colorRes1, int colorRes2, boolean setLeadingRoseIcon) {
        SpannableString text;
        if (!TextUtils.isEmpty(part1) && !TextUtils.isEmpty(part2)) {
            text = new SpannableString(part1 + ": " + part2);
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes1)),
                    0, part1.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes2)),
                    part1.length() + 2, part1.length() + part2.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            text = new SpannableString(" ");
        }
        // the rose icon replaces the space after the name's colon
        if (setLeadingRoseIcon && !TextUtils.isEmpty(part1) && !TextUtils.isEmpty(part2)) {
            text.setSpan(new ImageSpan(roseDrawable),
                    part1.length() + 1, part1.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return (ListUtils.isEmpty(messages) ? 0 : messages.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    /**
     * Inflates item_live_msg against the RecyclerView without attaching it, so the layout params
     * come from that parent; RecyclerView attaches the view itself.
     */
    public LiveMsgItemHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_live_msg, viewGroup, false);
        return new LiveMsgItemHolder(v);
    }

    /**
     * Inserts into the list passed to the constructor, so the caller's list changes too. position
     * must be in 0..size, or List.add throws.
     */
    public void addMessage(int position, LiveMsg msg) {
        messages.add(position, msg);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from
        // createItemHolder.
        bindItem((LiveMsgItemHolder) viewHolder, position);
    }

    public void bindItem(LiveMsgItemHolder holder, int position) {
        LiveMsg liveMsg = messages.get(position);
        // An unlisted cmd shows an empty line, so a reused holder drops its old one.
        switch (liveMsg.cmd) {
            case 1003:
                // For flowers_to_send 5 this is " X5", shown as the nickname, a colon, the rose
                // icon and " X5". An empty nickname gives a blank line instead.
                String roseString = " X" + liveMsg.data.flowers_to_send;
                holder.messageView.setText(buildMessageText(
                        liveMsg.nickname, roseString,
                        R.color.org_user, R.color.pink_rose,
                        true));
                break;
            case 1001:
            case 1002:
                // The body always contains at least the joining space, so only an empty system_msg
                // prefix can make this a blank line.
                holder.messageView.setText(buildMessageText(
                        context.getResources().getString(R.string.system_msg), liveMsg.nickname + " " + liveMsg.msg,
                        R.color.red_sys, R.color.blue_sys,
                        false));
                break;
            case 1004:
                // A null or empty nickname or msgbody makes buildMessageText return a single
                // space.
                holder.messageView.setText(buildMessageText(
                        liveMsg.nickname, liveMsg.data.msgbody,
                        R.color.org_user, R.color.white,
                        false));
                break;
            default:
                holder.messageView.setText("");
                break;
        }
    }
}
