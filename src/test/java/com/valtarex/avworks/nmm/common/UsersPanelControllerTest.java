/*
 * Drives ExampleUsersPanelController through its table, buttons and InterfaceEditUsersDialog over
 * an anonymous connection, and reads back with loadUserTable and getSecurityLockoutDuration what
 * Apply wrote to the appliance. open builds the controller on the EDT, polls until the panel state
 * is 103, then runs two empty EDT jobs so events the panel posted while initializing are handled
 * before any test reads the table. Modal dialogs and message boxes are opened with invokeLater and
 * found with waitFor, which leaves the test thread free to fill and close them through onEdt.
 * close disposes every window and ends the session.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.protocols.asmp.DeviceTable;

import example.ExampleAppliance;
import example.ExampleUsers;
import example.ExampleUsersPanelController;

import java.awt.Container;
import java.awt.Window;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The users panel (as the example's) against the device stand-in: the panel
 * is added to the main AMP controller, shown, driven through its buttons and
 * the add/modify dialog, and applied with the controller's Apply.
 */
public class UsersPanelControllerTest
{
  AsmpConnection cn = new AsmpConnection();
  ExampleAppliance appliance;
  AmpController amp;
  UsersPanelController panel;

  @Before
  public void open() throws Exception
  {
    cn.openAnonymousConnection(InetAddress.getByName(DeviceTable.getDefault().getSetting(DeviceTable.ADDRESS)));
    appliance = new ExampleAppliance(cn);
    onEdt(() -> {
      amp = new AmpController(null, appliance);
      panel = new ExampleUsersPanelController(amp);
      amp.addPanel("Users", panel);
      panel.onSetActive();
    });
    // Up to 200 polls of 25 ms, about five seconds; the assert below then fails if initialization
    // has not finished.
    for (int i = 0; i < 200 && panel.getPanelState() != 103; i++)
      Thread.sleep(25);
    assertEquals(103, panel.getPanelState());
    onEdt(() -> {});
    onEdt(() -> {});
  }

  @After
  public void close() throws Exception
  {
    for (Window w : Window.getWindows())
      onEdt(() -> w.dispose());
    cn.closeAsmpSession();
    DeviceTable.reload();
  }

  /**
   * Unlike Runnable, Job lets the lambdas throw checked exceptions.
   */
  interface Job { void run() throws Exception; }

