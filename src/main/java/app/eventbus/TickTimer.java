/*
 * Posts a repeating Runnable on a Handler that ticks about once a second and passes TimerAction
 * values to the listener. Some values go out on tick multiples, and others go out when the
 * calendar date or the hour of day differs from the stored value. start resets the counter and the
 * stored date and hour before posting the first tick; stop removes pending ticks.
 */
package app.eventbus;

import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;

import app.map.MapLayerController;

import java.util.Calendar;

public class TickTimer {

    private Handler handler;
    private String dateKey;
    private int hourKey;
    private long tickCount;
    private MapLayerController listener;

    public TickTimer(MapLayerController listener){
        this.listener = listener;
        // new Handler() binds to the Looper of the constructing thread, so ticks run on that
        // thread.
        this.handler = new Handler();
    }

    private String formatDate(){
        Calendar calendar = Calendar.getInstance();
        CharSequence cs = DateFormat.format("yyyyMMdd", calendar);
        return cs.toString();
    }

    private int currentHour(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private void dispatchAction(TimerAction action) {
        // Each action is passed to the listener's removeMapListener.
        this.listener.removeMapListener(action);
    }

    private void scheduleTicks() {

        // Canceling first keeps a second start from running two tick loops at once.
        this.cancelTicks();

        this.tickCount = 0;
        this.dateKey = this.formatDate();
        this.hourKey = this.currentHour();

        // The first tick runs with no delay and tickCount 0, so every interval action fires
        // immediately. Later, tick 60 fires the 10-second, 30-second and 1-minute actions.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (tickCount % 10 == 0){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_10_SEC);
                }

                if (tickCount % 30 == 0){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_30_SEC);
                }

                if (tickCount % (60 * 1) == 0){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_1_MIN);
                }

                if (tickCount % (60 * 3) == 0){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_3_MIN);
                }

                if (tickCount % (60 * 5) == 0){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_5_MIN);
                }

                if (tickCount % (60 * 10) == 0){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_10_MIN);
                }

                // Stored date and hour are compared on every tick. A change fires the action once
                // and then updates the stored value, so it does not repeat.
                if (!TextUtils.equals(dateKey, formatDate())){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_DATE);
                    dateKey = formatDate();
                }

                if (hourKey != currentHour()){
                    dispatchAction(TimerAction.ACTION_UPDATE_TIMER_INTERVAL_HOUR);
                    hourKey = currentHour();
                }

                tickCount++;
                // Reposting after the work means the ticks count runs of the loop, not exact
                // seconds.
                handler.postDelayed(this, 1000);
            }
        }, 0);
    }

    private void cancelTicks() {
        // A null token removes every callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void stop(){
        this.cancelTicks();
    }

    public void start(){
        this.scheduleTicks();
    }
}
