package com.valtarex.avworks.nmm.common;

import java.awt.Cursor;

class JPanelAmpPanel$1
    implements Runnable
{

    public void run()
    {
            if(busy)
            {
                panel.enableEventTrapping();
                panel.setCursor(Cursor.getPredefinedCursor(3));
            } else
            {
                panel.disableEventTrapping();
                panel.setCursor(Cursor.getPredefinedCursor(0));
            }
    }

    private final boolean busy;
    private final JPanelAmpPanel panel;

    JPanelAmpPanel$1(JPanelAmpPanel _panel, boolean _busy)
    {
        super();
        panel = _panel;
        busy = _busy;
    }
}
