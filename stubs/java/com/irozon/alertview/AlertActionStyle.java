// Small stand-in for the AlertView library (com.irozon.alertview), written for this project.
// Each style picks the AlertDialog button an action goes on: POSITIVE the positive button,
// NEGATIVE the negative one, DEFAULT the neutral one.
package com.irozon.alertview;

public enum AlertActionStyle {
    POSITIVE,
    NEGATIVE,
    DEFAULT
}
