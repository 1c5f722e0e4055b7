/*
 * A Robolectric harness that launches one of the app's activities, chosen by system properties,
 * and dumps what it shows. launch picks the activity from those the package declares, copies each
 * extra.* property into the intent, then sets the activity up. It then advances the main looper by
 * the given seconds so posted work runs. Finally it lays the decor view out at display size,
 * prints texts and content descriptions depth-first through print, and draws the window into a PNG
 * under target.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts an activity as Android would, runs its looper, prints the text on screen and writes target/NAME.png.
 * mvn -q test -Dtest=Launch [-Dactivity=CLASS or .SUFFIX, default TheDreamActivity] [-Dextra.arg_game_id=G001 ...] [-Dseconds=10]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.dorralia.tgengine.modules.timeline.view") // animated rows count on the looper clock
public class Launch {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An empty -Dactivity matches nothing, so the package's launch intent is kept.
        String name = System.getProperty("activity", "com.dorralia.tdgame.activity.TheDreamActivity"); // the app's home
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A declared activity is chosen if its full name equals the property or ends with "." plus
        // it, so GameActivity picks a.b.GameActivity but not a.b.TheGameActivity; with several
        // matches, the last one listed wins.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (!name.isEmpty() && (info.name.equals(name) || info.name.endsWith("." + name))) {
                intent = new Intent().setClassName(app, info.name);
            }
        }
        for (Map.Entry<Object, Object> p : System.getProperties().entrySet()) {
            String key = p.getKey().toString(), value = p.getValue().toString();
            if (!key.startsWith("extra.")) continue;
            // Drops the six-character "extra." prefix: -Dextra.arg_game_id=G001 becomes the string
            // extra arg_game_id.
            key = key.substring(6);
            // Values are typed by their form: -12 becomes an int, true or false a boolean,
            // anything else a string; an all-digit value beyond int range makes parseInt throw.
            if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        // Loads the class of the chosen component, so that buildActivity gets a concrete Activity
        // type.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible in the order a real launch
        // does.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs everything posted to the main looper within that much simulated time (5 seconds by
        // default), so delayed rows and timers fire before capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
        View root = activity.getWindow().getDecorView();
        int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
        // Measured and laid out at exactly the display size, so view heights and the drawing match
        // a full screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        System.out.println("== " + cls.getName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple class name, so each run overwrites the
        // last capture of the same screen.
        File png = new File("target", cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png);
    }

    private static void print(View view) {
        // Depth-first: a visible view with text prints it, otherwise a content description prints
        // in brackets, then its children follow in order. A hidden or zero-height view is skipped
        // along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) return; // gone, or a word without its image
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]"); // an image button
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
