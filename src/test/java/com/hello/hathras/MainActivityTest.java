/*
 * Launches MainActivity with an intent shaped like the splash hand-off and checks the listed
 * departments. It then filters them through the search field and checks that clicking the visible
 * row opens searchable_activity with that department's officers. The officer and rows helpers are
 * shared with SearchableActivityTest.
 */
package com.hello.hathras;

import static com.hello.hathras.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.directory.Department;
import app.directory.Officer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Booth and phone derive from the name, and the phone is "90000" plus the name's length, so
     * "Meena" gives "900005" and "Asha" gives "900004".
     */
    static Officer officer(String name, String assembly) {
        Officer officer = new Officer();
        officer.name = name;
        officer.boothName = "Booth of " + name;
        officer.assembly = assembly;
        officer.phone = "90000" + name.length();
        return officer;
    }

    /**
     * Reads the Dname text of each attached child in order as a string such as "[North Zone, South
     * Zone]"; only laid-out rows count.
     */
    static String rows(RecyclerView list) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.Dname)).getText().toString());
        }
        return rows.toString();
    }

    @Test
    public void listsSearchesAndOpensDepartments() throws Exception {
        // As SplashCallback builds it
        ArrayList<Officer> officers = new ArrayList<>();
        officers.add(officer("Asha", "North Zone"));
        officers.add(officer("Ravi", "South Zone"));
        officers.add(officer("Meena", "North Zone"));
        // With no assembly, Imran must show up in no department.
        officers.add(officer("Imran", null));
        ArrayList<Department> departments = new ArrayList<>();
        departments.add(new Department("North Zone"));
        departments.add(new Department("South Zone"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("OfficerList", officers);
        intent.putParcelableArrayListExtra("sortedDepartmentList", departments);

        // setup() runs create, start and resume, so the list is laid out before rows() reads it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SearchView search = activity.findViewById(R.id.search);
        assertEquals("[North Zone, South Zone]", rows(list));

        // The spaces and capitals mean the filter is expected to ignore case and surrounding
        // blanks; false fires only onQueryTextChange.
        search.setQuery(" SOUTH ", false);
        // Filter results arrive on the main looper, which waitFor drives.
        waitFor(() -> rows(list).equals("[South Zone]"));

        // The row shown is the one opened, not the one that stood there before the search
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent, so the later call sees only the second click.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(searchable_activity.class.getName(), opened.getComponent().getClassName());
        ArrayList<Officer> shown = (ArrayList<Officer>) opened.getSerializableExtra("ThisDOfiicers");
        assertEquals(1, shown.size());
        assertEquals("Ravi", shown.get(0).name);

        search.setQuery("", false);
        // Clearing the query must restore both rows in their original order.
        waitFor(() -> rows(list).equals("[North Zone, South Zone]"));
        list.getChildAt(0).performClick();
        shown = (ArrayList<Officer>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ThisDOfiicers");
        // North Zone's officers arrive in the order they were added.
        assertEquals("Asha", shown.get(0).name);
        assertEquals("Meena", shown.get(1).name);
    }
}
