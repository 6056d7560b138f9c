/*
 * Printable content, exposed both as text and as raw bytes.
 */
package app.printer.model;

import androidx.annotation.NonNull;

public interface PrintPayload {

	@NonNull
	String getText();

	byte[] getBytes();
}
