/*
 * Reads both fields when the button is pressed and calls AccountService.login. A null user means
 * the login was refused, so an error toast appears and the screen stays open. On success the
 * user's id, name, type and image go into Preferences as strings, LOGGED is set to the string
 * "TRUE", and the activity finishes.
 */
package com.ds.playweb.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ds.playweb.R;

import app.prefs.Preferences;
import app.toast.ToastUtils;
import stubs.account.AccountService;

/**
 * E-mail sign-in through the account service; a signed-in user is stored where HomeActivity reads
 * it (LOGGED, ID_USER, NAME_USER, TYPE_USER, IMAGE_USER).
 */
public class LoginActivity extends AppCompatActivity {
    private EditText emailInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.edit_text_login_email);
        passwordInput = findViewById(R.id.edit_text_login_password);
        findViewById(R.id.button_login).setOnClickListener(v -> login());
    }

    private void login() {
        AccountService.User user = AccountService.login(emailInput.getText().toString(), passwordInput.getText().toString());
        if (user == null) {
            ToastUtils.error(this, getString(R.string.login_refused), Toast.LENGTH_LONG).show();
            return;
        }
        Preferences pref = new Preferences(getApplicationContext());
        // The numeric id is stored as its decimal string, so 42 becomes "42".
        pref.putString("ID_USER", String.valueOf(user.id));
        pref.putString("NAME_USER", user.name);
        pref.putString("TYPE_USER", user.type);
        pref.putString("IMAGE_USER", user.image);
        // apply updates memory at once, so the screen that reads these keys after finish sees all
        // five values.
        pref.putString("LOGGED", "TRUE");
        // login_done is formatted with the user's name.
        ToastUtils.success(this, getString(R.string.login_done, user.name), Toast.LENGTH_LONG).show();
        finish();
    }
}
