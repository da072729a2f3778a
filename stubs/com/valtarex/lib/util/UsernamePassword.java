// Stand-in for the outside library class com.valtarex.lib.util.UsernamePassword: a user name / password pair (empty by default).
package com.valtarex.lib.util;

public class UsernamePassword
{
    private String username = "";
    private String password = "";

    public UsernamePassword()
    {
    }

    /** Copy constructor. */
    public UsernamePassword(UsernamePassword other)
    {
        username = other.username;
        password = other.password;
    }

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setUsername(String username)
    {
        this.username = (username == null) ? "" : username;
    }

    public void setPassword(String password)
    {
        this.password = (password == null) ? "" : password;
    }
}
