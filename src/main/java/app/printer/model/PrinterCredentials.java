/*
 * Immutable value of a printer's name, address and connection mode, built only through the
 * factories because the constructor is private. ofNullable turns null strings into empty ones, and
 * isComplete is the check the presenter runs before it opens a connection.
 */
package app.printer.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.printer.PrinterType;

import com.google.common.base.Objects;

/**
 * Holds printer credentials (name and address).
 */
public class PrinterCredentials {

	@NonNull
	private final String name;
	@NonNull
	private final String address;
	@NonNull
	private final PrinterType mode;

	/**
	 * Placeholder with empty strings and NOT_SELECTED mode; isComplete returns false for it.
	 */
	public static PrinterCredentials empty() {
		return new PrinterCredentials("", "", PrinterType.NOT_SELECTED);
	}

	public static PrinterCredentials of(@NonNull final String name, @NonNull final String address, @NonNull final PrinterType mode) {
		return new PrinterCredentials(name, address, mode);
	}

	/**
	 * A null name or address becomes "", so ofNullable("P1", null, mode) gives an incomplete value
	 * instead of failing.
	 */
	public static PrinterCredentials ofNullable(@Nullable final String name, @Nullable final String address, @NonNull final PrinterType mode) {
		final String safeName = (name != null) ? name : "";
		final String safeAddr = (address != null) ? address : "";
		return new PrinterCredentials(safeName, safeAddr, mode);
	}

	private PrinterCredentials(@NonNull final String name, @NonNull final String address, @NonNull final PrinterType mode) {
		this.name = name;
		this.address = address;
		this.mode = mode;
	}

	@NonNull
	public String getAddress() {
		return address;
	}

	@NonNull
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final PrinterCredentials that = (PrinterCredentials) o;
		// Mode takes part, so the same name and address with different modes are unequal.
		return Objects.equal(name, that.name) && Objects.equal(address, that.address) && Objects.equal(mode, that.mode);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name, address, mode);
	}

	@NonNull
	public PrinterType getMode() {
		return mode;
	}

	/**
	 * Checks only name and address; mode is not considered.
	 */
	public boolean isComplete() {
		return !name.isEmpty() && !address.isEmpty();
	}
}
