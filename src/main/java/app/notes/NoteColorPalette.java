/*
 * Translates between note color indices and color resources. Indices 1 to 6 map to yellow, green,
 * blue, pink, orange and red, and any other index maps to the no-color resource.
 * indexForBackground reverses this by comparing an EditText's solid background color with the same
 * resources. As a dw1, the palette hands out a new xq2 built from its context. Both directions
 * read the colors from the context's resources on every call, so the two mappings agree as long as
 * the resources do.
 */
package app.notes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import com.torvenex.easynotepadapp.R;

import l5.dw1;
import l5.xq2;

// This class maps a note color index to a color and a background (NoteEditText) back to its color index.
public final class NoteColorPalette implements dw1 {

    public Context context;

    @Override
    public Object a_6() {
        // Each call builds a fresh xq2, and nothing is cached.
        return new xq2( this.context );
    }

    public NoteColorPalette(Context context) {
        this.context = context;
    }

    // Returns color based on parameter.
    public int colorForIndex(int index) {

        // Example: index 3 returns color_note_blue, while 0, 7 or a negative index return
        // color_note_no_color.
        switch( index ) {
            case 1: return context.getResources().getColor( R.color.color_note_yellow );
            case 2: return context.getResources().getColor( R.color.color_note_green );
            case 3: return context.getResources().getColor( R.color.color_note_blue );
            case 4: return context.getResources().getColor( R.color.color_note_pink );
            case 5: return context.getResources().getColor( R.color.color_note_orange );
            case 6: return context.getResources().getColor( R.color.color_note_red );
            default: return context.getResources().getColor( R.color.color_note_no_color );
            }
        }

        // Returns index for background passed as parameter background.
        public int indexForBackground( EditText background ) {
            // The background must be a ColorDrawable or this cast throws ClassCastException, and a
            // null background makes getColor throw NullPointerException.
            ColorDrawable drawable = (ColorDrawable) background.getBackground();

            // The checks run from 1 to 6 and the first match wins, so two resources with equal
            // values give the lower index. A color that matches none of the six, including the
            // no-color resource, gives 0. Example: a blue background gives 3, which colorForIndex
            // maps back to blue.
            if ( drawable.getColor() == context.getResources().getColor( R.color.color_note_yellow ) )
                return 1;
                else if ( drawable.getColor() == context.getResources().getColor( R.color.color_note_green ) )
                    return 2;
                    else if ( drawable.getColor() == context.getResources().getColor( R.color.color_note_blue ) )
                        return 3;
                        else if ( drawable.getColor() == context.getResources().getColor( R.color.color_note_pink ) )
                            return 4;
                            else if ( drawable.getColor() == context.getResources().getColor( R.color.color_note_orange ) )
                                return 5;
                                else if ( drawable.getColor() == context.getResources().getColor( R.color.color_note_red ) )
                                    return 6;
                                    else
                                        return 0;
                                    }
                                }
