/*
 * Empty type, passed to and ignored by BlockingServiceConnection's constructor.
 */
package app.ads;

public class Placeholder {
}
