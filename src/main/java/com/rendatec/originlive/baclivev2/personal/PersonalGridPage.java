package com.rendatec.originlive.baclivev2.personal;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.adapter.LiveGridAdapter;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

public class PersonalGridPage extends PersonalPage{
    /**
     * Assigned inside createView during the super constructor. Giving this field an initializer
     * would overwrite that assignment afterwards.
     */
    GridView gridView;
    public PersonalGridPage(Fragment fragment) {
        super(fragment);
    }

    @Override
    public View createView() {
        View view = View.inflate(ThreadUtils.getAppContext(), R.layout.personal_gridview,null);
        gridView = (GridView) view.findViewById(R.id.personal_gv_look_recode);
        // Runs while the super constructor is still running, so the adapter takes only the view's
        // context; nothing fills the grid yet.
        LiveGridAdapter adapter = new LiveGridAdapter(view.getContext());
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }
}
