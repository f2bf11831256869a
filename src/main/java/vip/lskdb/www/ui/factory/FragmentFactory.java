/*
 * Maps a tab position to a cached BaseFragment. It builds a new fragment, with its argument
 * Bundle, whenever none is cached or the cached one's lifecycle has reached DESTROYED.
 */
package vip.lskdb.www.ui.factory;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.ui.fragment.HomeFragment;
import vip.lskdb.www.ui.fragment.MineFragment;
import vip.lskdb.www.ui.fragment.TypeListFragment;

public class FragmentFactory {

    /**
     * One instance per position, held in a static map and reused until its host destroys it, so
     * callers share the same fragment object while its host lives.
     */
    private static Map<Integer, BaseFragment> fragmentCache = new HashMap<>();

    /**
     * Returns the cached instance for the position when it is still usable, and otherwise builds
     * and caches a replacement.
     */
    public static Fragment getFragment(int position) {
        BaseFragment fragment = fragmentCache.get(position);
        // A destroyed fragment cannot be reattached, so it is replaced rather than returned.
        if (fragment == null
                || fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // Positions 0 to 3 are known. Any other position leaves fragment null, caches null and
            // returns null.
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("title", "one");
                    fragment.setArguments(bundle0);
                    break;

                // Positions 1 and 2 build separate TypeListFragment instances, each with cat_id
                // -1.
                case 1:
                    fragment = new TypeListFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("cat_id",-1);
                    fragment.setArguments(bundle1);
                    break;

                case 2:
                    fragment = new TypeListFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("cat_id",-1);
                    fragment.setArguments(bundle2);
                    break;

                case 3:
                    fragment = new MineFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", "four");
                    fragment.setArguments(bundle3);
                    break;

            }
            // Stores the new instance under its position, replacing any destroyed one.
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

}
