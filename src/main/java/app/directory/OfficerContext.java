/*
 * Holds the searchable_activity and its officer list so OfficerAdapter's call and add-contact
 * buttons can cast their listener to this type and reach both.
 */
package app.directory;

import com.hello.hathras.searchable_activity;

import java.util.ArrayList;

// One context instance per officer click listener from searchable_activity
    public class OfficerContext implements OfficerAdapter.OfficerClickListener {
        public final searchable_activity activity;
        public final ArrayList<Officer> officers;

        public OfficerContext(searchable_activity activity, ArrayList<Officer> officers) {
            this.activity = activity;
            this.officers = officers;
        }
    }
