// Stand-in for the host application's class com.valtarex.avworks.services.AVWorksBranding: branding values read from a properties file, with defaults.
package com.valtarex.avworks.services;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Branding values of the host. They are read once from the properties file
 * named by the system property <code>branding.properties</code>; a missing
 * file or key gives the default value.
 */
public class AVWorksBranding {
    private static Properties props = null;

    private static synchronized Properties getProperties() {
        if (props == null) {
            props = new Properties();
            String file = System.getProperty("branding.properties");
            if (file != null) {
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                } catch (IOException e) {
                    // No branding file: every value is its default.
                }
            }
        }
        return props;
    }

    public static String getString(String key, String defaultValue) {
        return getProperties().getProperty(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return (value == null) ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
    }

    /** @return the image in the file the key names, or defaultImage if no such key or file */
    public static ImageIcon getImage(String key, ImageIcon defaultImage) {
        String path = getString(key, null);
        if (path == null || !new File(path).isFile()) {
            return defaultImage;
        }
        return new ImageIcon(path);
    }

    public static boolean isCacheCredSupported() {
        return getBoolean("cacheCredSupported", false);
    }

    public static String getApplianceName(boolean capitalize) {
        return getName("applianceName", "appliance", capitalize);
    }

    public static String getServerName(boolean capitalize) {
        return getName("serverName", "server", capitalize);
    }

    public static String getDsrIqName(boolean capitalize) {
        return getName("dsrIqName", "IQ module", capitalize);
    }

    // A name for use inside a sentence, or with a capital at its start.
    private static String getName(String key, String defaultName, boolean capitalize) {
        String name = getString(key, defaultName);
        if (capitalize && name.length() > 0) {
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        return name;
    }
}
