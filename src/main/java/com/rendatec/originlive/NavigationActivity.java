/*
 * Runs the first-start guide: four images in a ViewPager, a row of four dots under it and a start
 * button. Page changes go to NavigationPageChangeListener, the button goes to StartClickListener,
 * and handler messages go to NavigationHandlerCallback, each of them given this activity.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;

/**
 * 应用启动页:引导页
 *
 */
public class NavigationActivity extends BacBaseActivity {
    /**
     * 引导页图片
     */
    @ViewInject(R.id.navigation_vp)
    ViewPager guidePager;
    /**
     * 选中的小圆点
     */
    @ViewInject(R.id.navigation_iv_selected_cercle)
    ImageView selectedCircle;
    /**
     * 引导页底下加载的小黑点的容器
     */
    @ViewInject(R.id.navigation_ll_cercle_cntainer)
    LinearLayout circleContainer;
    /**
     * 引导页按钮-立即观看
     */
    @ViewInject(R.id.navigation_btn_start)
    Button startButton;
    /**
     * 4个固定图片资源
     */
    int[] guideImages;

    boolean jumped;

    boolean startClicked;

    /**
     * Built during field initialization, so the handler is bound to the Looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler(new NavigationHandlerCallback(this));

    /**
     * 初始化引导页
     */
    private void initViews() {
        //1.获取4张启动页的照片引用
        guideImages = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4};
        //2.绑定page的view集合
        guidePager.setAdapter(new GuidePagerAdapter(this));
        //3.加载4个小黑点
        for (int i = 0; i < 4; i++) {
            // The loop count is fixed at 4, matching the four entries in guideImages.
            View circle = new View(this);
            //设置黑点背景
            circle.setBackgroundResource(R.drawable.point);
            //创建LayoutParams对象
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
            // Each dot is 25 by 25 raw pixels, and every dot after the first gets a 25-pixel left
            // margin, so four dots span 4×25 + 3×25 = 175 pixels.
            if (i != 0) {
                params.leftMargin = 25;//第一个圆点不需要间距
            }
            //4.将灰色小圆点添加到圆点容器里
            circleContainer.addView(circle, params);
        }
        //5.添加监听
        bindPageListener();
        bindStartButton();
    }

    /**
     * 页面动态加载发生变化
     */
    private void bindPageListener() {
        guidePager.setOnPageChangeListener(new NavigationPageChangeListener(this));
    }

    /**
     * 启动页按钮事件
     */
    private void bindStartButton() {
        startButton.setOnClickListener(new StartClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //配置
        tintStatusBar = false;
        // Both flags are set before super.onCreate, so the base onCreate already has them.
        autoCheckClipboard = false;
        super.onCreate(savedInstanceState);
        //1.设置引导页布局
        setContentView(R.layout.activity_navigation);
        //2.状态栏
        setTranslucentStatusBar();
        //3.注入view到布局中
        ViewUtils.inject(this);

        //4.初始化
        initViews();
    }
}
