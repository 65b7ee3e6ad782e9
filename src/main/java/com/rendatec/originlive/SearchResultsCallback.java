/*
 * Turns the search reply into a SearchedLiveResp that is never null and never lacks result, then
 * hands it with this callback to UpdateSearchResultsTask; a network failure posts
 * ShowLoadFailedToastTask instead.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveResp;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * OkHttp callback for the live search (search_live_list); like SearchKeywordsCallback it runs off
 * the UI thread and posts every view change through ThreadUtils.runOnUiThread.
 */
class SearchResultsCallback implements Callback {

    final SeekActivity owner;

    SearchResultsCallback(SeekActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ThreadUtils.runOnUiThread(new ShowLoadFailedToastTask(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The status code is not checked, so the body of an error reply goes through the same
        // parsing.
        String responseStr = response.body().string().trim();
        SearchedLiveResp resp = null;
        // Only JsonSyntaxException is caught; it is logged and resp stays null.
        try {
            resp = new Gson().fromJson(responseStr, SearchedLiveResp.class);
        } catch (JsonSyntaxException e) {
            Log.i("SeekActivity", "search_live_list: " + e.getMessage());
        }
        // A body that does not parse, or has no result, shows the empty layout as an empty result
        // does.
        if (resp == null || resp.result == null) {
            resp = new SearchedLiveResp();
            // ResultBean is an inner class, so it needs an enclosing SearchedLiveResp instance;
            // the object just built serves as that instance.
            resp.result = resp.new ResultBean();
        }
        ThreadUtils.runOnUiThread(new UpdateSearchResultsTask(this, resp));
    }
}
