/*
 * Stand-in de Google Maps, que aquí no se puede tener (no lo sirve ningún registro): solo los
 * miembros que llama la app, sin dibujar nada. Ver README.md.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * The real CameraPosition constructor also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
