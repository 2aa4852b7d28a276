/*
 * On each broadcast, resets the "checked" flag in the "checkOffers" preferences to false, then
 * starts a timer that fires 20 seconds later and then every 24 hours. Each firing posts to the
 * handler's thread, which starts the CheckOffers service only while that flag is still false. The
 * flag is reset before scheduling, so the first firing sees false.
 */
package example.org.spacciodescans;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class IntervalCheckOffers extends BroadcastReceiver {

    private final Handler handler = new Handler();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms between repeat runs.
     */
    public static final long ALARM_INTERVAL_24H = 24 * 60 * 60 * 1000;
    /**
     * Delay in ms before the first run, 20 seconds.
     */
    public static final long ALARM_TRIGGER_AT_TIME = 20000;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences prefs =  context.getSharedPreferences("checkOffers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("checked", false);
        editor.apply();

        timer = new Timer();
        initializeTimerTask(context);
        timer.schedule(timerTask, ALARM_TRIGGER_AT_TIME, ALARM_INTERVAL_24H);
    }

    private void initializeTimerTask(final Context context) {

        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        SharedPreferences prefs =  context.getSharedPreferences("checkOffers", Context.MODE_PRIVATE);
                        boolean checked = prefs.getBoolean("checked", false);
                        // A true flag suppresses starting the service on this firing.
                        if (!checked) {
                            Intent pushIntent = new Intent(context, CheckOffers.class);
                            context.startService(pushIntent);
                        }
                    }
                });
            }
        };
    }
}
