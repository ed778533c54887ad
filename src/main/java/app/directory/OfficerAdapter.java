/*
 * Lists officers in a RecyclerView with name, booth, assembly and phone, filters them by a
 * case-insensitive search on name only, and gives each row a call button and an add-to-contacts
 * button. The adapter searches an unfiltered copy and refills the caller's list with the results.
 * Both buttons reach the searchable_activity and officer list through an OfficerContext listener
 * that each holder captures when it is created.
 */
package app.directory;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.hathras.R;

import java.util.ArrayList;
import java.util.List;

public class OfficerAdapter extends RecyclerView.Adapter<OfficerAdapter.OfficerViewHolder> implements Filterable {
    //variables
    public ArrayList <Officer> officers, filteredOfficers;
    public OfficerClickListener listener;

    // constructor
    public OfficerAdapter(ArrayList<Officer> officerList) {
        // The caller's list is what is shown and gets cleared and refilled by publishResults;
        // officers is a separate copy, so every search starts from the full list.
        filteredOfficers = officerList;
        officers = new ArrayList<>(officerList);
    }

    // viewholder for this RecyclerView
    public static class OfficerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, boothView, assemblyView, phoneTextView;
        public ImageView phoneButton, addContactButton;

        public OfficerViewHolder(View v, final OfficerClickListener listener){
            super(v);

            //initialize variables using its views
            nameView = (TextView)v.findViewById(R.id.blo_name);
            boothView = (TextView)v.findViewById(R.id.blo_booth_name);
            assemblyView = (TextView)v.findViewById(R.id.assembly);
            phoneButton = v.findViewById(R.id.phone);
            phoneTextView = v.findViewById(R.id.phoneText);
            addContactButton = v.findViewById(R.id.addContact);

            //set listeners to image buttons
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is in the displayed, possibly filtered list, yet it indexes
                        // context.officers, so that list has to line up with the rows shown.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            OfficerContext context = (OfficerContext) listener;
                            // The phone number is stored on the activity first and makeCall is
                            // then invoked with no argument, so these two steps stay in this
                            // order.
                            context.activity.phoneNumber=context.officers.get(position).phone;
                            context.activity.makeCall();
                        }
                    }
                }
            });

            addContactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Add contact in Android Device Contact List
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION){
                        OfficerContext context = (OfficerContext) listener;
                        // ACTION_INSERT_OR_EDIT with the raw contact item type lets the user add a
                        // new contact or pick an existing one, prefilled with the officer's name
                        // and phone from the extras.
                        Intent i = new Intent(
                                Intent.ACTION_INSERT_OR_EDIT );
                        i.setType(ContactsContract.RawContacts.CONTENT_ITEM_TYPE);
                        i.putExtra(ContactsContract.Intents.Insert.NAME, context.officers.get(position).name);
                        i.putExtra(ContactsContract.Intents.Insert.PHONE, context.officers.get(position).phone);

                        // Firing the intent with safety check.
                        if (i.resolveActivity(context.activity.getPackageManager()) != null) {
                            context.activity.startActivity(i);
                        } else {
                            Toast.makeText(context.activity, "No app present on your device to support this action", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public OfficerViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_layout, parent, false);
        // Each holder keeps the listener it is given here, so listener must be set before rows are
        // created.
        return new OfficerViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(OfficerViewHolder holder, int position){
        //Binding data from the ArrayList with the ViewHolder
        Officer currentItem = filteredOfficers.get(position);
        holder.nameView.setText(currentItem.name);
        holder.boothView.setText(currentItem.boothName);
        holder.assemblyView.setText(currentItem.assembly);
        holder.phoneTextView.setText(currentItem.phone);
    }

    @Override
    public int getItemCount(){
        // size of list of filteredOfficers
        return filteredOfficers.size();
    }


    public interface OfficerClickListener {
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
    public Filter filter = new Filter() {

        //making list of items with applied filter
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List <Officer> filteredList = new ArrayList<>();

            if (constraint == null ||constraint.length() == 0){
                //No filter applied
                filteredList.addAll(officers);
            } else {
                //Apply filter
                String filterPattern = constraint.toString().toLowerCase().trim();
                // Only the name is matched: ' aB ' becomes 'ab' and keeps Abc and Cab, while booth
                // and assembly text are ignored; a blank constraint trims to an empty pattern that
                // keeps everyone.
                for (Officer item : officers){
                    if (item.name.toLowerCase().contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        //Publishes the results
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; refilling filteredOfficers in place keeps the list that
            // getItemCount and onBindViewHolder read, and notifyDataSetChanged redraws every row.
            filteredOfficers.clear();
            filteredOfficers.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };
}