  /**
   * A checked exception from the job is caught on the EDT and rethrown on the test thread; an
   * Error such as a failed assert is left to invokeAndWait, which reports it wrapped in
   * InvocationTargetException.
   */
  static void onEdt(Job job) throws Exception
  {
    Exception[] failed = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { job.run(); } catch (Exception e) { failed[0] = e; }
    });
    if (failed[0] != null)
      throw failed[0];
  }

  /** Waits for a shown window of the kind; the message box is the one holding a JOptionPane. */
  static Window waitFor(Class kind) throws Exception
  {
    // JOptionPane is not a Window, so for that kind any showing JDialog containing one counts;
    // gives up after 200 polls of 25 ms.
    for (int i = 0; i < 200; i++)
    {
      for (Window w : Window.getWindows())
        if (w.isShowing() && (kind.isInstance(w)
            || (kind == JOptionPane.class && w instanceof JDialog && find(w, JOptionPane.class) != null)))
          return w;
      Thread.sleep(25);
    }
    throw new AssertionError("no " + kind.getSimpleName() + " shown");
  }

  /**
   * Depth-first search returning the first component of the kind, or null when none is found.
   */
  static Object find(Container c, Class kind)
  {
    for (java.awt.Component child : c.getComponents())
    {
      if (kind.isInstance(child))
        return child;
      if (child instanceof Container && find((Container) child, kind) != null)
        return find((Container) child, kind);
    }
    return null;
  }

  /** Clicks the panel button (it opens a modal dialog) and returns the user dialog. */
  InterfaceEditUsersDialog open(JButton button) throws Exception
  {
    // invokeLater, because the click opens a modal dialog and invokeAndWait would not return until
    // the dialog closed.
    SwingUtilities.invokeLater(() -> button.doClick());
    return (InterfaceEditUsersDialog) waitFor(InterfaceEditUsersDialog.class);
  }

  void select(String name) throws Exception
  {
    onEdt(() -> {
      // Column 1 holds the user name; with no matching row the selection stays as it was.
      for (int r = 0; r < panel.tableSorter.getRowCount(); r++)
        if (panel.tableSorter.getValueAt(r, 1).toString().equals(name))
          panel.usersPanel.getUserTable().setRowSelectionInterval(r, r);
    });
  }

  void apply() throws Exception
  {
    // Apply needs a pending change, and updatePlugins must report success on the EDT.
    assertTrue(panel.isModified());
    onEdt(() -> assertTrue(amp.updatePlugins()));
  }

  User deviceUser(String name) throws Exception
  {
    // Reads the users from the appliance, not the panel, so it shows what Apply wrote; null when
    // the name is absent.
    for (User u : appliance.loadUserTable())
      if (u.getName().equals(name))
        return u;
    return null;
  }

  @Test
  public void listsUsersWithAccessLevelAndLockStatus() throws Exception
  {
    // Rows come in the order admin, then operator, with lock status in column 0, name in 1 and
    // access level in 2.
    assertEquals(2, panel.tableSorter.getRowCount());
    assertEquals("admin", panel.tableSorter.getValueAt(0, 1).toString());
    assertEquals(20, ((UserAccessLevel) panel.tableSorter.getValueAt(0, 2)).getValue());
    assertEquals(2, ((UsersPanelController.LockStatus) panel.tableSorter.getValueAt(0, 0)).getState());
    assertEquals("operator", panel.tableSorter.getValueAt(1, 1).toString());
    assertEquals(30, ((UserAccessLevel) panel.tableSorter.getValueAt(1, 2)).getValue());
    // operator's lock state differs from admin's, and operator is the user unlocksLockedUserOnly
    // can unlock.
    assertEquals(1, ((UsersPanelController.LockStatus) panel.tableSorter.getValueAt(1, 0)).getState());
  }

  @Test
  public void addsUser() throws Exception
  {
    InterfaceEditUsersDialog d = open(panel.usersPanel.getAddButton());
    onEdt(() -> {
      d.getNameTextField().setText("guest");
      d.getPasswordField().setText("Gue5ts");
      d.getVerifyPasswordField().setText("Gue5ts");
      // OK closes the dialog and adds a table row; the appliance only gets the user on apply, with
      // level 30 since the level was not chosen.
      d.getOkButton().doClick();
    });
    assertFalse(d.getDialog().isShowing());
    assertEquals(3, panel.tableSorter.getRowCount());
    apply();
    User added = deviceUser("guest");
    assertEquals("Gue5ts", added.password);
    assertEquals(30, added.getAccessLevel().getValue());
  }

  /** Empty and taken names are refused with a message; nothing is added. */
  @Test
  public void refusesEmptyOrTakenName() throws Exception
  {
    InterfaceEditUsersDialog d = open(panel.usersPanel.getAddButton());
    // Each name in turn must bring up a message while the add dialog stays open.
    for (String name : new String[] { "", "admin" })
    {
      onEdt(() -> {
        d.getNameTextField().setText(name);
        d.getPasswordField().setText("Gue5ts");
        d.getVerifyPasswordField().setText("Gue5ts");
      });
      SwingUtilities.invokeLater(() -> d.getOkButton().doClick());
      Window message = waitFor(JOptionPane.class);
      onEdt(() -> message.dispose());
      // The empty job lets events from the dispose run before the dialog is checked.
      onEdt(() -> {});
      assertTrue(d.getDialog().isShowing());
    }
    onEdt(() -> d.getDialog().dispose());
    // panelMode is set directly before the next dialog is opened.
    panel.panelMode = 2; // restricted: no passwords are edited, the name is still checked
    InterfaceEditUsersDialog restricted = open(panel.usersPanel.getAddButton());
    onEdt(() -> restricted.getNameTextField().setText("admin"));
    SwingUtilities.invokeLater(() -> restricted.getOkButton().doClick());
    Window message = waitFor(JOptionPane.class);
    onEdt(() -> message.dispose());
    onEdt(() -> restricted.getDialog().dispose());
    // After all three refusals the list still holds two users and nothing is pending.
    assertEquals(2, panel.users.size());
    assertFalse(panel.isModified());
  }

  @Test
  public void modifiesUser() throws Exception
  {
    select("operator");
    InterfaceEditUsersDialog d = open(panel.usersPanel.getModifyButton());
    // In modify the name is fixed; only the password and level change.
    assertFalse(d.getNameTextField().isEditable());
    onEdt(() -> {
      d.getPasswordField().setText("N3wpass");
      d.getVerifyPasswordField().setText("N3wpass");
      // Index 0 of the level box is the level checked as 20 after apply.
      d.getAccessLevelComboBox().setSelectedIndex(0);
      d.getOkButton().doClick();
    });
    apply();
    User modified = deviceUser("operator");
    assertEquals("N3wpass", modified.password);
    assertEquals(20, modified.getAccessLevel().getValue());
  }

  /** The only appliance administrator keeps the level: a message, no change. */
  @Test
  public void keepsLastApplianceAdministrator() throws Exception
  {
    select("admin");
    InterfaceEditUsersDialog d = open(panel.usersPanel.getModifyButton());
    // Index 2 would move the only administrator off level 20; the refusal leaves modifyUserList
    // empty.
    onEdt(() -> d.getAccessLevelComboBox().setSelectedIndex(2));
    SwingUtilities.invokeLater(() -> d.getOkButton().doClick());
    Window message = waitFor(JOptionPane.class);
    onEdt(() -> message.dispose());
    onEdt(() -> {});
    assertTrue(panel.modifyUserList.isEmpty());
    assertEquals(20, ((User) panel.users.get(0)).getAccessLevel().getValue());
  }

  @Test
  public void deletesUser() throws Exception
  {
    select("operator");
    // Delete works directly on the EDT with no dialog to wait for, leaving one row.
    onEdt(() -> panel.usersPanel.getDeleteButton().doClick());
    assertEquals(1, panel.tableSorter.getRowCount());
    apply();
    assertNull(deviceUser("operator"));
    assertNotNull(deviceUser("admin"));
  }

  /** A user added and deleted before Apply never reaches the appliance. */
  @Test
  public void deletingUnappliedUserDropsIt() throws Exception
  {
    // The user exists only in addUserList; deleting it before Apply removes it there and queues no
    // delete.
    onEdt(() -> panel.addToAddUserList(new User("temp", "Te5mp", appliance.getUserAccessLevel(3), false)));
    select("temp");
    onEdt(() -> panel.usersPanel.getDeleteButton().doClick());
    assertTrue(panel.addUserList.isEmpty());
    assertTrue(panel.deleteUserList.isEmpty());
  }

  @Test
  public void unlocksLockedUserOnly() throws Exception
  {
    select("admin");
    // The unlock button is enabled only for the locked row.
    assertFalse(panel.usersPanel.getUnlockButton().isEnabled());
    select("operator");
    assertTrue(panel.usersPanel.getUnlockButton().isEnabled());
    onEdt(() -> panel.usersPanel.getUnlockButton().doClick());
    onEdt(() -> {});
    // The unlock is held as pending and only written by apply.
    assertTrue(panel.hasPendingUsers);
    apply();
    assertFalse(deviceUser("operator").isLocked());
  }

  @Test
  public void readsAndWritesLockout() throws Exception
  {
    assertTrue(panel.usersPanel.getLockoutCheckBox().isSelected());
    // The panel shows the appliance's lockout settings as read: enabled, duration 30.
    assertEquals("30", panel.usersPanel.getDurationTextField().getText());
    onEdt(() -> panel.usersPanel.getDurationTextField().setText("45"));
    apply();
    assertEquals(45, appliance.getSecurityLockoutDuration());
    // Clearing the check box disables the duration field, and apply writes a duration of 0.
    onEdt(() -> panel.usersPanel.getLockoutCheckBox().setSelected(false));
    assertFalse(panel.usersPanel.getDurationTextField().isEnabled());
    apply();
    assertEquals(0, appliance.getSecurityLockoutDuration());
  }

  /** A duration that is no number is refused with a message and not written. */
  @Test
  public void refusesBadLockoutDuration() throws Exception
  {
    onEdt(() -> panel.usersPanel.getDurationTextField().setText("soon"));
    // invokeLater, because updatePlugins shows a modal message; the appliance keeps 30 and the
    // panel stays modified.
    SwingUtilities.invokeLater(() -> amp.updatePlugins());
    Window message = waitFor(JOptionPane.class);
    onEdt(() -> message.dispose());
    onEdt(() -> {});
    assertTrue(panel.isModified());
    assertEquals(30, appliance.getSecurityLockoutDuration());
  }
}
