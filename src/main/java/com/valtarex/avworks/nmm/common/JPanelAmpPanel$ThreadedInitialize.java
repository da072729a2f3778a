package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;

class JPanelAmpPanel$ThreadedInitialize extends Thread
{

    public void run()
    {
            try
            {
                panel.controller.setBusy(true);
                if(panel.initialize())
                {
                    panel.state = 103;
                } else
                {
                    panel.state = 101;
                    panel.showErrorPane();
                }
                panel.controller.setBusy(false);
            }
            catch(Throwable t)
            {
                panel.state = 101;
                panel.controller.setBusy(false);
                Trace.logError(panel.getTraceContext(), decode("") + t.getMessage(), t);
            }

    }

    private final JPanelAmpPanel panel;

    JPanelAmpPanel$ThreadedInitialize(JPanelAmpPanel _panel, String name)
    {
        super(name);
        panel = _panel;
    }

    // Restores a string stored in scrambled form.
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
