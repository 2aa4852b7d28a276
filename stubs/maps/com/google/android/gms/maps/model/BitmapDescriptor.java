/*
 * Stand-in de Google Maps, que aquí no se puede tener (no lo sirve ningún registro): solo los
 * miembros que llama la app, sin dibujar nada. Ver README.md.
 */
package com.google.android.gms.maps.model;

// El icono de un marcador; el stand-in no dibuja, así que no guarda nada.
public final class BitmapDescriptor {
}
