/*
 * Stand-in de Google Maps, que aquí no se puede tener (no lo sirve ningún registro): solo los
 * miembros que llama la app, sin dibujar nada. Ver README.md.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Fragmento del mapa: una vista vacía y un GoogleMap que se entrega, como el real, más tarde en el hilo principal.
public class SupportMapFragment extends Fragment {

    private GoogleMap mapa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapa == null) {
            mapa = new GoogleMap(getContext());
        }
        new Handler().post(() -> callback.onMapReady(mapa));
    }
}
