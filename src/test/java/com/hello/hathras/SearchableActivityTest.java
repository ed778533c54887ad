/*
 * Starts searchable_activity with two officers of one department and checks each row's four
 * fields. It then filters by name and checks that the phone image dials the shown officer.
 * Add-contact must only toast while no app handles the insert intent, and must start that intent
 * once one is registered.
 */
package com.hello.hathras;

import static com.hello.hathras.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.directory.Officer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchableActivityTest {
    /**
     * Set by start() in each test.
     */
    searchable_activity activity;
    RecyclerView list;

    // As DepartmentAdapter builds it
    void start() {
        ArrayList<Officer> officers = new ArrayList<>();
        officers.add(MainActivityTest.officer("Asha", "North Zone"));
        officers.add(MainActivityTest.officer("Meena", "North Zone"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), searchable_activity.class);
        // The key must match the spelling searchable_activity reads.
        intent.putExtra("ThisDOfiicers", officers);
        activity = Robolectric.buildActivity(searchable_activity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Joins row i's name, booth, assembly and phone with "|", for example "Asha|Booth of
     * Asha|North Zone|900004".
     */
    String row(int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.blo_name)).getText() + "|" + ((TextView) row.findViewById(R.id.blo_booth_name)).getText()
                + "|" + ((TextView) row.findViewById(R.id.assembly)).getText() + "|" + ((TextView) row.findViewById(R.id.phoneText)).getText();
    }

    /**
     * Lowercase "meena" must match "Meena"; it waits for the single row because the filter
     * publishes later on the main looper.
     */
    void searchMeena() throws InterruptedException {
        ((SearchView) activity.findViewById(R.id.search)).setQuery("meena", false);
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void listsSearchesAndCalls() throws Exception {
        start();
        assertEquals(2, list.getChildCount());
        assertEquals("Asha|Booth of Asha|North Zone|900004", row(0));

        searchMeena();
        assertEquals("Meena|Booth of Meena|North Zone|900005", row(0));
        // Row 0 is now Meena rather than Asha, so the dialled 900005 proves the click reads the
        // filtered list and not the original position.
        list.getChildAt(0).findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // makeCall prefixes phoneNumber with "tel:".
        assertEquals("tel:900005", dial.getDataString());
    }

    @Test
    public void addsTheShownOfficerToContactsWhenAnAppCan() throws Exception {
        start();
        searchMeena();
        // The same row view is clicked twice, before and after an app is registered.
        View addContact = list.getChildAt(0).findViewById(R.id.addContact);
        addContact.performClick();
        // With nothing able to take the intent, only the toast appears and no activity is started.
        assertEquals("No app present on your device to support this action", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registers an activity whose filter matches insert-or-edit, the default category and the
        // raw contact item type, so the intent now resolves.
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName contacts = new ComponentName("com.example.contacts", "com.example.contacts.Edit");
        packageManager.addActivityIfNotPresent(contacts);
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSERT_OR_EDIT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(ContactsContract.RawContacts.CONTENT_ITEM_TYPE);
        packageManager.addIntentFilterForActivity(contacts, filter);

        addContact.performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        // The name and phone extras carry the filtered officer Meena.
        assertEquals("Meena", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("900005", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }
}
