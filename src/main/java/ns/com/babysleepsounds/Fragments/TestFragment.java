/*
 * Shows one sound as a centered image page. newInstance stores the SoundModel in the fragment
 * arguments, and onCreateView reads it back. It then looks up a drawable named after the model's
 * Value and wraps it in a full-size, centered LinearLayout.
 */
package ns.com.babysleepsounds.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ns.com.babysleepsounds.model.SoundModel;

public final class TestFragment extends Fragment {
    private static final String sound_section_key = "sound_section_key";

    SoundModel soundModel;

    public static TestFragment newInstance(SoundModel soundModel) {
        TestFragment fragment = new TestFragment();

        Bundle args = new Bundle();
        // The model goes into the arguments bundle rather than only a field, so it is restored
        // when the system recreates the fragment.
        args.putSerializable(sound_section_key, soundModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        soundModel =(SoundModel) getArguments().getSerializable(sound_section_key);

        ImageView imageView = new ImageView(getActivity());

        // The drawable is resolved by name: a Value of creek becomes drawable/ic_creek.
        // getIdentifier returns 0 when no drawable has that name.
        int resourceId = getResources().getIdentifier("drawable/ic_"+soundModel.Value, null, getActivity().getPackageName());

        imageView.setImageResource(resourceId);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                       ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);

        layout.addView(imageView);

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
