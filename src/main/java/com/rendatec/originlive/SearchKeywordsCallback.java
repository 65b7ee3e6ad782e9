/*
 * Handles the OkHttp reply for keyword auto-match and chooses which task to post. An empty body
 * posts a not-found toast, unparseable JSON the empty state, a reply without data the no-results
 * layout, and a reply with data the match list. A failure before any body posts a load-failed
 * toast. Every view change is posted with ThreadUtils.runOnUiThread rather than done here.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rendatec.originlive.baclivev2.bean.AutoMatchKeyWords;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SearchKeywordsCallback implements Callback {

    final SeekActivity owner;

    /**
     * This reply's keywords, gathered off the UI thread; ShowSearchResultsTask hands them to the
     * list on the UI thread, so the list the adapter shows never changes under it.
     */
    final List<String> keywords = new ArrayList<String>();

    SearchKeywordsCallback(SeekActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ThreadUtils.runOnUiThread(new ShowLoadFailedToastTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is trimmed first, so a reply of only whitespace counts as empty and gets the
        // not-found toast.
        String responseStr = response.body().string().trim();
        if (!TextUtils.isEmpty(responseStr)) {
            AutoMatchKeyWords autoMatchKeyWords = new AutoMatchKeyWords();

            try {
                // A parse error returns at once after posting the empty state, so keywords stays
                // untouched.
                autoMatchKeyWords = new Gson().fromJson(responseStr, AutoMatchKeyWords.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new ShowEmptyStateTask(this));
                return;
            }

            if (autoMatchKeyWords != null && autoMatchKeyWords.getResult() != null && !ListUtils.isEmpty(autoMatchKeyWords.getResult().getData())) {
                if (autoMatchKeyWords != null && autoMatchKeyWords.getResult().getData() != null) {
                    Log.i("nora", autoMatchKeyWords.getResult() + "asda");
                    this.keywords.addAll(autoMatchKeyWords.getResult().getData());
                }

                ThreadUtils.runOnUiThread(new ShowSearchResultsTask(this));
            } else {
                ThreadUtils.runOnUiThread(new ShowNoResultsTask(this));
            }
        } else {
            ThreadUtils.runOnUiThread(new ShowNotFoundToastTask(this));
        }
    }
}
