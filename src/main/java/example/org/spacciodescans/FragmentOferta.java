/*
 * Fills the offer screen with the first product whose oferta column equals 1, and records in the
 * checkOffers preferences that the offer has been viewed. Views are found in onCreateView, and the
 * preference write, query and binding happen in onActivityCreated, once those fields are set. If
 * no row matches, the views keep their layout contents.
 */
package example.org.spacciodescans;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentOferta extends Fragment {

    private TextView precio, info, texto, textoLargo;
    private ImageView imagen;
    /**
     * Kept as a field but closed at the end of onActivityCreated, so it cannot be read afterwards.
     */
    private Cursor cursor;
    private final int OFERTA = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_oferta, container, false);
        precio = (TextView) view.findViewById(R.id.precioOferta);
        info = (TextView) view.findViewById(R.id.infoOferta);
        texto = (TextView) view.findViewById(R.id.textoOferta);
        textoLargo = (TextView)view.findViewById(R.id.textolargoOferta);
        imagen = (ImageView) view.findViewById(R.id.imgOferta);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SharedPreferences prefs = getContext().getSharedPreferences("checkOffers", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // marcamos que la oferta ya se ha consultado
        prefsEditor.putBoolean("checked",true);
        // The flag is written before the query runs, so it is set whether or not an offer row
        // exists.
        prefsEditor.apply();

        ContentResolver cr = getActivity().getContentResolver();
        String where = "oferta = " + OFERTA;
        cursor = cr.query(ProveedorContenido.CONTENT_URI, null, where, null, null);

        if (cursor != null && cursor.moveToNext()) {
            // The query has no projection, so these column indices follow the provider's column
            // order; column 7 holds the Base64 photo.
            imagen.setImageBitmap(setPhoto(cursor.getString(7)));
            precio.setText(cursor.getString(3));
            texto.setText(cursor.getString(2));
            textoLargo.setText(cursor.getString(6));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Decodes the Base64 text into a bitmap; on any exception the stack trace is printed and null
     * is returned.
     */
    private Bitmap setPhoto(String imagen){
        Bitmap aux = null;
        try {
            byte[] byteData = Base64.decode(imagen,Base64.DEFAULT);
            aux = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
        }catch (Exception e){
            e.printStackTrace();
        }

        return aux;
    }

}
