// Stand-in for the outside library class com.valtarex.lib.exceptions.ExceptionUserCancelled: a plain checked exception.
package com.valtarex.lib.exceptions;

public class ExceptionUserCancelled extends Exception
{
    public ExceptionUserCancelled()
    {
        super();
    }
}
