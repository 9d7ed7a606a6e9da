/*
 * Inflates fragment_live_class_youtube, sets the name text from the serialized live-class
 * argument, and keeps the player and message views in protected fields for subclasses. The "link"
 * argument is loaded into the player once the view exists. The player is destroyed with the view.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.youtube.YTubePlayerView;

/**
 * Plays a live class ("link", "modelLiveClassesData") of a course the user has bought, over the
 * list that opened it.
 */
public class FragmentLiveClassYoutubePaid extends Fragment {

    protected YTubePlayerView player;
    protected TextView message;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_class_youtube, container, false);
        player = view.findViewById(R.id.youtube_player_view);
        message = view.findViewById(R.id.message);
        // requireArguments throws without arguments; a missing "modelLiveClassesData" gives null,
        // and getTitle then throws.
        ModelLiveClassesData liveClass = (ModelLiveClassesData) requireArguments().getSerializable("modelLiveClassesData");
        ((TextView) view.findViewById(R.id.name)).setText(liveClass.getTitle());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is kept out of onCreateView, so an override of this method can choose not to
        // load.
        player.load(requireArguments().getString("link"));
    }

    @Override
    public void onDestroyView() {
        // Released before super, while the view it belongs to still exists.
        player.destroy();
        super.onDestroyView();
    }
}
