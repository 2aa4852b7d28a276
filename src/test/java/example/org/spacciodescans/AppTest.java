/*
 * Robolectric tests that run the app against the test server from PruebaTienda, which serves four
 * products. They check that launching leaves exactly the downloaded rows and lists them, and that
 * a later failed download keeps those rows. They also check that tapping a row in the home list or
 * in the rest-category grid starts ActividadDetalle with the product id as a string extra, and
 * that the detail screen shows a product and finishes when the up arrow is pressed.
 */
package example.org.spacciodescans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppTest extends PruebaTienda {

    /**
     * getChildAt counts only laid-out children, so the requested row must already be on screen.
     */
    private static String texto(RecyclerView lista, int fila, int vista) {
        return ((TextView) lista.getChildAt(fila).findViewById(vista)).getText().toString();
    }

    @Test
    public void alArrancarSeSustituyeLaTiendaPorLaDelServidorYSeLista() throws Exception {
        // This extra row, with _id 99, is written before launch. abrirApp waits for exactly
        // PRODUCTOS items, and the count check afterwards finds 4, so the download replaces the
        // stored rows rather than adding to them.
        ContentValues viejo = new ContentValues();
        viejo.put("_id", 99);
        viejo.put("nombre", "Producto retirado");
        context.getContentResolver().insert(ProveedorContenido.CONTENT_URI, viejo);

        MainActivity actividad = abrirApp();

        Cursor cursor = context.getContentResolver().query(ProveedorContenido.CONTENT_URI, null, null, null, null);
        assertEquals(PRODUCTOS, cursor.getCount());
        cursor.close();
        RecyclerView lista = (RecyclerView) actividad.findViewById(R.id.reciclador);
        // Rows come in name order, the same order the provider returns in ProveedorContenidoTest.
        assertEquals("Cojín de Lino", texto(lista, 0, R.id.nombre_prod));
        assertEquals("25€", texto(lista, 0, R.id.precio_prod));
        assertEquals("Colchón Viscoelástico", texto(lista, 1, R.id.nombre_prod));

        // si el servidor responde con un error, la tienda se queda como estaba
        String url = context.getSharedPreferences("servidor", 0).getString("url", null);
        // accederBBDD is then called directly on the test thread, not on MainActivity's background
        // thread, so the count below is read only after the call has returned.
        context.getSharedPreferences("servidor", 0).edit().putString("url", url + "x").commit();
        new AccesoBaseDatosRemota(context).accederBBDD();
        cursor = context.getContentResolver().query(ProveedorContenido.CONTENT_URI, null, null, null, null);
        assertEquals(PRODUCTOS, cursor.getCount());
        cursor.close();
    }

    @Test
    public void pulsarUnaFilaAbreSuDetalle() throws Exception {
        MainActivity actividad = abrirApp();

        ((RecyclerView) actividad.findViewById(R.id.reciclador)).getChildAt(1).performClick();

        // Child 1 is Colchón Viscoelástico, second in name order, and the extra carries its id as
        // the string "2".
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        assertEquals(ActividadDetalle.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
    }

    @Test
    public void descansoMuestraSoloSusProductosYAbreSuDetalle() throws Exception {
        MainActivity actividad = abrirApp();

        elegir(actividad, R.id.descanso);
        RecyclerView rejilla = (RecyclerView) actividad.findViewById(R.id.reciclador);
        // The grid fills after the section is chosen, so its rows are read only once it has
        // children; the grid reuses the reciclador id, and the replaced home list is no longer
        // there to match.
        esperar(() -> rejilla.getChildCount() > 0);

        // Category 0 holds two of the four products, and clicking the second, Sofá Relax, sends id
        // "1".
        assertEquals(2, rejilla.getAdapter().getItemCount());
        assertEquals("Colchón Viscoelástico", texto(rejilla, 0, R.id.nombre_prod));
        assertEquals("Sofá Relax", texto(rejilla, 1, R.id.nombre_prod));
        rejilla.getChildAt(1).performClick();
        assertEquals("1", shadowOf(actividad).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void elDetalleMuestraElProductoYLaFlechaVuelve() {
        // Products are loaded without MainActivity, so the detail screen can find product 3.
        new AccesoBaseDatosRemota(context).accederBBDD();
        Intent intent = new Intent(context, ActividadDetalle.class).putExtra("id", "3");

        ActividadDetalle detalle = Robolectric.buildActivity(ActividadDetalle.class, intent).setup().get();

        assertEquals("Mesa de Roble", ((Toolbar) detalle.findViewById(R.id.toolbar)).getTitle());
        // As these assertions show, descripciondetalle holds the price and preciodetalle holds the
        // short text.
        assertEquals("200€", ((TextView) detalle.findViewById(R.id.descripciondetalle)).getText().toString());
        assertEquals("Mesa de comedor", ((TextView) detalle.findViewById(R.id.preciodetalle)).getText().toString());
        assertEquals("Mesa de madera maciza de roble para seis personas.",
                ((TextView) detalle.findViewById(R.id.textolargo)).getText().toString());
        // android.R.id.home is the toolbar's up arrow.
        shadowOf(detalle).clickMenuItem(android.R.id.home);
        assertTrue(detalle.isFinishing());
    }
}
