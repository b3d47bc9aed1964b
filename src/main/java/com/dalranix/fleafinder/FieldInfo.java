/*
 * Lists the field's shows through FieldInfoAdapter, which is built from the activity alone, so the
 * rows come from the adapter and not from a task here. Back returns to ShowFieldInfo.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.widget.ListView;

import com.dalranix.fleafinder.adapters.FieldInfoAdapter;

/**
 * The shows of the field with image, website and phone.
 */
public class FieldInfo extends BaseActivity {

    @Override
    public void initViews() {
        ListView listView = showList("Field Info");
        listView.setAdapter(new FieldInfoAdapter(this));
        listView.setOnItemClickListener(new FieldInfoItemClickListener(this));
        homeView.setOnClickListener(new FieldInfoBackClickListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
        // ShowFieldInfo finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, ShowFieldInfo.class));
        finish();
        // Slides the closing screen out to the right, the reverse of the forward slide
        // HomeActivity uses.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
