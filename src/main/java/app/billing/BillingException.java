/*
 * Unchecked exception carrying a billing response code with its message.
 */
package app.billing;

public class BillingException extends RuntimeException {

    public int errorCode;

    public BillingException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
