package example.org.spacciodescans;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

public class ProveedorContenido extends ContentProvider {
    //Definición del URI del proveedor de contenido de productos, la dirección que permite acceder a él
    public static final Uri CONTENT_URI =
            Uri.parse("content://example.org.proveedorContenido/productos");

    //Códigos para el UriMatcher
    private static final int TODO = 1;

    private static final int UN_PRODUCTO = 2;

    private static final UriMatcher uriMatcher;
    static {
        // Crea y configura el UriMatcher
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "#" matches only a numeric segment, so "productos/abc" gives NO_MATCH.
        uriMatcher.addURI("example.org.proveedorContenido", "productos", TODO);
        uriMatcher.addURI("example.org.proveedorContenido", "productos/#", UN_PRODUCTO);
    }

    //Constantes para la base de datos
    public static final String COL_ID = "_id";
    public static final String COL_NOMBRE = "nombre";
    public static final String COL_DESCRIPCION = "descripcion";
    public static final String COL_PRECIO = "precio";
    public static final String COL_OFERTA = "oferta";
    public static final String COL_CATEGORIA = "categoria";
    public static final String COL_TEXTO = "texto";
    public static final String COL_PHOTO = "photo";

    //Helper de la Base de datos
    ProductosDataBaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Building the helper does not open the database. The file is created or opened on the
        // first getReadableDatabase or getWritableDatabase call.
        Context context = getContext();
        dbHelper = new ProductosDataBaseHelper(context, ProductosDataBaseHelper.DATABASE_NAME, null,
                ProductosDataBaseHelper.DATABASE_VERSION);

        return true;
    }
    /**
     * This returns every row in no set order, with no notification URI, and skips the UriMatcher.
     */
    public Cursor listado() {
        //Obtención de la base de datos que se quiere leer.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = "SELECT * FROM productos";

        return db.rawQuery(query,null);
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase bdAux = dbHelper.getWritableDatabase();
        // Si es una consulta a un solo elemento, se agrega a la
        //selección el ID del elemento.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case UN_PRODUCTO:
                // For "productos/7" the path segments are ["productos", "7"], so get(1) is the
                // numeric id.
                queryBuilder.appendWhere(COL_ID + "="
                        + uri.getPathSegments().get(1)); break;

            // Unmatched URIs fall through and query the whole table instead of throwing.
            default:break;
        }

        //Si no se especifica el orden, se ordena por nombre.
        String orden;
        // A null or empty sortOrder falls back to ordering by nombre.
        if (TextUtils.isEmpty(sortOrder)) {
            orden = COL_NOMBRE;
        }else {
            orden = sortOrder;
        }
        String nombreTabla="productos";
        queryBuilder.setTables(nombreTabla);
        //Lanzar la consulta
        Cursor c = queryBuilder.query(bdAux,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                orden);
//Indicar a qué Uri hay que notificar los cambios producidos en los datos
        c.setNotificationUri(getContext().getContentResolver(), uri);
        //Devolver el cursor resultante
        return c;
    }
    @Override
    public String getType(@NonNull Uri uri) {
        // Se devuelve el tipo MIME correspondiente a la
        // URI recibida como parámetro.
        String contentType;

        switch (uriMatcher.match(uri)) {
            case TODO:
                // Use "dir" for the whole table and "item" for one row. Any other URI throws.
                contentType ="vnd.android.cursor.dir/vnd.android.productos";
                break;
            case UN_PRODUCTO:
                contentType = "vnd.android.cursor.item/vnd.android.productos";
                break;
            default:
                throw new IllegalArgumentException("URI no prevista: " + uri);
        }
        return contentType;
    }
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Abrimos la base de datos
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        //Insertamos un nuevo productos
        long regId = db.insert("productos", "descripcion", values);
        Uri regUri = null;

        // insert returns -1 on error. Autoincrement ids start at 1, so only a positive id is a new
        // row. On failure the method returns null.
        if (regId > 0) {
            // Si se añade a la BD, se construye una uri con el ID
            regUri = ContentUris.withAppendedId(CONTENT_URI, regId);
            // This notifies the URI that was passed in, not the new row's URI.
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return regUri;
    }
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int cont = 0;
        //Realiza la operación de borrado en la base de datos
        SQLiteDatabase bDatos = dbHelper.getWritableDatabase();
        String ident;
        switch (uriMatcher.match(uri)) {
            case TODO:
                cont = bDatos.delete("productos", selection, selectionArgs);
                break;
            case UN_PRODUCTO:
                ident = uri.getPathSegments().get(1);
                // For "productos/7" with selection "precio>10", the clause becomes "_id=7 AND
                // (precio>10)". selectionArgs fill only the placeholders in selection.
                cont = bDatos.delete("productos", COL_ID + "=" + ident +
                        (!TextUtils.isEmpty(selection) ? " AND (" +
                                selection + ")" : ""), selectionArgs);
                break;
            default:throw new IllegalArgumentException("Uri no prevista: " + uri);
        }
        //Notifica los cambios producidos a la uri del contenido
        getContext().getContentResolver().notifyChange(uri, null);
        return cont;
    }
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        //Realiza la operación de actualización en la base de datos.
        int cont = 0;
        SQLiteDatabase bDatos = dbHelper.getWritableDatabase();
        String ident;
        switch (uriMatcher.match(uri)) {
            case TODO:
                cont = bDatos.update("productos", values, selection, selectionArgs);
                break;
            case UN_PRODUCTO:
                ident = uri.getPathSegments().get(1);
                // The id and the caller's selection are combined the same way as in delete.
                cont = bDatos.update("productos", values, COL_ID + "=" + ident +
                        (!TextUtils.isEmpty(selection) ? " AND (" +
                                selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("URI no prevista: " + uri);
        }
        //Notifica los cambios producidos a la uri del contenido
        getContext().getContentResolver().notifyChange(uri, null);
        return cont;
    }

    //Clase para el acceso a la base de datos
    private static class ProductosDataBaseHelper extends SQLiteOpenHelper {
        private static final String TAG = "LectorProveedor";
        private static final String DATABASE_NAME = "spaccioDescans.db";
        private static final String TABLA_PRODUCTOS = "productos";
        /**
         * Raising this number triggers onUpgrade, which drops every stored product.
         */
        private static final int DATABASE_VERSION = 1;
        /**
         * These column names must stay equal to the COL_ constants used by the queries.
         */
        private static final String DATABASE_CREATE =
                "create table " + TABLA_PRODUCTOS + " (_id " +
                        "integer primary key autoincrement, " +
                        "nombre " + "TEXT, " +
                        "descripcion " + "TEXT, " +
                        "precio " + "INTEGER, " +
                        "oferta " + "TEXT, " +
                        "categoria " + "TEXT, " +
                        "texto " + "TEXT, " +
                        "photo " + "BLOB); ";
        public ProductosDataBaseHelper(Context context, String name,
                                       SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            Log.w(TAG, "Se actualiza la versión de la base de datos " +
                    oldVersion + " a la versión " + newVersion +  ", se eliminarán los datos.");
            // The table is dropped and rebuilt empty, so no rows carry over between versions.
            db.execSQL("DROP TABLE IF EXISTS " + TABLA_PRODUCTOS);
            onCreate(db);
        }
    }
}
