package example.org.spacciodescans;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

public class CheckOffers extends Service{

    // Servicio que notifica la oferta del día

    private final int NUMERO = 1;

    /**
     * Only the first row with oferta = 1 is notified. NUMERO is a fixed id, so each run replaces
     * the previous notification instead of adding one.
     */
    @Override
    public int onStartCommand(Intent intenc, int flags, int idArranque) {

        // buscamos una fila con oferta = 1 y mandamos una notificación con su nombre

        ContentResolver cr = getContentResolver();
        final int OFERTA = 1;
        String where = "oferta = " + OFERTA;
        Cursor cursor = cr.query(ProveedorContenido.CONTENT_URI, null, where, null, null);

        if (cursor != null && cursor.moveToNext()) {
            NotificationCompat.Builder notific = new NotificationCompat.Builder(this)
                    .setContentTitle("Oferta del día")
                    .setSmallIcon(android.R.drawable.btn_star_big_on)
                    .setContentText(cursor.getString(1));

            // al pulsar la notificación se abre la MainActivity
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent intent = new Intent(this, MainActivity.class);
            // Request code 0 and flags 0 mean repeated runs reuse the same PendingIntent for
            // MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            notific.setContentIntent(pendingIntent);

            notificationManager.notify(NUMERO, notific.build());
        }

        assert cursor != null;
        cursor.close();
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and may get a null intent.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {

        // el servicio finaliza y eliminamos la notificación de la oferta del día, pulsada o no
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Must use the same id as notify() for the offer notification to be removed.
        notificationManager.cancel(NUMERO);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
