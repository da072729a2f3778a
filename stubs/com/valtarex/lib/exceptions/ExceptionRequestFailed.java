// Stand-in for the outside library class com.valtarex.lib.exceptions.ExceptionRequestFailed: a plain checked exception.
package com.valtarex.lib.exceptions;

public class ExceptionRequestFailed extends Exception
{
    public ExceptionRequestFailed()
    {
        super();
    }

    public ExceptionRequestFailed(String message)
    {
        super(message);
    }

    public ExceptionRequestFailed(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ExceptionRequestFailed(Throwable cause)
    {
        super(cause);
    }
}
