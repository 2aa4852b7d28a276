/*
 * Stand-in de Google Maps, que aquí no se puede tener (no lo sirve ningún registro): solo los
 * miembros que llama la app, sin dibujar nada. Ver README.md.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

// Guarda lo que se le pide (tipo, cámara, marcadores, listener) para que se pueda leer; la
// posición propia es la última conocida del GPS del dispositivo.
public class GoogleMap {

    private static final int MAP_TYPE_NORMAL = 1; // el tipo con el que empieza
    public static final int MAP_TYPE_SATELLITE = 2;

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> marcadores = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition camara = new CameraPosition(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;

    GoogleMap(Context context) {
        this.context = context;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void moveCamera(CameraUpdate update) {
        camara = update.aplicar(camara);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camara;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marcador = new Marker(options);
        marcadores.add(marcador);
        return marcador;
    }

    // solo del stand-in: los marcadores añadidos
    public List<Marker> getMarkers() {
        return marcadores;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    // solo del stand-in: quien recibe las pulsaciones en el mapa
    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
