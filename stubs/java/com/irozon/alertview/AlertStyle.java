// Small stand-in for the AlertView library (com.irozon.alertview), written for this project:
// only the style the app uses. It is shown as an AppCompat AlertDialog.
package com.irozon.alertview;

public enum AlertStyle {
    DIALOG
}
