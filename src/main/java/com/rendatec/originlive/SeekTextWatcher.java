/*
 * Drives search-as-you-type for SeekActivity: each text change with non-blank content asks the
 * owner to search the trimmed text, and a blank field hides both the match list and the empty
 * layout.
 */
package com.rendatec.originlive;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SeekTextWatcher implements TextWatcher {

    final SeekActivity owner;

    SeekTextWatcher(SeekActivity activity) {
        this.owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        // itemSelected skips exactly one change and then resets, so a change the owner marks
        // in advance does not start a search.
        if (!this.owner.itemSelected) {
            // Example: "  ab " searches for "ab"; "   " counts as blank and hides the panels.
            if (str != null && str.toString().trim().length() > 0) {
                Log.i("kpl", "str.toString()");
                this.owner.searchKeywords(str.toString().trim());
            } else {
                this.owner.matchListView.setVisibility(View.GONE);
                this.owner.emptyLayout.setVisibility(View.GONE);
            }
        } else {
            this.owner.itemSelected = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
