package com.hello.hathras;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.directory.Officer;
import app.directory.OfficerListType;
import app.directory.OfficerService;
import app.directory.SplashCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Launcher: downloads the officer list and hands it to SplashCallback
public class SplashActivity extends Activity {
    public ArrayList<Officer> officerList;
    /**
     * Stays null when an answer opens nothing; the tests cancel it when it is set.
     */
    public Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Callbacks run on the main thread, as SplashCallback's toasts need.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Requests go to the base_url resource; the tests start a local server on its port.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
        // enqueue returns at once; SplashCallback gets the success or failure later on the main
        // thread.
        retrofit.create(OfficerService.class).getOfficers().enqueue(new SplashCallback(this));
    }

    // Reads back the list that SplashCallback saved; officerList stays null when none was saved
    public static void loadOfficerList(SplashActivity activity) {
        // File and key names must match what SplashCallback writes, spelled exactly as here.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("sharedprefrences", MODE_PRIVATE);
        String json = sharedPreferences.getString("Full officer list", null);
        // Fields absent from the saved JSON stay null, as boothName does in the offline test.
        activity.officerList = new Gson().fromJson(json, new OfficerListType().getType());
    }
}
