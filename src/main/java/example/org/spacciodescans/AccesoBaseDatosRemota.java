package example.org.spacciodescans;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/*
* Clase que descarga los productos desde un php remoto en formato JSON
* y los guarda en la base de datos local a través del ProveedorContenido.
 */
public class AccesoBaseDatosRemota {

        private ContentResolver cr;
        private Context context;
        private ArrayList<String[]> productsAvailable;

        public AccesoBaseDatosRemota(Context context) {
            this.context = context;
        }

        /**
         * Downloads the whole catalogue and replaces the local table with it. It does network I/O
         * on the calling thread, so it must not be called from the main thread, where Android
         * rejects network access.
         */
        public void accederBBDD() {
            // The list is rebuilt on every call, so rows from an earlier download never get mixed
            // into this one.
            productsAvailable = new ArrayList<>();
            cr = context.getContentResolver();

            try {
                String respuesta = "";
                // la dirección del servidor es un ajuste; por defecto, la de la tienda
                URL url = new URL(context.getSharedPreferences("servidor", Context.MODE_PRIVATE)
                        .getString("url", "https://tienda-backend.example/productos/getData3.php"));

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("User-Agent", "");
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.connect();

                InputStream inputStream = connection.getInputStream();

                BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = rd.readLine()) != null) {
                    respuesta += line;
                }
                rd.close();
                connection.disconnect();
                // La respuesta es un array JSON con un objeto por producto

                String [] str = new String[8];

                // Malformed JSON or a missing field throws JSONException before the delete below
                // runs, so a failed download leaves the local table as it was.
                JSONArray json = new JSONArray(respuesta);
                // str is reused on every pass, so each product is stored as a clone. Without the
                // clone every entry would share one array holding the last product.
                for (int i = 0; i<json.length(); i++) {

                // relleno el array de Strings con los campos del producto
                    str[0] = json.getJSONObject(i).getString("_id");
                    str[1] = json.getJSONObject(i).getString("nombre");
                    str[2] = json.getJSONObject(i).getString("descripcion");
                    str[3] = json.getJSONObject(i).getString("precio");
                    str[4] = json.getJSONObject(i).getString("oferta");
                    str[5] = json.getJSONObject(i).getString("categoria");
                    str[6] = json.getJSONObject(i).getString("texto");
                    str[7] = json.getJSONObject(i).getString("photo");

                    // y lo guardamos para insertarlo en BBDD
                    productsAvailable.add(str.clone());
                }
                // con todos los productos leídos, borramos lo que hubiera en la BBDD y rellenamos sobre una vacía
                cr.delete(ProveedorContenido.CONTENT_URI, null, null);
                for (String [] producto : productsAvailable) {
                    insertInBBDD(producto);
                }
            } catch (IOException | JSONException e) {
                // Errors are only logged. The caller gets no signal, and the old data stays when
                // the failure happens before the delete.
                e.printStackTrace();
            }
        }

        /**
         * Array indices follow the order the fields were read from JSON: 0 is _id, through to 7,
         * which is photo. Every value goes in as a string.
         */
        private void insertInBBDD(String [] str) {

            ContentValues values = new ContentValues();
            values.put("_id", str[0]);
            values.put("nombre", str[1]);
            values.put("descripcion", str[2]);
            values.put("precio", str[3]);
            values.put("oferta", str[4]);
            values.put("categoria", str[5]);
            values.put("texto", str[6]);
            values.put("photo", str[7]);

            cr.insert(ProveedorContenido.CONTENT_URI, values);
        }
    }
