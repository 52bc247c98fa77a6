/*
 * Checks that the feedback flag switches the text of the spot detail feedback item's root
 * TextView. The layout is inflated in the app theme, and the binding is built on its root. Each
 * flag value is then bound and compared with its string resource.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sysazo.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackButtonBindingTest {

    @Test
    public void theFeedbackFlagPicksTheButtonText() {
        // Inflating through a theme wrapper lets the layout's theme attributes resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.spot_detail_feedback_item, null, false);
        // What the mapper does for layout/spot_detail_feedback_item_0.
        FeedbackButtonBinding binding = new FeedbackButtonBinding(null, root);
        // Finding the same object proves that the constructor registered itself on the root view.
        assertSame(binding, DataBindingUtil.getBinding(root));

        // A setter only schedules a rebind; executePendingBindings applies it now, so the text can
        // be read straight after.
        binding.setFeedback(true);
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.send_poi_add_request), ((TextView) root).getText().toString());

        binding.setFeedback(false);
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.spot_detail_feedback), ((TextView) root).getText().toString());
    }
}
