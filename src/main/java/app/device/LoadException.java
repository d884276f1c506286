/*
 * A checked IOException subclass with no fields and only the default constructor.
 */
package app.device;

import java.io.IOException;

public final class LoadException extends IOException {
}
