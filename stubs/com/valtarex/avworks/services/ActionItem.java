// Stand-in for the host application's class com.valtarex.avworks.services.ActionItem: an action offered on a unit (text, icon, tooltip, flags).
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import javax.swing.ImageIcon;

public class ActionItem {
    protected int actionID;
    protected int containerID;
    protected ImageIcon icon;
    protected String text;
    protected String tooltip;
    protected boolean primaryAction;
    protected boolean menuItem;
    protected boolean taskButton;

    public ActionItem(int actionID, int containerID, ImageIcon icon, String text, String tooltip,
            boolean primaryAction, boolean menuItem, boolean taskButton) {
        this.actionID = actionID;
        this.containerID = containerID;
        this.icon = icon;
        this.text = text;
        this.tooltip = tooltip;
        this.primaryAction = primaryAction;
        this.menuItem = menuItem;
        this.taskButton = taskButton;
    }

    /** A common action (-2 browser, -3 telnet, -4 scan); text, tooltip and icon from the branding. */
    public ActionItem(int actionID, int containerID, boolean primaryAction) throws ExceptionConstructorFailed {
        this(actionID, containerID, null, null, null, primaryAction, true, primaryAction);
        if (actionID > -2 || actionID < -4) {
            throw new ExceptionConstructorFailed("no common action " + actionID, null);
        }
        String key = "action" + actionID;
        this.text = AVWorksBranding.getString(key + ".text", "");
        this.tooltip = AVWorksBranding.getString(key + ".tooltip", "");
        this.icon = AVWorksBranding.getImage(key + ".icon", null);
    }

    public String getTooltip() {
        return tooltip;
    }

    public boolean isMenuItem() {
        return menuItem;
    }

    public boolean isTaskButton() {
        return taskButton;
    }
}
