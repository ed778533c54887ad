/*
 * Bundles the MainActivity, the map from department name to its officers, and the department list,
 * so DepartmentAdapter's click handler can cast its listener to this type and start
 * searchable_activity from it.
 */
package app.directory;

import com.hello.hathras.MainActivity;

import java.util.ArrayList;
import java.util.Hashtable;

// One context instance per department click listener from MainActivity
    public class DepartmentContext implements DepartmentAdapter.DepartmentClickListener {
        public final MainActivity activity;
        public final Hashtable<String, ArrayList<Officer>> officersByDepartment;
        public final ArrayList<Department> departments;

        public DepartmentContext(MainActivity activity, Hashtable<String, ArrayList<Officer>> officersByDepartment, ArrayList<Department> departments) {
            this.activity = activity;
            this.officersByDepartment = officersByDepartment;
            this.departments = departments;
        }
    }
