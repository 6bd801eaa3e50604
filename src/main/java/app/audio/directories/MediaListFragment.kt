/*
 * Fragment that shows a two-tab pager, SONGS then FOLDERS, each tab a shared child fragment.
 * onCreateView inflates the layout into rootView. initViews then builds the adapter and finds the
 * tabs and pager in rootView. setupAppBar adds the child fragments and binds the pager to the tab
 * layout. These steps must run in this order, because initViews dereferences rootView with !! and
 * setupAppBar reads the lateinit fields.
 */
package app.audio.directories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.ui.animation.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.media.app.mbplayer.R
import java.lang.ref.WeakReference

class MediaListFragment : BaseFragment() {
    private var rootView: View? = null
    lateinit var fragmentAdapter: TabPagerAdapter
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_audio, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private var instance: WeakReference<MediaListFragment>? = null
        
        /**
         * Returns the cached fragment while something else still holds it strongly. Otherwise it
         * creates one with an empty arguments bundle and caches it weakly.
         */
        fun getInstance(): MediaListFragment {
            return instance?.get() ?: run {
                val newInstance = MediaListFragment()
                instance = WeakReference(newInstance)
                newInstance.arguments = Bundle()
                newInstance
            }
        }
    }

    override fun setupAppBar() {
        // Tab titles come from the adapter's titles, in the order the fragments are added.
        with(fragmentAdapter) {
            val audioFiles = AudioFilesFragment.getInstance()
            addFragment(audioFiles, "SONGS")
            val audioDirs = AudioDirectoriesFragment.getInstance()
            addFragment(audioDirs, "FOLDERS")
            viewPager.adapter = this
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    override fun setupItemClickListener() {
    }

    override fun setupTouchListener() {
    }

    override fun loadContent() {
    }

    override fun initViews() {
        // childFragmentManager makes this fragment own the nested tab fragments.
        fragmentAdapter = TabPagerAdapter(childFragmentManager)
        tabLayout = rootView!!.findViewById(R.id.tabs)
        viewPager = rootView!!.findViewById(R.id.viewpager)
    }
}
