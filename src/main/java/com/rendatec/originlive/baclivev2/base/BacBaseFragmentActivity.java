/*
 * Base activity that switches BacBaseFragments inside a container and offers status bar and
 * lifecycle hooks to subclasses. showFragment records the shown fragment in currentFragment and
 * hides that fragment before the next one is added, shown or swapped in. onCreate builds the
 * SystemBarTint helper when tinting is enabled and then calls setupStatusBar. onResume calls
 * onRefresh when isRefreshOnResume allows it, and onStop calls onActivityStop.
 */
package com.rendatec.originlive.baclivev2.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.rendatec.originlive.baclivev2.util.SystemBarTint;
import com.rendatec.originlive.baclivev2.util.TextUtil;

public abstract class BacBaseFragmentActivity extends AppCompatActivity {

    /**
     * The fragment most recently passed to showFragment; null before the first call.
     */
    protected BacBaseFragment currentFragment;

    BaseApplication baseApp;

    public String tag = getClass().getSimpleName();

    public SystemBarTint statusBarHelper;

    /**
     * Shortcut with both animations set to 0, which turns animation off.
     */
    protected void showFragment(int containerId, boolean isForAdd, BacBaseFragment fragment, boolean allowLoss) {
        showFragment(containerId, isForAdd, fragment, 0, 0, allowLoss);
    }

    /**
     * 替换fragment的方法
     *
     * @param containerId 内容部分的id
     * @param isForAdd    为true时替换并加入返回栈
     * @param fragment    替换的fragment
     * @param allowLoss   是否允许状态丢失提交
     */
    protected void showFragment(int containerId, boolean isForAdd, BacBaseFragment fragment, int enterAnim, int exitAnim,
            boolean allowLoss) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        /**
         * 过渡
         *
         */
        if (currentFragment != null && enterAnim != 0 && exitAnim != 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim);
        }
        // 当前有fragment,替换的fragment也有,两个fragment一样时
        if (currentFragment != null && currentFragment == fragment) {
            // Showing the same fragment again only recommits it as visible, with no add, replace
            // or back-stack entry.
            if (allowLoss) {
                fragmentTransaction.show(currentFragment).commitAllowingStateLoss();
            }
            else {
                fragmentTransaction.show(currentFragment).commit();
            }

        }
        else {
            // 当前没有fragment,或两个fragment不一样时
            if (currentFragment != null) {
                // 隐藏当前的fragment
                fragmentTransaction.hide(currentFragment);
            }

            if (!isForAdd) {
                // 如果不光是加到栈里面
                if (fragment.isAdded()) {
                    // 当前fragment存在的话
                    fragmentTransaction.show(fragment);
                }
                else {
                    // 当前fragment不存在
                    fragmentTransaction.add(containerId, fragment, fragment.tag);
                }
            }
            else {
                // 如果是光靠加到栈内
                fragmentTransaction.replace(containerId, fragment, fragment.tag);
                // 加入到返回栈，可以通过onbackpressed返回到上一fragment
                fragmentTransaction.addToBackStack(null);
            }

            // Updated before the commit, so currentFragment names the new fragment even though the
            // transaction runs later.
            currentFragment = fragment;
            // Allowing state loss lets the commit happen after onSaveInstanceState without the
            // exception a plain commit would throw.
            if (allowLoss) {
                // 允许状态丢失
                fragmentTransaction.show(fragment).commitAllowingStateLoss();
            }
            else {
                fragmentTransaction.show(fragment).commit();
            }
        }

    }

    /**
     * 判断fragment是否存在
     *
     * @param tag 唯一标签
     */
    protected boolean hasFragment(String tag) {
        // An empty tag returns false without asking the fragment manager.
        return !TextUtil.isEmpty(tag) && getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * 用于查找存在一个fragment
     *
     * @param tag 要查找Fragment的唯一标签
     */
    protected BacBaseFragment findFragment(String tag) {
        // If the fragment under that tag is not a BacBaseFragment, the cast throws
        // ClassCastException.
        return TextUtil.isEmpty(tag) ? null : (BacBaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    protected void setupStatusBar() {

    }

    protected boolean isRefreshOnResume() {
        return false;
    }

    protected void onRefresh() {

    }

    protected void onActivityStop() {

    }

    protected void setupAfterCreate() {

    }

    protected void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStack only queues a pop, so the count stays fixed during the loop and one pop is
        // queued per entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        baseApp = BaseApplication.getInstance();
        super.onCreate(savedInstanceState);
        Log.d("BacBaseFragmentActivity", "getEnableStatusBarTintColor():" + isStatusBarTintEnabled());

        // Subclasses decide through isStatusBarTintEnabled. The helper exists only when it returns
        // true, and setupStatusBar runs afterwards either way.
        if (isStatusBarTintEnabled()) {
            statusBarHelper = new SystemBarTint(this);
            statusBarHelper.setTintVisible(true);
        }

        setupStatusBar();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefreshOnResume()) {
            onRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        onActivityStop();
    }
}
