/*
 * Shows the contact layout and makes two of its text views actionable: tapping the address opens a
 * map intent for a fixed geo URI, and tapping the phone opens the dialer with a fixed number.
 * Views are found in onCreateView, and their listeners are set in onActivityCreated, which runs
 * after the view exists.
 */
package example.org.spacciodescans;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/*
* Fragmento con la información de contacto. Al pulsar la dirección se abre el mapa
* y al pulsar el teléfono se abre el marcador telefónico.
 */

public class FragmentContact extends Fragment {

    private TextView direccion, direccion2, telefono, email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_contacto, container, false);
        direccion = (TextView) view.findViewById(R.id.textView3);
        direccion2 = (TextView) view.findViewById(R.id.textView4);
        telefono = (TextView) view.findViewById(R.id.textView5);
        email = (TextView) view.findViewById(R.id.textView6);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, relying on the fields filled in onCreateView; the email
        // view and the second address view get no listener.
        direccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navegador();
            }
        });
        telefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llamadaTelf();
            }
        });
    }

    private void navegador() {
        Uri uri = Uri.parse("geo:40.400000, -3.700000");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void llamadaTelf() {
        // ACTION_DIAL only fills in the dialer, so the user still confirms before any call is
        // placed.
        startActivity( new Intent(Intent.ACTION_DIAL, Uri.parse("tel:600000000")));
    }

    private void enviarMail() {
    }
}
