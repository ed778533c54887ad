/*
 * Shows department names in a RecyclerView, narrows them by a case-insensitive name search, and on
 * a tap opens searchable_activity with that department's officers. Filtering searches an
 * unfiltered copy and refills the caller's list, while taps go through a DepartmentContext
 * listener that each holder captures when it is created.
 */
package app.directory;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.hathras.R;
import com.hello.hathras.searchable_activity;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> implements Filterable {
    //variables
    public ArrayList<Department> departmentList, filteredDepartments;
    public DepartmentClickListener listener;

    //constructor
    public DepartmentAdapter(ArrayList<Department> arrayList) {
        // The caller's list becomes the displayed list and is cleared and refilled by
        // publishResults; departmentList is a separate copy that every search starts from.
        filteredDepartments = arrayList;
        departmentList= new ArrayList<>(arrayList);
    }

    //Holder of the recycler View
    public static class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public DepartmentViewHolder(View v, final DepartmentClickListener listener) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.Dname);
            //This listens to clicks on each element and opens the searchable_activity
            //Passes the Officer List associated with clicked Department name to the activity
            // and opens up the activity
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // This position is in the displayed, possibly filtered list but indexes
                        // context.departments, so that list has to line up with the rows shown.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            DepartmentContext context = (DepartmentContext) listener;
                            Intent thisIntent;
                            thisIntent = new Intent(context.activity, searchable_activity.class);
                            // The department name keys the officer map, and the resulting list is
                            // sent under the extra key ThisDOfiicers exactly as spelled.
                            thisIntent.putExtra("ThisDOfiicers", context.officersByDepartment.get(context.departments.get(position).name));
                            context.activity.startActivity(thisIntent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public DepartmentAdapter.DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_item_layout, parent, false);

        // Holders keep the listener passed here, so it must be assigned before rows are created.
        return new DepartmentViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position) {
        Department currentItem = filteredDepartments.get(position);
        holder.nameView.setText(currentItem.name);
    }

    @Override
    public int getItemCount() {
        return filteredDepartments.size();
    }

    public interface DepartmentClickListener {
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<Department> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                //No filter applied
                filteredList.addAll(departmentList);
            } else {
                //Apply filter
                String filterPattern = constraint.toString().toLowerCase().trim();
                // Example: ' Ro ' becomes 'ro' and keeps Road and PRO. The length check runs
                // before trim, so a blank constraint like '  ' trims to an empty pattern that
                // matches every name.
                for (Department item : departmentList) {
                    if (item.name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering; refilling in place keeps the list
            // object that getItemCount and onBindViewHolder read.
            filteredDepartments.clear();
            filteredDepartments.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
