/*
 * Tests ProveedorContenido through the ContentResolver after the four products have been
 * downloaded. The tests cover the list order and single-item queries by id, insert returning the
 * new row's Uri or null when it fails, and update and delete by id touching one row each. They
 * also cover the MIME types and the IllegalArgumentException thrown for an unknown path.
 */
package example.org.spacciodescans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;

public class ProveedorContenidoTest extends PruebaTienda {

    private ContentResolver cr;

    /**
     * Runs before each test, so every test starts from the same four downloaded rows.
     */
    @Before
    public void cargarProductos() {
        new AccesoBaseDatosRemota(context).accederBBDD();
        cr = context.getContentResolver();
    }

    /**
     * Joins column 1 of every row, each followed by ';', so one row gives "Mesa de Roble;".
     */
    private String nombres(Uri uri) {
        StringBuilder nombres = new StringBuilder();
        Cursor cursor = cr.query(uri, null, null, null, null);
        while (cursor.moveToNext()) {
            nombres.append(cursor.getString(1)).append(';');
        }
        cursor.close();
        return nombres.toString();
    }

    private static Uri producto(long id) {
        return ContentUris.withAppendedId(ProveedorContenido.CONTENT_URI, id);
    }

    @Test
    public void consultaPorNombreOUnSoloProducto() {
        assertEquals("Cojín de Lino;Colchón Viscoelástico;Mesa de Roble;Sofá Relax;",
                nombres(ProveedorContenido.CONTENT_URI));
        assertEquals("Mesa de Roble;", nombres(producto(3)));
    }

    @Test
    public void insertarDevuelveLaUriDelNuevoProductoONullSiFalla() {
        ContentValues valores = new ContentValues();
        valores.put("nombre", "Silla de Haya");

        // The new row gets id 5, the next after the four products; the second insert reuses _id 5,
        // and insert returns null instead of throwing.
        assertEquals(producto(5), cr.insert(ProveedorContenido.CONTENT_URI, valores));
        valores.put("_id", 5);
        assertNull(cr.insert(ProveedorContenido.CONTENT_URI, valores));
    }

    @Test
    public void actualizarYBorrarPorIdSoloTocanEseProducto() {
        ContentValues valores = new ContentValues();
        valores.put("nombre", "Mesa de Nogal");

        assertEquals(1, cr.update(producto(3), valores, null, null));
        assertEquals(1, cr.delete(producto(1), null, null));

        // Sofá Relax, id 1, is gone, and the renamed id 3 stays in name order.
        assertEquals("Cojín de Lino;Colchón Viscoelástico;Mesa de Nogal;", nombres(ProveedorContenido.CONTENT_URI));
    }

    @Test
    public void tiposMimeYUriNoPrevista() {
        // The whole table has a dir type and a single id has an item type.
        assertEquals("vnd.android.cursor.dir/vnd.android.productos", cr.getType(ProveedorContenido.CONTENT_URI));
        assertEquals("vnd.android.cursor.item/vnd.android.productos", cr.getType(producto(2)));

        // Same authority as the provider, but a path it does not match.
        Uri otra = Uri.parse("content://example.org.proveedorContenido/clientes");
        assertThrows(IllegalArgumentException.class, () -> cr.delete(otra, null, null));
        assertThrows(IllegalArgumentException.class, () -> cr.update(otra, new ContentValues(), null, null));
    }
}
