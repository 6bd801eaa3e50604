package app.ui.animation;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * An Adapter for ViewPager class, for use with a TabLayout
 *
 */

public final class TabPagerAdapter extends PagerAdapter {
    public final ArrayList<Fragment> fragmentList;
    public final ArrayList<String> titleList;
    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction;
    public Fragment currentPrimaryItem;


    public TabPagerAdapter(FragmentManager manager) {
        super();
        this.currentTransaction = null;
        this.currentPrimaryItem = null;
        this.fragmentManager = manager;
        this.fragmentList = new ArrayList();
        this.titleList = new ArrayList();
    }

    /**
     * The transaction is created lazily and shared by all calls until b runs it.
     */
    @Override
    public void destroyItem(ViewGroup p0, int p1, Object p2) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) p2;
        this.currentTransaction.detach(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup p0) {
        // Runs the pending transaction immediately, then clears it so the next call starts a fresh
        // one.
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            // runs the pending transaction right away
            transaction.commitNowAllowingStateLoss();
            this.currentTransaction = null;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup p0, int p1) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }


        long itemId = (long)p1;
        // Fragments are found again by container id and position. If fragmentList is reordered, an
        // old fragment is reattached at that position.
        String tag = makeFragmentTag(p0.getId(), itemId);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        }
        else {
            Object item = this.fragmentList.get(p1);
            Intrinsics.checkExpressionValueIsNotNull(item, "mFragmentList.get(position)");
            fragment = (Fragment) item;
            FragmentTransaction transaction = this.currentTransaction;
            int viewId = p0.getId();
            itemId = (long)p1;
            String addTag = makeFragmentTag(p0.getId(), itemId);
            transaction.add(viewId, fragment, addTag);
        }

        // Every page except the current primary one is given S(false) and V(false).
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View p0, Object p1) {
        return ((Fragment) p1).getView() == p0;
    }

    /**
     * No adapter state is saved or restored.
     */
    @Override
    public void restoreState(Parcelable p0, ClassLoader p1) { }
    @Override
    public Parcelable saveState() { return null; }

    /**
     * Moves S(true) and V(true) to the new primary fragment and sets them false on the previous
     * one.
     */
    @Override
    public void setPrimaryItem(ViewGroup p0, int p1, Object p2) {
        Fragment fragment = (Fragment) p2;
        if (fragment != this.currentPrimaryItem) {
            if (this.currentPrimaryItem != null) {
                this.currentPrimaryItem.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);

            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup p0) {
        // A container without an id cannot work, because the fragment tags are built from it.
        if (p0.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * For example, view id 42 and position 3 give "android:switcher:42:3".
     */
    public static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ':' + id;
    }

    @Override
    public int getCount() { return this.fragmentList.size(); }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titleList.get(position);
    }

    /**
     * fragmentList and titleList must stay parallel, because titles are looked up by the same
     * position.
     */
    public final void addFragment(Fragment fragment, String s) {
        this.fragmentList.add(fragment);
        this.titleList.add(s);
    }
}
