/*
 * Tests the map section and the contact section through MainActivity, using map classes that
 * record the type, camera, markers and click listener they are given. The first test presses the
 * three buttons before the map is ready, then waits for the map and checks its setup and the
 * marker added by a tap. With a simulated GPS fix it checks that button2 centres the camera on the
 * user, button1 centres it on the shop, and button3 starts a directions intent from the user to
 * the shop. The second test checks that two contact texts open a geo view and the dialer.
 */
package example.org.spacciodescans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DondeYContactoTest extends PruebaTienda {

    /**
     * Filled by the test's getMapAsync callback; it is the same GoogleMap the fragment got,
     * because SupportMapFragment creates its map once and reuses it.
     */
    private GoogleMap mapa;

    /**
     * Idling the main looper lets posted work, such as toasts and started intents, run before the
     * test asserts.
     */
    private void pulsar(MainActivity actividad, int boton) {
        actividad.findViewById(boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void elMapaSeCentraEnLaTiendaYLosBotonesLlevanALaTiendaYALaRuta() throws Exception {
        MainActivity actividad = abrirApp();
        shadowOf(actividad).clickMenuItem(R.id.donde);
        // Runs the menu's fragment replacement now, so FragmentWhere's buttons exist to be found.
        actividad.getSupportFragmentManager().executePendingTransactions();
        // el mapa aún no está listo: los botones no fallan y la ruta pide volver a intentarlo
        actividad.findViewById(R.id.button1).performClick();
        actividad.findViewById(R.id.button2).performClick();
        actividad.findViewById(R.id.button3).performClick();
        // Only button3 leaves a toast; button1 and button2 just must not throw.
        assertEquals("Vuelve a intentarlo", ShadowToast.getTextOfLatestToast());
        // This idle delivers the fragment's own map callback, so the map is set up before the test
        // asks for it.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentWhere donde = (FragmentWhere) actividad.getSupportFragmentManager().findFragmentById(R.id.contenedor);
        ((SupportMapFragment) donde.getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> mapa = googleMap);
        // The test's callback was posted after the fragment's callback, so it receives a map that
        // is already configured.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapa.getMapType());
        // The same latitude as the route's destination checked at the end.
        assertEquals(41.54811, mapa.getCameraPosition().target.latitude, 0);
        assertEquals(15, mapa.getCameraPosition().zoom, 0);
        assertEquals("Tienda Ejemplo", mapa.getMarkers().get(0).getTitle());
        // The first marker is the shop; the tap adds a second marker at the tapped point.
        mapa.getOnMapClickListener().onMapClick(new LatLng(41.5, 2.1));
        assertEquals(41.5, mapa.getMarkers().get(1).getPosition().latitude, 0);

        // sin posición propia no hay ruta
        ShadowToast.reset();
        // GoogleMap's getMyLocation reads the last known GPS fix, and there is none yet.
        pulsar(actividad, R.id.button3);
        assertEquals("Vuelve a intentarlo", ShadowToast.getTextOfLatestToast());

        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(41.4);
        aqui.setLongitude(2.2);
        // simulateLocation sets the last known GPS fix, which getMyLocation returns only if the
        // fragment enabled my-location.
        shadowOf((LocationManager) actividad.getSystemService(LocationManager.class))
                .simulateLocation(aqui);
        pulsar(actividad, R.id.button2);
        assertEquals(41.4, mapa.getCameraPosition().target.latitude, 0);
        pulsar(actividad, R.id.button1);
        assertEquals(41.54811, mapa.getCameraPosition().target.latitude, 0);
        pulsar(actividad, R.id.button3);
        // The route intent uses the simulated position (41.4, 2.2) as the start and the shop as
        // the destination.
        Intent ruta = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ruta.getAction());
        assertEquals("https://maps.google.com/maps?saddr=41.4,2.2&daddr=41.54811,2.085499", ruta.getDataString());
    }

    @Test
    public void contactoAbreElMapaYElTelefono() throws Exception {
        MainActivity actividad = abrirApp();
        elegir(actividad, R.id.contacto);

        // textView3 opens the shop on a map and textView5 opens the dialer.
        pulsar(actividad, R.id.textView3);
        Intent mapa = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapa.getAction());
        assertEquals("geo:40.400000, -3.700000", mapa.getDataString());
        pulsar(actividad, R.id.textView5);
        Intent telefono = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, telefono.getAction());
        assertEquals("tel:600000000", telefono.getDataString());
    }
}
