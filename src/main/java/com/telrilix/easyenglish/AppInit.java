/*
 * Sets up app-wide services and shared values once per process: the AppBrain SDK, preferences, the
 * Picasso singleton, the Toasty text colour, and static colours and a font that other screens
 * read.
 */
package com.telrilix.easyenglish;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.appbrain.AppBrain;
import com.telrilix.utils.Globals;
import com.telrilix.utils.PreferenceManager;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

public class AppInit extends Application {

    /**
     * Read from resources in onCreate; they stay 0 if setup throws before reaching them.
     */
    public static int primaryColor1,  primaryColor2, whiteColor, tabUnselectedTextColor,
            tealColor60, tealColor100;

    public static Typeface blackPoolFont;
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs outside the try block, as Globals.init does below, so both still happen if any
        // setup step throws.
        AppBrain.init(getApplicationContext());
        // The first exception skips every step after it without notice. For example, a missing
        // font asset leaves blackPoolFont null and the Toasty colour unset.
        try {
            PreferenceManager.init(getApplicationContext());
            // Picasso throws if a singleton was already set, which would also end this block
            // early.
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());

            primaryColor1 = ContextCompat.getColor(this, R.color.action_bar_color1);
            primaryColor2 = ContextCompat.getColor(this, R.color.action_bar_color2);
            whiteColor = ContextCompat.getColor(this, android.R.color.white);
            tabUnselectedTextColor = ContextCompat.getColor(this,R.color.action_bar_color_tab_color3);
            tealColor60 = ContextCompat.getColor(this,R.color.teal60);
            tealColor100 = ContextCompat.getColor(this, R.color.teal100);

            blackPoolFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/BlackPool.ttf");

            Toasty.Config.getInstance().setTextColor(Color.WHITE).apply();
        }
        catch (Exception e){

        }
        Globals.init();
    }
}
