package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The users panel: lists the appliance's users with their access level and
 * lock status, and adds, modifies, deletes and unlocks users and sets the
 * security lockout. Changes are kept until the panel is applied. The add and
 * modify dialog is the appliance's own (createEditUserDialogController).
 * <p>
 * Panel modes: 101 not set up yet, 1 the appliance keeps the passwords, 2 its
 * local authentication is off, so passwords are not edited.
 */
public abstract class UsersPanelController extends JPanelAmpPanel implements InterfaceAmpPanelController
{
    static ResourceManager resources = AmpController.resourceManager;
    static Class defaultColumnClass;
    static Class lockColumnClass;

    protected int panelMode = 101;
    protected ErrorHandler errorHandler = new ErrorHandler();
    protected JPanelUsersSettings usersPanel;
    protected UserTableModel userTableModel;
    protected TableSorter tableSorter;
    protected boolean columnsPacked = false;
    /** the security lockout is supported: the table has the lock column and the panel the lockout settings */
    protected boolean lockColumnEnabled;
    private int lockColumn = -1;
    private int nameColumn;
    private int accessLevelColumn;
    private int columnCount;

    /** the users shown, User objects */
    protected Vector users = new Vector();
    /** the ports of the appliance, Port objects */
    protected Vector ports = new Vector();
    protected Vector addUserList = new Vector();
    protected Vector modifyUserList = new Vector();
    protected Vector deleteUserList = new Vector();
    protected Vector modifyAccessList = new Vector();
    /** users waiting to be unlocked */
    protected Vector pendingUsers = new Vector();
    protected boolean hasPendingUsers = false;
    protected int lockoutDuration;

    protected ImageIcon unlockedIcon = new ImageIcon(UsersPanelController.class.getResource("unlocked.png"));
    protected ImageIcon lockedIcon = new ImageIcon(UsersPanelController.class.getResource("locked.png"));
    protected ImageIcon lockedSelectedIcon = new ImageIcon(UsersPanelController.class.getResource("lockedSelected.png"));

