// Small stand-in for the AlertView library (com.irozon.alertview), written for this project:
// one button of an AlertView, with the callback run when it is pressed.
package com.irozon.alertview.objects;

import com.irozon.alertview.AlertActionStyle;

public class AlertAction {
    private String title;
    private AlertActionStyle style;
    private Action action;

    public AlertAction(String title, AlertActionStyle style, Action action) {
        this.title = title;
        this.style = style;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public AlertActionStyle getStyle() {
        return style;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Called with the pressed action.
     */
    public interface Action {
        void invoke(AlertAction action);
    }
}
