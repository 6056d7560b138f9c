/*
 * Pairs the print status view, which renders PrintStatusViewModel snapshots and progress, with a
 * presenter driven by lifecycle, state saving, retry and print requests.
 */
package app.printer.status;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

public interface PrintStatusContract {

	interface View {

		void showStatus(@NonNull final PrintStatusViewModel status);
		void showProgress(int stub);
	}

	interface Presenter {

		void onStart();

		void onStop();

		void restoreState(@NonNull final Bundle bundle);

		void saveState(@NonNull final Bundle bundle);

		void retry();

		void sendPayloads(@NonNull List<String> receipt);
	}
}