    /**
     * @param controller the main AMP controller
     * @throws Exception if the appliance cannot tell whether it supports the security lockout
     */
    public UsersPanelController(AmpController controller) throws Exception
    {
        super(controller, controller.getResource("Users.label"), controller.getResource("Users.title"),
                controller.getResource("Users.description"), "Users");
        lockColumnEnabled = controller.getAppliance().isSecurityLockoutSupported();
        int offset = lockColumnEnabled ? 1 : 0;
        if (lockColumnEnabled)
        {
            lockColumn = 0;
        }
        nameColumn = 0 + offset;
        accessLevelColumn = 1 + offset;
        columnCount = 2 + offset;

        usersPanel = new JPanelUsersSettings(this, lockColumnEnabled);
        contentContainer.add(usersPanel);
        userTableModel = new UserTableModel();
        JTable table = usersPanel.getUserTable();
        tableSorter = new TableSorter(userTableModel, table);
        table.setModel(tableSorter);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
   private final UsersPanelController controller = UsersPanelController.this;

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      boolean debugMode = AmpController.debugMode;
      if(!debugMode) {
         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         if(value != null) {
            if(value instanceof LockStatus) {
               ImageIcon icon = this.controller.unlockedIcon;
               this.setHorizontalAlignment(SwingConstants.LEFT);
               int state = ((LockStatus)value).getState();
               if(!debugMode) {
                  if(state == 1) {
                     if(isSelected) {
                        icon = this.controller.lockedSelectedIcon;
                        if(debugMode) {
                           icon = this.controller.lockedIcon;
                        }
                     } else {
                        icon = this.controller.lockedIcon;
                     }
                  }

                  this.setIcon(icon);
                  this.setText("");
               }

               if(debugMode) {
                  this.setHorizontalAlignment(SwingConstants.LEFT);
                  this.setIcon(null);
                  this.setText(value.toString());
               }
            } else {
               this.setHorizontalAlignment(SwingConstants.LEFT);
               this.setIcon(null);
               this.setText(value.toString());
            }
         }
      }

      boolean focused = hasFocus;
      Border border;
      if(!debugMode) {
         if(!focused) {
            border = DefaultTableCellRenderer.noFocusBorder;
            this.setBorder(border);
            return this;
         }

         focused = table.getRowSelectionAllowed();
      }

      if(focused) {
         border = UIManager.getBorder(decode(""));
      } else {
         border = DefaultTableCellRenderer.noFocusBorder;
      }

      this.setBorder(border);
      return this;
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ "~Ql\n&".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
        });

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
   private final UsersPanelController controller = UsersPanelController.this;

   public void valueChanged(ListSelectionEvent event) {
      boolean debugMode = AmpController.debugMode;
      JPanelUsersSettings settingsPanel = this.controller.usersPanel;
      if(!debugMode) {
         if(settingsPanel.getUserTable().getSelectedRowCount() > 0) {
            this.controller.usersPanel.getDeleteButton().setEnabled(true);
            this.controller.usersPanel.getUnlockButton().setEnabled(this.controller.isLockedUserSelected());
            if(debugMode) {
               this.controller.usersPanel.getDeleteButton().setEnabled(false);
               settingsPanel = this.controller.usersPanel;
               settingsPanel.getUnlockButton().setEnabled(false);
            }
         } else {
            this.controller.usersPanel.getDeleteButton().setEnabled(false);
            settingsPanel = this.controller.usersPanel;
            settingsPanel.getUnlockButton().setEnabled(false);
         }
      } else {
         settingsPanel.getUnlockButton().setEnabled(false);
      }

      settingsPanel = this.controller.usersPanel;
      if(!debugMode) {
         if(settingsPanel.getUserTable().getSelectedRowCount() == 1) {
            this.controller.usersPanel.getModifyButton().setEnabled(true);
            if(!debugMode) {
               return;
            }
         }

         settingsPanel = this.controller.usersPanel;
      }

      settingsPanel.getModifyButton().setEnabled(false);
   }
        });
        usersPanel.getModifyButton().setEnabled(false);
        usersPanel.getDeleteButton().setEnabled(false);
        usersPanel.getUnlockButton().setEnabled(false);

        usersPanel.getLockoutCheckBox().addItemListener(new ItemListener() {
   private final UsersPanelController controller = UsersPanelController.this;

   public void itemStateChanged(ItemEvent event) {
      int stateChange = event.getStateChange();
      boolean debugMode = AmpController.debugMode;
      int current = stateChange;
      int expected = ItemEvent.SELECTED;
      if(!debugMode) {
         if(current == expected) {
            this.controller.setIsModified(true);
            this.controller.enableLockoutDuration();
            return;
         }

         current = stateChange;
         expected = ItemEvent.DESELECTED;
      }

      if(current == expected) {
         this.controller.setIsModified(true);
         this.controller.disableLockoutDuration();
      }
   }
        });
        usersPanel.getDurationTextField().getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }

            public void removeUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }

            public void changedUpdate(DocumentEvent e)
            {
                setIsModified(true);
            }
        });

        controller.getAppliance().addPropertyChangeListener(new PropertyChangeListener() {
   private final UsersPanelController controller = UsersPanelController.this;

   public void propertyChange(PropertyChangeEvent event) {
      boolean debugMode = AmpController.debugMode;
      int matched = this.controller.panelMode;
      if(!debugMode) {
         if(matched == 101) {
            return;
         }

         matched = event.getPropertyName().equalsIgnoreCase(decode("")) ? 1 : 0;
      }

      checked: {
         if(!debugMode) {
            if(matched != 0) {
               break checked;
            }

            matched = event.getPropertyName().equalsIgnoreCase(decode("")) ? 1 : 0;
         }

         if(!debugMode) {
            if(matched != 0) {
               break checked;
            }

            matched = event.getPropertyName().equalsIgnoreCase(decode("")) ? 1 : 0;
         }

         if(matched == 0) {
            return;
         }
      }

      try {
         this.controller.setupPanelMode();
      } catch (Exception exception) {
         this.controller.errorHandler.showException(null, decode(""), null, exception);
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ "\u0010b\u0006lY".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
        });
    }

    /**
     * Creates the appliance's add/modify user dialog controller.
     */
    protected abstract EditUserDialogController createEditUserDialogController() throws ExceptionConstructorFailed;

    public AmpController getAmpController()
    {
        return controller;
    }

    public Appliance getAppliance()
    {
        return controller.getAppliance();
    }

    public int getPanelState()
    {
        return state;
    }

    public int getMode()
    {
        return panelMode;
    }

    /**
     * Sets the panel mode: passwords are edited only while the appliance's
     * local authentication is on (or not known to be off).
     */
    protected void setupPanelMode() throws Exception
    {
        Object enabled = getAppliance().getValue(com.valtarex.avworks.nmm.common.model.LocalAuthSupport.ENABLED);
        panelMode = Boolean.FALSE.equals(enabled) ? 2 : 1;
    }

    /**
     * Reads the users, the ports and the lockout duration from the appliance
     * (not on the event dispatch thread), then shows them.
     */
    protected boolean initialize()
    {
        try
        {
            loadValues();
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    updateViews();
                }
            });
            return true;
        }
        catch (Exception e)
        {
            logError(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Reads the panel's values from the appliance and drops the pending changes.
     */
    protected void loadValues() throws Exception
    {
        setupPanelMode();
        Appliance appliance = getAppliance();
        User[] loadedUsers = appliance.loadUserTable();
        Port[] loadedPorts = appliance.loadPortTable();
        if (lockColumnEnabled)
        {
            lockoutDuration = appliance.getSecurityLockoutDuration();
        }
        users = new Vector(Arrays.asList(loadedUsers));
        ports = new Vector(Arrays.asList(loadedPorts));
        addUserList.clear();
        modifyUserList.clear();
        deleteUserList.clear();
        modifyAccessList.clear();
        pendingUsers.clear();
        hasPendingUsers = false;
    }

    /**
     * Shows the users and the lockout settings (on the event dispatch thread).
     */
    protected void updateViews()
    {
        userTableModel.fireTableDataChanged();
        if (lockColumnEnabled)
        {
            usersPanel.getLockoutCheckBox().setSelected(lockoutDuration > 0);
            usersPanel.getDurationTextField().setText(lockoutDuration > 0 ? String.valueOf(lockoutDuration) : "");
            usersPanel.getDurationTextField().setEnabled(lockoutDuration > 0);
        }
        SwingUtilities.invokeLater(new Runnable() {
   private final UsersPanelController controller = UsersPanelController.this;

   public void run() {
      boolean debugMode = AmpController.debugMode;
      boolean flag = this.controller.columnsPacked;
      if(!debugMode) {
         if(flag) {
            return;
         }

         this.controller.tableSorter.packAllColumns(2);
         flag = this.controller.lockColumnEnabled;
      }

      if(flag) {
         ((DefaultTableColumnModel)this.controller.usersPanel.getUserTable().getColumnModel()).getColumn(this.controller.lockColumn);
      }

      this.controller.tableSorter.sortByColumn(this.controller.nameColumn, true);
      this.controller.columnsPacked = true;
   }
        });
    }

    /**
     * Writes the pending changes to the appliance: deleted, added and modified
     * users, access rights, unlocks and the lockout duration; then reads the
     * users again.
     */
    protected boolean applyValues()
    {
        int duration = 0;
        if (lockColumnEnabled && usersPanel.getLockoutCheckBox().isSelected())
        {
            try
            {
                validateInt(usersPanel.getDurationTextField(), usersPanel.durationLabel, 1, 65535);
            }
            catch (ExceptionInvalidArgument e)
            {
                Message.show(this, e.getMessage());
                return false;
            }
            duration = Integer.parseInt(usersPanel.getDurationTextField().getText().trim());
        }
        Appliance appliance = getAppliance();
        try
        {
            for (int i = 0; i < deleteUserList.size(); i++)
            {
                appliance.deleteUser((User) deleteUserList.elementAt(i));
            }
            for (int i = 0; i < addUserList.size(); i++)
            {
                appliance.addUser((User) addUserList.elementAt(i));
            }
            for (int i = 0; i < modifyUserList.size(); i++)
            {
                appliance.modifyUser((User) modifyUserList.elementAt(i));
            }
            for (int i = 0; i < modifyAccessList.size(); i++)
            {
                User user = (User) modifyAccessList.elementAt(i);
                appliance.clearPortAccessList(user);
                for (int j = 0; j < user.getPortCount(); j++)
                {
                    appliance.setPortAccess(user, user.getPortAt(j));
                }
            }
            for (int i = 0; i < pendingUsers.size(); i++)
            {
                appliance.unlockUser(((User) pendingUsers.elementAt(i)).getName());
            }
            if (lockColumnEnabled && duration != lockoutDuration)
            {
                appliance.setSecurityLockoutDuration(duration);
            }
            loadValues();
        }
        catch (Exception e)
        {
            errorHandler.showException(this, e.getMessage(), null, e);
            return false;
        }
        updateViews();
        return true;
    }

    public void addAction(ActionEvent e)
    {
        try
        {
            createEditUserDialogController().setVisible(true);
        }
        catch (ExceptionConstructorFailed ex)
        {
            errorHandler.showException(this, ex.getMessage(), null, ex);
        }
    }

    public void modifyAction(ActionEvent e)
    {
        Vector selected = getSelectedUsers();
        if (selected.size() != 1)
        {
            return;
        }
        try
        {
            createEditUserDialogController().showModifyUser((User) selected.elementAt(0));
        }
        catch (ExceptionConstructorFailed ex)
        {
            errorHandler.showException(this, ex.getMessage(), null, ex);
        }
    }

    public void deleteAction(ActionEvent e)
    {
        Vector selected = getSelectedUsers();
        for (int i = 0; i < selected.size(); i++)
        {
            User user = (User) selected.elementAt(i);
            users.removeElement(user);
            if (!addUserList.removeElement(user))
            {
                deleteUserList.addElement(user);
            }
            modifyUserList.removeElement(user);
            modifyAccessList.removeElement(user);
            pendingUsers.removeElement(user);
        }
        if (selected.size() > 0)
        {
            setIsModified(true);
            userTableModel.fireTableDataChanged();
        }
    }

    /**
     * Shows the selected locked users unlocked; they are unlocked on the appliance when the panel is applied.
     */
    public void unlockAction(ActionEvent e)
    {
        Vector selected = getSelectedUsers();
        for (int i = 0; i < selected.size(); i++)
        {
            User user = (User) selected.elementAt(i);
            if (user.isLocked())
            {
                user.setLocked(false);
                pendingUsers.addElement(user);
                setIsModified(true);
            }
        }
        usersPanel.getUnlockButton().setEnabled(false);
        SwingUtilities.invokeLater(new Runnable() {
   private final UsersPanelController controller = UsersPanelController.this;

   public void run() {
      this.controller.tableSorter.fireTableRowsUpdated(0, this.controller.usersPanel.getUserTable().getRowCount() - 1);
      int size = this.controller.pendingUsers.size();
      boolean debugMode = AmpController.debugMode;
      int pending = size;
      if(!debugMode) {
         if(size > 0) {
            pending = 1;
         } else {
            pending = 0;
         }
      }

      this.controller.hasPendingUsers = (pending & 1) != 0;
   }
        });
    }

    public void addToAddUserList(User user)
    {
        users.addElement(user);
        addUserList.addElement(user);
        userTableModel.fireTableDataChanged();
    }

    /**
     * @param user the modified user
     * @param applianceAdministrator the user was an appliance administrator and is one no more
     */
    public void addToModifyUserList(User user, boolean applianceAdministrator)
    {
        if (!addUserList.contains(user) && !modifyUserList.contains(user))
        {
            modifyUserList.addElement(user);
        }
        userTableModel.fireTableDataChanged();
    }

    public void addToModifyAccessList(User user)
    {
        if (!modifyAccessList.contains(user))
        {
            modifyAccessList.addElement(user);
        }
    }

    public boolean userExists(String name)
    {
        for (int i = 0; i < users.size(); i++)
        {
            if (((User) users.elementAt(i)).getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

    public int getApplianceAdministratorCount()
    {
        int count = 0;
        for (int i = 0; i < users.size(); i++)
        {
            if (((User) users.elementAt(i)).isApplianceAdministrator())
            {
                count++;
            }
        }
        return count;
    }

    public int getPortCount()
    {
        return ports.size();
    }

    public Port getPortAt(int i)
    {
        return (Port) ports.elementAt(i);
    }

    /**
     * The users of the selected rows.
     */
    protected Vector getSelectedUsers()
    {
        Vector selected = new Vector();
        int[] rows = usersPanel.getUserTable().getSelectedRows();
        for (int i = 0; i < rows.length; i++)
        {
            selected.addElement(tableSorter.getValueAt(rows[i], nameColumn));
        }
        return selected;
    }

    private boolean isLockedUserSelected()
    {
        Vector selected = getSelectedUsers();
        for (int i = 0; i < selected.size(); i++)
        {
            if (((User) selected.elementAt(i)).isLocked())
            {
                return true;
            }
        }
        return false;
    }

    private void enableLockoutDuration()
    {
        usersPanel.getDurationTextField().setEnabled(true);
        usersPanel.getDurationTextField().requestFocus();
    }

    private void disableLockoutDuration()
    {
        usersPanel.getDurationTextField().setEnabled(false);
    }

    /**
     * The class of a column; a hidden (empty) name gives Object, the class of the default renderer.
     */
    static Class classForName(String name)
    {
        if (name.length() == 0)
        {
            return Object.class;
        }
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Reports a failure: logs it and tells the user.
     */
    class ErrorHandler
    {
        void showException(Component parent, String message, String title, Exception e)
        {
            logError(message, e);
            if (message == null || message.length() == 0)
            {
                message = String.valueOf(e.getMessage());
            }
            Message.showReasonMessage(parent == null ? UsersPanelController.this : parent, title, message);
        }
    }

class LockStatus implements Comparable {
   protected boolean locked;
   protected int state;
   private final UsersPanelController controller;

   public LockStatus(boolean locked) {
      boolean debugMode = AmpController.debugMode;
      this.controller = UsersPanelController.this;
      this.locked = locked;
      if(!debugMode) {
         if(this.locked) {
            this.state = 1;
            if(!debugMode) {
               return;
            }
         }
      }

      this.state = 2;
   }

   public int getState() {
      return this.state;
   }

   public void setState(int state) {
      this.state = state;
   }

   public int compareTo(Object other) {
      boolean debugMode = AmpController.debugMode;
      int result = other instanceof LockStatus ? 1 : 0;
      if(!debugMode) {
         if(result != 0) {
            LockStatus status = (LockStatus)other;
            int otherState = status.state;
            int ownState = this.state;
            if(!debugMode) {
               if(otherState > ownState) {
                  return -1;
               }

               otherState = status.state;
               if(debugMode) {
                  return otherState;
               }

               ownState = this.state;
            }

            if(otherState < ownState) {
               return 1;
            }

            return 0;
         }

         result = 0;
      }

      return result;
   }
}

class UserTableModel extends AbstractTableModel {
   String[] columnNames;
   private final UsersPanelController controller;

   UserTableModel() {
      boolean debugMode = AmpController.debugMode;
      this.controller = UsersPanelController.this;
      int offset = 0;
      int lockColumnCount = controller.lockColumnEnabled ? 1 : 0;
      if(!debugMode) {
         if(lockColumnCount == 0) {
            this.columnNames = new String[2];
            this.columnNames[0 + offset] = UsersPanelController.resources.getString(decode(""));
            this.columnNames[1 + offset] = UsersPanelController.resources.getString(decode(""));
            return;
         }

         this.columnNames = new String[3];
         this.columnNames[0] = UsersPanelController.resources.getString(decode(""));
         lockColumnCount = 1;
      }

      offset = lockColumnCount;
      if(debugMode) {
         this.columnNames = new String[2];
      }

      this.columnNames[0 + offset] = UsersPanelController.resources.getString(decode(""));
      this.columnNames[1 + offset] = UsersPanelController.resources.getString(decode(""));
   }

   public int getColumnCount() {
      return this.controller.columnCount;
   }

   public int getRowCount() {
      return this.controller.users.size();
   }

   public String getColumnName(int column) {
      return this.columnNames[column];
   }

   public Class getColumnClass(int column) {
      boolean debugMode = AmpController.debugMode;
      int index = this.controller.lockColumnEnabled ? 1 : 0;
      if(!debugMode) {
         if(index == 0) {
            if(UsersPanelController.defaultColumnClass == null) {
               UsersPanelController.defaultColumnClass = UsersPanelController.classForName(decode(""));
            }

            return UsersPanelController.defaultColumnClass;
         }

         index = column;
      }

      Class columnClass;
      if(index == this.controller.lockColumn) {
         columnClass = UsersPanelController.lockColumnClass;
         if(!debugMode && columnClass == null) {
            columnClass = UsersPanelController.classForName(decode(""));
            UsersPanelController.lockColumnClass = columnClass;
         }
      } else {
         columnClass = UsersPanelController.defaultColumnClass;
         if(!debugMode && columnClass == null) {
            columnClass = UsersPanelController.classForName(decode(""));
            UsersPanelController.defaultColumnClass = columnClass;
         }
      }

      return columnClass;
   }

   public Object getValueAt(int row, int column) {
      boolean debugMode = AmpController.debugMode;
      User user = (User)this.controller.users.elementAt(row);
      int current = this.controller.lockColumnEnabled ? 1 : 0;
      int target;
      if(!debugMode) {
         if(current != 0) {
            current = column;
            target = this.controller.lockColumn;
            if(!debugMode) {
               if(current == target) {
                  return new LockStatus(user.isLocked());
               }

               current = column;
               target = this.controller.nameColumn;
            }
         } else {
            current = column;
            target = this.controller.nameColumn;
         }
      } else {
         target = this.controller.nameColumn;
      }

      if(!debugMode) {
         if(current == target) {
            return user;
         }

         current = column;
         target = this.controller.accessLevelColumn;
      }

      if(current == target) {
         return user.getAccessLevel();
      } else {
         throw new RuntimeException(UsersPanelController.resources.getString(decode("")));
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ "\u001d*A6f".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
}

    /**
     * Shows the rows of a table model sorted by one column, and sizes the
     * table's columns to their contents.
     */
    static class TableSorter extends AbstractTableModel implements TableModelListener
    {
        protected TableModel model;
        protected JTable table;
        protected Integer[] indexes = new Integer[0];
        protected int sortColumn = -1;
        protected boolean ascending = true;

        TableSorter(TableModel model, JTable table)
        {
            this.model = model;
            this.table = table;
            model.addTableModelListener(this);
            sort();
        }

        public int getRowCount()
        {
            return indexes.length;
        }

        public int getColumnCount()
        {
            return model.getColumnCount();
        }

        public String getColumnName(int column)
        {
            return model.getColumnName(column);
        }

        public Class getColumnClass(int column)
        {
            return model.getColumnClass(column);
        }

        public Object getValueAt(int row, int column)
        {
            return model.getValueAt(indexes[row].intValue(), column);
        }

        public void tableChanged(TableModelEvent e)
        {
            sort();
            fireTableDataChanged();
        }

        public void sortByColumn(int column, boolean ascending)
        {
            sortColumn = column;
            this.ascending = ascending;
            sort();
            fireTableDataChanged();
        }

        protected void sort()
        {
            indexes = new Integer[model.getRowCount()];
            for (int i = 0; i < indexes.length; i++)
            {
                indexes[i] = Integer.valueOf(i);
            }
            if (sortColumn < 0)
            {
                return;
            }
            Arrays.sort(indexes, new Comparator()
            {
                public int compare(Object a, Object b)
                {
                    Object va = model.getValueAt(((Integer) a).intValue(), sortColumn);
                    Object vb = model.getValueAt(((Integer) b).intValue(), sortColumn);
                    int result = (va instanceof Comparable && va.getClass() == vb.getClass())
                            ? ((Comparable) va).compareTo(vb) : String.valueOf(va).compareToIgnoreCase(String.valueOf(vb));
                    return ascending ? result : -result;
                }
            });
        }

        /**
         * Makes each column as wide as its header and widest cell, plus the margin on both sides.
         */
        public void packAllColumns(int margin)
        {
            for (int column = 0; column < table.getColumnCount(); column++)
            {
                TableColumn tableColumn = table.getColumnModel().getColumn(column);
                TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
                int width = renderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, 0, column)
                        .getPreferredSize().width;
                for (int row = 0; row < table.getRowCount(); row++)
                {
                    Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
                    width = Math.max(width, cell.getPreferredSize().width);
                }
                tableColumn.setPreferredWidth(width + 2 * margin);
            }
        }
    }
}
