/*
 * Shows each row of a product cursor in a RecyclerView row: the name from column 1, the price from
 * column 3 followed by a euro sign, and a picture decoded from the Base64 text in column 7. The
 * cursor can be replaced through swapCursor, which hands the old cursor back to the caller, or
 * through changeCursor, which closes it, and both redraw the whole list. A click on any row goes
 * through its ViewHolder to the one listener set on the adapter, together with the row's adapter
 * position.
 */
package example.org.spacciodescans;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/*
* Adaptador de la lista de FragmentHome sobre el cursor que entrega el CursorLoader: cada fila
* muestra el nombre, el precio y la foto del producto. El OnItemClickListener avisa del click.
 */

public class MyListCursorAdapter extends RecyclerView.Adapter<MyListCursorAdapter.ViewHolder> {

    /**
     * May be null, and getItemCount then reports zero, so RecyclerView asks for no rows to bind.
     */
    public Cursor mCursor;

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public MyListCursorAdapter(Context context, Cursor cursor) {
        mCursor = cursor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // cambia el cursor y devuelve el anterior sin cerrarlo
    public Cursor swapCursor(Cursor cursor) {
        Cursor anterior = mCursor;
        mCursor = cursor;
        // The adapter does not know which rows changed, so every visible row is rebound.
        notifyDataSetChanged();
        return anterior;
    }

    // cambia el cursor y cierra el anterior
    public void changeCursor(Cursor cursor) {
        // Goes through swapCursor so the list already points at the new cursor before the old one
        // is closed; the null check covers the first load, when there is no previous cursor.
        Cursor anterior = swapCursor(cursor);
        if (anterior != null) {
            anterior.close();
        }
    }

    @Override
    public int getItemCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_lista_categorias, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // moveToPosition returns false for a position outside the cursor, and the row then keeps
        // whatever a recycled holder showed before.
        if (mCursor.moveToPosition(i)) {
            viewHolder.nombre.setText(mCursor.getString(1));
            // The price is read as text, so a stored 25 becomes "25€", as AppTest expects.
            viewHolder.precio.setText(mCursor.getString(3) + "€");
            // un producto sin foto se muestra sin imagen
            byte[] foto = mCursor.isNull(7) ? new byte[0] : Base64.decode(mCursor.getString(7), Base64.DEFAULT);
            // decodeByteArray gives null for a zero-length array, so setImageBitmap clears any
            // picture left over from a recycled row.
            viewHolder.imagen.setImageBitmap(BitmapFactory.decodeByteArray(foto, 0, foto.length));
        }
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nombre;
        public TextView precio;
        public ImageView imagen;

        public ViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.nombre_prod);
            precio = (TextView) v.findViewById(R.id.precio_prod);
            imagen = (ImageView) v.findViewById(R.id.miniatura_prod);
            // The whole row view receives the click, not just one of its children.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the data is being
                // refreshed, and that value is passed on unchanged.
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
