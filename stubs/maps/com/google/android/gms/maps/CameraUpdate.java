/*
 * Stand-in de Google Maps, que aquí no se puede tener (no lo sirve ningún registro): solo los
 * miembros que llama la app, sin dibujar nada. Ver README.md.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

// Movimiento de la cámara: un centro y, si se da, un zoom (si no, se queda el que había).
public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition aplicar(CameraPosition actual) {
        return new CameraPosition(target, zoom == null ? actual.zoom : zoom);
    }
}
