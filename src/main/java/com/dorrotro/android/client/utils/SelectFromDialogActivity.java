/*
 * Shows a titled list from the intent extras and reports the chosen position through
 * ActivityInOutParams. The extras must hold a DIALOGLIST of at least two strings and a non-empty
 * DIALOGTITLEID, or onCreate throws. Tapping an item sets the result to its position. Back, or a
 * pause after the window has attached, sets the result to -1, and every one of these paths
 * finishes the activity.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.common.R;
import com.dorrotro.android.common.databinding.NnlSelectFromDialogLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectFromDialogActivity  extends FragmentActivity {

    private static final String TAG = "SelectFromDialogActivity";

    public static class ListAdapter extends ArrayAdapter<String>
    {
        private final Activity activity;
        private final List<String> items;

        private final int resourceId;

        public ListAdapter(@NonNull Activity activity, int resource, @NonNull List<String> objects)
        {
            super(activity, resource, objects);

            this.activity = activity;
            this.resourceId = resource;
            this.items = objects;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            View view = convertView;
            if(view == null)
            {
                // New rows are inflated only when no recycled view is passed in. The cast below
                // requires the item layout's root to be a TextView.
                view = activity.getLayoutInflater().inflate(resourceId, parent, false);
                new ViewWrapper(view).onShow();
            }

            TextView v = (TextView)view;
            v.setText(items.get(position));

            return v;
        }
    }

    private boolean windowAttached = false;

    final public static String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    private void onItemClicked(AdapterView parent, View view, int position, long id)
    {
        // The zero-based list position is the result, and -1 means no choice was made.
        ActivityInOutParams.setResult(this, position);
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(TAG, "onAttachedToWindow");
        windowAttached = true;
    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed called");
        ActivityInOutParams.setResult(this, -1);
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.i(TAG, "onConfigurationChanged called");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Logger.v(TAG, "onCreate");

        if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false))
            ShowWhenLocked.enable(this);

        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final NnlSelectFromDialogLayoutBinding binding = NnlSelectFromDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new ViewWrapper(binding.getRoot()).onShow();
        ActivityInOutParams.onActivityCreate(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle == null)
            throw new IllegalStateException("Unexpected empty bundle.");

        final ArrayList<String> items = bundle.getStringArrayList("DIALOGLIST");
        Logger.v(TAG, "items: " + items);
        // A list with fewer than two entries counts as missing, so a one-item list throws as if no
        // list had been sent.
        if(items == null || items.size() < 2)
            throw new IllegalStateException("DIALOGLIST is not set");

        final String title = bundle.getString("DIALOGTITLEID");
        Logger.v(TAG, "title: " + title);
        if(title == null || "".equals(title))
            throw new IllegalStateException("DIALOGTITLEID is not set");

        binding.dialogHeaderText.setText(title);

        final ListAdapter adapter = new ListAdapter(this, R.layout.nnl_select_from_dialog_list_item, items);
        binding.dialogListView.setAdapter(adapter);
        binding.dialogListView.setOnItemClickListener(this::onItemClicked);
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause called");
        super.onPause();
        // A pause before the window attaches, for example during startup, is ignored. Once the
        // window is attached, any pause counts as leaving and sets the result to -1.
        if (windowAttached) {
            ActivityInOutParams.setResult(this, -1);
            finish();
        }
    }
}
