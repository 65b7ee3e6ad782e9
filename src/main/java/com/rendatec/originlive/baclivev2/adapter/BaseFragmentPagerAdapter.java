/*
 * Supplies a fixed number of pages, each a BacBaseFragment that subclasses name with
 * getFragmentTag and build with createFragment. instantiateItem goes through getOrAddFragment,
 * which reuses a fragment the FragmentManager already holds under that tag or else creates and
 * adds one. Either way the fragment is recorded by position, so getItem can return it later.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.rendatec.originlive.baclivev2.base.BacBaseFragment;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    protected FragmentManager fragmentManager;
    /**
     * Set once by the constructor and reported by getCount.
     */
    protected int fragmentCount;

    /**
     * Filled only by getOrAddFragment, so getItem returns null for a position that has not been
     * instantiated yet.
     */
    protected final SparseArray<BacBaseFragment> fragmentCache = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        fragmentManager = fm;
        fragmentCount = count;
    }

    public BacBaseFragment getOrAddFragment(ViewGroup container, int position) {
        String fragmentTag = getFragmentTag(position);
        // A fragment the manager restored, for instance after the activity is recreated, is found
        // here and not added a second time.
        BacBaseFragment fragment = (BacBaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = createFragment(position);
            // commit is asynchronous, so the fragment is not yet attached when this method
            // returns.
            fragmentManager.beginTransaction().add(container.getId(), fragment, fragmentTag).commit();
        }
        fragmentCache.put(position, fragment);
        return fragment;
    }

    protected abstract String getFragmentTag(int position);

    protected abstract BacBaseFragment createFragment(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BacBaseFragment fragment = (BacBaseFragment) object;
        fragmentManager.beginTransaction().detach(fragment);
    }

    @Override
    public int getCount() {
        return fragmentCount;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getOrAddFragment(container, position);
    }
}
