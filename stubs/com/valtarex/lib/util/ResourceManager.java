// Stand-in for the outside library class com.valtarex.lib.util.ResourceManager: text lookup in a properties bundle named by its base name.
package com.valtarex.lib.util;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * One manager per bundle base name. A key missing from the bundle (or a bundle missing from
 * the classpath) yields the key itself; a null or empty key yields an empty text.
 */
public class ResourceManager
{
    private static final Hashtable managers = new Hashtable();

    private final ResourceBundle bundle;

    private ResourceManager(String baseName)
    {
        ResourceBundle b = null;
        if (baseName != null && baseName.length() > 0)
        {
            try
            {
                b = ResourceBundle.getBundle(baseName);
            }
            catch (MissingResourceException e)
            {
                b = null;
            }
        }
        bundle = b;
    }

    public static synchronized ResourceManager getManager(String baseName)
    {
        String name = (baseName == null) ? "" : baseName;
        ResourceManager manager = (ResourceManager) managers.get(name);
        if (manager == null)
        {
            manager = new ResourceManager(name);
            managers.put(name, manager);
        }
        return manager;
    }

    public String getString(String key)
    {
        if (key == null || key.length() == 0)
            return "";
        if (bundle != null && bundle.containsKey(key))
            return bundle.getString(key);
        return key;
    }
}
