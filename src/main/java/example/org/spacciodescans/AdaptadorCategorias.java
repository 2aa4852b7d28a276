package example.org.spacciodescans;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/*
* Importante para cada categoría que su valor coincida con el contenido de la entrada de BBDD.
* Trabaja sobre un cursor pero sin loader, por lo que se sobrecargan algunos métodos para que dibuje
* los elementos del cursor.
* El OnItemClickListener es el encargado de avisar del click sobre un elemento.
 */

public class AdaptadorCategorias extends RecyclerView.Adapter<AdaptadorCategorias.ViewHolder> {

    /**
     * Queried once in the constructor and never requeried, so products changed later appear only
     * when a new adapter is built.
     */
    private Cursor cursor;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    /**
     * Used because the fragment turns on stable ids. Returns the _id parsed from column 0, or 0
     * when the position has no row. A non-numeric _id throws NumberFormatException.
     */
    @Override
    public long getItemId(int position) { // devuelve el id de la base de datos que corresponde a esa posición del adaptador
        long aux;
        if (cursor.moveToPosition(position)) {
            aux = Long.parseLong(cursor.getString(0));
        }
        else {
            aux = 0;
        }
        return aux ;
    }

    @Override
    public int getItemCount() { // pinta tantos elementos como el cursor contenga, 1 por posición
        return cursor.getCount();
    }

    public AdaptadorCategorias(String categoria, Activity context ) {

        ContentResolver cr = context.getContentResolver();
        // The category is placed between quotes, so it must match the stored categoria value
        // exactly, including case.
        String where = "categoria = '" + categoria + "'";
        cursor = cr.query(ProveedorContenido.CONTENT_URI, null, where, null, null);
    }

    @Override
    public AdaptadorCategorias.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lista_categorias, viewGroup, false);
        return new ViewHolder(v, this); // el ViewHolder necesita al "padre" para obtener el listener
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        if (cursor != null) {
            // Adapter positions map one to one onto cursor rows.
            if (cursor.moveToPosition(i)) {
                viewHolder.nombre.setText(cursor.getString(1));
                viewHolder.precio.setText(cursor.getString(2));
                viewHolder.imagen.setImageBitmap(setPhoto(cursor.getString(7)));
            }
        }
    }
    /**
     * Same Base64 decoding as in the detail screen. Null is returned when the data is not a
     * decodable image.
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

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nombre;
        public TextView precio;
        public ImageView imagen;
        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be NO_POSITION (-1) while the item is being laid out or
            // removed, and it is passed on as is.
            OnItemClickListener listener = padre.getOnItemClickListener(); // está en el padre por eso lo hago con esta variable local
            if (listener != null) {
                listener.onItemClick(this, getAdapterPosition());
            }
        }

        private AdaptadorCategorias padre;

        public ViewHolder(View v, AdaptadorCategorias padre) {
            super(v);
            this.padre = padre;
            nombre = (TextView) v.findViewById(R.id.nombre_prod);
            precio = (TextView) v.findViewById(R.id.precio_prod);
            imagen = (ImageView) v.findViewById(R.id.miniatura_prod);
            v.setOnClickListener(this);
        }
    }

    /**
     * Implemented by whoever must react to a tap. The ViewHolder gives access to the stable item
     * id.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }
}
