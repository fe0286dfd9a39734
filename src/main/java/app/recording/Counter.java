/*
 * A serializable holder for one mutable int count, which starts at zero.
 */
package app.recording;

import java.io.Serializable;

public class Counter implements Serializable {
    public int count;

    public Counter() {
    }
}
