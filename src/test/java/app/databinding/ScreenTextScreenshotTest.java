/*
 * Renders the co-editing promotion layout with native graphics into a 1080x1920 bitmap and writes
 * it as a PNG under target. For three buttons, it samples a box the size of the button's text
 * bounds, centred on the button. The commonest colour in that box is taken as the background, and
 * more than a twentieth of the box's pixels must reach a 4.5:1 contrast ratio with it. contrast,
 * luminance and channel compute that ratio from relative luminance.
 */
package app.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sysazo.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.view.ContextThemeWrapper;

/** The co-editing promotion screen, drawn with native graphics, shows its button texts readably. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTextScreenshotTest {

    @Test
    public void theButtonTextsContrastWithTheirBackground() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_coediting_promotion, null, false);
        // What the mapper does for layout/fragment_coediting_promotion_0.
        new CoeditingInviteBinding(null, root).executePendingBindings();
        // Exact measure and layout give every view real bounds; without them, widths are zero and
        // draw paints nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/coediting-promotion.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        for (int id : new int[] {R.id.coediting_button, R.id.invite_button, R.id.close_button}) {
            TextView button = root.findViewById(id);
            Rect text = new Rect();
            // Only the size of the glyph box is used; the box is recentred on the button below.
            button.getPaint().getTextBounds(button.getText().toString(), 0, button.getText().length(), text);
            // The glyphs sit in the middle of the button; the commonest colour there is its background.
            int cx = button.getWidth() / 2;
            int cy = button.getHeight() / 2;
            // Adding each ancestor's left and top up to root turns the centre into bitmap
            // coordinates, e.g. a 400-wide button at left 340 in a parent at left 0 gives cx 200 +
            // 340 = 540.
            for (View v = button; v != root; v = (View) v.getParent()) {
                cx += v.getLeft();
                cy += v.getTop();
            }
            Map<Integer, Integer> counts = new HashMap<>();
            int dark = 0;
            int background = 0;
            for (int x = cx - text.width() / 2; x < cx + text.width() / 2; x++) {
                for (int y = cy - text.height() / 2; y < cy + text.height() / 2; y++) {
                    counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
                }
            }
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                // Starting from 0, the first colour is taken, then any colour with a higher count
                // replaces it.
                if (background == 0 || e.getValue() > counts.get(background)) {
                    background = e.getKey();
                }
            }
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                // The background's ratio with itself is 1, so its own pixels never count.
                if (contrast(e.getKey(), background) >= 4.5) {
                    dark += e.getValue();
                }
            }
            int area = text.width() * text.height();
            System.out.println(button.getText() + ": " + text.width() + "x" + text.height() + " text box, background #"
                    + Integer.toHexString(background) + ", " + dark + " pixels at 4.5:1 or more");
            // A 300x40 text box has area 12000, so more than 600 pixels must pass; a zero-width
            // box fails outright.
            assertTrue(button.getText() + " is not drawn readably: " + dark + " of " + area,
                    text.width() > 0 && dark > area / 20);
        }
    }

    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // Each luminance is offset by 0.05, so equal colours give 1 and black on white gives (1 +
        // 0.05) / (0 + 0.05) = 21.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        // The weights sum to 1, so white maps to 1 and black to 0.
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color))
                + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        // Turns a 0 to 255 sRGB channel into linear light, linear for small values and a power
        // curve above; 255 gives 1.
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
