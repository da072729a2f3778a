// Stand-in for the outside library class com.valtarex.lib.gui.panels.EventTrappingPanel: a panel with an exchangeable content pane whose mouse and key input can be trapped while busy.
package com.valtarex.lib.gui.panels;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class EventTrappingPanel extends JPanel
{
    /** the current content pane */
    protected Container contentPane;

    private final JRootPane rootPane = new JRootPane();
    private final JComponent trap = new JComponent()
    {
    };

    public EventTrappingPanel()
    {
        super(new BorderLayout());
        contentPane = rootPane.getContentPane();
        // a visible glass pane with mouse listeners takes all mouse input
        MouseAdapter swallow = new MouseAdapter()
        {
        };
        trap.addMouseListener(swallow);
        trap.addMouseMotionListener(swallow);
        trap.addMouseWheelListener(swallow);
        trap.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                e.consume();
            }

            public void keyReleased(KeyEvent e)
            {
                e.consume();
            }

            public void keyTyped(KeyEvent e)
            {
                e.consume();
            }
        });
        trap.setFocusable(true);
        trap.setFocusTraversalKeysEnabled(false);
        rootPane.setGlassPane(trap);
        trap.setVisible(false);
        add(rootPane, BorderLayout.CENTER);
    }

    public Container getContentPane()
    {
        return contentPane;
    }

    public void setContentPane(Container contentPane)
    {
        rootPane.setContentPane(contentPane);
        this.contentPane = contentPane;
        revalidate();
        repaint();
    }

    /** Blocks mouse and key input to the content until {@link #disableEventTrapping()}. */
    public void enableEventTrapping()
    {
        trap.setVisible(true);
        trap.requestFocusInWindow();
    }

    public void disableEventTrapping()
    {
        trap.setVisible(false);
    }
}
