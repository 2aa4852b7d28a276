package example.org.spacciodescans;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
* Fragmento inicial: un RecyclerView con la lista de productos cargada mediante un CursorLoader.
*/

public class FragmentHome extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>  {
    
    private RecyclerView reciclador;
    private RecyclerView.LayoutManager layoutManager;
    private MyListCursorAdapter myListCursorAdapter;

    @Override // conecta con el layout
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmento_inicio, container, false);

        reciclador = (RecyclerView) view.findViewById(R.id.reciclador);
        // el tamaño del reciclador no varía con su contenido
        reciclador.setHasFixedSize(true);
        // usamos el layoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        reciclador.setLayoutManager(layoutManager);             // inyectamos el layoutManager al reciclador
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // adaptador para el recycler, sin cursor hasta la primera carga del loader
        myListCursorAdapter = new MyListCursorAdapter (getActivity(), null);
        // Starts with no cursor. Rows appear once onLoadFinished delivers data.
        reciclador.setAdapter(myListCursorAdapter);

        // Loader id 0 must match destroyLoader(0) in onDestroy. initLoader reuses an existing
        // loader and its last result after a configuration change.
        getLoaderManager().initLoader(0, null, this);

        myListCursorAdapter.setOnItemClickListener(new MyListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // al pulsar un elemento se abre su detalle

                Cursor cursor = myListCursorAdapter.mCursor;

                // movemos el cursor a la posición pulsada por el usuario
                cursor.moveToPosition(position);
                // Column 0 is _id because of the projection order in onCreateLoader.
                String id = cursor.getString(0);

                Intent i = new Intent(FragmentHome.this.getActivity(), ActividadDetalle.class);
                i.putExtra("id", id);
                startActivity(i);
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

                         // columnas de la BBDD local
        String[] projection = new String[]{ "_id", "nombre", "descripcion", "precio", "oferta",
                "categoria", "texto", "photo" };

        // With no selection and no sort order, every product comes back in the provider's default
        // order.
        return new CursorLoader(
                getActivity(),
                ProveedorContenido.CONTENT_URI,         // (donde está)
                projection,                             // qué columnas coger
                null, null,                             // sin filtros
                null);                                  // sin orden
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        myListCursorAdapter.swapCursor(data); // cargar el cursor recogido de la base de datos en el adaptador

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Called when the loader's data is no longer valid, so the adapter must stop referencing
        // the old cursor.
        myListCursorAdapter.swapCursor(null); // en el estado en el que estábamos antes del loader
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Destroying the loader first stops further onLoadFinished calls into an adapter that
            // is about to be dropped.
            getLoaderManager().destroyLoader(0);
            if (myListCursorAdapter != null) {
                myListCursorAdapter.changeCursor(null);
                myListCursorAdapter = null;
            }
        } catch (Throwable t) {
            // ignorando ya que el fragmento se está destruyendo
        }
    }
}
