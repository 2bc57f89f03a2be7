/*
 * Shows a rating prompt as a title-less dialog with three buttons: rate the app on its store page,
 * open the AppBrain offer wall, or write feedback mail. Each button does its one action in
 * onClick, and then every click closes the dialog.
 */
package com.telrilix.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.appbrain.AppBrain;
import com.telrilix.easyenglish.R;
import com.telrilix.utils.Common;

public class RatingDialog extends DialogFragment implements View.OnClickListener{


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature can only be requested before the dialog's content is set, so this must
        // come before the layout is inflated into it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View layout = inflater.inflate(R.layout.rating_alert, container);
        layout.findViewById(R.id.rate_now).setOnClickListener(this);
        layout.findViewById(R.id.feedback_btn).setOnClickListener(this);
        layout.findViewById(R.id.rate_more_apps).setOnClickListener(this);

        return layout;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rate_now){    // open the app's store page
            // The store link is the share_app_path string with the running app's package name
            // appended.
            Common.openUrl(getActivity(), getString(R.string.share_app_path) + getActivity().getPackageName());
        }
        if (v.getId() == R.id.rate_more_apps){  // show the AppBrain offer wall
            AppBrain.getAds().showOfferWall(getActivity());
        }

        if (v.getId() == R.id.feedback_btn){    // show send mail intent
            // The mail subject is "Feedback - ", then the app name, then " Android", and the body
            // is empty.
            Common.sendMail(getActivity(),
                    1,
                    "Feedback - " +getString(R.string.app_name) + " Android",
                    "");
        }

        // Runs for any click routed here, so the dialog closes after whichever action was taken.
        dismiss();
    }
}
