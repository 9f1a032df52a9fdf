/*
 * Checks that a list of Person saved through CacheStore reads back with its element type intact
 * after the store is initialised again, and that delete removes the entry.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.model.Person;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void typedListSurvivesANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        List<Person> actors = new ArrayList<>();
        Person person = new Person();
        person.setName("Ana");
        actors.add(person);
        CacheStore.save("actors", actors);

        // init runs between save and read, so a passing read shows the entry was not lost by
        // reinitialising the store.
        CacheStore.get(context).init();
        List<Person> read = (List<Person>) CacheStore.read("actors");
        assertEquals("Ana", read.get(0).getName());

        CacheStore.delete("actors");
        // exists is asked after delete, so a stale entry left behind by delete would fail here.
        assertFalse(CacheStore.exists("actors"));
    }
}
