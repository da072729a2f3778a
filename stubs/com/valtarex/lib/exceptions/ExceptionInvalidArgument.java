// Stand-in for the outside library class com.valtarex.lib.exceptions.ExceptionInvalidArgument: a plain checked exception.
package com.valtarex.lib.exceptions;

public class ExceptionInvalidArgument extends Exception
{
    public ExceptionInvalidArgument(String message)
    {
        super(message);
    }
}
