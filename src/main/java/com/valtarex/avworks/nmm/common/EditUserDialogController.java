package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.UIManager;

public abstract class EditUserDialogController implements InterfaceController
{
	private User originalUser;
	protected UsersPanelController usersPanelController;
	protected InterfaceEditUsersDialog dialog;
	protected AccessRightsDialogController accessRightsDialogController = null;
	protected User user;
	protected int dialogMode;
	protected boolean accessListModified = false;
	protected boolean strongPasswordRequired = true;
	protected UserAccessLevel[] accessLevels;
	static ResourceManager resourceManager = ResourceManager.getManager(unscramble(""));
	
	public EditUserDialogController(UsersPanelController usersPanelController) throws ExceptionConstructorFailed
	{
		try
		{
			this.usersPanelController = usersPanelController;
			accessLevels = this.usersPanelController.getAmpController().getAppliance().getAccessLevelArray();
		}
		catch ( Exception e )
		{
			String errorMessage = resourceManager.getString(unscramble(""));
			throw new ExceptionConstructorFailed(errorMessage, e);
		}
	}

	public Component getView()
	{
		if ( dialog == null )
		{
			createView();
		}
		return dialog.getDialog();
	}

	public void initializeView()
	{
		if ( dialog == null )
		{
			throw new RuntimeException(unscramble(""));
		}
		else
		{
			dialog.getAccessLevelComboBox().addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					UserAccessLevel item = (UserAccessLevel) e.getItem();
					if ( item.getValue() == 30 )
					{
						dialog.getAccessRightsButton().setEnabled(true);
					}
					else
					{
						dialog.getAccessRightsButton().setEnabled(false);
					}
				}
			});
			for ( int i = 0; i < accessLevels.length; i++ )
			{
				dialog.getAccessLevelComboBox().addItem(accessLevels[ i ]);
			}
			accessListModified = false;
			dialog.getNameTextField().setText(user.getName());
			dialog.getPasswordField().setText(user.password);
			dialog.getVerifyPasswordField().setText(user.password);
			dialog.getAccessLevelComboBox().setSelectedItem(user.getAccessLevel());
			if ( user.getAccessLevel().getValue() == 30 )
			{
				dialog.getAccessRightsButton().setEnabled(true);
			}
			else
			{
				dialog.getAccessRightsButton().setEnabled(false);
			}
			dialog.getDialog().getRootPane().setDefaultButton(dialog.getOkButton());
		}
	}

	public void showModifyUser(User user)
	{
		dialogMode = 2;
		this.user = user;
		originalUser = (User) user.clone();
		createView();
		dialog.getDialog().setTitle(resourceManager.getString(unscramble("")));
		dialog.getNameTextField().setEditable(false);
		if ( usersPanelController.getMode() == 2 )
		{
			dialog.getPasswordField().setEnabled(false);
			dialog.getPasswordField().setBackground(UIManager.getColor(unscramble("")));
			dialog.getVerifyPasswordField().setEnabled(false);
			dialog.getVerifyPasswordField().setBackground(UIManager.getColor(unscramble("")));
		}
		else
			dialog.getPasswordField().requestFocus();
		dialog.getDialog().setVisible(true);
	}

	public void showAddUser() throws ExceptionConstructorFailed
	{
		user = null;
		user = usersPanelController.getAmpController().getAppliance().newUser();
		originalUser = user;
		dialogMode = 3;
		createView();
		dialog.getDialog().setTitle(resourceManager.getString(unscramble("")));
		dialog.getNameTextField().setEditable(true);
		dialog.getDialog().getRootPane().setDefaultButton(dialog.getOkButton());
		dialog.getNameTextField().requestFocus();
		if ( usersPanelController.getMode() == 2 )
		{
			dialog.getPasswordField().setEnabled(false);
			dialog.getVerifyPasswordField().setEnabled(false);
			dialog.getPasswordField().setBackground(UIManager.getColor(unscramble("")));
			dialog.getVerifyPasswordField().setBackground(UIManager.getColor(unscramble("")));
		}
		dialog.getDialog().setVisible(true);
	}

	public void setVisible(boolean visibility)
	{
		try
		{
			if ( visibility == true )
			{
				showAddUser();
			}
			else
			{
				dialog.getDialog().setVisible(visibility);
			}
		}
		catch ( Exception e )
		{
			usersPanelController.logError(unscramble(""), e);
			Message.show(dialog != null ? dialog.getDialog() : null, resourceManager.getString(unscramble("")));
		}
	}

	public void accessRightsAction()
	{
		try
		{
			if ( accessRightsDialogController == null )
			{
				accessRightsDialogController = createAccessRightsDialogController();
			}
			originalUser.name = dialog.getNameTextField().getText();
			accessRightsDialogController.showUser(originalUser);
		}
		catch ( Exception e )
		{
			Trace.logError(unscramble(""), unscramble(""), e);
			String errorMessage = resourceManager.getString(unscramble(""));
			Message.show(dialog.getDialog(), errorMessage);
		}
	}

	public void cancelAction()
	{
		dialog.getDialog().setVisible(false);
		dialog.getDialog().dispose();
	}

	public void okAction()
	{
		if ( validateFields() == true && applyValuesToUsersPanelController() == true )
		{
			dialog.getDialog().setVisible(false);
			dialog.getDialog().dispose();
		}
	}

	public boolean haveValuesChanged()
	{
		if ( true == accessListModified )
		{
			return true;
		}
		if ( dialogMode == 3 )
		{
			return true;
		}
		String name = dialog.getNameTextField().getText().trim();
		String password = new String(dialog.getPasswordField().getPassword()).trim();
		UserAccessLevel accessLevel = (UserAccessLevel) dialog.getAccessLevelComboBox().getSelectedItem();
		int accessLevelValue = accessLevel.getValue();
		if ( user.name.equals(name) == true )
		{
			if ( user.password.equals(password) )
			{
				return user.getAccessLevel().getValue() != accessLevelValue ? true : false;
			}
		}
		return true;
	}

	public boolean applyValuesToUsersPanelController()
	{
		if ( true == haveValuesChanged() )
		{
			UserAccessLevel accessLevel = (UserAccessLevel) dialog.getAccessLevelComboBox().getSelectedItem();
			boolean isApplianceAdministrator = user.isApplianceAdministrator();
			if ( true == isApplianceAdministrator )
			{
				isApplianceAdministrator = accessLevel.getValue() == 20 ? false : true;
			}
			boolean hasGlobalAdministratorPrivilege = usersPanelController.getAmpController().getAppliance().isFeatureSupported(unscramble("")) ? true : false;
			if ( true == isApplianceAdministrator == true && true == hasGlobalAdministratorPrivilege == false && usersPanelController.getApplianceAdministratorCount() == 1 )
			{
				String message = resourceManager.getString(unscramble(""));
				String applianceAdministratorLabel = usersPanelController.getAmpController().getAppliance().getApplianceAdministratorLabel();
				message = MessageFormat.format(message, new Object[] { applianceAdministratorLabel });
				Message.show(dialog.getDialog(), message);
				return false;
			}
			usersPanelController.setIsModified(true);
			String name = dialog.getNameTextField().getText().trim();
			String password = new String(dialog.getPasswordField().getPassword()).trim();
			user.name = name;
			if ( usersPanelController.getMode() != 2 )
			{
				user.password = password;
			}
			user.setAccessLevel(accessLevel);
			if ( dialogMode == 3 )
			{
				usersPanelController.addToAddUserList(user);
			}
			else if ( dialogMode == 2 )
			{
				usersPanelController.addToModifyUserList(user, isApplianceAdministrator);
			}
			else
			{
				throw new RuntimeException(resourceManager.getString(unscramble("")));
			}
		}
		if ( true == accessListModified )
		{
			user.setAccessList(originalUser.accessList);
			usersPanelController.addToModifyAccessList(user);
		}
		return true;
	}

	public boolean validateFields()
	{
		String requiredMessage;
		String invalidMessage;
		if ( strongPasswordRequired == true )
		{
			requiredMessage = resourceManager.getString(unscramble(""));
			invalidMessage = resourceManager.getString(unscramble(""));
		}
		else
		{
			requiredMessage = resourceManager.getString(unscramble(""));
			invalidMessage = resourceManager.getString(unscramble(""));
		}
		String dialogTitle = resourceManager.getString(unscramble(""));
		String name = dialog.getNameTextField().getText();
		if ( name == null || name.length() == 0 )
		{
			String message = resourceManager.getString(unscramble(""));
			Message.show(dialog.getDialog(), message);
			dialog.getNameTextField().requestFocus();
			return false;
		}
		else
		{
			name = name.trim();
			if ( name.length() < 1 || name.length() > 16 )
			{
				String reason;
				if ( dialogMode == 3 )
				{
					reason = resourceManager.getString(unscramble(""));
				}
				else
				{
					reason = resourceManager.getString(unscramble(""));
				}
				Message.show(dialog.getDialog(), reason);
				dialog.getNameTextField().requestFocus();
				return false;
			}
			else
			{
				if ( usersPanelController.getMode() != 2 )
				{
					char password[] = dialog.getPasswordField().getPassword();
					if ( password == null || password.length == 0 )
					{
						String reason;
						if ( dialogMode == 3 )
						{
							reason = requiredMessage;
						}
						else
						{
							reason = invalidMessage;
						}
						Message.showReasonMessage(dialog.getDialog(), dialogTitle, reason);
						dialog.getPasswordField().requestFocus();
						return false;
					}
					String trimmedPassword = new String(password).trim();
					if ( strongPasswordRequired == false )
					{
						if ( trimmedPassword.length() < 3 )
						{
							String reason;
							if ( dialogMode == 3 )
							{
								reason = requiredMessage;
							}
							else
							{
								reason = invalidMessage;
							}
							Message.showReasonMessage(dialog.getDialog(), dialogTitle, reason);
							dialog.getPasswordField().requestFocus();
							return false;
						}
					}
					if ( strongPasswordRequired == true )
					{
						if ( trimmedPassword.length() < 5 )
						{
							String reason;
							if ( dialogMode == 3 )
							{
								reason = requiredMessage;
							}
							else
							{
								reason = invalidMessage;
							}
							Message.showReasonMessage(dialog.getDialog(), dialogTitle, reason);
							dialog.getPasswordField().requestFocus();
							return false;
						}
					}
					if ( trimmedPassword.length() > 16 )
					{
						String reason;
						if ( dialogMode == 3 )
						{
							reason = requiredMessage;
						}
						else
						{
							reason = invalidMessage;
						}
						Message.showReasonMessage(dialog.getDialog(), dialogTitle, reason);
						dialog.getPasswordField().requestFocus();
						return false;
					}
					if ( strongPasswordRequired == true )
					{
						// A strong password needs an upper case letter, a lower case letter and a digit;
						// characters other than letters, digits and spaces are rejected.
						boolean uppercase = false;
						boolean lowercase = false;
						boolean digit = false;
						boolean other = false;
						for ( int i = 0; i < trimmedPassword.length(); ++i )
						{
							char c = trimmedPassword.charAt(i);
							if ( uppercase == false && Character.isUpperCase(c) == true )
							{
								uppercase = true;
							}
							else if ( lowercase == false && Character.isLowerCase(c) == true )
							{
								lowercase = true;
							}
							else if ( digit == false && Character.isDigit(c) == true )
							{
								digit = true;
							}
							else if ( other == false && Character.isLetterOrDigit(c) == false && Character.isSpaceChar(c) == false )
							{
								other = true;
							}
						}
						if ( digit == false || uppercase == false || lowercase == false || other == true )
						{
							String reason;
							if ( dialogMode == 3 )
							{
								reason = requiredMessage;
							}
							else
							{
								reason = invalidMessage;
							}
							Message.showReasonMessage(dialog.getDialog(), dialogTitle, reason);
							dialog.getPasswordField().requestFocus();
							return false;
						}
					}
					char verifyPassword[] = dialog.getVerifyPasswordField().getPassword();
					if ( verifyPassword == null || verifyPassword.length == 0 )
					{
						String message;
						if ( dialogMode == 3 )
						{
							message = resourceManager.getString(unscramble(""));
						}
						else
						{
							message = resourceManager.getString(unscramble(""));
						}
						Message.show(dialog.getDialog(), message);
						dialog.getVerifyPasswordField().requestFocus();
						return false;
					}
					if ( trimmedPassword.equals(new String(verifyPassword).trim()) == false )
					{
						String message;
						if ( dialogMode == 3 )
						{
							message = resourceManager.getString(unscramble(""));
						}
						else
						{
							message = resourceManager.getString(unscramble(""));
						}
						Message.show(dialog.getDialog(), message);
						dialog.getVerifyPasswordField().requestFocus();
						return false;
					}
				}
				if ( dialogMode != 3 )
				{
					return true;
				}
				if ( usersPanelController.userExists(name) == true )
				{
					String message = resourceManager.getString(unscramble(""));
					Message.show(dialog.getDialog(), message);
					dialog.getNameTextField().requestFocus();
					return false;
				}
			}
			return true;
		}
	}

	public void setIsAccessListModified(boolean modified)
	{
		accessListModified = modified;
	}

	public boolean isAccessListModified()
	{
		return accessListModified;
	}

	public UsersPanelController getUsersPanelController()
	{
		return usersPanelController;
	}

	abstract public AccessRightsDialogController createAccessRightsDialogController() throws ExceptionConstructorFailed;

	public void setIsStrongPasswordRequired(boolean required)
	{
		strongPasswordRequired = required;
	}

	abstract public String getAccessRightsDialogHelpUrl();

	// Reverses the XOR scrambling applied to the string constants of this class.
	private static String unscramble(String text)
	{
		char[] chars = text.toCharArray();
		int length = chars.length;
		for ( int i = 0; i < length; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 83;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 122;
					break;
			}
			chars[ i ] = (char) (chars[ i ] ^ key);
		}
		return new String(chars);
	}

}
