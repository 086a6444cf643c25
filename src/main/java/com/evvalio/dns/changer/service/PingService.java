/*
 * Runs as a foreground service that draws a small text overlay in the top-left corner of the
 * screen and fills it with round-trip times to google.com. onCreate adds the TextView to the
 * WindowManager and starts the first BackgroundTask. Each task either pings once or, when no
 * network is active, publishes "N/A". It updates the overlay on the main thread, and when it
 * finishes it starts the next task, which forms a repeating measurement loop. onStartCommand posts
 * the notification that keeps the service in the foreground. onDestroy stops the loop, removes the
 * overlay and sets the PING_STATUS_MNTR preference to false.
 */
package com.evvalio.dns.changer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.evvalio.dns.changer.R;
import com.evvalio.dns.changer.activity.MainActivity;
import com.evvalio.dns.changer.utils.Connect;
import com.evvalio.dns.changer.utils.SharedPreferencesUtils;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;

import java.net.UnknownHostException;

public class PingService extends Service {
    /**
     * Window manager that holds the overlay; the same instance adds the view in onCreate and
     * removes it in onDestroy.
     */
    private WindowManager wm;
    private TextView textPing;
    /**
     * The task currently in flight; each finished task replaces it, so onDestroy always cancels
     * the latest one.
     */
    private BackgroundTask backgroundTask;
    /**
     * The same id both creates the channel and builds the notification on API 26+, so the two must
     * match.
     */
    private static final String NOTIFICATION_SERVICE_CHANNEL_ID = "serv_id_23";

    @Override
    public void onCreate() {
        super.onCreate();
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        textPing = new TextView(this);
        textPing.setTextSize(14);
        textPing.setText("N/A");
        textPing.setTypeface(null, Typeface.BOLD);
        textPing.setTextColor(Color.parseColor("#F73829"));
        WindowManager.LayoutParams params_layout;
        // API 26+ only accepts TYPE_APPLICATION_OVERLAY for app-drawn overlays, while older
        // versions use TYPE_SYSTEM_ERROR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params_layout = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT
            );
            params_layout.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            // The final flags make the overlay neither touchable nor focusable, so touches and key
            // input go to the apps underneath.
            params_layout.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params_layout.format = PixelFormat.TRANSLUCENT;
        } else {
            params_layout = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT
            );
            params_layout.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            params_layout.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params_layout.format = PixelFormat.TRANSLUCENT;
        }
        params_layout.gravity = Gravity.TOP | Gravity.LEFT;
        // Anchored at top-left, so x and y are pixel offsets from the left and top edges: 20
        // right, 40 down.
        params_layout.x = 20;
        params_layout.y = 40;
        wm.addView(textPing, params_layout);
        // Only the first measurement is started here; every later one is chained from
        // onPostExecute.
        backgroundTask = new BackgroundTask();
        backgroundTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the task in flight, which ends the loop: a cancelled task schedules no next one.
        backgroundTask.cancel(true);
        wm.removeView(textPing);
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this);
        // Marks the monitor as off in preferences once the service is torn down.
        sharedPreferencesUtils.setBoolean(Connect.PING_STATUS_MNTR, false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only driven through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent mIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, mIntent,  PendingIntent.FLAG_IMMUTABLE);

        // Built without a channel, this notification is used only below API 26; on newer versions
        // the block below replaces it.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_small_notifi)
                .setContentIntent(pIntent)
                .setColor(Color.parseColor("#F73829"))
                .setContentTitle("Ping Monitor")
                .setSound(null)
                .setContentText("Ping Monitor running. Tap to info")
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "app_service_ping_hypbst";
            String description = "GamesGO - PING";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // API 26+ requires a channel before posting; re-creating an existing id does not add a
            // second channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_SERVICE_CHANNEL_ID, name , importance);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(this, NOTIFICATION_SERVICE_CHANNEL_ID)
                    .setContentTitle("Ping Monitor")
                    .setContentText("Ping Monitor running. Tap to info")
                    .setSmallIcon(R.drawable.ic_small_notifi)
                    .setColor(Color.parseColor("#00FFFFFF"))
                    .setSound(null)
                    .setContentIntent(pIntent)
                    .build();
        }
        // Promotes the service to the foreground under notification id 122.
        startForeground(122, notification);
        // START_STICKY asks the system to recreate the service after it is killed; this method
        // does not read the intent, so a null intent on restart is harmless.
        return START_STICKY;
    }


    /**
     * Reports true only when an active network exists and is connected; any exception is logged
     * and treated as offline.
     */
    public boolean isInternetAvailable() {
        try {
            ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            Log.e("isInternetAvailable:", e.toString());
            return false;
        }
    }


    /**
     * One measurement cycle; as an inner class it reaches the service's overlay and backgroundTask
     * field directly.
     */
    public class BackgroundTask extends AsyncTask<Void, String, Void> {
        public BackgroundTask() {
        }
        /**
         * Set on the main thread in onPreExecute, then read in onProgressUpdate.
         */
        SharedPreferencesUtils sharedPreferencesUtils;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            sharedPreferencesUtils = new SharedPreferencesUtils(getApplicationContext());

        }
        @Override
        public Void doInBackground(Void... params) {
            // When offline, the task publishes "N/A" and returns at once, without pausing.
            if (isInternetAvailable()){
                try {
                    // Waits at most 1000 ms for a reply.
                    Ping ping = Ping.onAddress("google.com").setTimeOutMillis(1000);
                    PingResult pingResult = ping.doPing();
                    // Rounds to whole milliseconds, for example 23.6 becomes "24ms".
                    publishProgress(String.format("%.0f", pingResult.getTimeTaken())+"ms");
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                try {
                    // Spaces connected measurements at least one second apart; cancel(true)
                    // interrupts this sleep.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }else{
                publishProgress("N/A");
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Schedule the next measurement
            backgroundTask = new BackgroundTask();
            backgroundTask.execute();
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // The single string published by doInBackground.
            textPing.setText(values[0]);
            // Color and size are re-read on every update, so a changed theme shows on the next
            // measurement; the defaults match onCreate.
            textPing.setTextColor(Color.parseColor(sharedPreferencesUtils.getString(Connect.CURRENT_PING_THEME_COLOR,"#F73829")));
            textPing.setTextSize(sharedPreferencesUtils.getInteger(Connect.CURRENT_PING_THEME_TEXT_SIZE,14));
        }

        @Override
        public void onCancelled(Void result) {
            super.onCancelled(result);
        }
    }
}
