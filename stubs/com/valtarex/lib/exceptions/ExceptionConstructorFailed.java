// Stand-in for the outside library class com.valtarex.lib.exceptions.ExceptionConstructorFailed: a plain checked exception.
package com.valtarex.lib.exceptions;

public class ExceptionConstructorFailed extends Exception
{
    public ExceptionConstructorFailed(String message, Throwable cause)
    {
        super(message, cause);
    }
}
