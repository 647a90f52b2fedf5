// Small stand-in for the AlertView library (com.irozon.alertview), written for this project:
// shows the title, message and actions as an AppCompat AlertDialog.
package com.irozon.alertview;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.irozon.alertview.objects.AlertAction;

import java.util.ArrayList;
import java.util.List;

public class AlertView {
    private String title;
    private String message;
    private List<AlertAction> actions = new ArrayList<>();

    /**
     * The style is not kept: every style shows as a dialog.
     */
    public AlertView(String title, String message, AlertStyle style) {
        this.title = title;
        this.message = message;
    }

    public void addAction(AlertAction action) {
        actions.add(action);
    }

    /**
     * Every style shows as a dialog. An action goes on the button of its style, so one action
     * per style; the dialog closes when a button is pressed.
     */
    public void show(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message);
        for (final AlertAction action : actions) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    action.getAction().invoke(action);
                }
            };
            switch (action.getStyle()) {
                case POSITIVE:
                    builder.setPositiveButton(action.getTitle(), listener);
                    break;
                case NEGATIVE:
                    builder.setNegativeButton(action.getTitle(), listener);
                    break;
                default:
                    builder.setNeutralButton(action.getTitle(), listener);
                    break;
            }
        }
        builder.show();
    }
}
