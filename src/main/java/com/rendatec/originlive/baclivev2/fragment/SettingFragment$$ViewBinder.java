package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.views.MyImageView;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements butterknife.a.e<T> {
  @Override
  public Unbinder a(butterknife.a.a_2 finder, T target, Object source) {
    // The unbinder is created first and returned only after all fields are assigned.
    SettingFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every field uses the same pair of finder.a calls with one id and description. Keep the id
    // and the cast type in step with the field.
    view = (View) finder.a(source, R.id.setting_iv_myhead, "field 'mMyHead'");
    target.mMyHead = (MyImageView) finder.a(view, R.id.setting_iv_myhead, "field 'mMyHead'");
    view = (View) finder.a(source, R.id.setting_rl_sethead, "field 'mSetHead'");
    target.mSetHead = (RelativeLayout) finder.a(view, R.id.setting_rl_sethead, "field 'mSetHead'");
    view = (View) finder.a(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = (TextView) finder.a(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = (View) finder.a(source, R.id.rl_nickname, "field 'rl_nickname'");
    target.rl_nickname = (RelativeLayout) finder.a(view, R.id.rl_nickname, "field 'rl_nickname'");
    view = (View) finder.a(source, R.id.rbtn_low, "field 'rbtn_low'");
    target.rbtn_low = (RadioButton) finder.a(view, R.id.rbtn_low, "field 'rbtn_low'");
    view = (View) finder.a(source, R.id.rbtn_middle, "field 'rbtn_middle'");
    target.rbtn_middle = (RadioButton) finder.a(view, R.id.rbtn_middle, "field 'rbtn_middle'");
    view = (View) finder.a(source, R.id.rbtn_high, "field 'rbtn_high'");
    target.rbtn_high = (RadioButton) finder.a(view, R.id.rbtn_high, "field 'rbtn_high'");
    view = (View) finder.a(source, R.id.rgb_choose_resolution, "field 'rgb_choose_resolution'");
    target.rgb_choose_resolution = (RadioGroup) finder.a(view, R.id.rgb_choose_resolution, "field 'rgb_choose_resolution'");
    view = (View) finder.a(source, R.id.setting_user_account, "field 'settingUserAccount'");
    target.settingUserAccount = (RelativeLayout) finder.a(view, R.id.setting_user_account, "field 'settingUserAccount'");
    view = (View) finder.a(source, R.id.setting_user_migrate, "field 'mUserMigrate'");
    target.mUserMigrate = (RelativeLayout) finder.a(view, R.id.setting_user_migrate, "field 'mUserMigrate'");
    view = (View) finder.a(source, R.id.rl_clear_live_record, "field 'mClearLive'");
    target.mClearLive = (RelativeLayout) finder.a(view, R.id.rl_clear_live_record, "field 'mClearLive'");
    view = (View) finder.a(source, R.id.setting_rl_user_agreement, "field 'mUserAgrement'");
    target.mUserAgrement = (RelativeLayout) finder.a(view, R.id.setting_rl_user_agreement, "field 'mUserAgrement'");
    view = (View) finder.a(source, R.id.setting_rl_version_update, "field 'mVersionUpdate'");
    target.mVersionUpdate = (RelativeLayout) finder.a(view, R.id.setting_rl_version_update, "field 'mVersionUpdate'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected SettingFragmentUnbinder<T> createUnbinder(T target) {
    return new SettingFragmentUnbinder<>(target);
  }
}
