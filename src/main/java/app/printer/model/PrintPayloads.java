/*
 * Wraps a string as a PrintPayload whose bytes are encoded with the platform default charset each
 * time getBytes is called.
 */
package app.printer.model;

import androidx.annotation.NonNull;

public class PrintPayloads {

	public static PrintPayload fromText(@NonNull String text) {
		return new PrintPayload() {
			@NonNull
			@Override
			public String getText() {
				return text;
			}

			@Override
			public byte[] getBytes() {
				return getText().getBytes();
			}
		};
	}
}
