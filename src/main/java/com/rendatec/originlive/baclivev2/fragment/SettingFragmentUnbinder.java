/*
 * Keeps the SettingFragment target until unbind() sets it to null; no views are touched while
 * unbinding.
 */
package com.rendatec.originlive.baclivev2.fragment;

import butterknife.Unbinder;

public class SettingFragmentUnbinder<T extends SettingFragment>
    implements Unbinder
{

    protected SettingFragmentUnbinder(T t)
    {
        target = t;
    }
    private T target;

    @Override
    public void unbind()
    {
        target = null;
    }
}
