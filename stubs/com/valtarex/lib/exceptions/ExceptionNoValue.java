// Stand-in for the outside library class com.valtarex.lib.exceptions.ExceptionNoValue: a plain checked exception.
package com.valtarex.lib.exceptions;

public class ExceptionNoValue extends Exception
{
    public ExceptionNoValue()
    {
        super();
    }
}
