package app.directory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.hello.hathras.MainActivity;
import com.hello.hathras.SplashActivity;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SplashCallback implements Callback<ArrayList<Officer>> {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<Officer>> call, Response<ArrayList<Officer>> response) {
        if (response.isSuccessful() && response.body() != null) {
            //Data was successfully fetched

            //Store this list
            activity.officerList = response.body();

            // making a list of departments from this list
            final ArrayList <Department> departments = new ArrayList<>();
            ArrayList <String> departmentNames = new ArrayList<>(); // this is only for handling the duplicacy of department names

            // storing the officer list using shared preferences
            SharedPreferences sharedPreferences = activity.getSharedPreferences("sharedprefrences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            //Converting the Officer List to Json; a missing list is written as a JSON null
            ArrayList<Officer> officerList = activity.officerList;
            String json;
            if (officerList == null) {
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            } else {
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(officerList, officerList.getClass(), gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            }
            editor.putString("Full officer list", json);
            // apply() updates memory at once and writes to disk in the background, so this
            // callback does not wait on disk.
            editor.apply();

            // Keeps the first appearance of each assembly name, in list order: assemblies A, B, A,
            // null give departments A, B.
            for (Officer o : activity.officerList) {
                // ignoring the blank departments
                if (o.assembly!=null) {
                    if (!departmentNames.contains(o.assembly)) {
                        departmentNames.add(o.assembly);
                    }
                }
            }
            for (int i = 0; i < departmentNames.size(); i++) {
                departments.add(new Department(departmentNames.get(i)));
            }

            //Opening MainActivity after a splash delay of 1.7 secs
            activity.timer = new Timer();
            // The task runs on the Timer's own thread, not the main thread; 1700 is milliseconds.
            activity.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Intent i = new Intent(activity, MainActivity.class);
                    i.putExtra("OfficerList", activity.officerList);
                    i.putExtra("sortedDepartmentList", departments);
                    activity.startActivity(i);
                }
            }, 1700);

        } else {
            Toast.makeText(activity, "I dont know what happened here...", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFailure(Call<ArrayList<Officer>> call, Throwable t) {
        // Data was not fetched correctly due to lack of internet
        // or some other problem
        SplashActivity.loadOfficerList(activity);
        // Whatever loadOfficerList leaves in activity.officerList decides the path: non-null
        // continues offline with that list, null exits.
        if (activity.officerList != null) {

            Toast.makeText(activity, "Internet not available", Toast.LENGTH_SHORT).show();

            // making a list of departments from this list
            final ArrayList<Department> departments = new ArrayList<>();
            ArrayList<String> departmentNames = new ArrayList<>(); // this is only for handling the duplicacy of department names
            // This is the same department derivation as the success path; change both together.
            for (Officer o : activity.officerList) {
                // ignoring the blank departments
                if (o.assembly != null) {
                    if (!departmentNames.contains(o.assembly)) {
                        departmentNames.add(o.assembly);
                    }
                }
            }
            for (int i = 0; i < departmentNames.size(); i++) {
                departments.add(new Department(departmentNames.get(i)));
            }

            //Opening MainActivity after a splash delay of 1.7 secs
            activity.timer = new Timer();
            activity.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Intent i = new Intent(activity, MainActivity.class);
                    i.putExtra("OfficerList", activity.officerList);
                    i.putExtra("sortedDepartmentList", departments);
                    activity.startActivity(i);
                }
            }, 1700);
        } else {
            Toast.makeText(activity, "Please enable your Internet connection and Restart the app", Toast.LENGTH_LONG).show();

            //Exiting the App after a splash delay of 4 secs
            activity.timer = new Timer();
            // finishAffinity closes this activity and those beneath it in the task; 4000 ms
            // outlasts the long toast.
            activity.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.finishAffinity();
                }
            }, 4000);
        }
    }
}
