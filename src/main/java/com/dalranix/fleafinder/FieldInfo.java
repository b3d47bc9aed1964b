package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.FieldInfoAdapter;

/**
 * The shows of the field with image, website and phone.
 */
public class FieldInfo extends BaseActivity {
    private ListView listView;

    @Override
    public void initViews() {
        headingView.setText("Field Info");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        listView = (ListView) inflater.inflate(R.layout.dealers, null);
        middleLayout.addView(listView, -1, -1);
        listView.setAdapter(new FieldInfoAdapter(this));
        listView.setOnItemClickListener(new FieldInfoItemClickListener(this));
        homeView.setOnClickListener(new FieldInfoBackClickListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
        // ShowFieldInfo finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, ShowFieldInfo.class));
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
