/*
 * Tests NetsActivity over the installed catalogue: its list of networks, search by name, the
 * posters sheet a tap opens, and paging without duplicates. The activity is looked up with the
 * same view ids the actors screen uses. layOut is borrowed from ActorActivityTest so list holders
 * exist for taps and scrolls.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.MediaDatabase;
import app.fragments.HomeFragmentTest;

/** NetsActivity opened as the Home tab's "see all" opens it, on the shipped catalogue. */
@RunWith(RobolectricTestRunner.class)
public class NetsActivityTest {
    /**
     * Kept so a test can insert extra rows into table_networks.
     */
    private MediaDatabase db;

    @Before
    public void catalogue() throws Exception {
        db = HomeFragmentTest.installCatalogue();
    }

    /**
     * The settle after setup lets the first load finish before networks is read.
     */
    private static NetsActivity openNets() throws Exception {
        NetsActivity nets = Robolectric.buildActivity(NetsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NetsActivity.class)).setup().get();
        HomeFragmentTest.settle();
        return nets;
    }

    @Test
    public void networksSearchByNameAndATapOpensThePostersSheet() throws Exception {
        NetsActivity nets = openNets();
        // The shipped catalogue holds three networks.
        assertEquals(3, nets.networks.size());
        ((EditText) nets.findViewById(R.id.edit_text_actors_activity_actors)).setText("on"); // replaced while loading
        ((EditText) nets.findViewById(R.id.edit_text_actors_activity_actors)).setText("onda");
        // Only the search for "onda" is applied, leaving one network.
        HomeFragmentTest.settle();
        assertEquals(1, nets.networks.size());
        RecyclerView list = nets.findViewById(R.id.recycler_view_activity_actors);
        ActorActivityTest.layOut(list);
        // Tapping the network loads its posters into a sheet dialog. The settle lets that load
        // finish.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeFragmentTest.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the network's name and its single poster.
        assertEquals("Onda TV", ((TextView) sheet.findViewById(R.id.dP_Title_txt)).getText().toString());
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.dP_Poster_recy)).getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndAddsNoNetworkTwice() throws Exception {
        SQLiteDatabase sql = db.getWritableDatabase();
        // Forty extra rows make 43 networks in all, more than one page holds.
        for (int i = 0; i < 40; i++) {
            ContentValues network = new ContentValues();
            network.put("name", "Extra " + i);
            sql.insert("table_networks", null, network);
        }
        NetsActivity nets = openNets();
        RecyclerView list = nets.findViewById(R.id.recycler_view_activity_actors);
        ActorActivityTest.layOut(list);
        // Two rounds of scrolling to the end and settling. The second round reaches the end again
        // after all rows are loaded.
        list.scrollBy(0, 100000);
        HomeFragmentTest.settle();
        list.scrollBy(0, 100000);
        HomeFragmentTest.settle();
        // Exactly 43 means neither round added a network that was already listed.
        assertEquals(43, nets.networks.size());
    }
}
