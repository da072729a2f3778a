package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AccessRightsDialogController implements InterfaceController {
       
    public AccessRightsDialogController(EditUserDialogController editUserDialogController) throws ExceptionConstructorFailed {
        this.editUserDialogController = editUserDialogController;
        dialog = (JDialogUserAccessRights)createView();
        dialog.pack();
        dialog.requestFocus();
    }  

    public void setVisible(boolean visibility) {
        if (visibility) {
            throw new RuntimeException(decodeString(""));
        } else {
            dialog.setVisible(visibility);
        }
    }
    
    public void showUser( User user ) throws Exception {
        accessModified = false;
        this.user = user;
        
        dialog.getNameLabel().setText( user.name );
        
        allowAccessModel.removeAllElements();
        noAccessModel.removeAllElements();
        
        Hashtable portList = new Hashtable();
        
        for( int i = 0; i < user.getPortCount(); i++ ) {
            Port port = user.getPortAt( i );
            allowAccessModel.addElement( port );
            portList.put( port, port );
        }
        
        UsersPanelController usersPanelController = editUserDialogController.getUsersPanelController();
        for( int i = 0; i < usersPanelController.getPortCount(); i++ ) {
            Port port = usersPanelController.getPortAt( i );
            if( portList.get( port ) == null ) {
                noAccessModel.addElement( port );
            }
        }
        
        dialog.getRootPane().setDefaultButton( dialog.getOkButton() );
        dialog.setVisible( true );
    }
    
    void okAction() {      
        user.clearPortList();
        for( int i=0; i<allowAccessModel.getSize(); i++ ) {
            user.addPort((Port)allowAccessModel.get( i ));
        }
        if (editUserDialogController.isAccessListModified()) editUserDialogController.setIsAccessListModified(true);
        else if (accessModified) editUserDialogController.setIsAccessListModified(true);
        setVisible( false );
        dialog.dispose();
    }
    
    void cancelAction() {
        setVisible( false );
        dialog.dispose();
    }
    
    void helpAction() {
        String helpUrl = editUserDialogController.getAccessRightsDialogHelpUrl();
        
        if( helpUrl != null ) {
            BrowserHelper.showHelpPage( editUserDialogController.getUsersPanelController().getAmpController().getMainFrame(), helpUrl );
        }
    }
    
    void addAction() {
        // add selections to allow access list and remove them from the deny access list
        JList noAccessList = dialog.getNoAccessList();
        Object selections[] = noAccessList.getSelectedValues();
        for( int i = 0; i < selections.length; i++ ) {
            allowAccessModel.addElement(selections[i] );
            noAccessModel.removeElement(selections[i] );
        }    
        noAccessList.clearSelection();
        dialog.getAddButton().setEnabled( false );
        accessModified = true;
    }
    
    void removeAction() {
        // remove selections from allow access list and add them to the deny access list
        JList allowAccessList = dialog.getAllowAccessList();
        Object selections[] = allowAccessList.getSelectedValues();
        for( int i = 0; i < selections.length; i++ ) {
            allowAccessModel.removeElement(selections[i] );
            noAccessModel.addElement(selections[i] );
        }    
        allowAccessList.clearSelection();
        dialog.getRemoveButton().setEnabled( false );
        accessModified = true;
    }
    
    public Component createView() {
        dialog = new JDialogUserAccessRights(this, (JDialog)editUserDialogController.getView() );
        initializeView();
        return dialog;
    }
    
    public void initializeView() {
        JList allowAccessList = dialog.getAllowAccessList();
        JList noAccessList = dialog.getNoAccessList();
        
        dialog.getNoAccessScrollPane().getViewport().setPreferredSize( new Dimension( 150, 150 ) );
        dialog.getAllowAccessScrollPane().getViewport().setPreferredSize( new Dimension( 150, 150 ) );
        
        allowAccessModel = new DefaultListModel();
        noAccessModel = new DefaultListModel();
        allowAccessList.setModel( allowAccessModel );
        noAccessList.setModel( noAccessModel );

        dialog.setSize( dialog.getPreferredSize() );
        
        allowAccessList.addListSelectionListener(
            new ListSelectionListener() {
                public void valueChanged( ListSelectionEvent e ) {
                    boolean hasSelection = dialog.getAllowAccessList().getSelectedIndices().length > 0;
                    if (hasSelection) {
                        dialog.getNoAccessList().clearSelection();    
                    }
                    dialog.getRemoveButton().setEnabled( hasSelection );
                }
            }
        );
        
        noAccessList.addListSelectionListener(
            new ListSelectionListener() {
                public void valueChanged( ListSelectionEvent e ) {
                    boolean hasSelection = dialog.getNoAccessList().getSelectedIndices().length > 0;
                    if (hasSelection) {
                        dialog.getAllowAccessList().clearSelection();    
                    }
                    dialog.getAddButton().setEnabled( hasSelection );
                }
            }
        );
        
        dialog.getAddButton().setEnabled( false );
        dialog.getRemoveButton().setEnabled( false );
        
        dialog.setResizable( false );
        
        ButtonPanel.equalize( dialog.getButtonPanel() );
    }

    public Component getView() {
        if( dialog == null ) {
            createView();
        }
        return dialog;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decodeString( String encoded ) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for( int i = 0; i < length; i++ ) {
            int key;
            switch( i % 5 ) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char)( chars[i] ^ key );
        }
        return new String( chars );
    }
    
    protected boolean accessModified = false;
    protected EditUserDialogController editUserDialogController;
    protected User user;
    protected DefaultListModel allowAccessModel, noAccessModel;
    protected JDialogUserAccessRights dialog;
    static ResourceManager resourceManager = ResourceManager.getManager(decodeString(""));
}
