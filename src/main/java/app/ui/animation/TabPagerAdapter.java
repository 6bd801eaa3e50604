/*
 * Serves fragments to a ViewPager from two parallel lists filled by addFragment. Attach, add and
 * detach calls are gathered in one FragmentTransaction, begun lazily in instantiateItem or
 * destroyItem and committed in finishUpdate. Each fragment is tagged from the pager's view id and
 * its position, so a detached page is found and reattached instead of being added again. Only the
 * primary page has its menu and user-visible hint set to true, and page state saving does nothing.
 */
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
    /**
     * Index i of this list pairs with index i of titleList; addFragment appends to both so they
     * stay the same length.
     */
    public final ArrayList<Fragment> fragmentList;
    public final ArrayList<String> titleList;
    public final FragmentManager fragmentManager;
    /**
     * Null between update cycles; finishUpdate clears it after committing.
     */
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
     * The transaction is created lazily and shared by all calls until finishUpdate runs it.
     */
    @Override
    public void destroyItem(ViewGroup pager, int pagePosition, Object object) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) object;
        // Detach keeps the fragment in the manager under its tag while its view is torn down, so
        // instantiateItem can reattach it later.
        this.currentTransaction.detach(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup pager) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            // runs the pending transaction right away
            transaction.commitNowAllowingStateLoss();
            // Clearing the field makes the next cycle begin a new transaction.
            this.currentTransaction = null;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup pager, int pagePosition) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }


        long itemId = (long)pagePosition;
        // For example, view id 7 and position 1 give "android:switcher:7:1".
        String tag = makeFragmentTag(pager.getId(), itemId);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // An existing tagged fragment is reattached, and fragmentList is not read for this
            // position.
            this.currentTransaction.attach(fragment);
        }
        else {
            Object item = this.fragmentList.get(pagePosition);
            Intrinsics.checkExpressionValueIsNotNull(item, "mFragmentList.get(position)");
            fragment = (Fragment) item;
            FragmentTransaction transaction = this.currentTransaction;
            int viewId = pager.getId();
            itemId = (long)pagePosition;
            String addTag = makeFragmentTag(pager.getId(), itemId);
            // New fragments are added into the pager's own view as their container.
            transaction.add(viewId, fragment, addTag);
        }

        // Every page except the current primary one is given setMenuVisibility(false) and setUserVisibleHint(false).
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View pageView, Object object) {
        // A page view belongs to a fragment when it is that fragment's root view.
        return ((Fragment) object).getView() == pageView;
    }

    /**
     * Nothing is restored here; fragments already held by the manager under a page tag are found
     * again in instantiateItem.
     */
    @Override
    public void restoreState(Parcelable savedState, ClassLoader classLoader) { }
    @Override
    public Parcelable saveState() { return null; }

    /**
     * Moves setMenuVisibility(true) and setUserVisibleHint(true) to the new primary fragment and sets them false on the previous
     * one.
     */
    @Override
    public void setPrimaryItem(ViewGroup pager, int pagePosition, Object object) {
        Fragment fragment = (Fragment) object;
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
    public void startUpdate(ViewGroup pager) {
        // -1 is View.NO_ID, and the fragment tags are built from this id.
        if (pager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    public static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ':' + id;
    }

    @Override
    public int getCount() { return this.fragmentList.size(); }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if fewer titles were added than positions are asked for; addFragment keeps the
        // counts equal.
        return this.titleList.get(position);
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragmentList.add(fragment);
        this.titleList.add(title);
    }
}
