/*
 * Shows the security question the user chose and reads the stored answer into savedAnswer from
 * encrypted preferences. It then attaches a ForgotPasswordClickListener, given this activity, to
 * the confirm button. The answer and the question come from two different stores: the answer from
 * the encrypted preferences, and the question's index from the default shared preferences.
 */
package com.torvenex.easynotepadapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import listeners.ForgotPasswordClickListener;
import app.security.PasswordHelper;

public class ForgotPasswordActivity extends AppCompatActivity {

    public static final int ZERO = 0;
    public EditText answerField;
    public TextView questionView;
    public Button confirmButton;
    public String savedAnswer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AgendaFinanceira_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        answerField = findViewById(R.id.edit_text_answer_forgot);
        questionView = findViewById(R.id.text_view_question);
        confirmButton = findViewById(R.id.button_new_password_confirm);

        // If the encrypted store cannot be opened, the exception is only printed and savedAnswer
        // stays null. A missing key yields the empty default instead.
        try {
            SharedPreferences preferences = PasswordHelper.getEncryptedPrefs(this);
            savedAnswer = preferences.getString("shared_prefs_answer", "");
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        String[] questions = getResources().getStringArray(R.array.forgot_password_questions);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without a saved index the first question, index 0, is shown. A stored index outside the
        // array's bounds would throw ArrayIndexOutOfBoundsException.
        int indexSavedQuestion = prefs.getInt("shared_prefs_question", ZERO);
        questionView.setText(questions[indexSavedQuestion]);

        confirmButton.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
