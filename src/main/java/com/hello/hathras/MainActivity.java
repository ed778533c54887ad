/*
 * Builds the departments screen from two intent extras, an officer list and a department list. It
 * groups officers by assembly into a Hashtable, gives that map and the department list to a
 * DepartmentContext set as the adapter's click listener, and then wires the shared search field.
 * showSearchableList is static because searchable_activity reuses it for its officers.
 */
package com.hello.hathras;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Filterable;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.directory.Department;
import app.directory.DepartmentAdapter;
import app.directory.DepartmentContext;
import app.directory.Officer;

import java.util.ArrayList;
import java.util.Hashtable;

// Lists the departments; a click opens searchable_activity with that department's officers
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both keys must match the launching intent: OfficerList arrives as a Serializable and
        // sortedDepartmentList as Parcelables.
        ArrayList<Officer> officers = (ArrayList<Officer>) getIntent().getSerializableExtra("OfficerList");
        ArrayList<Department> departments = getIntent().getParcelableArrayListExtra("sortedDepartmentList");

        // Officers grouped by assembly, the department's name
        Hashtable<String, ArrayList<Officer>> officersByDepartment = new Hashtable<>();
        for (Officer o : officers) {
            // Officers with a null assembly are skipped and belong to no department, as with Imran
            // in MainActivityTest.
            if (o.assembly != null) {
                // The first officer of an assembly creates its list and later ones append, keeping
                // intent order, so North Zone holds Asha and then Meena.
                if (!officersByDepartment.containsKey(o.assembly)) {
                    officersByDepartment.put(o.assembly, new ArrayList<>());
                }
                officersByDepartment.get(o.assembly).add(o);
            }
        }

        // The filter refills departments in place, so the click reads the row shown
        DepartmentAdapter adapter = new DepartmentAdapter(departments);
        // The map is keyed by department name, which lets a click find that department's officers.
        adapter.listener = new DepartmentContext(this, officersByDepartment, departments);
        showSearchableList(this, adapter);
    }

    // Puts the adapter in the RecyclerView and sends the search field's text to its filter
    static <A extends RecyclerView.Adapter<?> & Filterable> void showSearchableList(Activity activity, final A adapter) {
        // Both screens inflate activity_main, so the recyclerView and search ids exist in either
        // one.
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        ((SearchView) activity.findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting runs the same filter as typing, so pressing search changes nothing
                // beyond the last keystroke.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Android's Filter works off the main thread and publishes on it, so the rows
                // change after this returns; returning true marks the query as handled.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }
}
