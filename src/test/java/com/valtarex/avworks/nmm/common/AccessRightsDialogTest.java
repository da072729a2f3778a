/*
 * Each test opens the modify dialog for "operator" through a UsersPanelControllerTest instance,
 * then clicks the access-rights button, and gets the access-rights dialog from waitFor. The tests
 * move ports between the allow and no-access lists. One test confirms with OK and checks the ports
 * written to the device user. The other cancels and checks that nothing changed.
 */
package com.valtarex.avworks.nmm.common;

import static com.valtarex.avworks.nmm.common.UsersPanelControllerTest.onEdt;
import static com.valtarex.avworks.nmm.common.UsersPanelControllerTest.waitFor;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The access-rights dialog (JDialogUserAccessRights through
 * AccessRightsDialogController), opened from the modify user dialog of the
 * users panel set up as in UsersPanelControllerTest.
 */
public class AccessRightsDialogTest
{
  UsersPanelControllerTest f = new UsersPanelControllerTest();
  InterfaceEditUsersDialog edit;
  JDialogUserAccessRights rights;

  @Before
  public void open() throws Exception
  {
    f.open();
    f.select("operator");
    edit = f.open(f.panel.usersPanel.getModifyButton());
    // The click is queued with invokeLater instead of run here, and waitFor then picks up the
    // dialog once it appears.
    SwingUtilities.invokeLater(() -> edit.getAccessRightsButton().doClick());
    rights = (JDialogUserAccessRights) waitFor(JDialogUserAccessRights.class);
  }

  @After
  public void close() throws Exception
  {
    f.close();
  }

  /**
   * Renders a list model as Arrays.toString, for example "[Port 1, Port 2]", so lists can be
   * compared as strings.
   */
  static String items(JList list)
  {
    Object[] items = new Object[list.getModel().getSize()];
    for (int i = 0; i < items.length; i++)
      items[i] = list.getModel().getElementAt(i);
    return Arrays.toString(items);
  }

  @Test
  public void addsAndRemovesPortsAndOkWritesThem() throws Exception
  {
    assertEquals("[Port 1, Port 2]", items(rights.getAllowAccessList()));
    assertEquals("[Port 3]", items(rights.getNoAccessList()));
    // Trace: Add moves Port 3 into the allow list, giving [Port 1, Port 2, Port 3]. Removing index
    // 0 then moves Port 1 out, giving allow [Port 2, Port 3] and no access [Port 1].
    onEdt(() -> {
      rights.getNoAccessList().setSelectedIndex(0);
      rights.getAddButton().doClick();
      rights.getAllowAccessList().setSelectedIndex(0);
      rights.getRemoveButton().doClick();
    });
    assertEquals("[Port 2, Port 3]", items(rights.getAllowAccessList()));
    assertEquals("[Port 1]", items(rights.getNoAccessList()));
    // Both dialogs must be confirmed with OK, and f.apply must run, before the device user shows
    // ports 2 and 3.
    onEdt(() -> rights.getOkButton().doClick());
    assertFalse(rights.isShowing());
    onEdt(() -> edit.getOkButton().doClick());
    f.apply();
    User user = f.deviceUser("operator");
    assertEquals(2, user.getPortCount());
    assertEquals(2, user.getPortAt(0).getIndex());
    assertEquals(3, user.getPortAt(1).getIndex());
  }

  /** Cancel drops the list changes; access rights are only for plain users (level 30). */
  @Test
  public void cancelKeepsPorts() throws Exception
  {
    onEdt(() -> {
      rights.getNoAccessList().setSelectedIndex(0);
      rights.getAddButton().doClick();
      rights.getCancelButton().doClick();
    });
    // Cancel leaves the button enabled. Access-level index 0 disables it, and the test sets index
    // 2 before OK.
    assertTrue(edit.getAccessRightsButton().isEnabled());
    onEdt(() -> edit.getAccessLevelComboBox().setSelectedIndex(0));
    assertFalse(edit.getAccessRightsButton().isEnabled());
    onEdt(() -> edit.getAccessLevelComboBox().setSelectedIndex(2));
    onEdt(() -> edit.getOkButton().doClick());
    // After OK the panel is still unmodified, and the user still has its two ports.
    assertFalse(f.panel.isModified());
    assertEquals(2, ((User) f.panel.users.get(1)).getPortCount());
  }
}
