// Stand-in for the outside library class com.valtarex.lib.gui.dialogs.JDialogElapsedTime: non-modal "please wait" dialog with a message, the elapsed time and a Cancel button that notifies listeners.
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class JDialogElapsedTime extends JDialogCentered
{
    private static ResourceManager resources = ResourceManager.getManager(JDialogElapsedTime.class.getName());

    private final JLabel messageLabel = new JLabel();
    private final JLabel timeLabel = new JLabel("0:00");
    private final JButton cancelButton = new JButton("Cancel");
    private final Vector listeners = new Vector();
    private final long startTime = System.currentTimeMillis();
    private final Timer timer;
    private volatile boolean cancelPressed = false;

    public JDialogElapsedTime(Frame owner, String title, String message)
    {
        super(owner, title, false);
        messageLabel.setText(message);
        cancelButton.setEnabled(false);
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelPressed = true;
                cancelButton.setEnabled(false);
                ActionEvent event = new ActionEvent(JDialogElapsedTime.this, ActionEvent.ACTION_PERFORMED, "cancel");
                Vector copy = (Vector) listeners.clone();
                for (int i = 0; i < copy.size(); i++)
                    ((ActionListener) copy.elementAt(i)).actionPerformed(event);
            }
        });
        timer = new Timer(1000, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                long seconds = (System.currentTimeMillis() - startTime) / 1000;
                long s = seconds % 60;
                timeLabel.setText((seconds / 60) + (s < 10 ? ":0" : ":") + s);
            }
        });

        JPanel center = new JPanel(new GridLayout(2, 1, 5, 5));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        center.add(messageLabel);
        center.add(timeLabel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
        timer.start();
    }

    /** Adds a listener told (with this dialog as source) when Cancel is pressed. */
    public void addListener(ActionListener listener)
    {
        listeners.addElement(listener);
    }

    public void removeListener(ActionListener listener)
    {
        listeners.removeElement(listener);
    }

    public void setEnableCancelButton(boolean enable)
    {
        cancelButton.setEnabled(enable && !cancelPressed);
    }

    /** @return true once the Cancel button has been pressed */
    public boolean checkCancelButton()
    {
        return cancelPressed;
    }

    /** Replaces the message by the text found for the given resource key. */
    public void showMessageForKey(String key)
    {
        messageLabel.setText(resources.getString(key));
        pack();
    }

    public void dispose()
    {
        timer.stop();
        super.dispose();
    }
}
