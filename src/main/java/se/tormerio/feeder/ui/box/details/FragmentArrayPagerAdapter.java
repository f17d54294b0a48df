package se.tormerio.feeder.ui.box.details;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments. The state adapter removes the pages of an adapter it
 * replaces, so a new list with other pages never shows an old page at the same position.
 */
public class FragmentArrayPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public FragmentArrayPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
