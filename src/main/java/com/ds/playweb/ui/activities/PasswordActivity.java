package com.ds.playweb.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ds.playweb.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.prefs.Preferences;

/**
 * Password change form with old, new and confirmation fields.
 */
public class PasswordActivity extends AppCompatActivity {

    //UI

    private TextInputLayout oldPasswordLayout, newPasswordLayout, confirmPasswordLayout;
    private TextInputEditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    private RelativeLayout saveButton;

    private void setupSaveListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptSave();
            }
        });
    }

    private void bindViews() {
        newPasswordInput         = findViewById(R.id.text_input_editor_text_activity_password_new);
        confirmPasswordInput     = findViewById(R.id.text_input_editor_text_activity_password_confirm);
        oldPasswordInput         = findViewById(R.id.text_input_editor_text_activity_password_old);

        newPasswordLayout         = findViewById(R.id.text_input_layout_activity_password_new);
        oldPasswordLayout         = findViewById(R.id.text_input_layout_activity_password_old);
        confirmPasswordLayout     = findViewById(R.id.text_input_layout_activity_password_confirm);

        saveButton                = findViewById(R.id.relative_layout_edit_activity_save);
    }

    private ProgressDialog progressDialog ;

    private void focusView(View view) {
        if (view.requestFocus()) {
            // Shows the soft keyboard only if focus actually moved to the field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private void attemptSave()
    {
        // Checks run in order and stop at the first failure, so only one field gets an error and
        // focus at a time.
        if (!validateField(oldPasswordInput, oldPasswordLayout)) {
            return;
        } else if (!validateField(newPasswordInput, newPasswordLayout)) {
            return;
        } else if (!validatePasswordsMatch()) {
            return;
        }

        // Reached only when all three checks pass.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.operation_progress));

        new Preferences(getApplicationContext()).getString("ID_USER");

    }

    private boolean validateField(TextInputEditText editText, TextInputLayout editLayout) {

        // Rejects text that is blank after trimming and text under 6 characters. The length counts
        // untrimmed text, so "  abcd  " passes (8 characters, not blank).
        if(editText.getText().toString().trim().isEmpty() || editText.getText().length() < 6) {
            editLayout.setError(getString(R.string.error_short_value));
            focusView(editText);
            return false;
        } else {
            // Clears an error message left by an earlier failed attempt.
            editLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePasswordsMatch() {

        // Exact, untrimmed comparison: "secret1" and "secret1 " do not match.
        if(!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            confirmPasswordLayout.setError(getString(R.string.password_confirm_message));
            focusView(confirmPasswordInput);
            return false;
        } else {
            confirmPasswordLayout.setErrorEnabled(false);
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        bindViews();
        setupSaveListener();
    }
}
