/*
 * Shows a colour picker whose six colour images and one cancel image are wired in setUpViews to
 * listeners that each pass a number, 1 to 6 or 0 for cancel, to colorCallback and then dismiss the
 * dialog; a separate close button only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.torvenex.easynotepadapp.R;

import app.callbacks.ColorSelectionCallback;

public final class ColorDialog extends Dialog implements android.view.View.OnClickListener {

    public ImageView colorOne;
    public ImageView colorTwo;
    public ImageView colorThree;
    public ImageView colorFour;
    public ImageView colorFive;
    public ImageView colorSix;
    public ImageView cancelButton;
    /**
     * Must be assigned before any colour or cancel tap, since the listeners call selectColor on it
     * directly.
     */
    public ColorSelectionCallback colorCallback;

    public ColorDialog(FragmentActivity context) {
        super(context);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Call once after construction: every view field stays null until then, and each findViewById
     * result is used without a null check, so the layout needs all these ids.
     */
    public final void setUpViews(){
        setContentView(R.layout.color_dialog_fragment);
        colorOne = findViewById(R.id.image_view_color_1);
        colorTwo = findViewById(R.id.image_view_color_2);
        colorThree = findViewById(R.id.image_view_color_3);
        colorFour = findViewById(R.id.image_view_color_4);
        colorFive = findViewById(R.id.image_view_color_5);
        colorSix = findViewById(R.id.image_view_color_6);
        cancelButton = findViewById(R.id.image_view_color_cancel);
        colorOne.setOnClickListener( new ColorOneClickListener(this));
        colorTwo.setOnClickListener( new ColorTwoClickListener(this));
        colorThree.setOnClickListener( new ColorThreeClickListener(this));
        colorFour.setOnClickListener( new ColorFourClickListener(this));
        colorFive.setOnClickListener( new ColorFiveClickListener(this));
        colorSix.setOnClickListener( new ColorSixClickListener(this));
        cancelButton.setOnClickListener( new ColorZeroClickListener(this));
        final ImageButton closeButton = findViewById(R.id.button_rating_close);
        closeButton.setOnClickListener( new CloseColorDialogListener(this));
    }
}
