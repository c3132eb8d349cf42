/*
 * Supplies ViewPager pages from a list of sounds. setData sets the list and also sets the page
 * count to its size. getItem and getPageTitle map each position back into the list by modulo, so a
 * count raised by setCount reuses sounds.
 */
package ns.com.babysleepsounds.Fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ns.com.babysleepsounds.R;
import ns.com.babysleepsounds.model.SoundModel;

/**
 * Builds one page per sound. Positions past the list wrap round it.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    protected static final int[] ICONS = new int[] {
            R.drawable.ic_creek,
            R.drawable.ic_creek,
            R.drawable.ic_creek,
            R.drawable.ic_creek,
    };

    public ArrayList<SoundModel> soundModels = new ArrayList<>();
    private int mCount = 0;

    public TestFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<SoundModel> sound) {
        soundModels = sound;
        mCount = soundModels.size();
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 sounds and a count of 5, position 4 maps to index 4 % 3 = 1.
        return TestFragment.newInstance(soundModels.get(position % soundModels.size()));
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return soundModels.get(position % soundModels.size()).Title;
    }

    @Override
    public int getIconResId(int index) {
        // Cycles through the four entries of ICONS by modulo.
        return ICONS[index % ICONS.length];
    }

    public void setCount(int count) {
        // Counts outside 1 to 10 are ignored. Accepted counts notify the pager so it re-reads
        // getCount.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
