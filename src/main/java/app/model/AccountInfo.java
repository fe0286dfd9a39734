/*
 * Serializable holder of an account's username, token and enabled flag.
 */
package app.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    public String username;

    public String token;

    public boolean enabled;
}
