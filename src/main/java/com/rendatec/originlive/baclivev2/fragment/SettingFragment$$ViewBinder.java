/*
 * Binds SettingFragment's view fields to the inflated layout. For each of the thirteen fields it
 * looks up the view by id in the source, casts it to the field's type, then returns the unbinder
 * made for the target. A subclass can supply another unbinder by overriding createUnbinder.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rendatec.originlive.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made from the target before any lookup; if a lookup throws, it is never
    // returned.
    SettingFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every field uses the same pair of findRequiredView and castView calls with one id and
    // description. Keep the id in step with the field.
    view = finder.findRequiredView(source, R.id.setting_iv_myhead, "field 'mMyHead'");
    target.mMyHead = finder.castView(view, R.id.setting_iv_myhead, "field 'mMyHead'");
    view = finder.findRequiredView(source, R.id.setting_rl_sethead, "field 'mSetHead'");
    target.mSetHead = finder.castView(view, R.id.setting_rl_sethead, "field 'mSetHead'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname'");
    target.rl_nickname = finder.castView(view, R.id.rl_nickname, "field 'rl_nickname'");
    view = finder.findRequiredView(source, R.id.rbtn_low, "field 'rbtn_low'");
    target.rbtn_low = finder.castView(view, R.id.rbtn_low, "field 'rbtn_low'");
    view = finder.findRequiredView(source, R.id.rbtn_middle, "field 'rbtn_middle'");
    target.rbtn_middle = finder.castView(view, R.id.rbtn_middle, "field 'rbtn_middle'");
    view = finder.findRequiredView(source, R.id.rbtn_high, "field 'rbtn_high'");
    target.rbtn_high = finder.castView(view, R.id.rbtn_high, "field 'rbtn_high'");
    // The group is bound after its three buttons; the order does not matter here, since no
    // listener is set during binding.
    view = finder.findRequiredView(source, R.id.rgb_choose_resolution, "field 'rgb_choose_resolution'");
    target.rgb_choose_resolution = finder.castView(view, R.id.rgb_choose_resolution, "field 'rgb_choose_resolution'");
    view = finder.findRequiredView(source, R.id.setting_user_account, "field 'settingUserAccount'");
    target.settingUserAccount = finder.castView(view, R.id.setting_user_account, "field 'settingUserAccount'");
    view = finder.findRequiredView(source, R.id.setting_user_migrate, "field 'mUserMigrate'");
    target.mUserMigrate = finder.castView(view, R.id.setting_user_migrate, "field 'mUserMigrate'");
    view = finder.findRequiredView(source, R.id.rl_clear_live_record, "field 'mClearLive'");
    target.mClearLive = finder.castView(view, R.id.rl_clear_live_record, "field 'mClearLive'");
    view = finder.findRequiredView(source, R.id.setting_rl_user_agreement, "field 'mUserAgrement'");
    target.mUserAgrement = finder.castView(view, R.id.setting_rl_user_agreement, "field 'mUserAgrement'");
    view = finder.findRequiredView(source, R.id.setting_rl_version_update, "field 'mVersionUpdate'");
    target.mVersionUpdate = finder.castView(view, R.id.setting_rl_version_update, "field 'mVersionUpdate'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass of this binder can return its own unbinder type for the same
   * target.
   */
  protected SettingFragmentUnbinder<T> createUnbinder(T target) {
    return new SettingFragmentUnbinder<>(target);
  }
}
