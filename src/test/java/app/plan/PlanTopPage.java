/*
 * Helpers that take a Robolectric-hosted BottomNavigationActivity from its plan list to a plan's
 * top page. openPlan searches the window for the title, idling the paused main looper until the
 * list shows it, and clicks the RecyclerView row holding it. It then sets the detail screen's
 * pager to item 0 and returns that screen's ScheduleTopFragment child; of reads the returned
 * page's data binding.
 */
package app.plan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.BottomNavigationActivity;

import java.time.Duration;

import app.databinding.PlanDetailFragmentBinding;
import app.databinding.ScheduleTopBindingBase;
import app.plan.dialog.ScheduleTopFragment;

/** Opens a plan from the Plan tab's list and turns its pager back to the first page, the plan's top page. */
public final class PlanTopPage {

    private PlanTopPage() {
    }

    public static Fragment openPlan(BottomNavigationActivity activity, String title) {
        View card = find(activity.getWindow().getDecorView(), title);
        // The list fills once the server's plans arrive, later on a loaded machine.
        for (int i = 0; i < 20 && card == null; i++) {
            idle();
            card = find(activity.getWindow().getDecorView(), title);
        }
        // If 20 rounds pass without a match, card is still null and this line ends the test with a
        // NullPointerException; the walk up also needs a RecyclerView among the card's ancestors.
        View list = (View) card.getParent();
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        ((RecyclerView) list).findContainingItemView(card).performClick();
        idle();
        // After the click, main_container holds the detail screen, and its root view must carry a
        // PlanDetailFragmentBinding for the pager cast.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((PlanDetailFragmentBinding) DataBindingUtil.getBinding(detail.requireView())).viewPager.setCurrentItem(0);
        idle();
        for (Fragment page : detail.getChildFragmentManager().getFragments()) {
            // A page without a view is skipped, so requireView in of cannot fail on the returned
            // page.
            if (page instanceof ScheduleTopFragment && page.getView() != null) {
                return page;
            }
        }
        throw new AssertionError("no top page among " + detail.getChildFragmentManager().getFragments()
                + " of " + activity.getSupportFragmentManager().getFragments());
    }

    public static ScheduleTopBindingBase of(Fragment topPage) {
        return DataBindingUtil.getBinding(topPage.requireView());
    }

    /**
     * Depth-first in child order, returning the first TextView whose text contains the substring,
     * shown or not, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each of 30 rounds advances the paused main looper by 200 ms, 6 s of clock time in all, and
     * sleeps 20 ms of real time so other threads can post their results.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
