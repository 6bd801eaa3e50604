package app.ui.animation;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import l.m.a.i;
import l.m.a.p;

import n.h.b.c;

/**
 *
 * An Adapter for ViewPager class, for use with a TabLayout
 *
 */

public final class TabPagerAdapter extends l.y.a.a_2 {
    public final ArrayList<l.m.a.c> fragmentList;
    public final ArrayList<String> titleList;
    public final l.m.a.h fragmentManager;
    public p currentTransaction;
    public l.m.a.c currentPrimaryItem;


    public TabPagerAdapter(l.m.a.h manager) {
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
    public void a(ViewGroup p0, int p1, Object p2) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.a();
        }

        l.m.a.c fragment = (l.m.a.c) p2;
        ((l.m.a.a_2) this.currentTransaction).b(new l.m.a.a_2.a_3(6, fragment));
    }

    @Override
    public void b(ViewGroup p0) {
        // Runs the pending transaction immediately, then clears it so the next call starts a fresh
        // one.
        p transaction = this.currentTransaction;
        if (transaction != null) {
            // runs the pending transaction right away
            l.m.a.a_2 record = (l.m.a.a_2) transaction;
            if (record.i_3) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            i manager = record.a;
            if (manager.m_3 != null && !manager.s) {
                manager.Q(true);
                record.a(manager.u_2, manager.v);
                manager.c_3 = true;
                try {
                    manager.j0(manager.u_2, manager.v);
                } finally {
                    manager.i();
                }
                manager.O();
                manager.g();
            }
            this.currentTransaction = null;
        }

    }

    @Override
    public Object e(ViewGroup p0, int p1) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.a();
        }


        long itemId = (long)p1;
        // Fragments are found again by container id and position. If fragmentList is reordered, an
        // old fragment is reattached at that position.
        String tag = makeFragmentTag(p0.getId(), itemId);
        l.m.a.c fragment = this.fragmentManager.b(tag);
        if (fragment != null) {
            ((l.m.a.a_2) this.currentTransaction).b(new l.m.a.a_2.a_3(7, fragment));
        }
        else {
            Object item = this.fragmentList.get(p1);
            c.b(item, "mFragmentList.get(position)");
            fragment = (l.m.a.c) item;
            p transaction = this.currentTransaction;
            int viewId = p0.getId();
            itemId = (long)p1;
            String addTag = makeFragmentTag(p0.getId(), itemId);
            ((l.m.a.a_2) transaction).f(viewId, fragment, addTag, 1);
        }

        // Every page except the current primary one is given S(false) and V(false).
        if (fragment != this.currentPrimaryItem) {
            fragment.S(false);
            fragment.V(false);
        }

        return fragment;
    }

    @Override
    public boolean f(View p0, Object p1) {
        return ((l.m.a.c) p1).I == p0;
    }

    /**
     * No adapter state is saved or restored.
     */
    @Override
    public void g(Parcelable p0, ClassLoader p1) { }
    @Override
    public Parcelable h() { return null; }

    /**
     * Moves S(true) and V(true) to the new primary fragment and sets them false on the previous
     * one.
     */
    @Override
    public void i(ViewGroup p0, int p1, Object p2) {
        l.m.a.c fragment = (l.m.a.c) p2;
        if (fragment != this.currentPrimaryItem) {
            if (this.currentPrimaryItem != null) {
                this.currentPrimaryItem.S(false);
                this.currentPrimaryItem.V(false);
            }

            fragment.S(true);
            fragment.V(true);

            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public void j(ViewGroup p0) {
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
    public int c() { return this.fragmentList.size(); }

    @Override
    public CharSequence d(int position) {
        return this.titleList.get(position);
    }

    /**
     * fragmentList and titleList must stay parallel, because titles are looked up by the same
     * position.
     */
    public final void addFragment(l.m.a.c fragment, String s) {
        this.fragmentList.add(fragment);
        this.titleList.add(s);
    }
}
