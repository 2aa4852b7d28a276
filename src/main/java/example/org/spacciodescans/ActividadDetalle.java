package example.org.spacciodescans;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

/*
* Actividad que muestra a pantalla completa el detalle del producto pulsado en los RecyclerView,
* recibiendo el id del producto guardado en el intent.
 */

public class ActividadDetalle extends AppCompatActivity {


    // Información al activity desde fuera
    public static final String EXTRA_ID = "com.example.org.spacciodescans.extra.ID";

    /**
     * Expects the product id as a decimal String under the key "id", not under EXTRA_ID. Without
     * extras, getExtras() returns null and this screen throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_detalle);

        usarToolbar();
        TextView precio = (TextView) findViewById(R.id.preciodetalle);
        TextView descripcion = (TextView) findViewById(R.id.descripciondetalle);
        ImageView imagen = (ImageView) findViewById(R.id.productImageView);
        TextView texto = (TextView)findViewById(R.id.textolargo);

        // Capturamos el id que se ha enviado con el intent desde el fragmento

        String aux = this.getIntent().getExtras().getString("id");
        assert aux != null;
        // parseInt throws NumberFormatException for anything that is not an integer, so only
        // digits can reach the where clause built below.
        int id = Integer.parseInt(aux);
        ContentResolver cr = getContentResolver();
        String where = "_id = " + id; // id está compuesto por números
        Cursor cursor = cr.query(ProveedorContenido.CONTENT_URI, null, where, null, null);
        // y cargamos los datos del producto desde la base de datos
        if (cursor != null && cursor.moveToNext()) {
            // Columns are read by position, so these indices depend on the column order of the
            // provider's table.
            setTitle(cursor.getString(1));
            precio.setText(cursor.getString(2));
            descripcion.setText(cursor.getString(3) + "€");
            texto.setText(cursor.getString(6));
            imagen.setImageBitmap(setPhoto(cursor.getString(7)));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The photo column holds Base64 image bytes. Any decoding failure is logged and null is
     * returned, which leaves the ImageView empty.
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

    private void usarToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow is shown only when the toolbar actually became the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actividad_detalle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido;

        // Handle item selection
        switch (item.getItemId()) {
                case R.id.action_settings:
                    consumido = true;
                    break;

                // The up arrow acts like back and returns to the previous screen rather than
                // starting a new parent activity.
                case android.R.id.home:
                    onBackPressed();
                    consumido = true;
                    break;

                default:
                    consumido = super.onOptionsItemSelected(item);
                    break;
            }
    return consumido;
    }
}
