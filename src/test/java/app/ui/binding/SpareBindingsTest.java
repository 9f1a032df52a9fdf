/*
 * Inflates two binding classes under the app theme and checks that their fields point at views
 * with the expected ids and parents. The ContextThemeWrapper gives inflation the AppTheme
 * attributes that these layouts' views resolve.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.ds.playweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpareBindingsTest {

    @Test
    public void eachBindingBindsItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));

        MiniPlayDialogBinding miniPlay = MiniPlayDialogBinding.inflate(inflater);
        SerieActivityBinding serie = SerieActivityBinding.inflate(inflater);

        assertEquals(R.id.mpName, miniPlay.mpName.getId());
        // Comparing parents shows that mPRating and toolbar sit directly under their layout roots,
        // not inside nested groups.
        assertEquals(miniPlay.getRoot(), miniPlay.mPRating.getParent());
        assertEquals(R.id.textview_my_list_txt, serie.textViewMyListTxt.getId());
        assertEquals(serie.getRoot(), serie.toolbar.getParent());
    }
}
