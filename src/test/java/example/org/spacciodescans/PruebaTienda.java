package example.org.spacciodescans;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import tienda.ServidorTienda;

/*
* Base de las pruebas: el stand-in del servidor sirve los productos de stubs/productos.json
* (Colchón Viscoelástico en oferta, Cojín de Lino, Mesa de Roble, Sofá Relax) y el ajuste
* "url" de la app apunta a él.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaTienda {

    /**
     * This must equal the number of products in stubs/productos.json.
     */
    protected static final int PRODUCTOS = 4;

    private static ServidorTienda servidor;

    protected Context context;

    @BeforeClass
    public static void arrancarServidor() throws Exception {
        servidor = new ServidorTienda(Paths.get("stubs/productos.json"));
    }

    @AfterClass
    public static void pararServidor() {
        servidor.parar();
    }

    @Before
    public void apuntarAlServidor() {
        context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so the setting is written again before
        // every test.
        context.getSharedPreferences("servidor", 0).edit().putString("url", servidor.direccion()).commit();
    }

    // la app como la abre el usuario: espera a que la lista muestre lo descargado
    protected MainActivity abrirApp() throws InterruptedException {
        MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView lista = (RecyclerView) actividad.findViewById(R.id.reciclador);
        // Waiting on the item count alone could pass before layout adds any rows, and tests read
        // rows with getChildAt.
        esperar(() -> lista.getAdapter().getItemCount() == PRODUCTOS && lista.getChildCount() > 0);
        return actividad;
    }

    // elige una sección del menú de la toolbar
    protected static void elegir(MainActivity actividad, int seccion) {
        shadowOf(actividad).clickMenuItem(seccion);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // deja correr el hilo principal y los hilos de fondo hasta que se cumpla la condición (30 s como mucho)
    protected static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // 600 rounds of 50 ms is 30 s. The real sleep lets background threads work, and idleFor
        // advances the main looper clock so delayed posts fire.
        for (int i = 0; i < 600 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The test fails if the condition never held.
        assertTrue(condicion.getAsBoolean());
    }
}
