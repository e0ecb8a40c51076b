/*
 * Lets the user set a new password. The confirm button hands the work to NewPasswordClickListener,
 * built with this activity, which exposes its password, confirmation and answer fields and the
 * chosen radio option as public fields. verifyPassword checks typed text against the stored hash
 * and finishes on a match. The back button turns the lock setting off only when no password is
 * stored, then returns to MainActivity with a marker that skips one login check.
 */
package com.torvenex.easynotepadapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.callbacks.ExitListener;

import app.security.HashUtil;

import listeners.NewPasswordClickListener;

import app.security.PasswordHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Class responsible for checking the password user credential
 * <p>
 * Extends AppCompatActivity and implements {@link ExitListener}
 *
 * @see AppCompatActivity
 * @see ExitListener
 */
public class NewPasswordActivity extends AppCompatActivity implements ExitListener {

    public NewPasswordActivity activity;
    public EditText passwordField;
    public EditText answerField;
    public EditText confirmField;
    /**
     * Index of the chosen radio button, 0, 1 or 2 for radio_one, radio_two and radio_three; it
     * stays 0 until another one is clicked.
     */
    public int selectedOption = 0;

    /**
     * Creates all neccessary view elements
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AgendaFinanceira_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        passwordField = findViewById(R.id.edit_text_password);
        confirmField = findViewById(R.id.edit_text_password_confirmation);

        passwordField.requestFocus();

        answerField = findViewById(R.id.edit_text_answer);
        Button newPasswordButton = findViewById(R.id.button_new_password_confirm);

        activity = this;
        newPasswordButton.setOnClickListener(new NewPasswordClickListener(this));
    }


    /**
     * Stores which of the radio options was picked.
     *
     * @param view the clicked radio button
     */
    public void onRadioButtonClicked(View view) {
        // Any other view id leaves selectedOption unchanged.
        if (view.getId() == R.id.radio_one) {
            selectedOption = 0;
        }
        if (view.getId() == R.id.radio_two) {
            selectedOption = 1;
        }
        if (view.getId() == R.id.radio_three) {
            selectedOption = 2;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Verifies if the password passed is valid; if it is, sets the auth flag to true,
     * hides the keyboard and closes this activity
     *
     * @param password the typed password
     */
    @Override
    public void verifyPassword(String password) {
        String realPassword = null;
        try {
            realPassword = PasswordHelper.getPassword(this);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        // Compares the hash of the typed text with the stored value; if reading the store failed,
        // realPassword is null, equals returns false and the invalid-password toast shows.
        if (HashUtil.hash(password).equals(realPassword)) {
            PasswordHelper.setAuthenticated(this, true);
            // The keyboard is hidden through passwordField's window token before the activity
            // finishes.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
            // Close activity
            finish();
        } else {
            Toast.makeText(this, this.getString(R.string.invalid_password), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return false
     */
    @Override
    public boolean isPasswordRequired() {
        return false;
    }

    /**
     * Disables the password flag if no password is stored or it can't be read,
     * then returns to the MainActivity
     */
    @Override
    public void onBackPressed() {
        // Only an empty stored password turns setting_password_enable off; a read failure shows
        // the same error toast but leaves the setting as it was.
        try {
            String password = PasswordHelper.getPassword(this);
            if (password.isEmpty()) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                prefEditor.putBoolean("setting_password_enable", false);
                prefEditor.apply();

                Toast.makeText(this, R.string.password_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.password_error, Toast.LENGTH_SHORT).show();
        }
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, and the
        // return_clear extra makes MainActivity.onStart skip its login check once.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("return_clear", "return_clear");
        startActivity(intent);
    }
}
