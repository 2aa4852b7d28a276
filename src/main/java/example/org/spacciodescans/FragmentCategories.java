package example.org.spacciodescans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
* Este fragmento contiene un reciclador y su adaptador; a través del índice de sección recibido
* se elige la categoría con la que se construye el adaptador. Al pulsar un elemento se abre
* su detalle en una actividad.
 */

public class FragmentCategories extends Fragment implements AdaptadorCategorias.OnItemClickListener {

    // Información al fragment desde fuera
    private static final String INDICE_SECCION = "example.org.spacciodescans.FragmentoCategoriesTab.extra.INDICE_SECCION";

    private AdaptadorCategorias adaptador;
    private RecyclerView reciclador;
    private GridLayoutManager layoutManager;

    // Método estático que instancia el fragmento y asocia el número de sección.
    public static FragmentCategories nuevaInstancia(int indiceSeccion) {
        // Builds the fragment through arguments so the section index survives recreation by the
        // system.
        FragmentCategories fragment = new FragmentCategories();
        Bundle args = new Bundle();
        args.putInt(INDICE_SECCION, indiceSeccion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_grupo_items, container, false);
        reciclador = (RecyclerView) view.findViewById(R.id.reciclador);
        // The grid does not resize with its content, which lets RecyclerView skip relayouts on
        // changes.
        reciclador.setHasFixedSize(true);

        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(),2);
        reciclador.setLayoutManager(layoutManager);

        // se recibe el índice de la sección y se decide la categoría
        int indiceSeccion = getArguments().getInt(INDICE_SECCION);
        // Only indices 0 to 2 map to a category. Those strings must equal the categoria values
        // stored in the table.
        switch (indiceSeccion){
            case 0: adaptador = new AdaptadorCategorias("descanso", getActivity()); break;
            case 1: adaptador = new AdaptadorCategorias("mobiliario", getActivity()); break;
            case 2: adaptador = new AdaptadorCategorias("complementos", getActivity()); break;

        }
        // Stable ids make ViewHolder.getItemId() return the product _id used in onItemClick.
        // Without them it returns NO_ID (-1).
        adaptador.setHasStableIds(true);
        // este fragmento implementa la interfaz del listener
        adaptador.setOnItemClickListener(this);

        reciclador.setAdapter(adaptador);

        return view;
    }
    /*
    * Abre el detalle del producto pulsado
     */
    @Override
    public void onItemClick(AdaptadorCategorias.ViewHolder item, int position) {

        // id del producto en la base de datos
        int itemId = (int) item.getItemId();

        Intent i = new Intent(getActivity(), ActividadDetalle.class);
        // ActividadDetalle reads the id with getString and parses it, so it has to travel as a
        // String.
        i.putExtra("id", String.valueOf(itemId)); // se pasa como String
        startActivity(i);
    }
}
