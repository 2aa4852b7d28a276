package example.org.spacciodescans;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

/*
* Arranque de la app en Robolectric, su anfitrión aquí (no es una prueba; ver README.md):
* el stand-in del servidor sirve stubs/productos.json, se abre MainActivity, se espera a la
* descarga y se imprime cada fila de la lista con su nombre y su precio.
 */
public class Arranque extends PruebaTienda {

    @Test
    public void arrancar() throws Exception {
        RecyclerView lista = (RecyclerView) abrirApp().findViewById(R.id.reciclador);
        RecyclerView.Adapter adaptador = lista.getAdapter();
        for (int i = 0; i < adaptador.getItemCount(); i++) {
            // Rows are created and bound by hand because getChildAt covers only laid-out rows.
            // This way every product is printed. View type 0 is passed because onCreateViewHolder
            // ignores it.
            RecyclerView.ViewHolder fila = adaptador.createViewHolder(lista, 0);
            adaptador.bindViewHolder(fila, i);
            System.out.println(((TextView) fila.itemView.findViewById(R.id.nombre_prod)).getText() + "  "
                    + ((TextView) fila.itemView.findViewById(R.id.precio_prod)).getText());
        }
    }
}
