/*
 * Tests the daily offer. The offer section shows the offer and records in the "checkOffers"
 * preferences that it was seen. A boot broadcast clears that flag and, after a timer, starts
 * CheckOffers. The service posts a notification naming the product on offer, removes it when
 * destroyed, and posts nothing when no product is on offer.
 */
package example.org.spacciodescans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

public class OfertaTest extends PruebaTienda {

    /**
     * The same preferences file the app writes, with the flag under the key "checked".
     */
    private SharedPreferences checkOffers() {
        return context.getSharedPreferences("checkOffers", 0);
    }

    @Test
    public void laSeccionOfertaMuestraLaOfertaYLaDaPorVista() throws Exception {
        MainActivity actividad = abrirApp();

        elegir(actividad, R.id.oferta);

        assertEquals("300", ((TextView) actividad.findViewById(R.id.precioOferta)).getText().toString());
        assertEquals("Colchón de 150x190", ((TextView) actividad.findViewById(R.id.textoOferta)).getText().toString());
        // The default is false, so this passes only if the section wrote true.
        assertTrue(checkOffers().getBoolean("checked", false));
    }

    @Test
    public void alArrancarElDispositivoSeAvisaDeLaOfertaNoVista() throws Exception {
        // Set to true first, and read at 409 with a default of true, so only an explicit false
        // written by the boot handling makes the check pass.
        checkOffers().edit().putBoolean("checked", true).commit();

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checkOffers().getBoolean("checked", true));

        // el temporizador salta a los 20 s y, como la oferta no se ha visto, pide el servicio
        ShadowApplication app = shadowOf((Application) context);
        // esperar moves the main looper forward 50 ms per round, for at most 600 rounds, so a 20 s
        // timer fires after about 400 rounds (20000 / 50).
        esperar(() -> app.peekNextStartedService() != null);
        assertEquals(CheckOffers.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void elServicioNotificaLaOfertaYLaQuitaAlTerminar() {
        // Products are loaded directly, so the service finds the offer row in the provider.
        new AccesoBaseDatosRemota(context).accederBBDD();
        ShadowNotificationManager notificaciones = shadowOf(
                (NotificationManager) context.getSystemService(NotificationManager.class));
        CheckOffers servicio = Robolectric.setupService(CheckOffers.class);

        // Called directly with startId 1 instead of going through startService.
        servicio.onStartCommand(new Intent(), 0, 1);

        Notification notificacion = notificaciones.getAllNotifications().get(0);
        assertEquals("Oferta del día", notificacion.extras.getString(Notification.EXTRA_TITLE));
        // The text is the name of the product on offer in the served data.
        assertEquals("Colchón Viscoelástico", notificacion.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notificacion.contentIntent).getSavedIntent().getComponent().getClassName());
        servicio.onDestroy();
        assertEquals(0, notificaciones.size());

        // sin producto en oferta no se notifica nada
        context.getContentResolver().delete(ProveedorContenido.CONTENT_URI, "oferta = 1", null);
        // After the rows with oferta = 1 are deleted, this second start, with startId 2, must
        // leave the already empty manager still empty.
        servicio.onStartCommand(new Intent(), 0, 2);
        assertEquals(0, notificaciones.size());
    }
}
