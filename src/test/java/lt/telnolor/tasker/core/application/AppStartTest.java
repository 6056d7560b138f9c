package lt.telnolor.tasker.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.demo.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherComesUpThroughTheApplicationAndShowsTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TaskerApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MaterialLoginActivity.class.getName(), launcher.getComponent().getClassName());

        MaterialLoginActivity login = Robolectric.buildActivity(MaterialLoginActivity.class, launcher).setup().get();

        assertNotNull(AppComponentFactory.getComponent(login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.emailEditText).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordEditText).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginButton).getVisibility());
    }
}
