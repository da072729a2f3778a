// Stand-in for the outside library class com.valtarex.lib.exceptions.ExceptionNotSupported: a plain checked exception.
package com.valtarex.lib.exceptions;

public class ExceptionNotSupported extends Exception
{
    public ExceptionNotSupported()
    {
        super();
    }
}
