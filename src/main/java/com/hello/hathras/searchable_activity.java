package com.hello.hathras;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.directory.Officer;
import app.directory.OfficerAdapter;
import app.directory.OfficerContext;

import java.util.ArrayList;

// Lists one department's officers, with search, call and add-contact
public class searchable_activity extends Activity {
    public String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same search field and list as the departments screen
        setContentView(R.layout.activity_main);

        // The filter refills officers in place, so a click reads the row shown
        ArrayList<Officer> officers = (ArrayList<Officer>) getIntent().getSerializableExtra("ThisDOfiicers");
        // The adapter and listener get the same list object.
        OfficerAdapter adapter = new OfficerAdapter(officers);
        adapter.listener = new OfficerContext(this, officers);
        // activity_main has the same recyclerView and search ids this helper looks up.
        MainActivity.showSearchableList(this, adapter);
    }

    // Dials phoneNumber, set by the officer row's phone image
    public void makeCall() {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
