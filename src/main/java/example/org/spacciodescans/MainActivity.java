package example.org.spacciodescans;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/*
* Actividad principal: la toolbar con el menú de secciones y el contenedor donde se cambia
* el fragmento de cada sección. Al crearse descarga los productos del servidor en un hilo aparte.
 */

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_principal);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // al girar la pantalla ni se recarga el fragmento ni se vuelve a descargar
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contenedor, new FragmentHome()).commit();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    new AccesoBaseDatosRemota(getApplicationContext()).accederBBDD();
                }
            }).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragmento;

        // cada sección del menú cambia el fragmento del contenedor
        switch (item.getItemId()) {
            case R.id.inicio: fragmento = new FragmentHome(); break;
            case R.id.descanso: fragmento = FragmentCategories.nuevaInstancia(0); break;
            case R.id.mobiliario: fragmento = FragmentCategories.nuevaInstancia(1); break;
            case R.id.complementos: fragmento = FragmentCategories.nuevaInstancia(2); break;
            case R.id.oferta: fragmento = new FragmentOferta(); break;
            case R.id.donde: fragmento = new FragmentWhere(); break;
            case R.id.contacto: fragmento = new FragmentContact(); break;
            default: return super.onOptionsItemSelected(item);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contenedor, fragmento).commit();
        return true;
    }
}
