// Stand-in for Google Play services (host code, not the app's).
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A placeholder frame labelled Map, not a map; getMap here is never null, while the
        // library's can be.
        return placeholder(inflater.getContext());
    }

    static View placeholder(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        TextView label = new TextView(context);
        label.setText("Map");
        label.setTextColor(Color.DKGRAY);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
