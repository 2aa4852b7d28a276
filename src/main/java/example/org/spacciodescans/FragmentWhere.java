/*
 * Shows a satellite map centred on a fixed store position with a marker, and wires three buttons:
 * one recentres on the store, one moves to the device's own location, and one opens a route from
 * that location to the store in an external maps app. The map arrives asynchronously through
 * getMapAsync, so the shared field mapa stays null until onMapReady runs, and every button handler
 * checks it before use. Taps on the map add extra yellow markers.
 */
package example.org.spacciodescans;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/*
* Este fragmento muestra un mapa con la tienda marcada y tres botones: volver a la tienda,
* ir a la posición propia y abrir la ruta hasta la tienda en la aplicación de mapas.
 */
public class FragmentWhere extends Fragment  {

    /**
     * Null until the async callback delivers the map; the button handlers and verMapa all read it.
     */
    private GoogleMap mapa;
    private final LatLng SPACCIO = new LatLng(41.54811, 2.085499);

    private Button button1, button2, button3;

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // lo conectamos con el layout
        View view = inflater.inflate(R.layout.wherelayout, container, false);
        button1 = (Button) view.findViewById(R.id.button1);
        button2 = (Button) view.findViewById(R.id.button2);
        button3 = (Button) view.findViewById(R.id.button3);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

            // The map is a child fragment declared in the inflated layout under R.id.map, so it is
            // looked up through the child fragment manager once the view exists.
            SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
              // obtenemos el mapa para poder manejarlo
            fragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapa = googleMap;

                    mapa.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(SPACCIO, 15)); // centramos la cámara en la tienda

                    // Shows the own-location dot and enables getMyLocation, which button2 and
                    // verMapa read; that call returns null until a location fix is available.
                    mapa.setMyLocationEnabled(true); // muestra la posición propia
                    mapa.getUiSettings().setZoomControlsEnabled(false);
                    mapa.getUiSettings().setCompassEnabled(true);
                    // anchor(0.5f, 0.5f) centres the icon on the store coordinates instead of
                    // placing its bottom edge there.
                    mapa.addMarker(new MarkerOptions().position(SPACCIO).title("Tienda Ejemplo")
                            .snippet("Nuestra tienda, bien visible.").icon(BitmapDescriptorFactory.
                                    fromResource(android.R.drawable.ic_menu_myplaces)).
                            anchor(0.5f, 0.5f));

                    // cada pulsación en el mapa añade un marcador
                    mapa.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            // Markers added by taps accumulate on the map; this listener never
                            // removes them.
                            mapa.addMarker(new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
                        }
                    });
                }
            });


            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // newLatLng keeps the current zoom level, unlike the zoom 15 used when the map
                // first opens.
                if (mapa != null) mapa.moveCamera(CameraUpdateFactory.newLatLng(SPACCIO));
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Moves the camera smoothly to the own position at zoom 15, whereas button1 jumps
                // to the store without animation.
                if (mapa != null && mapa.getMyLocation() != null) {     // centra la cámara en la posición propia
                    mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                            (mapa.getMyLocation().getLatitude(), mapa.getMyLocation().getLongitude()),15));
                }
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verMapa(v);
                }
            });
    }

    // abre la ruta desde la posición propia hasta la tienda en la aplicación de mapas
    public void verMapa(View view) {
        double lat = 0;
        double lon = 0;
        Uri uri = null;

        // The route intent is started only once both the map and a location fix exist; otherwise a
        // toast asks the user to try again.
        if (mapa != null && mapa.getMyLocation() != null) {

            lat = mapa.getMyLocation().getLatitude();

            lon = mapa.getMyLocation().getLongitude();

            // The route URL is built only when at least one coordinate is non-zero. For example, a
            // fix at 41.5, 2.0 gives saddr=41.5,2.0&daddr=41.54811,2.085499.
            if (lat != 0 || lon != 0) {
                uri = Uri.parse("https://maps.google.com/maps?saddr=" + lat + "," + lon
                        + "&daddr=" + SPACCIO.latitude + "," + SPACCIO.longitude);
            }
             Intent intent = new Intent(Intent.ACTION_VIEW, uri);
             startActivity(intent);
        }
        else {
            // sin mapa o sin posición propia todavía no se lanza
            Toast.makeText(getContext(), "Vuelve a intentarlo", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item unconsumed, so other handlers of the menu selection
        // still receive it.
        super.onOptionsItemSelected(item);
        return false;
    }
}
