// Stand-in for the host application's class com.valtarex.avworks.services.InterfacesDb: the interface records, held in memory, selected by a where clause.
package com.valtarex.avworks.services;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class InterfacesDb {
    static final Vector interfaces = new Vector();

    /** Stores an interface record. */
    public static void add(InterfaceInfo info) {
        interfaces.add(info);
    }

    /**
     * @param where conditions <code>column=value</code> joined by AND; a column
     *            names a getter (connID: getConnID()); one naming none matches nothing.
     */
    public static InterfaceInfo[] getInterfaceInfoList(String where) {
        return (InterfaceInfo[]) select(interfaces, where).toArray(new InterfaceInfo[0]);
    }

    /** The records of a table that meet all the conditions of the where clause. */
    static Vector select(Collection records, String where) {
        Vector found = new Vector();
        String[] conditions = where.trim().split("(?i)\\s+and\\s+");
        for (Iterator it = records.iterator(); it.hasNext();) {
            Object record = it.next();
            boolean match = true;
            for (int i = 0; i < conditions.length && match; i++) {
                int eq = conditions[i].indexOf('=');
                match = eq > 0 && conditions[i].substring(eq + 1).trim().replaceAll("^'|'$", "")
                        .equalsIgnoreCase(column(record, conditions[i].substring(0, eq).trim()));
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    // The value of the record's getter for the column, or null if it has none.
    private static String column(Object record, String column) {
        Method[] methods = record.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getParameterTypes().length == 0
                    && (methods[i].getName().equalsIgnoreCase("get" + column)
                            || methods[i].getName().equalsIgnoreCase("is" + column))) {
                try {
                    return String.valueOf(methods[i].invoke(record));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
