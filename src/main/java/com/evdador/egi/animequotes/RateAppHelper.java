/*
 * Asks for an app rating from the third call on, using a private preferences file for the call
 * count and a stop flag. maybeShowRatePrompt counts each call and opens showRateDialog once the
 * count reaches 3; the dialog's buttons decide whether the prompt comes back.
 */
package com.evdador.egi.animequotes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

public class RateAppHelper {
    public static void maybeShowRatePrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("solitude_rater", Context.MODE_PRIVATE);

        if(prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Counted and committed on every call until the stop flag is set: calls one and two only
        // count, call three gets count 3 and shows the dialog, and so does each later call.
        int launchCount = prefs.getInt("launch_count", 0) + 1;
        editor.putInt("launch_count", launchCount).commit();

        if (launchCount >= 3) {
            showRateDialog(context, editor);
        }
    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate us!");
        dialog.setContentView(R.layout.rate_dialog);

        Button b1 = (Button) dialog.findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evdador.egi.animequotes")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                // The flag is set even when no app handles the market link, because the exception
                // is caught above.
                editor.putBoolean("dontshowagain", true);
                editor.commit();

                dialog.dismiss();
            }
        });

        Button b2 = (Button) dialog.findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes; nothing is saved, so the next call shows the dialog again.
                dialog.dismiss();
            }
        });

        Button b3 = (Button) dialog.findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
