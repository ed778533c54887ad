/*
 * Tests the launch screen against a local MockWebServer that listens on base_url's port. A good
 * download must be saved to shared preferences and passed to MainActivity along with the
 * departments. With no server, the saved list must be used or the app must close, and a
 * non-success or empty answer must start nothing. waitFor, also used by the other screen tests,
 * drives the main looper until a condition holds.
 */
package com.hello.hathras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Toast;

import app.directory.Department;
import app.directory.Officer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    // The stand-in data host, on the port of the base_url setting
    final MockWebServer server = new MockWebServer();
    /**
     * Kept so tearDown can cancel its timer.
     */
    SplashActivity activity;

    @After
    public void tearDown() throws Exception {
        // The timer stays null on some paths, as in the last test; cancelling it keeps a scheduled
        // task from running after the test.
        if (activity != null && activity.timer != null) {
            activity.timer.cancel();
        }
        // Shutting down frees the port for the next test's start.
        server.shutdown();
    }

    // Runs the main looper until done holds, for callbacks, filters and the splash timer
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s; each sleep lets Retrofit's thread answer, then
        // idle() runs the posted main-thread tasks.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void startServer(MockResponse response) throws Exception {
        server.enqueue(response);
        // The server must bind the port base_url names, or the app's request goes elsewhere.
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    Intent startSplash() throws InterruptedException {
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued so getNextStartedActivity can take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ArrayList<String> names(ArrayList<Department> departments) {
        ArrayList<String> names = new ArrayList<>();
        for (Department d : departments) {
            names.add(d.name);
        }
        return names;
    }

    @Test
    public void downloadsKeepsTheListAndOpensTheDepartments() throws Exception {
        startServer(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/files/data.json")), StandardCharsets.UTF_8)));
        Intent intent = startSplash();
        // The first recorded request shows the service fetches files/data.json under base_url.
        assertEquals("/files/data.json", server.takeRequest().getPath());

        // The intent is parcelled on its way to MainActivity
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        // Without this loader, Department and Officer cannot be rebuilt from the parcel.
        intent.setExtrasClassLoader(getClass().getClassLoader());

        ArrayList<Department> departments = intent.getParcelableArrayListExtra("sortedDepartmentList");
        assertEquals("[North, South, East]", names(departments).toString());
        ArrayList<Officer> officers = (ArrayList<Officer>) intent.getSerializableExtra("OfficerList");
        assertEquals(5, officers.size());
        assertEquals("Town Hall", officers.get(3).boothName);

        String saved = activity.getSharedPreferences("sharedprefrences", Context.MODE_PRIVATE).getString("Full officer list", null);
        // Gson writes fields in Officer's declaration order; the message prints the saved text if
        // the assert fails.
        assertTrue(saved, saved.contains("{\"name\":\"Meena Singh\",\"boothName\":\"Girls Inter College\",\"assembly\":\"North\",\"phone\":\"9000000003\"}"));
    }

    @Test
    public void offlineOpensTheSavedListOrExits() throws Exception {
        // Nothing saved: the long toast, then the app closes after 4 s
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No server was started, so the request fails; waitFor's ~10 s covers the 4 s delay.
        waitFor(() -> activity.isFinishing());
        assertEquals("Please enable your Internet connection and Restart the app", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // commit writes synchronously, so the next splash finds the list.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedprefrences", Context.MODE_PRIVATE).edit()
                .putString("Full officer list", "[{\"name\":\"Asha\",\"assembly\":\"West\"},{\"name\":\"Ravi\"}]").commit();
        Intent intent = startSplash();
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        // Ravi has no assembly, so only West becomes a department, yet Ravi stays second in the
        // officer list.
        assertEquals("[West]", names(intent.getParcelableArrayListExtra("sortedDepartmentList")).toString());
        assertEquals("Ravi", ((ArrayList<Officer>) intent.getSerializableExtra("OfficerList")).get(1).name);
    }

    @Test
    public void anAnswerThatIsNotASuccessOrHasNoListOpensNothing() throws Exception {
        // The 204 is queued first, so run 0 gets an empty 204 and run 1 gets the 404 that
        // startServer queues.
        server.enqueue(new MockResponse().setResponseCode(204));
        startServer(new MockResponse().setResponseCode(404));
        for (int run = 0; run < 2; run++) {
            ShadowToast.reset();
            activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("I dont know what happened here...", ShadowToast.getTextOfLatestToast());
            // A null timer shows that neither a close nor a hand-off was scheduled.
            assertNull(activity.timer);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // A failed answer must not overwrite or create the saved list.
            assertNull(activity.getSharedPreferences("sharedprefrences", Context.MODE_PRIVATE).getString("Full officer list", null));
        }
    }
}
