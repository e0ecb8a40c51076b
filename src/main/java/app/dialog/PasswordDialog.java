/*
 * Presents a password prompt whose views are built in setUpViews, which attaches confirm, close
 * and biometric listeners and shows the biometric button and its label only when BiometricManager
 * reports success and the constructor allowed it. The listeners read passwordField and context and
 * report through passwordCallback, which has to be assigned before a confirm or biometric click.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.biometric.BiometricManager;

import com.torvenex.easynotepadapp.R;

import app.callbacks.ExitListener;

public final class PasswordDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Receives verifyPassword from the confirm button and isPasswordRequired from the biometric
     * button.
     */
    public ExitListener passwordCallback;
    public Context context;
    public EditText passwordField;
    public boolean showBiometricOption;
    public TextView orText;
    public Button biometricButton;


    /**
     * Takes an Activity, which setUpViews later casts context back to for BiometricManager.from.
     */
    public PasswordDialog(Activity context, boolean showBiometric ) {
        super(context);
        this.context = context;
        showBiometricOption = showBiometric;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the keyboard to open with the window, pairing with the focus request on
        // passwordField in setUpViews.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View view) {

    }


    public final void setUpViews(){
        setContentView(R.layout.password_dialog_fragment);

        biometricButton = findViewById(R.id.button_biometric_confirm);
        passwordField = findViewById(R.id.edit_text_password);
        passwordField.requestFocus();

        orText = findViewById(R.id.text_or);

        final Button confirmButton = findViewById(R.id.button_password_confirm);
        confirmButton.setOnClickListener(new PasswordConfirmListener(this));

        final ImageButton closeButton = findViewById(R.id.button_rating_close);
        closeButton.setOnClickListener( new ClosePasswordDialogListener(this));

        biometricButton.setOnClickListener(new BiometricConfirmListener(this));

        int result = BiometricManager.from((Activity) context).canAuthenticate();
        // The button and the label are visible only when the check succeeds and
        // showBiometricOption is true.
        if(result == BiometricManager.BIOMETRIC_SUCCESS && showBiometricOption){
            biometricButton.setVisibility(View.VISIBLE);
            orText.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden button and label take no layout space.
            biometricButton.setVisibility(View.GONE);
            orText.setVisibility(View.GONE);
        }

    }


}
