/*
 * Fills the name field and the picture from the launching intent. On save it trims the name and
 * sends it, with the "id" extra, to AccountService.changeName. The name is written to NAME_USER
 * and the screen closed only when changeName returns true. A false result shows an error toast and
 * leaves the screen open.
 */
package com.ds.playweb.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ds.playweb.R;
import com.squareup.picasso.Picasso;

import app.prefs.Preferences;
import app.toast.ToastUtils;
import stubs.account.AccountService;

/**
 * Profile: the user's picture and name (extras "id", "image", "name"); a new name is saved through
 * the account service and into NAME_USER.
 */
public class EditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // A missing "id" extra reads as 0.
        int id = getIntent().getIntExtra("id", 0);
        EditText nameInput = findViewById(R.id.edit_text_edit_activity_name);
        nameInput.setText(getIntent().getStringExtra("name"));
        // Picasso loads the image URL in the background and puts it into the image view when it
        // arrives.
        Picasso.get().load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.image_view_edit_activity_user));
        findViewById(R.id.relative_layout_edit_activity_save).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            if (!AccountService.changeName(id, name)) {
                ToastUtils.error(this, getString(R.string.profile_not_saved), Toast.LENGTH_LONG).show();
                return;
            }
            // The application context is used so these Preferences do not hold on to this
            // activity.
            new Preferences(getApplicationContext()).putString("NAME_USER", name);
            ToastUtils.success(this, getString(R.string.profile_saved), Toast.LENGTH_LONG).show();
            finish();
        });
    }
}
