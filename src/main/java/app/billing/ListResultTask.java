/*
 * Task converter that casts its input to List and returns it unchanged; the BillingManager
 * argument is ignored.
 */
package app.billing;

import app.foundation.task.Task;

import java.util.List;

public class ListResultTask implements Task.Converter {
    public ListResultTask(BillingManager billingManager) {
    }

    @Override
    public Object convert(Object o) {
        return (List) o;
    }
}
