package app.notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.res.ResourcesCompat;

// This class sets an overflow menu icon, optionally tinted blue, iconR is the Android Resource identifier for the icon. Example, "R.drawable.some_Icon".
public final class MenuIconTinter {

    public final Context context;

    public final void setMenuIcon(int iconR, MenuItem menuItem) {
        menuItem.setIcon( ResourcesCompat.getDrawable( context.getResources(), iconR, null ) );
    }

    /**
     * Parameter order is the reverse of setMenuIcon. The tint is applied to the loaded drawable
     * before it is set on the item.
     */
    public final void setTintedMenuIcon(MenuItem menuItem, int iconR) {
        Drawable drawable = ResourcesCompat.getDrawable( context.getResources(), iconR, null );

            drawable.setTint( Color.BLUE );
            menuItem.setIcon( drawable );
        }

        public MenuIconTinter(Context context) {
            this.context = context;
        }
}
