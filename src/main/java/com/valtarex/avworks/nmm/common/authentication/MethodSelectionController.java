package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.authentication.components.PrioritizedMethodPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Shows the authentication methods in priority order, each with its enabled
 * state, and lets the user move a method up or down and enable or disable it.
 * The priorities are pending values of the appliance (1 is tried first).
 */
public class MethodSelectionController extends AbstractTableModel implements ActionListener {

    protected AuthSettingsPanelController authSettingsPanelController;

    protected PrioritizedMethodPanel methodPanel = new PrioritizedMethodPanel();

    /** the methods shown, AuthMethodController objects in priority order */
    protected Vector methods = new Vector();

    /** key is an AuthMethodController, value the field name of its priority */
    protected Hashtable priorityKeys = new Hashtable();

    public MethodSelectionController(AuthSettingsPanelController authSettingsPanelController) {
        this.authSettingsPanelController = authSettingsPanelController;
        methodPanel.getTable().setModel(this);
        methodPanel.getUpButton().addActionListener(this);
        methodPanel.getDownButton().addActionListener(this);
    }

    public PrioritizedMethodPanel getMethodPanel() {
        return methodPanel;
    }

    /**
     * Adds a method whose priority the appliance holds under the given field name.
     */
    public void addMethod(AuthMethodController method, String priorityKey) {
        priorityKeys.put(method, priorityKey);
        method.setMethodSelectionController(this);
    }

    /**
     * Shows the given methods, sorted by their priorities.
     */
    public void setMethods(Vector available) {
        methods = new Vector(available);
        Collections.sort(methods, new Comparator() {
            public int compare(Object a, Object b) {
                return getPriority((AuthMethodController) a) - getPriority((AuthMethodController) b);
            }
        });
        fireTableDataChanged();
    }

    /**
     * The methods shown, in priority order.
     */
    public Vector getMethods() {
        return methods;
    }

    protected int getPriority(AuthMethodController method) {
        return authSettingsPanelController.getAppliance().getIntValue(priorityKeys.get(method)).intValue();
    }

    /**
     * Is the method selected for use (enabled).
     */
    public boolean getIsSelected(AuthMethodController method) {
        return method.getIsEnabled();
    }

    /**
     * The up and down buttons move the selected method.
     */
    public void actionPerformed(ActionEvent e) {
        int row = methodPanel.getTable().getSelectedRow();
        int to = (e.getSource() == methodPanel.getUpButton()) ? row - 1 : row + 1;
        if (row >= 0 && to >= 0 && to < methods.size()) {
            moveMethod(row, to);
        }
    }

    /**
     * Moves a method to another place; all methods get their new priority.
     */
    public void moveMethod(int from, int to) {
        methods.add(to, methods.remove(from));
        Appliance appliance = authSettingsPanelController.getAppliance();
        for (int i = 0; i < methods.size(); i++) {
            AuthMethodController method = (AuthMethodController) methods.get(i);
            if (appliance.setAmpValue(priorityKeys.get(method), new Integer(i + 1))) {
                authSettingsPanelController.setIsModified(true);
            }
            method.priorityChanged(i + 1);
        }
        fireTableDataChanged();
        methodPanel.getTable().getSelectionModel().setSelectionInterval(to, to);
        authSettingsPanelController.updateOptions();
    }

    /*
     * TableModel: the name of each method and its enabled state.
     */
    public int getRowCount() {
        return methods.size();
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int column) {
        return "";
    }

    public Class getColumnClass(int column) {
        return (column == 1) ? Boolean.class : String.class;
    }

    public boolean isCellEditable(int row, int column) {
        return column == 1;
    }

    public Object getValueAt(int row, int column) {
        AuthMethodController method = (AuthMethodController) methods.get(row);
        if (column == 1) {
            return Boolean.valueOf(method.getIsEnabled());
        }
        return authSettingsPanelController.getAmpController().getResource(method.getShortNameKey());
    }

    public void setValueAt(Object value, int row, int column) {
        AuthMethodController method = (AuthMethodController) methods.get(row);
        method.setIsEnabled(((Boolean) value).booleanValue());
        fireTableRowsUpdated(row, row);
        authSettingsPanelController.updateOptions();
        authSettingsPanelController.selectOptionsTabFor(method);
    }
}
