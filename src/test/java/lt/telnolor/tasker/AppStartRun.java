/*
 * Its one method takes the launcher activity through its start-up, then dumps the shown view tree
 * as text and as a picture. The print method walks the tree recursively.
 */
package lt.telnolor.tasker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program in its host: Robolectric creates the manifest's Application, the launcher activity is
 * started from the launcher intent, and what the screen shows is printed and saved as target/start-screen.png.
 * A run, not a test (surefire's default patterns leave it out): mvn -B test -Dtest=AppStartRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, which would make the next lines throw
        // NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the tree
        // printed below is the one on screen.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        System.out.println("showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The decor view gets an exact size and a layout before drawing, so it paints at the same
        // 1080 by 1920 pixels as the bitmap; native graphics mode lets draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        // The target directory must already exist or FileOutputStream throws; PNG output ignores
        // the quality value 100.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children, since the return
        // comes before the recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // At most one line per view, checked in order: text views with text and hint, input
        // layouts by hint, then other clickable views by content description; anything else prints
        // nothing but is still walked.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " hint=\"" + text.getHint() + "\"";
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\"" + hint);
        } else if (view instanceof TextInputLayout) {
            System.out.println(indent + "field \"" + ((TextInputLayout) view).getHint() + "\"");
        } else if (view.isClickable()) {
            CharSequence description = view.getContentDescription();
            System.out.println(indent + view.getClass().getSimpleName() + (description == null ? "" : " \"" + description + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent as their parent, so the output is flat.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
