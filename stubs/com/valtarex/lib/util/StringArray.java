// Stand-in for the outside library class com.valtarex.lib.util.StringArray: a growable list of strings.
package com.valtarex.lib.util;

import java.util.Vector;

public class StringArray extends Vector
{
    public StringArray()
    {
        super();
    }
}
